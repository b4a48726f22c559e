/*
 * ViewPager that creates and installs its own CardPagerAdapter in every constructor.
 * getCardPagerAdapter gives callers that adapter, for example to set the cell click listener
 * shared by the month cards; addView only delegates to ViewPager.
 */
package com.fenvatix.calendarcard;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class CalendarCardPager extends ViewPager
{
  private CardPagerAdapter adapter;

  public CalendarCardPager(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs);
    initAdapter(context);
  }

  public CalendarCardPager(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initAdapter(context);
  }

  public CalendarCardPager(Context context)
  {
    super(context);
    initAdapter(context);
  }

  private void initAdapter(Context context)
  {
    this.adapter = new CardPagerAdapter(context);
    setAdapter(this.adapter);
  }

  public CardPagerAdapter getCardPagerAdapter()
  {
    return this.adapter;
  }

  public void addView(View child, int index)
  {
    super.addView(child, index);
  }
}
