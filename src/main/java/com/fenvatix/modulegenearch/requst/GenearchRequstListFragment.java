/*
 * Wraps the base request list in a page frame with a title, a back button, a search header and a
 * submit footer. onCreateView builds the frame, inflates the search layout, nests the base list
 * view inside it and shows it. onActivityCreated then wires the title, back button, search tap and
 * footer, so it depends on pageFrame and searchView already being set by onCreateView. The list
 * type 30 is passed through the arguments bundle under "type".
 */
package com.fenvatix.modulegenearch.requst;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;

public class GenearchRequstListFragment extends RequstListFragment {

    public final String tag8 = "com.fenvatix.modulegenearch.requst.GenearchRequstListFragment";

    public static GenearchRequstListFragment newInstance() {
        GenearchRequstListFragment fragment = new GenearchRequstListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 30);
        fragment.setArguments(bundle);
        return fragment;
    }

    private com.obvivo.PageFrame pageFrame;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        pageFrame = com.obvivo.PageFrame.create(activity,
                inflater, container);
        searchView = inflater.inflate(
                R.layout.fh30_layout_jiajiao_search_item,
                pageFrame.getContentGroupView(),
                false);

        ViewGroup headView = (ViewGroup) searchView
                .findViewById(R.id.fh30_layout_jiajiao_group);

        // The superclass view is created with headView as its parent and then added to headView
        // explicitly, so the list sits inside the search layout's group.
        View view = super.onCreateView(inflater, headView, savedInstanceState);
        headView.addView(view);

        pageFrame.showContent(searchView);
        // The frame's root is returned, so the whole frame becomes the fragment's view, not
        // searchView.
        return pageFrame.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageFrame
                .setCenterTitleRes(R.string.fh30_genearch_requst_list_title);
        pageFrame.setLeftBackButton(new FinishClickListener(this));

        // Tapping the search input group triggers RefreshClickListener rather than opening text
        // entry here.
        searchView.findViewById(R.id.fh30_input_group).setOnClickListener(
                new RefreshClickListener(this));

        setupFooter();
    }

    @Override
    final void requestData() {

    }

    private View searchView;

    private void setupFooter() {
        pageFrame.addFooter(10, 1);
        TextView submitRequst = pageFrame.getFooterCenterButton();
        submitRequst.setText(R.string.fh30_i_want_release_requst);
        submitRequst.setBackgroundResource(R.drawable.fh20_angle30_f8_ba_rect_selector);

        // The footer's center button becomes the submit entry and is handled by
        // SpecificActivityClickListener.
        submitRequst.setOnClickListener(new SpecificActivityClickListener(
                this));
    }
}
