/*
 * Fragment that shows an institution's honor images in a grid, capped at eight items. The data
 * arrives through setData and the grid view through onCreateView, and these can happen in either
 * order. refreshGrid runs from both setData and onActivityCreated, and does nothing until the grid
 * view and the list both exist. Once they do, it builds a new GridAdapter whose HonorsGridCallback
 * supplies the image cells.
 */
package com.fenvatix.moduleInstitution;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradatro.GridAdapter;
import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.baseData.institution.HonorImageData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.Listview.MyGridView;

import java.util.ArrayList;

public class InstitutionHonorsFragment extends MyFragment {
    public final String className = "com.fenvatix.moduleInstitution.TeacherInstitutionHonorsFragment";
    MyFragmentActivity activity;
    private MyGridView gridView;
    /**
     * When the list is longer than maxHonors, this field is replaced by a trimmed copy, so the
     * caller's list is not modified.
     */
    private ArrayList<HonorImageData> honors;
    private GridAdapter adapter;
    private boolean showAll;
    private String type;
    private String id;
    private final int maxHonors = 8;

    public InstitutionHonorsFragment() {
    }

    public static InstitutionHonorsFragment newInstance() {
        InstitutionHonorsFragment fragment = new InstitutionHonorsFragment();
        return fragment;
    }

    /**
     * Called before the view exists, this only stores the values; the grid is filled later from
     * onActivityCreated.
     */
    public void setData(String type, String id, boolean showAll, ArrayList<HonorImageData> honors) {
        this.showAll = showAll;
        this.type = type;
        this.id = id;
        this.honors = honors;
        refreshGrid();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // HonorsGridCallback reads activity when creating image holders, so it must be set before
        // refreshGrid builds cells.
        activity = (MyFragmentActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fh30_layout_jiajiao_honorlist_info, container, false);
        gridView = (MyGridView) view.findViewById(R.id.fh30_honorlist_gridview_group);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshGrid();
    }

    private void refreshGrid() {
        if (gridView != null && honors != null) {
            // Show at most maxHonors items
            if (honors.size() > maxHonors) {
                // Example: 11 honors become the first 8 in their original order, while lists of 8
                // or fewer are used as they are.
                ArrayList<HonorImageData> temp = new ArrayList<HonorImageData>();
                for (int i = 0; i < maxHonors; i++) {
                    temp.add(honors.get(i));
                }
                honors = null;
                honors = temp;
            }

            // Each refresh builds a new callback and adapter, so a later setData replaces the
            // grid's adapter instead of updating the old one.
            HonorsGridCallback callback = new HonorsGridCallback(this);
            adapter = new GridAdapter(gridView, callback);

            gridView.setAdapter(adapter);
            gridView.setClickable(true);
            adapter.setItems(honors);
        }
    }

    @Override
    public void onReleaseSource() {

    }
}
