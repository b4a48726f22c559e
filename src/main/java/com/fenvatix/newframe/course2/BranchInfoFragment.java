/*
 * Shows a paged list of branch institutions. loadData posts the current pageNum with a page size
 * of 20, and BranchDataCallback appends each returned page to items. The adapter, click listener
 * and refresh listener read or change items through package-private fields. A loading dialog is
 * shown once the first request is sent, and the callback's stopLoading dismisses it.
 */
package com.fenvatix.newframe.course2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.familyeducation.R;
import com.fenvatix.moduleInstitution.redpaper.RedPaperUrls;
import com.fenvatix.newframe.adapter.HeadInstitutionAdapter;
import com.fenvatix.newframe.bean.BranchInstitution;
import com.fenvatix.newframe.dialog.LoadingDialog;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.view.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分店信息
 */

public class BranchInfoFragment extends MyFragment {

    /**
     * Package-private so BranchDataCallback and BranchRefreshListener can redraw it after changing
     * items.
     */
    HeadInstitutionAdapter adapter;
    XListView listView;
    private Button middleButton;

    List<BranchInstitution> items = new ArrayList<BranchInstitution>();

    /**
     * Page sent by the next loadData. It starts at 1, is reset by refresh and is incremented by
     * load-more.
     */
    int pageNum = 1;
    private LoadingDialog loadingDialog;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_headinst, null);
        // initViews must run first, because initListeners attaches to the listView that initViews
        // finds.
        initViews();
        initListeners();
        loadData();
        loadingDialog = new LoadingDialog(getActivity(), R.style.MyDialogStyle);
        loadingDialog.show();
        return rootView;
    }

    @Override
    public void onReleaseSource() {

    }

    private void initViews() {
        listView = (XListView) rootView.findViewById(R.id.xlv);
        adapter = new HeadInstitutionAdapter(getActivity(), items);
        listView.setAdapter(adapter);

        middleButton = (Button)rootView.findViewById(R.id.button_middle);
        middleButton.setVisibility(View.VISIBLE);
        middleButton.setText("旗下分店信息");
    }


    private void initListeners() {
        listView.setXListViewListener(new BranchRefreshListener(this));
        listView.setOnItemClickListener(new BranchItemClickListener(this));
    }

    final void stopLoading() {
        loadingDialog.dismiss();
        listView.stopRefresh();
        listView.stopLoadMore();
    }


    /**
     * Each call requests pageNum, and its reply is appended, never replacing items, so a caller
     * starting over clears items first.
     */
    final void loadData() {
        ApiRequest request = new ApiRequest();
        request.addParam("pageNum", pageNum+"");
        request.addParam("pageSize", "20");
        request.execute(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, RedPaperUrls.getHeadquartersInfoUrl(), new BranchDataCallback(this));
    }


}
