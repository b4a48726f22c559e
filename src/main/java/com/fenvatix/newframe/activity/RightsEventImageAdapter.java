package com.fenvatix.newframe.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatix.baseData.model.ImageItem;

import java.util.List;

/**
 * Cells of the chosen pictures (shown small from their files), then the "+" cell that adds more.
 */
class RightsEventImageAdapter extends BaseAdapter {

	final Context context;
	List<ImageItem> items;

	RightsEventImageAdapter(Context context, List<ImageItem> items) {
		this.context = context;
		this.items = items;
	}

	void setData(List<ImageItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public ImageItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageItem item = items.get(position);
		if (item.isAdd) {
			TextView add = new TextView(context);
			add.setText("+");
			add.setTextSize(32);
			return add;
		}
		ImageView image = new ImageView(context);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 4;
		image.setImageBitmap(BitmapFactory.decodeFile(item.path, options));
		return image;
	}
}
