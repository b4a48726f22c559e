/*
 * Search screen for we-media articles, built on the base list fragment inside a page frame with a
 * search bar. reloadData resets searchParams to page 1, and loadPage sends the request through
 * WeMediaResponseHelp with the fragment's handler. showResult either replaces the list for page 1
 * or appends later pages, and hasNextPage moves to the next page while total allows it.
 * submitSearch stores a non-empty keyword before reloading. SearchTouchListener and
 * SearchTextWatcher drive the clear icon at the right end of the search box.
 */
package com.fenvatix.wemedia.homeFragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.obvivo.PageFrame;
import com.fenvatix.baseData.wemedia.RecommendSearchListData;
import com.fenvatix.baseData.wemedia.SearchArticleData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.WeMediaResponseHelp;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.c.ResourceIds;
import com.fenvatix.util.input.KeyboardUtils;

public class WeMediaSearchListFragment extends BaseListFragment2 implements MessageListener {
    protected MyFragmentActivity activity;
    /**
     * Shared query state holding keyword and pageNumber. It is created lazily in reloadData, so it
     * stays null until the first load.
     */
    protected WeMediaResponseHelp.WeMediaParams searchParams;
    /**
     * The latest list request, kept so onReleaseSource can cancel it.
     */
    private NetTask searchTask;
    private View searchView;
    /**
     * Clear icon drawn at the right end of the search box, built in initSearchBar.
     */
    private BitmapDrawable rdrawable;
    /**
     * Set just before and cleared just after the soft-keyboard request in the touch listener.
     */
    boolean showKeyboard;
    /**
     * The search box's original input type, saved in initSearchBar and restored on each touch.
     */
    private int inputType;
    /**
     * Search box found inside the frame's search view. It is assigned in initSearchBar and needed
     * by submitSearch and both listeners.
     */
    EditText searchEdit;
    /**
     * Results gathered across pages. It stays null until a response with items arrives.
     */
    private RecommendSearchListData searchData;
    protected PageFrame pageFrame;
    protected View contentView;
    private WeMediaResponseHelp netHelper;
    public final String className = "com.fenvatix.wemedia.homeFragment.WeMediaSearchListFragment";
    /**
     * Passed with every list request.
     */
    private Handler handler = new ListMessageHandler(this);

    public static WeMediaSearchListFragment newInstance() {
        return new WeMediaSearchListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity must be a MyFragmentActivity, or this cast throws.
        this.activity = (MyFragmentActivity) getActivity();
        this.netHelper = new WeMediaResponseHelp(this.activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.pageFrame = PageFrame.create(this.activity, inflater, container);

        // The content layout is inflated without being attached, then shown by the page frame.
        this.contentView = inflater.inflate(ResourceIds.layout.fh50_layout_wemedia_item, this.pageFrame.getContentGroupView(),false);
        this.pageFrame.showContent(this.contentView);
        ViewGroup container2 = (ViewGroup)this.contentView.findViewById(ResourceIds.id.fh30_layout_jiajiao_group);
        // The superclass's list view is nested in the content layout's group, so the list sits
        // inside the frame's bars.
        container2.addView(super.onCreateView(inflater, container2, savedInstanceState));

        // The page frame's root is returned, not the content view.
        return this.pageFrame.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setBackground(ResourceIds.color.fh20_loginback_color);
        showLoading();
        this.pageFrame.hideHeader();
        // searchView must be fetched before initSearchBar, which looks up the edit box inside it.
        this.searchView = this.pageFrame.getSearchView();
        this.pageFrame.setSearchLeftButton(R.layout.fh41_backbutton, new BackClickListener4(this));
        this.pageFrame.showSearchBar();
        this.pageFrame.setSearchRightButton(new ReloadClickListener(this));
        this.pageFrame.setSearchBox(true, null);
        initSearchBar();
        // Runs last so the first request starts after the search bar is ready; it also creates
        // searchParams.
        reloadData();
    }

    /**
     * Applies one page of results. Null data ends the list, and so does null items with no
     * description. Null items with a description show that text as an error.
     */
    void showResult(RecommendSearchListData listData) {
        clearContainer();
        if (listData == null) {
            onNoMoreData();
        } else if (listData.items == null) {
            String msg = listData.noResultsDesc;
            if (TextUtils.isEmpty(msg)) {
                onNoMoreData();
            } else {
                showError(msg);
            }
        } else {
            // Later pages append: with 20 items on hand and pageNumber 2 bringing 20 more, the
            // list holds 40. Page 1, or no earlier data, replaces searchData, resets the adapter
            // and shows the keyboard again.
            if (this.searchData != null && this.searchParams.pageNumber != 1) {
                this.searchData.items.addAll(listData.items);
            } else {
                this.searchData = null;
                this.searchData = listData;
                resetAdapter();
                KeyboardUtils.showKeyboard(this.activity, this.searchEdit);
            }
            // The whole gathered list is passed to setData on each page.
            setData(this.searchData.items);
        }
    }

    @Override
    public void onItemClick(View parentView, View view, int position, long id) {
        // position indexes searchData.items, so it must match the adapter's data; the item's id
        // opens the detail screen.
        WeMediaActivity.showWemediaDetail(this.activity, this.searchData.items.get(position).id);
    }

    private void initSearchBar() {
        this.searchEdit = (EditText) this.searchView.findViewById(ResourceIds.id.fh40_layout_search_hint);
        KeyboardUtils.showKeyboard(this.activity, this.searchEdit);
        this.searchEdit.setHint(ResourceIds.string.fh50_article_search_title_hint);
        this.searchEdit.setOnTouchListener(new SearchTouchListener());
        this.searchEdit.addTextChangedListener(new SearchTextWatcher());
        this.searchEdit.setOnFocusChangeListener(new FocusChangeListener(this));
        // Saved so the touch listener can restore it.
        this.inputType = this.searchEdit.getInputType();
        // The delete bitmap is wrapped in a drawable whose bounds equal its pixel size, since
        // setCompoundDrawables draws only drawables with bounds set.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), ResourceIds.drawable.fh20_ic_wode_delete);
        this.rdrawable = new BitmapDrawable(bmp);
        this.rdrawable.setBounds(0, 0, bmp.getWidth(), bmp.getHeight());
        this.searchView.findViewById(ResourceIds.id.search_rightgroup).setOnClickListener(new RetryClickListener(this));
    }

    final void submitSearch() {
        String key = this.searchEdit.getText().toString();
        // An empty box shakes the input group and sends nothing. The text is not trimmed, so
        // spaces alone still count as a keyword.
        if (TextUtils.isEmpty(key)) {
            KeyboardUtils.shake(this.searchView.findViewById(ResourceIds.id.fh40_input_group));
            return;
        }
        // searchParams must already exist; the reloadData call in onActivityCreated creates it.
        this.searchParams.keyword = key;
        reloadData();
    }

    @Override
    public void reloadData() {
        if (this.searchParams == null) {
            this.searchParams = new WeMediaResponseHelp.WeMediaParams();
        }
        // Each reload starts at page 1, which tells showResult to replace rather than append.
        this.searchParams.pageNumber = 1;
        loadPage();
    }

    @Override
    public boolean hasNextPage() {
        if (this.searchParams != null) {
            int total;
            if (this.searchData != null) {
                total = this.searchData.total;
            } else {
                total = 0;
            }
            // Pages hold 20 items. With total 45 and pageNumber 2, 45 < 41 is false, so page 3 is
            // loaded. With pageNumber 3, 45 < 61, so the last-page toast shows and false is
            // returned. With no data yet, total is 0 and the end is reached at once.
            if (total < this.searchParams.pageNumber * 20 + 1) {
                this.activity.showToast(ResourceIds.string.content_lastpage);
                showLastPage();
                return false;
            }
            WeMediaResponseHelp.WeMediaParams weMediaParams = this.searchParams;
            // The page number is raised before loadPage, so the request asks for the next page.
            weMediaParams.pageNumber++;
            loadPage();
            return true;
        }
        return false;
    }

    private void loadPage() {
        // The full-page loading view appears only before any results exist, so later pages load
        // without hiding the list.
        if (this.searchData == null) {
            showLoading();
        }
        // Replaces any earlier task reference, so only the latest request can be cancelled in
        // onReleaseSource.
        this.searchTask = this.netHelper.requestWeMediaList(this.searchParams, this.handler, null);
    }

    @Override
    public BaseListHolder<SearchArticleData> createHolder() {
        return new WeMediaListItemHolder(this.activity);
    }

    @Override
    public void onReleaseSource() {
        super.onReleaseSource();
        // Cancels the running request and drops the reference so it is not cancelled twice.
        if (this.searchTask != null) {
            this.searchTask.cancel();
            this.searchTask = null;
        }
    }

    private void showDeleteIcon() {
        // Puts the clear icon in the right compound slot; the touch listener treats the box's
        // right edge as that icon.
        this.searchEdit.setCompoundDrawables(null, null, this.rdrawable, null);
    }

    private void hideDeleteIcon() {
        this.searchEdit.setCompoundDrawables(null, null, null, null);
    }

    @Override
    public void updataMessage(PadMessage msg) {
    }

    /** 搜索框输入变化监控 */
    private class SearchTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            // Hides the clear icon once the box has been emptied.
            if (WeMediaSearchListFragment.this.searchEdit.getText().toString().equals("")) {
                WeMediaSearchListFragment.this.hideDeleteIcon();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String text;
            if (s instanceof SpannableStringBuilder) {
                SpannableStringBuilder spannable = (SpannableStringBuilder) s;
                int len = spannable.length();
                if (len > 0) {
                    char[] chars = new char[len];
                    spannable.getChars(0, len, chars, 0);
                    text = new String(chars);
                }
            } else {
                text = (String) s;
            }
            // The icon follows the text: shown whenever the box has content and hidden when it is
            // empty.
            if (TextUtils.isEmpty(s)) {
                WeMediaSearchListFragment.this.hideDeleteIcon();
            } else {
                WeMediaSearchListFragment.this.showDeleteIcon();
            }
        }

    }

    private class SearchTouchListener implements View.OnTouchListener {
        private SearchTouchListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Events are consumed by default; only passing them to the edit box can change that.
            boolean handled = true;
            float actionX = event.getX();
            // The last 40 pixels of the box form the clear zone; for a 300-pixel box, that is x
            // between 260 and 300.
            float locationX = WeMediaSearchListFragment.this.searchEdit.getWidth() - 40;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // a touch on the delete icon clears the search
                    if (actionX > locationX && actionX < WeMediaSearchListFragment.this.searchEdit.getWidth()) {
                        WeMediaSearchListFragment.this.searchEdit.setText("");
                        WeMediaSearchListFragment.this.hideDeleteIcon();
                        // A reload of page 1 with an empty keyword happens only if a keyword was
                        // set before, even an empty one. With a null keyword no request is sent.
                        // keyword ends as "" either way, and searchParams must already exist here.
                        if (WeMediaSearchListFragment.this.searchParams.keyword != null) {
                            WeMediaSearchListFragment.this.searchParams.keyword = "";
                            WeMediaSearchListFragment.this.reloadData();
                        }
                        WeMediaSearchListFragment.this.searchParams.keyword = "";
                        break;
                    }
                    WeMediaSearchListFragment.this.showKeyboard = true;
                    // Other touches restore the saved input type, focus the box and ask the input
                    // method to show the keyboard.
                    WeMediaSearchListFragment.this.searchEdit.setInputType(WeMediaSearchListFragment.this.inputType);
                    WeMediaSearchListFragment.this.searchEdit.requestFocus();
                    // "input_method" is Context.INPUT_METHOD_SERVICE.
                    if (WeMediaSearchListFragment.this.showKeyboard) {
                        ((InputMethodManager) WeMediaSearchListFragment.this.getActivity().getSystemService("input_method")).showSoftInput(WeMediaSearchListFragment.this.searchEdit, 0);
                    }
                    WeMediaSearchListFragment.this.showKeyboard = false;
                    // The event is then passed to the edit text so it still places the cursor, and
                    // its result decides whether the event is consumed.
                    handled = WeMediaSearchListFragment.this.searchEdit.onTouchEvent(event);
                    break;
                case MotionEvent.ACTION_UP:
                    // A release over the clear zone is consumed without reaching the edit text,
                    // matching the down event that cleared the box.
                    if (actionX > locationX && actionX < WeMediaSearchListFragment.this.searchEdit.getWidth()) {
                        break;
                    }
                    handled = WeMediaSearchListFragment.this.searchEdit.onTouchEvent(event);
                    break;
                // Moves and other actions are consumed without being passed to the edit text.
                default:
                    break;
            }
            return handled;
        }
    }
}
