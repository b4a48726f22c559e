/*
 * Handles the title bar's back button on the prize page by finishing the hosting activity, which
 * closes the page and this fragment with it.
 */
package com.fenvatix.wode.integral;

import android.view.View;

class CloseClickListener
  implements View.OnClickListener
{
  final IntegralPrizeFragment fragment;

  CloseClickListener(IntegralPrizeFragment paramIntegralPrizeFragment)
  {
    this.fragment = paramIntegralPrizeFragment;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this.fragment.activity.finish();
  }
}
