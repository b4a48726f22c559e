package com.fenvatix.calendarcard;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.os.Parcelable;
import android.view.View;

import java.util.Calendar;

public class CardPagerAdapter extends android.mysupport.v4.view.e
{
  private Context context;
  private OnCellItemClick cellClickListener;

  public CardPagerAdapter(Context context)
  {
    this.context = context;
  }

  public void a(View container)
  {
  }

  /**
   * Builds a card for the month position months after the current one, e.g. 0 is this month and 3
   * is three months ahead. The card itself is returned as its key.
   */
  public Object a(View container, int position)
  {
    Calendar month = Calendar.getInstance();
    month.add(2, position);
    CalendarCard card = new CalendarCard(this.context);
    card.setDateDisplay(month);
    card.refresh();
    ((ViewPager)container).addView(card, 0);
    return card;
  }

  public void b(View container)
  {
  }

  public void a(View container, int position, Object object)
  {
    ((ViewPager)container).removeView((View)object);
  }

  public int a()
  {
    return 2147483647;
  }

  public boolean a(View view, Object object)
  {
    return view == (View)object;
  }

  /**
   * Cards are built without a click listener. This attaches the one setCellClickListener last
   * stored.
   */
  public void b(View container, int position, Object object)
  {
    super.b(container, position, object);
    CalendarCard card = (CalendarCard)object;
    if (card != null)
      card.setOnCellItemClick(this.cellClickListener);
  }

  public void a(Parcelable state, ClassLoader loader)
  {
  }

  public Parcelable b()
  {
    return null;
  }

  public void setCellClickListener(OnCellItemClick cellClickListener)
  {
    this.cellClickListener = cellClickListener;
  }
}
