/*
 * Keyword search page that returns its result to the caller instead of opening a result screen.
 * newInstance stores a search type and a result code in the arguments, and onCreate reads them. A
 * type of 0 leaves searchType at 0, so onActivityCreated finishes the page at once. The search
 * button and the keyboard's search action both reach submitSearch, which shakes the input on blank
 * text and otherwise sets the activity result and finishes.
 */
package com.fenvatix.main.commActivity;

import android.content.Intent;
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

public class SearchDataNewFragment extends MyFragment {
    public final String className = "com.fenvatix.main.commActivity.SearchDataNewFragment";

    /**
     * Package-visible so SearchButtonClickListener can pick its analytics event; 0 means no usable
     * type was given.
     */
    int searchType;
    private int resultCode;
    private PageFrame titleBar;
    private View rootView;

    public static SearchDataNewFragment newInstance(int tp, int resultCode) {
        SearchDataNewFragment ff = new SearchDataNewFragment();

        Bundle b = new Bundle();
        b.putInt("type", tp);
        b.putInt("resultCode", resultCode);
        ff.setArguments(b);
        return ff;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        activity = (MyFragmentActivity) getActivity();
        if (b != null) {
            int tp = b.getInt("type");
            // The early return also skips reading resultCode, which then stays 0.
            if (tp == 0) {
                return;
            }

            searchType = tp;

            resultCode = b.getInt("resultCode");
        }
    }

    MyFragmentActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        titleBar = PageFrame.create(activity, inflater, container);

        rootView = inflater.inflate(R.layout.fh30_layout_search_page, container, false);
        titleBar.showContent(rootView);
        return titleBar.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Also reached when the arguments are missing, since searchType is then never set.
        if (searchType == 0) {
            finish();
            return;
        }

        titleBar.setCenterTitleRes(R.string.fh30_serach_title);

        titleBar.setLeftBackButton(new SearchDataCloseClickListener(this));

        initViews();
    }

    private EditText searchInput;

    private void initViews() {

        searchInput = (EditText) rootView.findViewById(R.id.fh30_layout_inputsearch);
        searchInput.requestFocus();
        // The keyboard is forced visible and the layout panned so the focused input stays in view.
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        rootView.findViewById(R.id.fh30_layout_search_button).setOnClickListener(new SearchButtonClickListener(this));


        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
    }


    @Override
    public void onReleaseSource() {

    }

    final void submitSearch() {
        String key = searchInput.getText()
                .toString();
        if (key != null) {
            key = key.trim();
        }

        // A key that trims to empty, such as "   ", shakes the input group and returns nothing to
        // the caller.
        if (TextUtils.isEmpty(key)) {
            KeyboardUtils.shakeView(rootView
                    .findViewById(R.id.fh30_input_group));
        } else {
            returnSearchResult(key);
        }
    }

    private void returnSearchResult(String key) {
        KeyboardUtils.hideKeyboard(activity);

        Intent intent = new Intent();
        intent.putExtra("searchKey", key);

        // The caller receives the trimmed key under the "searchKey" extra, with the code passed to
        // newInstance as the activity result code.
        activity.setResult(resultCode, intent);

        activity.finish();
    }
}
