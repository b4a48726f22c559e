/*
 * Fills each row of a channel list with the item's image, loaded from getDefaultValue(), and its
 * name.
 */
package com.fenvatix.newframe.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatix.baseData.channel.ChannelHomeItem;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.adapter2.BaseListAdapter;
import com.fenvatix.newframe.adapter2.ViewHolderUtils;

import java.util.List;

/**
 * Rows are read from channelItems, the list reference given to the constructor, not from the base
 * class field.
 */
public class ManagementItemAdapter extends BaseListAdapter<ChannelHomeItem> {

    private List<ChannelHomeItem> channelItems;

    public ManagementItemAdapter(Context context, List<ChannelHomeItem> dataList) {
        super(context, dataList);
        channelItems = dataList;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        ImageView imageView;
        TextView textView;

        // Recycled rows skip inflation. Both child views are overwritten below, so nothing from
        // the previous item stays visible in the text.
        if (converView == null)
            converView = inflater.inflate(R.layout.fh55_institution_management_item, null);
        imageView = (ImageView) ViewHolderUtils.findView(converView, R.id.iv_item);
        textView = (TextView) ViewHolderUtils.findView(converView, R.id.tv_item);
        // The item is looked up by position twice, once for the image URL and once for the name.
        imageLoader.display(imageView, channelItems.get(position).getDefaultValue());
        textView.setText(channelItems.get(position).name);
        return converView;
    }

}
