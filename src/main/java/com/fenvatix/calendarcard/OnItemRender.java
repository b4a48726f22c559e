/*
 * Draws a cell's content from its CellData; CalendarCard falls back to CellRenderer when none is
 * set.
 */
package com.fenvatix.calendarcard;

public abstract interface OnItemRender
{
  public abstract void render(CheckableLayout cell, CellData cellData);
}
