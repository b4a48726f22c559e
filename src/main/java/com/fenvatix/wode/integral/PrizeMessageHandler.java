/*
 * Handles each network reply of the prize page: arg2 selects the outcome and what selects the
 * request. It first clears the background job and pending request. It then binds the prize list,
 * or applies a draw's cost and hands its result to the roll, or reports the phone submission and
 * closes the popup.
 */
package com.fenvatix.wode.integral;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.integral2.ConsumeIntegralResult;
import com.fenvatix.baseData.integral2.PrizeRule;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;
import com.fenvatix.util.input.KeyboardUtils;

class PrizeMessageHandler
  extends Handler
{
  final IntegralPrizeFragment fragment;

  PrizeMessageHandler(IntegralPrizeFragment paramIntegralPrizeFragment)
  {
    this.fragment = paramIntegralPrizeFragment;
  }
  
  @Override
  public void handleMessage(Message message)
  {
    // Clearing first closes any progress job and drops the task reference that DrawClickListener
    // checks before the next draw.
    this.fragment.cancelRequest();
    BaseNetResponseHelp.ResponseHolder holder = ((BaseNetResponseHelp.ResponseHolder)message.obj);
    switch (message.arg2)
    {
    case 999: 
      // In this case holder.data is the prompt text.
      this.fragment.showPrompt((String)holder.data);
      // no break: an error also closes the popup like case 997
    case 997: 
      // Only the phone-submission reply, what 604, has a popup open to close.
      if (message.what == 604) {
        this.fragment.resultPopup.dismiss();
      }
      break;
    case 998: 
      if (message.what == 603)
      {
        // The tag is the Integer cost that DrawClickListener passed with the request.
        int i = ((Integer)holder.tag).intValue();
        try
        {
          int j = this.fragment.prizeData.user.integral;
          // Deducts only while the balance covers the cost: 100 and 20 show 80, and 20 and 20
          // show 0.
          if (i <= j)
          {
            this.fragment.prizeData.user.integral = j - i;
            this.fragment.refreshIntegral();
          }
        }
        catch (Exception localException)
        {
        }
        // Runs even if the deduction failed, so the roll always gets its result and can stop.
        this.fragment.onLotteryResult((ConsumeIntegralResult)holder.data);
        break;
      }
      if (message.what == 601) {
        this.fragment.bindPrizeData((PrizeRule)holder.data);
        break;
      }
      if (message.what == 604)
      {
        // data is the submission's success flag; the popup closes either way.
        boolean bool = ((Boolean)holder.data).booleanValue();
        this.fragment.resultPopup.dismiss();
        if (bool)
        {
          this.fragment.activity.showToast(R.string.fh20_wode_integral_lottery_register_sucess);
          KeyboardUtils.hideKeyboard(this.fragment.activity);
          break;
        }
        this.fragment.activity.showToast(R.string.fh20_wode_integral_lottery_register_fail);
      }
      break;
    default: 
      break;
    }
  }
}
