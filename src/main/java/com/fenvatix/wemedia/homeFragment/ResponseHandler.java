/*
 * Main-thread handler for article-list network results. It reads a response holder from the
 * message, then shows an error or hands the loaded list to the fragment according to arg2, and
 * every message ends by completing the refresh.
 */
package com.fenvatix.wemedia.homeFragment;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.wemedia.RecommendSearchListData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;

class ResponseHandler extends Handler {
    final ArticleListFragment owner;

    ResponseHandler(ArticleListFragment bf) {
        this.owner = bf;
    }

    @Override
    public void handleMessage(Message msg) {
        ResponseHolder holder = (ResponseHolder) msg.obj;
        // 997 and 999 carry an error message, 998 carries the loaded list
        switch (msg.arg2) {
            case 997:
            case 999:
                // A failed load moves the page number back by one, so page 3 becomes 2, but page 1
                // is never lowered.
                if (this.owner.request.pageNumber > 1) {
                    this.owner.request.pageNumber--;
                }
                this.owner.showError((String) holder.data);
                break;
            case 998:
                ArticleListFragment.onArticlesLoaded(this.owner, (RecommendSearchListData) holder.data);
                break;
        }
        this.owner.completeRefresh();
    }
}
