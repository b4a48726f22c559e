/*
 * Click handler for the admin page's apply button: it records an analytics event, then opens the
 * coupon editor for a result.
 */
package com.fenvatix.moduleInstitution;

import android.content.Intent;
import android.view.View;

import com.fenvatix.newframe.redpaper.EditRedDetailActivity;
import com.umeng.analytics.MobclickAgent;

class ApplyClickListener implements View.OnClickListener
{
	final RedPaperAdminFragment owner;

	ApplyClickListener(RedPaperAdminFragment fragment)
	{
		owner = fragment;
	}

	@Override
	public void onClick(View v)
	{
		MobclickAgent.onEvent(owner.activity, "InstitutionPromotionApply");
		Intent intent = new Intent(owner.activity, EditRedDetailActivity.class);
		// Any returning result, whatever its code, makes the admin fragment reload its list.
		owner.startActivityForResult(intent, 1);
	}
}
