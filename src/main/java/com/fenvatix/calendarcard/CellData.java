/*
 * Value stored as a cell's view tag: the day number shown, whether the day belongs to the
 * displayed month, and its Calendar date, which refreshCells sets only for current-month days.
 * Setters return this, so calls can be chained.
 */
package com.fenvatix.calendarcard;

import java.util.Calendar;

public class CellData
{
  private Integer dayNumber;
  private Calendar date;
  private boolean currentMonth = true;

  public CellData(Integer dayNumber)
  {
    setDayNumber(dayNumber);
  }

  public Integer getDayNumber()
  {
    return this.dayNumber;
  }

  public CellData setDayNumber(Integer dayNumber)
  {
    this.dayNumber = dayNumber;
    return this;
  }

  public CellData setCurrentMonth(boolean currentMonth)
  {
    this.currentMonth = currentMonth;
    return this;
  }

  public Calendar getDate()
  {
    return this.date;
  }

  public CellData setDate(Calendar date)
  {
    this.date = date;
    return this;
  }
}
