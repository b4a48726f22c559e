/*
 * Default renderer that writes the day number into the cell's first child, which must be a
 * TextView or the cast fails.
 */
package com.fenvatix.calendarcard;

import android.widget.TextView;

class CellRenderer
  implements OnItemRender
{
  final CalendarCard owner;

  CellRenderer(CalendarCard card)
  {
    this.owner = card;
  }

  public void render(CheckableLayout cell, CellData cellData)
  {
    ((TextView)cell.getChildAt(0)).setText(cellData.getDayNumber().toString());
  }
}
