/*
 * Click handler bound to one article. It logs a NewsHot analytics event and opens the article's
 * detail screen by its id.
 */
package com.fenvatix.main.home;

import android.view.View;

import com.fenvatix.baseData.wemedia.SearchArticleData;
import com.fenvatix.wemedia.homeFragment.WeMediaActivity;
import com.umeng.analytics.MobclickAgent;

class NewsHotClickListener implements View.OnClickListener {
	final HomeFragment home;
	final SearchArticleData item;

	NewsHotClickListener(HomeFragment home, SearchArticleData item) {
		this.home = home;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(home.activity, "NewsHot");
		WeMediaActivity.showWemediaDetail(home.activity, item.id);
		
	}

}
