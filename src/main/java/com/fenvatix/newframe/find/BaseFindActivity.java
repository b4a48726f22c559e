/*
 * Shared base for the search-list screens. It holds the search keyword from the intent, the
 * current page number and the ordered filter panels shown as ExpandTabView tabs. Subclasses call
 * initViews before initIntentData and fill tabViews before any filter selection arrives.
 * onFilterItemSelected relabels the matching tab, goes back to page 1 and calls the abstract
 * loadData. Back press closes an open popup first and finishes only when there was none to close.
 */
package com.fenvatix.newframe.find;

import android.view.View;

import com.fenvatix.baseData.data.SubjectListData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.BaseActivity;
import com.fenvatix.newframe.view.ExpandTabView;

import java.util.ArrayList;

public abstract class BaseFindActivity extends BaseActivity {
    protected ExpandTabView expandTabView;

    protected String searchKey;
    /**
     * Starts at 1, and onFilterItemSelected sets it back to 1 so that a changed filter always
     * loads from the first page.
     */
    protected int currentPage = 1;

    /**
     * The position of a panel in this list is used as its tab index by indexOfTab, so the order
     * must match the order of the tabs given to expandTabView.
     */
    protected ArrayList<View> tabViews = new ArrayList<>();

    protected void initIntentData() {
        searchKey = getIntent().getStringExtra("searchKey");
    }

    protected void initViews() {
        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);

        // initListeners sets the left view again with CloseKeyboardFinishListener, so this
        // listener applies only until that call.
        setLeftView(R.layout.fh41_backbutton, new BackClickListener(this));
    }

    protected void initListeners() {
        setLeftView(R.layout.fh41_backbutton, new CloseKeyboardFinishListener(this));
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        rightImage.setOnClickListener(new SearchToggleClickListener(this));
    }

    /**
     * Swaps the title for the search box, fills the box with the current keyword and hides the
     * icon that would open it.
     */
    protected void showSearchInput() {
        middleButton.setVisibility(View.GONE);
        searchEdit.setVisibility(View.VISIBLE);
        searchEdit.setText(searchKey);
        rightImage.setVisibility(View.GONE);
    }

    protected void onFilterItemSelected(View view, SubjectListData data) {
        expandTabView.closePopup();

        // Matches panels by identity; an unknown view gives -1, so no title changes but the list
        // still reloads below.
        int tabIndex = indexOfTab(view);
        if (tabIndex >= 0) {
            // The tab title is rewritten only when the chosen name differs from the current one.
            if (!expandTabView.getTitle(tabIndex).equals(data.name)) {
                expandTabView.setTitle(data.name, tabIndex);
            }
        }

        currentPage = 1;
        loadData();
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
        // closePopup reports whether a popup was open, so the first back press only dismisses the
        // popup.
        if (!expandTabView.closePopup()) {
            finish();
        }
    }

    protected abstract void loadData();

    protected abstract void loadExtraData();
}
