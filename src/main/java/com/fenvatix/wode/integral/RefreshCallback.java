/*
 * Retry action for the error prompt from showPrompt: it asks for the prize list again, which shows
 * loading and resends the request.
 */
package com.fenvatix.wode.integral;

import com.obvivo.PageFrame;

class RefreshCallback
  implements PageFrame.RetryListener
{
  final IntegralPrizeFragment fragment;

  RefreshCallback(IntegralPrizeFragment paramIntegralPrizeFragment)
  {
    this.fragment = paramIntegralPrizeFragment;
  }
  
  @Override
  public void onRetry()
  {
    this.fragment.requestPrizeList();
  }
}
