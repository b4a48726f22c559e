/*
 * Handles clicks on the result-check view of the prize page by opening the prize record screen
 * through the fragment's activity.
 */
package com.fenvatix.wode.integral;

import android.view.View;

class CheckResultClickListener
  implements View.OnClickListener
{
  final IntegralPrizeFragment fragment;

  CheckResultClickListener(IntegralPrizeFragment paramIntegralPrizeFragment)
  {
    this.fragment = paramIntegralPrizeFragment;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.fragment.openRecordPage();
  }
}
