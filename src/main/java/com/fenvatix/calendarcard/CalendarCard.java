/*
 * Shows one month as a grid of checkable day cells under a month title and a Monday-first weekday
 * header. initView inflates card_view, collects the grid cells into cells and fills them with
 * refreshCells. refreshCells tags each cell with a CellData for a previous-month, current-month or
 * next-month day and hands it to the custom or default renderer. setDateDisplay changes only the
 * title, so refresh must follow it.
 */
package com.fenvatix.calendarcard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatix.c.ResourceIds;
import com.fenvatix.familyeducation.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

public class CalendarCard extends RelativeLayout
{
  /**
   * Any day inside the month works, since refreshCells moves copies to the first and last day.
   */
  private Calendar dateDisplay;
  private LinearLayout gridLayout;
  private TextView titleView;
  private OnItemRender onItemRender;
  private OnItemRender defaultItemRender;
  private OnCellItemClick onCellItemClick;
  /**
   * Cells in row-major grid order; refreshCells fills them by index, and CellClickListener walks
   * them to clear the selection.
   */
  ArrayList<CheckableLayout> cells = new ArrayList();
  private int itemLayout = R.layout.card_item_simple;

  public CalendarCard(Context context)
  {
    super(context);
    initView(context);
  }

  public CalendarCard(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initView(context);
  }

  public CalendarCard(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    initView(context);
  }

  private void initView(Context context)
  {
    if (isInEditMode())
      return;
    LayoutInflater cardInflater = LayoutInflater.from(context);
    // reading the holders makes sure the resource holder class is loaded
    R.layout layouts = ResourceIds.layout;
    View cardView = cardInflater.inflate(R.layout.card_view, null, false);
    if (this.dateDisplay == null)
      this.dateDisplay = Calendar.getInstance();
    R.id ids = ResourceIds.id;
    this.titleView = (TextView)cardView.findViewById(R.id.cardTitle);
    ids = ResourceIds.id;
    this.gridLayout = (LinearLayout)cardView.findViewById(R.id.cardGrid);
    this.titleView.setText(new SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(this.dateDisplay.getTime()));
    Calendar weekDay = Calendar.getInstance();
    // Field 7 is Calendar.DAY_OF_WEEK and 2 is Monday, so the header starts on Monday and each
    // add(7, 1) moves one weekday on; style 1 gives short localized names.
    weekDay.set(7, 2);
    ids = ResourceIds.id;
    ((TextView)cardView.findViewById(R.id.cardDay1)).setText(weekDay.getDisplayName(7, 1, Locale.getDefault()));
    weekDay.add(7, 1);
    ids = ResourceIds.id;
    ((TextView)cardView.findViewById(R.id.cardDay2)).setText(weekDay.getDisplayName(7, 1, Locale.getDefault()));
    weekDay.add(7, 1);
    ids = ResourceIds.id;
    ((TextView)cardView.findViewById(R.id.cardDay3)).setText(weekDay.getDisplayName(7, 1, Locale.getDefault()));
    weekDay.add(7, 1);
    ids = ResourceIds.id;
    ((TextView)cardView.findViewById(R.id.cardDay4)).setText(weekDay.getDisplayName(7, 1, Locale.getDefault()));
    weekDay.add(7, 1);
    ids = ResourceIds.id;
    ((TextView)cardView.findViewById(R.id.cardDay5)).setText(weekDay.getDisplayName(7, 1, Locale.getDefault()));
    weekDay.add(7, 1);
    ids = ResourceIds.id;
    ((TextView)cardView.findViewById(R.id.cardDay6)).setText(weekDay.getDisplayName(7, 1, Locale.getDefault()));
    weekDay.add(7, 1);
    ids = ResourceIds.id;
    ((TextView)cardView.findViewById(R.id.cardDay7)).setText(weekDay.getDisplayName(7, 1, Locale.getDefault()));
    LayoutInflater itemInflater = LayoutInflater.from(context);
    // Each grid child must be a LinearLayout row of CheckableLayouts or the casts fail; every cell
    // gets its own click listener and an inflated itemLayout view as its first child.
    for (int row = 0; row < this.gridLayout.getChildCount(); row++)
    {
      LinearLayout rowLayout = (LinearLayout)this.gridLayout.getChildAt(row);
      for (int col = 0; col < rowLayout.getChildCount(); col++)
      {
        CheckableLayout cell = (CheckableLayout)rowLayout.getChildAt(col);
        cell.setOnClickListener(new CellClickListener(this));
        cell.addView(itemInflater.inflate(this.itemLayout, cell, false));
        this.cells.add(cell);
      }
    }
    addView(cardView);
    // Must exist before refreshCells, which falls back to it when no OnItemRender is set.
    this.defaultItemRender = new CellRenderer(this);
    refreshCells();
  }

  /**
   * Maps a Calendar weekday (Sunday 1 to Saturday 7) to its Monday-first column, which is also the
   * count of previous-month cells: Monday 2 gives 0, Wednesday 4 gives 2, Sunday 1 gives 6.
   */
  private int toMondayFirstIndex(int dayOfWeek)
  {
    if (1 == dayOfWeek)
      return 6;
    return dayOfWeek - 2;
  }

  /**
   * Cells needed after the month's last day to finish its Monday-first week: Sunday 1 gives 0,
   * Monday 2 gives 6, Saturday 7 gives 1.
   */
  private int toTrailingPadding(int dayOfWeek)
  {
    return (8 - dayOfWeek) % 7;
  }

  private void refreshCells()
  {
    Integer cellIndex = Integer.valueOf(0);
    int firstDay;
    Calendar month;
    if (this.dateDisplay != null)
      month = (Calendar)this.dateDisplay.clone();
    else
      month = Calendar.getInstance();
    // Field 5 is the day of month; moving the copy to day 1 makes field 7 give the weekday the
    // month starts on.
    month.set(5, 1);
    int leading = toMondayFirstIndex(month.get(7));
    if (leading > 0)
    {
      Calendar previousMonth = (Calendar)month.clone();
      previousMonth.add(2, -1);
      // Starts at the earliest padded day: a month starting on Wednesday needs 2 cells, and a
      // 30-day previous month gives day 29, then 30 after one add.
      previousMonth.set(5, 1 + (previousMonth.getActualMaximum(5) - leading));
      for (int pad = 0; pad < leading; pad++)
      {
        CheckableLayout leadingCell = (CheckableLayout)this.cells.get(cellIndex.intValue());
        leadingCell.setTag(new CellData(Integer.valueOf(previousMonth.get(5))).setCurrentMonth(false));
        leadingCell.setEnabled(false);
        OnItemRender leadingRender = this.onItemRender == null ? this.defaultItemRender : this.onItemRender;
        leadingRender.render(leadingCell, (CellData)leadingCell.getTag());
        cellIndex = Integer.valueOf(1 + cellIndex.intValue());
        previousMonth.add(5, 1);
      }
    }
    firstDay = month.get(5);
    month.set(5, month.getActualMaximum(5));
    int dayEnd = 1 + month.get(5);
    for (int day = firstDay; day < dayEnd; day++)
    {
      // Setting day - 1 and adding one gives a Calendar for exactly that day; for day 1, the
      // lenient day 0 first rolls back to the previous month's last day.
      month.set(5, day - 1);
      Calendar cellDate = (Calendar)month.clone();
      cellDate.add(5, 1);
      CheckableLayout dayCell = (CheckableLayout)this.cells.get(cellIndex.intValue());
      dayCell.setTag(new CellData(Integer.valueOf(day)).setCurrentMonth(true).setDate(cellDate));
      dayCell.setEnabled(true);
      dayCell.setVisibility(0);
      OnItemRender dayRender = this.onItemRender == null ? this.defaultItemRender : this.onItemRender;
      dayRender.render(dayCell, (CellData)dayCell.getTag());
      cellIndex = Integer.valueOf(1 + cellIndex.intValue());
    }
    Calendar lastDay;
    if (this.dateDisplay != null)
      lastDay = (Calendar)this.dateDisplay.clone();
    else
      lastDay = Calendar.getInstance();
    lastDay.set(5, lastDay.getActualMaximum(5));
    int trailing = toTrailingPadding(lastDay.get(7));
    if (trailing > 0)
    {
      for (int pad = 0; pad < trailing; pad++)
      {
        CheckableLayout trailingCell = (CheckableLayout)this.cells.get(cellIndex.intValue());
        // Trailing cells are numbered 1, 2 and so on as the next month's first days, and they get
        // no date.
        trailingCell.setTag(new CellData(Integer.valueOf(pad + 1)).setCurrentMonth(false));
        trailingCell.setEnabled(false);
        trailingCell.setVisibility(0);
        OnItemRender trailingRender = this.onItemRender == null ? this.defaultItemRender : this.onItemRender;
        trailingRender.render(trailingCell, (CellData)trailingCell.getTag());
        cellIndex = Integer.valueOf(1 + cellIndex.intValue());
      }
    }
    // Leftover cells, for months that need fewer rows, are hidden with GONE (8); cells in use were
    // set back to VISIBLE (0) above.
    if (cellIndex.intValue() < this.cells.size())
      for (int hidden = cellIndex.intValue(); hidden < this.cells.size(); hidden++)
        ((CheckableLayout)this.cells.get(hidden)).setVisibility(8);
  }

  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
    if ((changed) && (this.cells.size() > 0))
    {
      // Cell height is one seventh of the card width, applied only when the layout changed.
      int cellHeight = (right - left) / 7;
      Iterator iterator = this.cells.iterator();
      while (iterator.hasNext())
        ((CheckableLayout)iterator.next()).getLayoutParams().height = cellHeight;
    }
  }

  public int getItemLayout()
  {
    return this.itemLayout;
  }

  /**
   * itemLayout is read only in initView, during construction, so a later call leaves cells that
   * are already inflated unchanged.
   */
  public void setItemLayout(int itemLayout)
  {
    this.itemLayout = itemLayout;
  }

  public OnItemRender getOnItemRender()
  {
    return this.onItemRender;
  }

  /**
   * The renderer is used on the next refresh, not applied to cells already drawn.
   */
  public void setOnItemRender(OnItemRender onItemRender)
  {
    this.onItemRender = onItemRender;
  }

  public Calendar getDateDisplay()
  {
    return this.dateDisplay;
  }

  public void setDateDisplay(Calendar dateDisplay)
  {
    this.dateDisplay = dateDisplay;
    this.titleView.setText(new SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(dateDisplay.getTime()));
  }

  public OnCellItemClick getOnCellItemClick()
  {
    return this.onCellItemClick;
  }

  public void setOnCellItemClick(OnCellItemClick onCellItemClick)
  {
    this.onCellItemClick = onCellItemClick;
  }

  public void refresh()
  {
    refreshCells();
  }
}
