/*
 * Starts one lottery draw. It checks that drawing is allowed and affordable, then starts the
 * rolling highlight and looping sound and sends the integral-consume request, whose reply reaches
 * the fragment's uiHandler.
 */
package com.fenvatix.wode.integral;

import android.view.View;

import com.fenvatix.baseData.integral2.PrizeRule;
import com.fenvatix.familyeducation.R;

class DrawClickListener
  implements View.OnClickListener
{
  final IntegralPrizeFragment fragment;
  final PrizeRule prize;

  DrawClickListener(IntegralPrizeFragment paramIntegralPrizeFragment, PrizeRule paramPrizeRule)
  {
    this.fragment = paramIntegralPrizeFragment;
    this.prize = paramPrizeRule;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // drawEnabled is cleared below and set back only when the roll stops, so taps during a draw
    // are ignored.
    if (!this.fragment.drawEnabled) {
      return;
    }
    try
    {
      if (this.fragment.prizeData.user.integral < this.prize.consumeIntegral)
      {
        this.fragment.activity.showToast(R.string.fh20_wode_loterry_integral_toolittle);
        return;
      }
    }
    catch (Exception e)
    {
      // Any failure reading the balance, such as prize data not yet bound, ends the tap without
      // drawing.
      return;
    }
    this.fragment.drawEnabled = false;
    if (this.fragment.pendingRequest != null) {
      this.fragment.pendingRequest.cancel();
    }
    this.fragment.startRolling();
    // The cost goes as text and also as an Integer tag, which PrizeMessageHandler reads back to
    // deduct the shown balance.
    this.fragment.pendingRequest = this.fragment.requester.consumeIntegral("" + this.prize.consumeIntegral, this.fragment.uiHandler, Integer.valueOf(this.prize.consumeIntegral));
    // Starts the roll loop, which keeps stepping until the consume reply reaches onLotteryResult.
    this.fragment.rollHandler.sendEmptyMessage(this.fragment.rollMessage);
  }
}
