/*
 * Shows the category tree in two lists: parents on the left, and the children of the selected
 * parent on the right. The tree is requested through NewsResponseHelp, and CategoryHandler hands
 * the result to applyCategory. applyCategory restores the saved parent, fills both lists and lets
 * the flipper show the left group. Taps go through CategoryClickListener to showChild or
 * notifySelected, and the chosen item reaches the registered CategoryCallback. The selected parent
 * index is saved by onReleaseSource and read back on the next load.
 */
package com.fenvatix.zixun.homeFragment;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.baseData.adObject.NewCategoryItemData;
import com.fenvatix.baseData.adObject.NewCategoryItemList;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.NewsResponseHelp;
import com.fenvatix.ui.Listview.MyListView;
import com.fenvatix.ui.Listview.SuiteHelper;
import com.fenvatix.ui.slideview.FlipperLayout;
import com.drasaVel.appinfo.SettingStore;

import java.util.ArrayList;

public class NewsCategoryListFragment extends MyFragment {
    public final String className = "com.fenvatix.zixun.homeFragment.NewsCategoryListFragment";

    protected com.fenvatix.zixun.homeFragment.NewsCategoryListFragment.CategoryAdapter categoryAdapter;
    FlipperLayout flipper;
    MyFragmentActivity activity;

    /**
     * Index of the parent last passed to showChild; this is the value saved under
     * "newsCategoryindex".
     */
    private int selectedIndex;
    /**
     * Set only once a non-empty list arrives; while it is null, loadCategories requests again.
     */
    private NewCategoryItemList categoryData;

    private MyListView leftList, rightList;
    private NewsResponseHelp netHelper;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MyFragmentActivity) getActivity();
        flipper = (FlipperLayout) activity.findViewById(R.id.fh20_zixun_home_grpup);
        // The left group stays hidden until applyCategory has categories to show.
        flipper.slideLeftGroupCanShow(false);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fh20_newcategorylist_fragment, container, false);
        leftList = (MyListView) v.findViewById(R.id.fh20_category_list);
        rightList = (MyListView) v.findViewById(R.id.fh20_category_list_child);
        initAdapter();
        return v;
    }

    private void initAdapter() {
        // true marks the parent list: its rows highlight by background, and taps on them open
        // children.
        categoryAdapter = new CategoryAdapter(leftList, true);
        leftList.setAdapter(categoryAdapter);
        leftList.setClickable(true);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadCategories();
    }

    public void loadCategories() {
        // A request goes out only while no data has loaded. After a success, repeat calls such as
        // the one from ZixunRootFragment.onHiddenChanged do nothing; after a failure they retry.
        if (categoryData == null) {
            netHelper = new NewsResponseHelp(activity);
            netHelper.requestNewsTopics(handler, null);
        }
    }

    /**
     * A parent without children hides the right list and is itself reported as the selection.
     * Otherwise a fresh child adapter starts with selectedPos -1, so no child row is highlighted
     * until one is tapped, and nothing is reported here.
     */
    final void showChild(NewCategoryItemData data, int position) {
        this.selectedIndex = position;
        if (data.children == null||data.children.size()<1) {
            rightList.setVisibility(View.GONE);
            notifySelected(data);
            return;
        }
        CategoryAdapter adapter = new CategoryAdapter(rightList, false);
        adapter.setData2(data.children, -1);
        rightList.setClickable(true);
        rightList.setVisibility(View.VISIBLE);
        rightList.setAdapter(adapter);
    }

    /**
     * A missing or empty list is reported through onEmpty and leaves categoryData null, so a later
     * loadCategories tries again.
     */
    void applyCategory(NewCategoryItemList categories) {
        if (categories == null || categories.categories == null || categories.categories.size() < 1) {
            if (callback != null) {
                callback.onEmpty();
            }
            return;
        }
        categoryData = categories;
        SharedPreferences pre = SettingStore.getInstance().getPreferences();
        // Prefers the parent index saved by onReleaseSource; the server's selectedIndex is used
        // when nothing was saved under this key or the saved index is outside the current list.
        int index = pre.getInt("newsCategoryindex", categories.selectedIndex);
        // For example, a saved 4 with three parents fails this check, and the server's index is
        // taken.
        if (index < 0 || index >= categories.categories.size()) {
            index = categories.selectedIndex;
        }
        NewCategoryItemData data = categories.categories.get(index);
        showChild(data, index);
        // When there are children, the first child is reported even though the child list
        // highlights none; when there are none, showChild has already reported the parent.
        if (data.children != null && data.children.size() > 0) {
            notifySelected(data.children.get(0));
        }
        // The parent list is filled after showChild, with the restored index highlighted.
        categoryAdapter.setData2(categories.categories, index);
        flipper.slideLeftGroupCanShow(true);

    }

    /**
     * Receives the category events; onEmpty is called when loading fails or returns no categories.
     */
    public interface CategoryCallback {
        void onItemSelected(NewCategoryItemData number);

        void onEmpty();
    }

    /**
     * Created with the fragment, so it exists before loadCategories hands it to the request.
     */
    private Handler handler = new CategoryHandler(this);
    CategoryCallback callback;

    /**
     * ZixunRootFragment sets this right after committing its transaction. Events raised while no
     * callback is set are dropped.
     */
    public void setCallback(CategoryCallback callback) {
        this.callback = callback;
    }

    void notifySelected(NewCategoryItemData token) {
        if (callback != null) {
            callback.onItemSelected(token);
        }
    }

    @Override
    public void onReleaseSource() {
        SharedPreferences.Editor edit = SettingStore.getInstance().getEditor();
        edit.putInt("newsCategoryindex", selectedIndex);
        edit.commit();
    }

    /**
     * One adapter class serves both lists: singleSelect tells them apart, and selectedPos is the
     * highlighted row, with -1 meaning none. Each instance owns one click listener that all its
     * rows share.
     */
    class CategoryAdapter extends SuiteHelper.MyBaseAdapter {
        private ArrayList<NewCategoryItemData> items;
        private MyListView listView;
        private View.OnClickListener clickListener = new CategoryClickListener(NewsCategoryListFragment.this, this);
        boolean singleSelect;
        int selectedPos;

        public CategoryAdapter(MyListView listView, boolean singleSelect) {
            super(listView);
            this.listView = listView;
            this.singleSelect = singleSelect;
        }

        /**
         * The given list is kept by reference, not copied, and replaces the rows and the
         * highlighted position together.
         */
        public void setData2(ArrayList<NewCategoryItemData> items2, int selectedPos) {
            this.items = items2;
            this.notifyDataSetChanged();
            this.selectedPos = selectedPos;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int postion) {
            return getItemAt(postion);
        }

        /**
         * Returns null when no list is set or the position is past its end.
         */
        public NewCategoryItemData getItemAt(int postion) {
            NewCategoryItemData data = null;
            if (items != null && postion < items.size()) {
                data = items.get(postion);
            }
            return data;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void onStartImage(int position, View convertView, SuiteHelper.Holder holder) {

        }

        /**
         * Rows whose item is null get neither data nor the click listener.
         */
        @Override
        public void setViewData(int position, View convertView, ViewGroup parent, SuiteHelper.Holder holder) {
            NewCategoryItemData data = getItemAt(position);
            if (data != null) {
                CategoryHolder hold = (CategoryHolder) holder;
                hold.bind(data, position, convertView);

                convertView.setOnClickListener(clickListener);
            }
        }

        @Override
        public SuiteHelper.Holder createNewHolder() {
            return new CategoryHolder();
        }

        private class CategoryHolder extends SuiteHelper.Holder {
            private TextView titleView;
            private View selectView;

            /**
             * Both the selected and the unselected styles are set on each bind, so a reused row
             * view never keeps an old highlight.
             */
            public void bind(NewCategoryItemData data, int poisition, View v) {
                titleView.setText(data.name);
                if (singleSelect) {
                    // parent list: highlight the selected row's background
                    if (poisition == selectedPos) {
                        v.setBackgroundResource(android.R.color.white);
                        selectView.setVisibility(View.VISIBLE);
                    } else {
                        v.setBackgroundResource(android.R.color.transparent);
                        selectView.setVisibility(View.GONE);
                    }
                } else {
                    // child list: highlight the selected row's text
                    if (poisition == selectedPos) {
                        titleView.setTextColor(activity.getResources().getColor(R.color.fh20_66b700_color));
                    } else {
                        titleView.setTextColor(Color.BLACK);
                    }

                }
            }

            @Override
            public View getHolderView(ViewGroup viewGroup, int position) {
                LayoutInflater mInflater = LayoutInflater.from(listView.getContext());
                View v = mInflater.inflate(R.layout.fh20_newcategorylist_view_item, viewGroup, false);
                titleView = (TextView) v.findViewById(R.id.fh20_newcategoryitme_name);
                selectView = v.findViewById(R.id.fh20_newcategoryitme_selectview);
                return v;
            }
        }
    }
}
