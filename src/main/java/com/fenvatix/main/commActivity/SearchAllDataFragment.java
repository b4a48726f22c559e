/*
 * Search entry page where the user types a keyword and then picks a category to search. PageFrame
 * wraps the inflated layout with a title bar whose back button is SearchBackClickListener. Three
 * category views share one SearchTypeClickListener, which calls searchByType with 0, 1 or 2.
 * searchByType trims the input and shakes the input group when it is empty; otherwise it opens the
 * matching result screen and finishes this activity.
 */
package com.fenvatix.main.commActivity;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import com.obvivo.PageFrame;
import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.familyeducation.R;
import com.fenvatix.util.input.KeyboardUtils;

public class SearchAllDataFragment extends MyFragment {
    public final String className = "com.fenvatix.main.commActivity.SearchAllDataFragment";

    private PageFrame titleBar;
    private View rootView;

    public static SearchAllDataFragment newInstance() {
        SearchAllDataFragment ff = new SearchAllDataFragment();
        return ff;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MyFragmentActivity) getActivity();
    }

    MyFragmentActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        titleBar = PageFrame.create(activity, inflater, container);

        rootView = inflater.inflate(R.layout.fh40_layout_search_page, container, false);
        titleBar.showContent(rootView);
        // The title-bar frame's root is returned rather than rootView, because showContent placed
        // rootView inside that frame.
        return titleBar.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        titleBar.setCenterTitleRes(R.string.fh30_serach_title);

        titleBar.setLeftBackButton(new SearchBackClickListener(this));

        initSearchViews();
    }

    private EditText searchInput;

    private void initSearchViews() {
        searchInput = (EditText) rootView.findViewById(R.id.fh30_layout_inputsearch);
        searchInput.requestFocus();

        // Adjust-pan combined with always-visible keeps the soft keyboard shown for the focused
        // input when the page opens.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        View instAdd = rootView.findViewById(R.id.fh40_search_institution);
        View teacherAdd = rootView.findViewById(R.id.fh40_search_teacher);
        View activiAdd = rootView.findViewById(R.id.fh40_search_activity);

        // One listener serves all three views. It tells the institution and teacher views apart by
        // identity and treats any other view as the activity category.
        SearchTypeClickListener listener = new SearchTypeClickListener(this, instAdd, teacherAdd);

        instAdd.setOnClickListener(listener);
        teacherAdd.setOnClickListener(listener);
        activiAdd.setOnClickListener(listener);
    }

    final void searchByType(int type) {
        String key = searchInput.getText()
                .toString();
        if (key != null) {
            key = key.trim();
        }

        // Whitespace-only input trims to an empty string and takes this branch, so "  " shakes the
        // input group instead of searching.
        if (TextUtils.isEmpty(key)) {
            KeyboardUtils.shakeView(rootView
                    .findViewById(R.id.fh30_input_group));
        } else {
            openSearchResult(key, type);
        }
    }

    @Override
    public void onReleaseSource() {

    }

    private void openSearchResult(String key, int type) {
        KeyboardUtils.hideKeyboard(activity);

        // 0 opens institution search, 1 opens teacher search and 2 opens event search, each with
        // an empty third argument. Any other value starts nothing but still finishes the activity.
        switch (type) {
            case 0:
                AppActivity.startFindInstitution(activity, key, "");
                break;
            case 1:
                AppActivity.startFindTeacher(activity, key, "");
                break;
            case 2:
                AppActivity.startFindEvent(activity, key, "");
                break;
        }

        activity.finish();
    }
}
