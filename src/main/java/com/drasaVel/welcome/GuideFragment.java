/*
 * Renders one of the four guide pages, picked by the "index" argument set in newInstance. onCreate
 * reads the index and the host activity, and onCreateView inflates the matching layout.
 * onActivityCreated shows and wires the go-home button only on the last page.
 */
package com.drasaVel.welcome;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.familyeducation.R;
import com.fenvatix.c.ResourceIds;

public class GuideFragment extends MyFragment {

    public static GuideFragment newInstance(int i) {
        GuideFragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        args.putInt("index", i);
        fragment.setArguments(args);
        return fragment;
    }

    public final String tag = "com.drasaVel.welcome.GuideFragment2";

    private int index;
    /**
     * Host activity, read by GoHomeClickListener to start the main screen.
     */
    MyFragmentActivity activity;
    private View view;

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        activity = (MyFragmentActivity) getActivity();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments the index stays 0, the first page.
            index = bundle.getInt("index");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Indexes 0 to 3 map to the first to fourth layouts; any other index leaves view null, so
        // no view is returned.
        if (index == 0) {
            view = inflater.inflate(ResourceIds.layout.fh50_boot_first_layout, container, false);
        } else if (index == 1) {
            view = inflater.inflate(ResourceIds.layout.fh50_boot_second_layout, container, false);
        } else if (index == 2) {
            view = inflater.inflate(ResourceIds.layout.fh50_boot_third_layout, container, false);
        } else if (index == 3) {
            view = inflater.inflate(ResourceIds.layout.fh50_boot_fourth_layout, container, false);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        switch (index) {
            case 3:
                // Relies on the view inflated for index 3 in onCreateView.
                Button btn = (Button) view.findViewById(R.id.click_gohome);
                btn.setVisibility(View.VISIBLE);
                btn.setOnClickListener(new GoHomeClickListener(this));
                break;
            default:
                break;
        }
    }

    @Override
    public void onReleaseSource() {

    }
}
