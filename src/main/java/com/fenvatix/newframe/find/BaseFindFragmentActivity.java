/*
 * Fragment-based counterpart of the search-list base, with the same keyword, page and tab
 * bookkeeping. Unlike the other base, initIntentData reads nothing, so subclasses read the keyword
 * themselves. initViews styles the left back image and the right search icon directly.
 * onFilterItemSelected relabels the tab and resets the page, but it loads nothing, so a subclass
 * must start its own reload after calling it. Back press closes an open popup before it finishes
 * the activity.
 */
package com.fenvatix.newframe.find;

import android.view.View;

import com.fenvatix.baseData.data.SubjectListData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.BaseFragmentActivity;
import com.fenvatix.newframe.view.ExpandTabView;

import java.util.ArrayList;

public abstract class BaseFindFragmentActivity extends BaseFragmentActivity {
    protected String searchKey;

    protected ExpandTabView expandTabView;
    protected int currentPage = 1;

    protected ArrayList<View> tabViews = new ArrayList<>();

    /**
     * Empty hook; subclasses read their own intent extras.
     */
    protected void initIntentData() {
    }

    protected void initViews() {
        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);

        leftImage.setVisibility(View.VISIBLE);
        leftImage.setBackgroundResource(R.drawable.back);
        rightImage.setBackgroundResource(R.drawable.fh51_find_list_search);
        rightImage.setVisibility(View.VISIBLE);
    }

    protected void initListeners() {
        // Only the back image and the editor action are wired here; subclasses attach the click
        // listener for the right search icon.
        leftImage.setOnClickListener(new FragmentBackClickListener(this));
        searchEdit.setOnEditorActionListener(new FragmentSearchEditorActionListener(this));
    }

    protected void showSearchInput() {
        middleButton.setVisibility(View.GONE);
        searchEdit.setVisibility(View.VISIBLE);
        searchEdit.setText(searchKey);
        rightImage.setVisibility(View.GONE);
    }

    protected void onFilterItemSelected(View view, SubjectListData data) {
        // 隐藏筛选条件
        expandTabView.closePopup();

        // Identity lookup in tabViews; -1 leaves every tab title unchanged.
        int tabIndex = indexOfTab(view);
        if (tabIndex >= 0) {
            if (!expandTabView.getTitle(tabIndex).equals(data.name)) {
                expandTabView.setTitle(data.name, tabIndex);
            }
        }

        // No reload happens here; an override such as FindEventActivity's calls its own loader
        // after super.
        currentPage = 1;
    }

    private int indexOfTab(View view) {
        for (int i = 0; i < tabViews.size(); i++) {
            if (tabViews.get(i) == view) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBackPressed() {
        if (!expandTabView.closePopup()) {
            finish();
        }
    }
}
