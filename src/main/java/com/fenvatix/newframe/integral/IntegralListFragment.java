/*
 * One pager page of the points screen: a list view with pull-to-refresh turned off that shows
 * whatever task list it is handed. The fragment loads nothing itself; the activity's callback
 * calls showList after each request.
 */
package com.fenvatix.newframe.integral;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.adapter.IntegralAdapter;
import com.fenvatix.newframe.bean.TaskInfo;
import com.fenvatix.newframe.integral.list.IntegralListView;
import com.fenvatix.newframe.party.base.LoadingBaseFragment;
import com.fenvatix.newframe.view.xlist.XListView;

import java.util.List;

public class IntegralListFragment extends LoadingBaseFragment implements IntegralListView {
    private View rootView;
    private XListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating without a parent means layout parameters on the root of frag_integral are not
        // resolved against the pager container.
        rootView = inflater.inflate(R.layout.frag_integral, null);
        initView();
        return rootView;
    }

    protected void initView() {
        listView = (XListView) rootView.findViewById(R.id.xlv);
        listView.setPullRefreshEnable(false);
    }

    @Override
    public void showList(List<TaskInfo> list) {
        // Each call builds a new adapter, so the old list is replaced as a whole rather than
        // updated. This relies on onCreateView having run, because listView is set there.
        IntegralAdapter adapter = new IntegralAdapter(getActivity(), list);
        listView.setAdapter(adapter);
    }

}
