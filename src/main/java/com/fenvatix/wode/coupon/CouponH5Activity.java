/*
 * Opens one web-page fragment full screen and picks it by the intent action. showGetCoupon passes
 * share data, a voucher id, the coupon app URL and a title to a CouponWebFragment.
 * showCouponExplain opens RedPaperWebFragment, and an intent without an action opens AppFragment.
 * Both launchers build their intent through createIntent, so they share the same flags. The
 * fragment goes straight into the window's content view, with no extra frame around it.
 */
package com.fenvatix.wode.coupon;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.moduleInstitution.redpaper.RedPaperUrls;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.c.ResourceIds;
import com.fenvatix.wode.app.AppFragment;

public class CouponH5Activity extends MyFragmentActivity implements MessageListener {

    /**
     * When true, finish replaces the default exit transition with the roll-down animation.
     */
    private boolean hasExitAnimation;

    public static void showCouponExplain(Context context) {
        Intent intent = createIntent(context);
        intent.setAction("com.fenvatix.wode.coupon.CouponH5Activity/show_coupon_explain");
        context.startActivity(intent);
    }

    public static void showGetCoupon(Context context, ShareInfoData shareInfoData, String voucherId, String title) {
        Intent intent = createIntent(context);
        intent.setAction("com.fenvatix.wode.coupon.CouponH5Activity/show_get_coupon");
        intent.putExtra("share", shareInfoData);//分享对象
        intent.putExtra("id", voucherId);
        intent.putExtra("url", RedPaperUrls.getCouponAppUrl());//h5链接
        intent.putExtra("title", title);//标题
        context.startActivity(intent);
    }

    /**
     * NEW_TASK allows launching from a non-activity context such as the application context, and
     * CLEAR_TOP drops activities above an existing instance.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, CouponH5Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentTransaction fr = getSupportFragmentManager().beginTransaction();
        Intent intent = getIntent();
        MyFragment fragment = null;
        // A missing intent, a null action or an empty action all fall back to AppFragment. The
        // checks below use TextUtils.equals, which also accepts null.
        if (intent == null || intent.getAction() == null || "".equals(intent.getAction())) {
            fragment = new AppFragment();
        } else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.coupon.CouponH5Activity/show_get_coupon")) {
            fragment = CouponWebFragment.newInstance(intent.getParcelableExtra("share")
                    , intent.getStringExtra("id"), intent.getStringExtra("url"), intent.getStringExtra("title"));
        } else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.coupon.CouponH5Activity/show_coupon_explain")) {
            fragment = RedPaperWebFragment.newInstance();
        }
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the one added before.
        if (savedInstanceState == null) {
            fr.add(android.R.id.content, fragment);
            fr.commit();
        }
    }

    @Override
    public void onReleaseSource() {

    }

    @Override
    public void updataMessage(PadMessage messageObject) {

    }

    @Override
    public void finish() {
        // overridePendingTransition has to follow finish directly so that it replaces the
        // transition for this exit.
        super.finish();
        if (hasExitAnimation) {
            overridePendingTransition(ResourceIds.anim.still_when_down, ResourceIds.anim.roll_down);
        }
    }
}
