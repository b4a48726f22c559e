/*
 * Shows the outcome of creating a request: the text at index 1 of the result list, plus a link
 * that opens the request whose id is at index 0. The caller must pass the list through
 * setResultData before onActivityCreated, because bindViews reads it there. Without a list, the
 * views stay as the layout defines them. The back button finishes the fragment through
 * ResultBackClickListener.
 */
package com.fenvatix.modulegenearch.requst;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.familyeducation.R;
import com.obvivo.PageFrame;
import android.mysupport.v4.app.MyFragmentActivity;

import java.util.ArrayList;

public class RequstResultFragment extends MyFragment {
    public  final  String tag= RequstResultFragment.class.getName();

    public static RequstResultFragment newInstance() {
        RequstResultFragment f = new RequstResultFragment();

        return f;
    }

    /**
     * Taken in onCreate; LookupClickListener reads it to start the detail screen and finish the
     * current one.
     */
    MyFragmentActivity activity;
    /**
     * Inflated in onCreateView; bindViews searches it for the result views.
     */
    private View resultView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MyFragmentActivity) getActivity();
    }

    private PageFrame titleBar;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleBar = PageFrame.create(activity, inflater, container);
        resultView = inflater.inflate(R.layout.fh30_requst_result_layout, titleBar.getContentGroupView(), false);
        titleBar.showContent(resultView);
        return titleBar.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        titleBar.setCenterTitleRes(R.string.fh20_jiajiao_student_requst);
        titleBar.hideSlideView();
        titleBar.setLeftBackButton(new ResultBackClickListener(this));
        bindViews();
    }

    private ArrayList<String> resultData;

   public void setResultData(ArrayList<String> resultData) {
        this.resultData = resultData;
    }

    /**
     * Runs once, from onActivityCreated, so a later setResultData call does not update the views.
     */
    private void bindViews() {
        if (resultData != null) {
            String requestId = resultData.get(0);
            String teacherInfo = resultData.get(1);
            TextView teacherInfoView = (TextView) resultView.findViewById(R.id.fh20_jiajiao_student_requst_teacheinfo);
            teacherInfoView.setText(teacherInfo);
            View lookupInfo = resultView.findViewById(R.id.fh30_lookup_requstinfo);
            lookupInfo.setOnClickListener(new LookupClickListener(this,requestId));
        }
    }

    @Override
    public void onReleaseSource() {

    }
}
