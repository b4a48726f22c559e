/*
 * Shows friend search results in a paged list. onCreate logs an analytics event, sets up the list
 * and title bar, binds a FriendSearchAdapter to the shared items list and loads results for the
 * "searchKey" extra. Each request sends searchKey with a page size of 20 and returns through
 * onLoadSuccess, which appends the friends to items. A new keyword or a return to the screen
 * resets the page number and clears items before reloading.
 */
package com.fenvatix.newframe.friend;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fenvatix.baseData.friends.FriendData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.util.json.JsonParser;
import com.fenvatix.newframe.BaseListActivity;
import com.fenvatix.newframe.adapter.FriendSearchAdapter;
import com.fenvatix.newframe.bean.FriendListInfo;
import com.fenvatix.newframe.view.xlist.XListView;
import com.fenvatix.net.response.ActivityUrls;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.Log;

public class SearchFriendActivity extends BaseListActivity {

    /**
     * Holds the last searched keyword. It starts from the intent extra and is replaced on each
     * search from the field.
     */
    private String searchKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onEvent(this, "FriendSearch");
        setContentView(R.layout.activity_search_activity);
        initViews();
        setAdapter(new FriendSearchAdapter(this, items));
        loadInitialData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        resetPageNum();
        // Without this clear, onLoadSuccess would append the fresh results after the ones already
        // shown.
        items.clear();
        loadData(ActivityUrls.searchFriendList(), new String[]{"searchKey",
                "pageSize"}, new String[]{searchKey, "20"}, new BaseListActivity.DataCallback());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }

    @Override
    public void onLoadSuccess(String body) {
        Log.i("friendsearch", "result = " + body);
        FriendListInfo friendInfo = FriendListInfo.parse(JsonParser.parse(
                body).getObject("data"));
        // A null parse result leaves both the list and the load-more state as they were.
        if (friendInfo == null) {
            return;
        }

        if (friendInfo.friends != null && friendInfo.friends.size() > 0) {
            for (FriendData data : friendInfo.friends) {
                items.add(data);
            }
        }
        // The no-results message shows only when items is still empty after appending, so an empty
        // later page does not replace earlier results with a message.
        if (items.size() == 0) {
            String mes = friendInfo.noResultsDesc;
            showError(mes);
        }
        // Load-more stays enabled only when a full page of 20 came back. For example, 20 friends
        // enable it, while 13 or none disable it.
        listView.setPullLoadEnable(friendInfo.friends != null
                && friendInfo.friends.size() >= 20);

    }

    protected void initViews() {
        listView = (XListView) findViewById(R.id.xlv);
        listView.setXListViewListener(new BaseListActivity.RefreshListener());

        setLeftView(R.layout.fh41_backbutton, new SearchBackListener(this));
        searchEdit.setOnEditorActionListener(new SearchEditorListener(this));
        rightImage.setOnClickListener(new SearchButtonListener(this));
    }

    final void searchByKeyword() {
        searchKey = searchEdit.getText().toString();
        resetPageNum();
        items.clear();
        loadData(ActivityUrls.searchFriendList(), new String[]{"searchKey",
                "pageSize"}, new String[]{searchKey, "20"}, new BaseListActivity.DataCallback());
    }

    protected void loadInitialData() {
        searchKey = getIntent().getStringExtra("searchKey");
        resetPageNum();
        loadData(ActivityUrls.searchFriendList(), new String[]{"searchKey",
                "pageSize"}, new String[]{searchKey, "20"}, new BaseListActivity.DataCallback());
        updateTitleBar();
    }

    protected void updateTitleBar() {
        middleButton.setVisibility(View.GONE);
        searchEdit.setVisibility(View.VISIBLE);
        searchEdit.setText(searchKey);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setBackgroundResource(R.drawable.fh51_find_list_search);
    }

}
