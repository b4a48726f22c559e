/*
 * Share button handler for the coupon detail page, using the loaded coupon's share info.
 */
package com.fenvatix.moduleInstitution;

import android.view.View;

import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.socialShare.SocialShareManager;

class ShareClickListener implements View.OnClickListener
{

	final RedPaperDetailFragment owner;

	ShareClickListener(RedPaperDetailFragment fragment)
	{
		owner = fragment;
	}

	@Override
	public void onClick(View v)
	{
		ShareInfoData shareInfo = owner.detailData.getPromotionInfo().shareInfo;
		// Without share info, a fixed Chinese title and text are shared with no image or link.
		if (shareInfo == null)
		{
			SocialShareManager.show(owner.activity, "分享活动信息", "分享活动信息", null, null);
		} else
		{
			SocialShareManager.show(owner.activity, shareInfo.title, shareInfo.content, shareInfo.imageUrl,
					shareInfo.clickUrl);
		}
	}

}
