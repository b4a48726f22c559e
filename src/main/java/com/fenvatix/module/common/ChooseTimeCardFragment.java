/*
 * Fragment that shows a grid of selectable times and keeps the chosen positions as strings in
 * choostTime. Positions come from a comma-separated string: either the teach_time argument at
 * creation or a later call to setTimes. ChooseTimePageListener reads this list to decide each
 * cell's initial check state and edits it when a cell is tapped, so the list must exist before
 * on_Check_ChooseInit runs. getSelectedTimes returns that same live list.
 */
package com.fenvatix.module.common;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.Specil.choose_Gridview;

import java.util.ArrayList;
import java.util.Arrays;

public class ChooseTimeCardFragment extends MyFragment {
    public final String fragmentName = "com.fenvatix.module.shaixuan.ChooseTime_CardFragment";

    /**
     * neeClick decides whether grid cells respond to taps; teachTime is the comma-separated
     * preset, such as "1,3,5".
     */
    public static ChooseTimeCardFragment newInstance(boolean neeClick, String teachTime) {
        ChooseTimeCardFragment fragment = new ChooseTimeCardFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("neeClick", neeClick);
        bundle.putString("teach_time", teachTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    private boolean clickable;
    protected MyFragmentActivity activity;
    ArrayList<String> choostTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MyFragmentActivity) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            clickable = bundle.getBoolean("neeClick");
            // A list stored under choostTime is read first, but a non-empty teach_time replaces
            // it; for "1,3,5" the list becomes ["1", "3", "5"].
            choostTime = bundle.getStringArrayList("choostTime");
            teachTimeArg = bundle.getString("teach_time");
            if (!TextUtils.isEmpty(teachTimeArg)) {
                String[] timelist = teachTimeArg.split(",");
                choostTime = new ArrayList<String>();
                if (timelist != null)
                    choostTime.addAll(Arrays.asList(timelist));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fh30_layout_shouketime_view,
                container, false);
        weekGrid = (choose_Gridview) root.findViewById(R.id.choose_gride_week);
        return root;
    }

    private choose_Gridview weekGrid;
    private String teachTimeArg;

    /**
     * Replaces the selection from a comma-separated string and redraws the grid's checks. runTime
     * must not be null, and onCreateView must already have run because weekGrid is used.
     */
    public void setTimes(String runTime) {
        String[] timelist = runTime.split(",");
        choostTime = new ArrayList<String>();
        if (timelist != null)
            choostTime.addAll(Arrays.asList(timelist));
        weekGrid.on_Check_ChooseInit();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Ensures the list is non-null before the listener is attached, since onclick_Choose uses
        // it without a null check.
        if (choostTime == null) {
            choostTime = new ArrayList<String>();
        }
        weekGrid.setOnClickable(clickable);
        weekGrid.setPageListener(new ChooseTimePageListener(this));
        weekGrid.on_Check_ChooseInit();
    }

    @Override
    public void onReleaseSource() {
    }

    public ArrayList<String> getSelectedTimes() {
        return choostTime;
    }
}
