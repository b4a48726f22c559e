/*
 * Base for the paged party lists. onCreate builds the content, list, listeners and adapter, then
 * shows the loading overlay and requests page one through the subclass's loadData. Subclass
 * callbacks pass a successful body to handleResponse, which appends the page, toggles load-more
 * and either shows the empty view or redraws. items is shared with the adapter and the refresh and
 * click listeners.
 */
package com.fenvatix.newframe.course2;

import android.os.Bundle;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.adapter.MyEventAdapter;
import com.fenvatix.newframe.bean.ActivitySquareItem;
import com.fenvatix.newframe.bean.ActivitySquareList;
import com.fenvatix.newframe.party.base.LoadingBaseFragment;
import com.fenvatix.newframe.view.xlist.XListView;
import com.fenvatix.util.json.JsonParser;

import java.util.ArrayList;
import java.util.List;

public abstract class PartyListBaseFragment extends LoadingBaseFragment {

    protected XListView listView;
    protected MyEventAdapter adapter;
    protected int pageNum = 1;
    protected List<ActivitySquareItem> items = new ArrayList<ActivitySquareItem>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViews, because the list lives in this content once it is attached
        // to the base view.
        setContentView(R.layout.frag_integral);
        findViews();
        // Listeners are set before setupAdapter sends the first request.
        setupListener();
        setupAdapter();
    }

    protected void setupListener() {
        listView.setXListViewListener(new PartyListRefreshListener(this));
    }

    protected void setupAdapter() {
        adapter = new MyEventAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        showLoading();
        loadData();
    }


    protected void findViews() {
        listView = (XListView) findContentView(R.id.xlv);
    }


    protected abstract void loadData();

    protected void finishRefresh() {
        listView.stopLoadMore();
        listView.stopRefresh();
    }

    protected void handleResponse(String s) {
        ActivitySquareList squareList = ActivitySquareList.parse(JsonParser.parse(s).getObject("data"));

        // Load-more stays on only after a full page: 20 items enable it, and 5 disable it.
        if (squareList.items.size() >= 20) {
            listView.setPullLoadEnable(true);
        } else {
            listView.setPullLoadEnable(false);
        }

        items.addAll(squareList.items);
        // Checks the accumulated list, so an empty later page after earlier items still redraws
        // instead of showing the empty view.
        if(items.size()==0){
            showEmptyView();
            finishRefresh();
        }else{
            adapter.notifyDataSetChanged();
            finishRefresh();
        }

        //整理数据 更新列表
    }

    protected void showEmptyView(){}
}
