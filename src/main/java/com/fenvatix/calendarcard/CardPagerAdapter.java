/*
 * Pager adapter that builds a new CalendarCard for each page it instantiates, shifted by the page
 * position from the current month. The shared click listener is attached only to the card that
 * becomes the primary page.
 */
package com.fenvatix.calendarcard;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.os.Parcelable;
import android.view.View;

import java.util.Calendar;

public class CardPagerAdapter extends android.support.v4.view.PagerAdapter
{
  private Context context;
  private OnCellItemClick cellClickListener;

  public CardPagerAdapter(Context context)
  {
    this.context = context;
  }

  public void startUpdate(View container)
  {
  }

  public Object instantiateItem(View container, int position)
  {
    // Field 2 is Calendar.MONTH: position 0 shows the current month and position 3 the month three
    // later.
    Calendar month = Calendar.getInstance();
    month.add(2, position);
    CalendarCard card = new CalendarCard(this.context);
    card.setDateDisplay(month);
    card.refresh();
    ((ViewPager)container).addView(card, 0);
    return card;
  }

  public void finishUpdate(View container)
  {
  }

  public void destroyItem(View container, int position, Object object)
  {
    ((ViewPager)container).removeView((View)object);
  }

  public int getCount()
  {
    // Integer.MAX_VALUE pages make forward paging practically unbounded.
    return 2147483647;
  }

  public boolean isViewFromObject(View view, Object object)
  {
    return view == (View)object;
  }

  /**
   * A listener set with setCellClickListener reaches a card only when that card next becomes
   * primary.
   */
  public void setPrimaryItem(View container, int position, Object object)
  {
    super.setPrimaryItem(container, position, object);
    CalendarCard card = (CalendarCard)object;
    if (card != null)
      card.setOnCellItemClick(this.cellClickListener);
  }

  public void restoreState(Parcelable state, ClassLoader loader)
  {
  }

  /**
   * No state is saved, so pages are rebuilt from their position alone.
   */
  public Parcelable saveState()
  {
    return null;
  }

  public void setCellClickListener(OnCellItemClick cellClickListener)
  {
    this.cellClickListener = cellClickListener;
  }
}
