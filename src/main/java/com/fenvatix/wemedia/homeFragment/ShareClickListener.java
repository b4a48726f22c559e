/*
 * Opens the social share panel for the current article. The share is recorded and logged first,
 * then the detail's shareInfo supplies the title, text, image URL and link.
 */
package com.fenvatix.wemedia.homeFragment;

import android.view.View;

import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.socialShare.SocialShareManager;
import com.umeng.analytics.MobclickAgent;

class ShareClickListener implements View.OnClickListener {
    final ArticleDetailFragment owner;

    ShareClickListener(ArticleDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.recordShare();
        MobclickAgent.onEvent(this.owner.activity, "ArticleShare");
        // With no loaded detail the click only records and logs, and no panel opens.
        if (this.owner.articleDetail != null && this.owner.articleDetail.detail != null) {
            ShareInfoData share = this.owner.articleDetail.detail.shareInfo;
            // Without shareInfo the panel still opens, using the same fallback string as both
            // title and content, with no image or link.
            if (share == null) {
                SocialShareManager.show(this.owner.activity, this.owner.getString(R.string.fh50_article_detail_share_no), this.owner.getString(R.string.fh50_article_detail_share_no), null, null);
            } else {
                SocialShareManager.show(this.owner.activity, share.title, share.content, share.imageUrl, share.clickUrl);
            }
        }
    }
}
