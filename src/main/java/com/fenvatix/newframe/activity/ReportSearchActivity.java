/*
 * Hosts a search screen whose body is one of two list fragments, institutions or teachers, chosen
 * by the "index" extra and switchable from a category popup in the title bar. The custom title bar
 * holds back, a search field, a search button and the category button, each handled by a listener
 * class given this activity. search forwards the field text to currentFragment. On recreation,
 * fragments restored by tag are removed first, so initData adds a fresh one that this instance
 * tracks.
 */
package com.fenvatix.newframe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.activity.base.MyBaseFragmentActivity;
import com.fenvatix.newframe.fragment.search.BaseSearchFragment;
import com.fenvatix.newframe.fragment.search.InstitutionListFragment;
import com.fenvatix.newframe.fragment.search.TeacherListFragment;
import com.fenvatix.newframe.view.PlusImageView;

public class ReportSearchActivity extends MyBaseFragmentActivity {

    private BaseSearchFragment currentFragment;
    EditText searchEditText;
    private View contentView;
    Button categoryButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = inflater.inflate(R.layout.activity_reportsearch, getContentContainer(), false);
        setMyContentView(contentView);
        initView();
        if (savedInstanceState != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // These tags match the class-name tags switchFragment uses, so each restored fragment
            // is found here.
            for (String tag : new String[]{InstitutionListFragment.class.getName(), TeacherListFragment.class.getName()}) {
                Fragment old = fm.findFragmentByTag(tag);
                if (old != null) {
                    ft.remove(old);
                }
            }
            // Commit is asynchronous, but this transaction is queued before the add in initData
            // and transactions run in order.
            ft.commit();
        }
        initData();
    }

    /**
     * Index 0 opens the institution list; any other value opens the teacher list.
     */
    public static void launch(Context context, int index) {
        Intent intent = new Intent(context, ReportSearchActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    protected void initView() {
        View titleView = inflater.inflate(R.layout.layout_reportsearch_title, null);
        // The title view fills the width, wraps its height and is centred in the bar.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addTitleView(titleView, params);
        PlusImageView leftView = (PlusImageView) titleView.findViewById(R.id.iv_left);
        leftView.setBackgroundResource(R.drawable.iv_back);
        leftView.setOnClickListener(new ReportSearchBackListener(this));

        searchEditText = (EditText) titleView.findViewById(R.id.et_search);
        Button searchBt = (Button) titleView.findViewById(R.id.bt_right);
        searchBt.setOnClickListener(new ReportSearchSearchListener(this));

        categoryButton = (Button) titleView.findViewById(R.id.bt_category);
        RelativeLayout popupParent = (RelativeLayout) titleView.findViewById(R.id.rl_category);
        // The popup is anchored under the rl_category container rather than the button itself.
        categoryButton.setOnClickListener(new ReportSearchCategoryListener(this, popupParent));
    }

    /**
     * Builds a new popup on each call. Focusable plus a background drawable and outside-touchable
     * lets a touch outside dismiss it. Both option listeners receive the category button and the
     * window.
     */
    private void showCategoryPopup(RelativeLayout popupParent, Button bt) {
        View contentView = inflater.inflate(R.layout.popup_search, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popup_back));
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.showAsDropDown(popupParent);
        contentView.findViewById(R.id.tv_instition).setOnClickListener(new ReportSearchInstitutionListener(this, bt, popupWindow));
        contentView.findViewById(R.id.tv_teacher).setOnClickListener(new ReportSearchTeacherListener(this, bt, popupWindow));
    }

    final void search() {
        // An empty field is passed on as "", and currentFragment must already be set by initData.
        String keyword = searchEditText.getText().toString();
        currentFragment.search(keyword);
    }

    protected void initData() {
        // Defaults to 0, the institution list, when the extra is absent.
        int index = getIntent().getIntExtra("index", 0);
        if (index == 0) {
            showInstitutionFragment();
        } else {
            // Teacher mode also changes the category label and hint; institution mode keeps the
            // layout defaults.
            categoryButton.setText("一对一");
            searchEditText.setHint("请输入您要查找的教师名称");
            showTeacherFragment();
        }
    }

    final void showInstitutionFragment() {
        InstitutionListFragment f = new InstitutionListFragment();
        switchFragment(f);
    }

    final void showTeacherFragment() {
        TeacherListFragment f = new TeacherListFragment();
        switchFragment(f);
    }

    /**
     * Adds the fragment under its class-name tag if not yet added, hides the previous one, shows
     * the new one and records it. Each show method builds a new instance, so every switch adds
     * one. For example, institution, teacher, institution leaves three fragments in fl_content,
     * two of them hidden.
     */
    private void switchFragment(BaseSearchFragment f) {
        if (f != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            if (!f.isAdded()) {
                ft.add(R.id.fl_content, f, f.getClass().getName());
            }
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            ft.show(f);
            ft.commit();
            currentFragment = f;
        }
    }

}
