/*
 * Click handler tied to one key/value item. It opens the we-media detail screen using the item's
 * key as the id.
 */
package com.fenvatix.wemedia.homeFragment;

import android.view.View;

import com.fenvatix.baseData.wemedia.KeyValueData;

class WeMediaItemClickListener implements View.OnClickListener {
    final ArticleDetailFragment owner;
    final KeyValueData item;

    WeMediaItemClickListener(ArticleDetailFragment owner, KeyValueData item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        WeMediaActivity.showWemediaDetail(this.owner.activity, this.item.key);
    }
}
