/*
 * Callback receiving a clicked calendar cell and its CellData.
 */
package com.fenvatix.calendarcard;

import android.view.View;

public abstract interface OnCellItemClick
{
  public abstract void onCellClick(View view, CellData cellData);
}
