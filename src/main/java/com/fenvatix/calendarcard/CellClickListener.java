/*
 * Click handler installed on every cell of one CalendarCard. It unchecks every cell of the owner,
 * then checks the clicked cell and passes that cell's CellData to the card's OnCellItemClick, if
 * one is set, so at most one cell stays selected.
 */
package com.fenvatix.calendarcard;

import android.view.View;

import java.util.Iterator;

class CellClickListener
  implements View.OnClickListener
{
  final CalendarCard owner;

  CellClickListener(CalendarCard card)
  {
    this.owner = card;
  }

  public void onClick(View view)
  {
    Iterator iterator = this.owner.cells.iterator();
    while (true)
    {
      if (!iterator.hasNext())
      {
        ((CheckableLayout)view).setChecked(true);
        if (this.owner.getOnCellItemClick() != null)
          this.owner.getOnCellItemClick().onCellClick(view, (CellData)view.getTag());
        return;
      }
      CheckableLayout cell = (CheckableLayout)iterator.next();
      cell.setChecked(false);
    }
  }
}
