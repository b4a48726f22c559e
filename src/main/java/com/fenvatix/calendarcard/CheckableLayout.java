/*
 * RelativeLayout that keeps a checked flag, exposes it through its drawable state and passes it to
 * its Checkable children, so selectors can style a selected calendar cell.
 */
package com.fenvatix.calendarcard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.RelativeLayout;

public class CheckableLayout extends RelativeLayout
  implements Checkable
{
  private static final int[] CHECKED_STATE_SET = { 16842912 };
  private boolean checked = false;

  public CheckableLayout(Context context)
  {
    super(context);
    init();
  }

  public CheckableLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init();
  }

  @SuppressLint({"NewApi"})
  public CheckableLayout(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init();
  }

  private void init()
  {
  }

  public boolean isChecked()
  {
    return this.checked;
  }

  /**
   * refreshDrawableState makes Android call onCreateDrawableState again, so the flag shows at
   * once; only direct Checkable children are updated.
   */
  public void setChecked(boolean checked)
  {
    this.checked = checked;
    refreshDrawableState();
    int childCount = getChildCount();
    for (int index = 0; ; index++)
    {
      if (index >= childCount)
        return;
      View child = getChildAt(index);
      if ((child instanceof Checkable))
        ((Checkable)child).setChecked(checked);
    }
  }

  protected int[] onCreateDrawableState(int extraSpace)
  {
    // One extra slot is requested so that CHECKED_STATE_SET can be merged in when the layout is
    // checked.
    int[] drawableState = super.onCreateDrawableState(1 + extraSpace);
    if (isChecked())
      mergeDrawableStates(drawableState, CHECKED_STATE_SET);
    return drawableState;
  }

  /**
   * Goes through setChecked, so the drawable state and the children follow the flipped flag.
   */
  public void toggle()
  {
    setChecked(!this.checked);
  }

  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
  }
}
