/*
 * Hosts IntegralListFragment in a PageFrame built over the activity's content view, and returns
 * that same frame from createPage.
 */
package com.fenvatix.wode.vantages;

import android.support.v4.app.FragmentTransaction;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;

import com.obvivo.PageFrame;

public class MyIntegralListActivity extends MyFragmentActivity implements PageFrame.PageFactory {
    public final String tag = getClass().getSimpleName();
    private PageFrame contentHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.contentHelper = PageFrame.create(this, getLayoutInflater(), this.get_ContentView());
        setContentView(this.contentHelper.getRootView());
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the earlier fragment, so adding another would stack a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction manager = getSupportFragmentManager().beginTransaction();
            IntegralListFragment fragment = IntegralListFragment.newInstance();
            manager.add(this.contentHelper.getContentGroupId(), fragment);
            manager.commit();
        }
    }

    @Override
    public PageFrame createPage() {
        return contentHelper;
    }

    @Override
    public void onReleaseSource() {

    }
}
