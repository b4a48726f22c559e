/*
 * Shows one coupon's detail screen. start() launches it with a coupon id; onCreate wraps the
 * content view in a PageFrame that carries the title and back button, then puts a
 * CouponWebViewFragment into the frame's content area. The fragment later calls createPage to get
 * this same frame, so it can show its error and retry views there. For that reason titleBar must
 * already be set when the fragment asks for it.
 */
package com.fenvatix.wode.coupon;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;

import com.obvivo.PageFrame;

public class CouponActivity extends MyFragmentActivity implements PageFrame.PageFactory {

    private PageFrame titleBar;
    private String couponId;
    public final String className;

    public CouponActivity() {
        this.className = "com.fenvatix.wode.coupon.CouponActivity";
    }

    /**
     * NEW_TASK lets a non-activity context start this screen, and CLEAR_TOP removes any activities
     * stacked above an existing instance.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, CouponActivity.class);
        intent.putExtra("id", id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        couponId = getIntent().getStringExtra("id");
        titleBar = PageFrame.create(this, getLayoutInflater(), get_ContentView());
        setContentView(titleBar.getRootView());
        titleBar.setCenterTitleText("我的优惠券");
        titleBar.clearLeftButton();
        titleBar.setLeftBackButton(new CouponActivityFinishListener(this));
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // fragment added earlier, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            CouponWebViewFragment viewFragment = CouponWebViewFragment.newInstance(couponId);
            fragmentTransaction.add(titleBar.getContentGroupId(), viewFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public PageFrame createPage() {
        return titleBar;
    }

    @Override
    public void onReleaseSource() {

    }
}
