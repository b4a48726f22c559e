/*
 * Title-bar handler that opens a fixed web help page about integral points in a content activity.
 * The page title is taken from a string resource of the activity.
 */
package com.fenvatix.wode.integral;

import android.content.res.Resources;
import android.view.View;

import com.fenvatix.familyeducation.R;
import com.fenvatix.wode.ugcFragment.PersonUGCActivity;
import com.sylaVia.KJSContentShowActivity;

class HelpClickListener
  implements View.OnClickListener
{
  final IntegralPrizeFragment fragment;

  HelpClickListener(IntegralPrizeFragment paramIntegralPrizeFragment)
  {
    this.fragment = paramIntegralPrizeFragment;
  }
  
  @Override
  public void onClick(View paramView)
  {
    PersonUGCActivity activity = this.fragment.activity;
    Resources resources = this.fragment.activity.getResources();
    KJSContentShowActivity.launchLottery(activity, "http://www.learning-portal.example/client/integral_help.html", resources.getString(R.string.fh20_wode_integral_info_title));
  }
}
