/*
 * Lists the places a travel card can be used, loaded page by page from one POST endpoint whose
 * reply also carries a header with filter choices. initData creates the adapter over cardList,
 * reads the city and sends the first request; onLoadMore and the two filters send later ones. Each
 * request takes a sequence number, so only the reply to the latest request is applied. A
 * successful reply is stored in detail, builds the filter tabs once and appends its cards. Picking
 * a filter clears the list and restarts from page 1 with the new category or province.
 */
package com.fenvatix.newframe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.fenvatix.baseData.data.FilterItem;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.adapter.CardStatus;
import com.fenvatix.newframe.adapter.PlayCardAdapter;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.bean.CardItem;
import com.fenvatix.newframe.bean.CardResponse;
import com.fenvatix.newframe.bean.FilterChoice;
import com.fenvatix.newframe.bean.FilterOption;
import com.fenvatix.newframe.bean.YearcardDetail;
import com.fenvatix.newframe.find.SingleListFilterView;
import com.fenvatix.newframe.http.GHttpCallback;
import com.fenvatix.newframe.http.GHttpException;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.share.ShareDialog;
import com.fenvatix.newframe.view.ExpandTabView;
import com.fenvatix.newframe.view.YearcardTitleView;
import com.fenvatix.newframe.view.xlist.XListView;
import com.fenvatix.newframe.view.xlist.XListViewListener;
import com.fenvatix.net.api.ApiUrls;
import com.drasaVel.manager.LoginManager2;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class YearcardPlayActivity extends MybaseActivity{



    private ExpandTabView expandTabView;
    private XListView listView;

    /**
     * Holds the filter panels in tab order, category at 0 and province at 1; once it is non-empty,
     * buildFilters has already run.
     */
    private ArrayList<View> filterViews = new ArrayList<View>();
    private String provinceId;
    private String cityId;
    String cardId;
    private boolean isBuy;
    private PlayCardAdapter adapter;
    List<CardItem> cardList = new ArrayList<CardItem>();
    int pageNum = 1;
    /**
     * Incremented for each request; a callback whose captured number no longer matches was
     * overtaken by a newer request and does nothing.
     */
    private int requestSeq;
    /**
     * Last successful reply; it stays null until the first reply arrives, so the share button does
     * nothing before then.
     */
    com.fenvatix.newframe.bean.YearcardDetail detail ;
    String category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cardId = getIntent().getStringExtra("cardId");
        isBuy = getIntent().getBooleanExtra("isBuy", false);
        setMyContentView(inflater.inflate(R.layout.activity_yearcard_play, null));
        initViews();
        initData();
    }

    protected void initViews() {

        YearcardTitleView titleView = new YearcardTitleView(YearcardPlayActivity.this);
        titleView.setTitle("亲子旅游一卡通");
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BuyCardListActivity.start(YearcardPlayActivity.this);

            }
        });
        addCenterView(titleView);

        setLeftButton(R.layout.fh41_backbutton, new OnClickListener() {
            @Override
            public void onClick(View v) {
                YearcardPlayActivity.this.finish();
            }
        });
        setRightButton(R.layout.fh41_sharebutton, new Button.OnClickListener(){
            @Override
            public void onClick(View v) {

                if(detail==null) return;
                new ShareDialog(YearcardPlayActivity.this).share(detail.head.name, detail.head.name, null, null);
            }
        });
        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);

        listView = (com.fenvatix.newframe.view.xlist.XListView) findViewById(R.id.xlv);
        // Only load-more at the bottom is enabled; pulling down does nothing, and onRefresh below
        // is empty.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new XListViewListener() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The counter moves forward before the request is sent. A failed request moves it
                // back.
                pageNum += 1;
                requestCardList();

            }
        });
    }

    protected void initData() {
        adapter = new PlayCardAdapter(this, cardList, isBuy, false);
        listView.setAdapter(adapter);
        // The first entry of the city info array is sent as cityId with every request.
        cityId = LoginManager2.getInstance().getCityInfo()[0];
        showLoading();
        requestCardList();
    }

    final void requestCardList() {

        // Example: page 2 is requested with seq 3, then a filter change sends page 1 with seq 4
        // before page 2 answers; the page 2 reply sees 3 != 4 and is ignored.
        final int seq = ++requestSeq;
        RequestParams rp = new RequestParams();
        rp.put("pageNum", "" + pageNum);
        rp.put("pageSize", "" + 20);
        rp.put("cardId", cardId);
        rp.put("cityId", cityId);
        rp.put("isNeedHead", "1");
        if (!TextUtils.isEmpty(category)) {
            rp.put("category", category);
        }
        if (!TextUtils.isEmpty(provinceId)) {
            rp.put("provinceId", provinceId);
        }
        rp.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls.yearcardPlayUrl(), new GHttpCallback<YearcardDetail>(){

            @Override
            public void onFailure(GHttpException reason) {
                if (seq != requestSeq) return;
                // Page 1 is never moved below 1; for later pages this undoes the step made in
                // onLoadMore, so the same page is asked for again.
                if (pageNum > 1) pageNum -= 1;
                showContent();
            }

            @Override
            public void onSuccess(YearcardDetail t) {
                if (seq != requestSeq) return;
                detail = t ;
                showContent();
                onCardLoaded();
            }

        });

    }

    @Override
    public void showContent() {
        super.showContent();
        // Every finished request calls this, on success or failure, so the list's refresh and
        // load-more indicators always stop.
        listView.stopRefresh();
        listView.stopLoadMore();
    }


    /**
     * The header is handled first, because the card flag and the filters read detail.head. The
     * page's cards are then appended to the list the adapter holds, so later pages add to earlier
     * ones.
     */
    final void onCardLoaded() {
        handleCardResponse(detail.head);
        buildFilters();
        cardList.addAll(detail.cards);
        adapter.notifyDataSetChanged();
    }

    private void buildFilters() {

        if(filterViews.size()>0){
            return ;
        }
        final int top = 0;
        // With no category group, nothing is added to filterViews, so the next reply tries to
        // build the tabs again.
        if(detail.head.categoryGroups.size()==0)return ;
        // Only the first category group is offered. Its options, like the provinces below, are
        // copied into FilterItem id and name pairs for the list panel.
        List<FilterOption> categories = detail.head.categoryGroups.get(top).categories;
        FilterItem[] items = new FilterItem[categories.size()];
        for (int i = 0; i < categories.size(); i++) {
            items[i] = new FilterItem();
            items[i].id = categories.get(i).id;
            items[i].name = categories.get(i).name;
        }

        final SingleListFilterView filter = new SingleListFilterView(YearcardPlayActivity.this, items);
        filter.setOnSelectListener(new SingleListFilterView.OnSelectListener() {
            @Override
            public void getValue(FilterItem value) {
                onFilterSelected(filter, value, top);
            }
        });

        List<FilterChoice> chooses = detail.head.provinces ;
        items = new FilterItem[chooses.size()];
        for (int i = 0; i < chooses.size(); i++) {
            items[i] = new FilterItem();
            items[i].id = chooses.get(i).id;
            items[i].name = chooses.get(i).name;
        }
        final SingleListFilterView filter2 = new SingleListFilterView(YearcardPlayActivity.this, items);

        filter2.setOnSelectListener(new SingleListFilterView.OnSelectListener() {
            @Override
            public void getValue(FilterItem value) {
                onFilterSelected(filter2, value,1);
            }
        });
        filterViews.add(filter);
        filterViews.add(filter2);
        // Labels are given in the same order as filterViews, so label 0 goes with the category
        // panel and label 1 with the province panel.
        ArrayList<String> types = new ArrayList<String>();
        types.add("分类");
        types.add("全部城市");
        expandTabView.setTabs(types, filterViews);

    }

    /**
     * kind is both the tab index passed to setTitle and the field to set: 0 sets category, and any
     * other value sets provinceId. The other filter keeps its value, so both filters apply
     * together.
     */
    private void onFilterSelected(View view, FilterItem value, int kind) {
        expandTabView.collapse();
        int index = indexOfView(view);
        // Renames the tab only when it is found and its current title differs from the chosen
        // name.
        if(index>=0 && !expandTabView.getTitle(index).equals(value.name)){
            expandTabView.setTitle(value.name, kind);
        }
        switch (kind) {
            case 0:
                this.category = value.id;
                break;
            case 1:
            default:
                this.provinceId = value.id;
        }
        showLoading();
        // Empties the list at once and resets to page 1, so the reply for the new filter replaces
        // what was shown instead of extending it.
        cardList.clear();
        adapter.notifyDataSetChanged();
        pageNum = 1;
        requestCardList();
    }

    private int indexOfView(View view) {
        for(int i=0;i<filterViews.size();i++){
            if(filterViews.get(i)==view)return i;
        }
        return -1;
    }

    /**
     * Sets the shared CardStatus.hasCard flag when the header carries a card; this method never
     * sets it back to false.
     */
    private void handleCardResponse(CardResponse resp) {
        if(resp==null || resp.card == null) return ;
        CardStatus.hasCard = true ;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(YearcardPlayActivity.this, "JiangshanCardHome");
    }

    /**
     * Passes only cardId and isBuy; category and provinceId start empty, so the first request is
     * unfiltered.
     */
    public static void launch(Context ctx, String cardId, boolean isBuy) {
        Intent it = new Intent(ctx, YearcardPlayActivity.class);
        it.putExtra("cardId", cardId);
        it.putExtra("isBuy", isBuy);
        ctx.startActivity(it);
    }
}
