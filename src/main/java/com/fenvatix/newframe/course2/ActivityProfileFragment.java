/*
 * Fills the activity profile page from the ActivityInfoData given to the constructor: destination,
 * date, feature, fit age, refund notice, a text list of SKU prices, agreement, statement and an
 * insurance list. onCreateView looks up every view first and then calls bindActivityData. That
 * method writes straight into the views and hides sections whose data is empty or null.
 */
package com.fenvatix.newframe.course2;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenvatix.baseData.activity.ActivityInfoData;
import com.fenvatix.baseData.pay.SkuData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.adapter.SafeItemAdapter;
import com.fenvatix.newframe.party.base.LoadingBaseFragment;
import com.fenvatix.newframe.view.ListViewForScrollView;
import com.umeng.analytics.MobclickAgent;

public class ActivityProfileFragment extends LoadingBaseFragment {
    private ScrollView rootScroll;
    private TextView destinationText;
    private TextView outDateText;
    private TextView featureText;
    private TextView fitAgeText;
    private TextView childPriceText;
    private TextView agreementText;
    private ListViewForScrollView skuList;
    private LinearLayout safeLayout;
    private LinearLayout refundLayout;
    private View safeLine;
    private TextView noticeText;
    private TextView refundNoticeText;

    /**
     * Null when the no-argument constructor is used, which leaves every view with its layout
     * default.
     */
    private ActivityInfoData activityData;

    public ActivityProfileFragment() {
    }

    public ActivityProfileFragment(ActivityInfoData data) {
        this.activityData = data;
    }

    /**
     * Does nothing when activityData or its activityItem is null.
     */
    private void bindActivityData() {
        if (activityData != null && activityData.activityItem != null) {
            destinationText.setText(activityData.activityItem.destination);
            outDateText.setText(activityData.activityItem.outDate);
            featureText.setText(activityData.activityItem.feature);
            fitAgeText.setText(activityData.activityItem.fitAge);
            refundNoticeText.setText(activityData.activityItem.refundNotice);
            if(TextUtils.isEmpty(activityData.activityItem.refundNotice)) {
                refundLayout.setVisibility(View.GONE);
            }

            // itemSkuList must be non-null, as both this log call and the loop below dereference
            // it.
            Log.i("dev", "infodata.activityInfo.itemSkuList.size = " + activityData.activityItem.itemSkuList.size());
            String item = "";
            // Each SKU adds its display name, three spaces, a yuan sign, its price and two
            // newlines, e.g. "Child   ￥80\n\nAdult   ￥120\n\n".
            for (SkuData sku : activityData.activityItem.itemSkuList) {
                item += sku.propertiesShowName + "   ￥" + sku.price + "\n\n";
            }

            // 去掉末尾多余的换行
            while (!item.isEmpty() && item.charAt(item.length() - 1) == '\n' && !item.equals("\n")) {
                // Each pass cuts the last two characters, matching the two newlines each entry
                // adds; for the example above one pass leaves "...Adult   ￥120", and the loop
                // stops because the last character is no longer a newline.
                item = item.substring(0, item.length() - 2);
            }
            Log.d(TAG, item);

            // With no SKUs the string stays empty and the price text is hidden.
            if (!TextUtils.isEmpty(item)) {
                childPriceText.setText(item);
            } else {
                childPriceText.setVisibility(View.GONE);
            }

            agreementText.setText(activityData.activityItem.agreement);
            noticeText.setText(activityData.activityItem.statement);
            // A null insurance list hides both the safety section and its divider line; a non-null
            // list, even an empty one, is shown through SafeItemAdapter.
            if (activityData.activityItem.insuranceList != null) {
                SafeItemAdapter adapter = new SafeItemAdapter(getActivity(), activityData.activityItem.insuranceList);
                skuList.setAdapter(adapter);
            } else {
                safeLayout.setVisibility(View.GONE);
                safeLine.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is the ScrollView itself, so it is both the lookup root and the
        // returned view.
        rootScroll = (ScrollView) inflater.inflate(R.layout.frag_activity_profile, null);

        destinationText = (TextView) rootScroll.findViewById(R.id.tv_fh50_activity_destination);
        outDateText = (TextView) rootScroll.findViewById(R.id.tv_fh50_activity_out_date);
        featureText = (TextView) rootScroll.findViewById(R.id.tv_activity_feature);
        fitAgeText = (TextView) rootScroll.findViewById(R.id.tv_activity_fit_age);
        childPriceText = (TextView) rootScroll.findViewById(R.id.fh50_activity_child_price);
        agreementText = (TextView) rootScroll.findViewById(R.id.tv_activity_agreement);
        skuList = (ListViewForScrollView) rootScroll.findViewById(R.id.lv);
        safeLayout = (LinearLayout) rootScroll.findViewById(R.id.ll_safe);
        refundLayout = (LinearLayout) rootScroll.findViewById(R.id.ll_refund);
        safeLine = rootScroll.findViewById(R.id.line_safe);
        noticeText = (TextView) rootScroll.findViewById(R.id.tv_activity_notice);
        refundNoticeText = (TextView) rootScroll.findViewById(R.id.tv_refund_notice);

        // Must run after every findViewById above, since binding writes into those fields.
        bindActivityData();

        return rootScroll;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(getActivity(), "ActivitySummary");
    }
}
