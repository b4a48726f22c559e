package com.fenvatix.main.commActivity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * Search-button handler for SearchDataNewFragment. It logs an analytics event chosen by the
 * fragment's searchType (10, 20 or 30 log institution, teacher or activity search), logs nothing
 * for other values, then submits the search.
 */
class SearchButtonClickListener implements View.OnClickListener {
    final SearchDataNewFragment fragment;

    SearchButtonClickListener(SearchDataNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (10 == fragment.searchType) {
            MobclickAgent.onEvent(fragment.activity, "InstitutionSearch");
        } else if (20 == fragment.searchType) {
            MobclickAgent.onEvent(fragment.activity, "TeacherSearch");
        } else if (30 == fragment.searchType) {
            MobclickAgent.onEvent(fragment.activity, "ActivitySearch");
        }
        fragment.submitSearch();
    }
}
