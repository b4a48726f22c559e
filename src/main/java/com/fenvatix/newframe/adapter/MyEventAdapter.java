/*
 * Binds ActivitySquareItem entries to rows showing topic, address, start and sign-up end times,
 * age range, status text and a head image. After the status text is set, getView calls
 * decorateStatus, which does nothing here, so subclasses can restyle the status view for each row.
 */
package com.fenvatix.newframe.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.adapter2.BaseListAdapter;
import com.fenvatix.newframe.adapter2.ViewHolderUtils;
import com.fenvatix.newframe.bean.ActivitySquareItem;

import java.util.List;

public class MyEventAdapter extends BaseListAdapter<ActivitySquareItem> {

    public MyEventAdapter(Context context, List<ActivitySquareItem> dataList) {
        super(context, dataList);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View converView, ViewGroup parent) {

        if (converView == null)
            converView = inflater.inflate(R.layout.item_myevent, null);
        TextView theme = (TextView) ViewHolderUtils.findView(converView, R.id.tv_theme);
        TextView location = (TextView) ViewHolderUtils.findView(converView, R.id.tv_loc);
        TextView age = (TextView) ViewHolderUtils.findView(converView, R.id.tv_agegroup);
        TextView starttime = (TextView) ViewHolderUtils.findView(converView, R.id.tv_starttime);
        TextView limitetime = (TextView) ViewHolderUtils.findView(converView, R.id.tv_limittime);
        TextView status = (TextView) ViewHolderUtils.findView(converView, R.id.tv_status);
        ImageView headimag = (ImageView) ViewHolderUtils.findView(converView, R.id.iv_instition_headimg);

        ActivitySquareItem item = items.get(position);
        theme.setText(item.topic);
        location.setText(item.address);
        // Times are shown exactly as received after fixed label prefixes; no date formatting
        // happens here.
        starttime.setText("举办时间: "+item.startTime);
        limitetime.setText("报名截止: "+item.signupEndTime);
        // The age range is written as minAge-maxAge with a unit suffix, so minAge 3 and maxAge 6
        // give "适合年龄: 3-6岁".
        age.setText("适合年龄: "+item.minAge+"-"+item.maxAge+"岁");
        status.setText(item.getStatusText());
        decorateStatus(status);
        // The placeholder images are set before each display, so this adapter's default head image
        // applies to every image it loads.
        imageLoader.configDefaultLoadFailedImage(R.drawable.fh50_activity_default_headimg);
		imageLoader.configDefaultLoadingImage(R.drawable.fh50_activity_default_headimg);
        imageLoader.display(headimag, item.headPortrait);
        return converView;
    }
    
    /**
     * Hook for subclasses, called once per bind after the status text is set; the default leaves
     * the view unchanged.
     */
    protected void decorateStatus(TextView status){
    	
    }
}
