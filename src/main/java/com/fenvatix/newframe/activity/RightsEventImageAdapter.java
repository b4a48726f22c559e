/*
 * Grid adapter over the chosen pictures, built on SuiteHelper's adapter: createNewHolder builds a
 * cell and setViewData fills it for a position. Every cell carries both an ImageView and a "+"
 * label. setViewData shows the label only for an add entry and decodes the picture's file for the
 * others. setData swaps the list and redraws the grid.
 */
package com.fenvatix.newframe.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatix.baseData.model.ImageItem;
import com.fenvatix.ui.Listview.SuiteHelper;

import java.util.List;

/**
 * Cells of the chosen pictures (shown small from their files), then the "+" cell that adds more.
 * The grid never holds pictures back while scrolling, as the pictures are local files.
 */
class RightsEventImageAdapter extends SuiteHelper.MyBaseAdapter {

	final Context context;
	List<ImageItem> items;

	RightsEventImageAdapter(Context context, List<ImageItem> items) {
		super(new SuiteHelper.SuiteImp() {
			@Override
			public boolean isMoving() {
				return false;
			}
		});
		this.context = context;
		this.items = items;
	}

	void setData(List<ImageItem> items) {
		// Keeps the caller's list itself rather than a copy, and notifies so the grid rebuilds its
		// cells from it.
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
	public void onStartImage(int position, View contentview, SuiteHelper.Holder holder) {
	}

	@Override
	public SuiteHelper.Holder createNewHolder() {
		return new SuiteHelper.Holder() {
			@Override
			public View getHolderView(ViewGroup parent, int position) {
				// The child order matters: setViewData reads the image at index 0 and the label at
				// index 1.
				FrameLayout cell = new FrameLayout(context);
				cell.addView(new ImageView(context));
				TextView add = new TextView(context);
				add.setText("+");
				add.setTextSize(32);
				cell.addView(add);
				return cell;
			}
		};
	}

	@Override
	public void setViewData(int position, View contentview, ViewGroup parent, SuiteHelper.Holder holder) {
		ImageItem item = items.get(position);
		ImageView image = (ImageView) ((ViewGroup) contentview).getChildAt(0);
		((ViewGroup) contentview).getChildAt(1).setVisibility(item.isAdd ? View.VISIBLE : View.GONE);
		if (item.isAdd) {
			// Clearing the bitmap means no earlier picture stays on the add cell if that view is
			// reused.
			image.setImageBitmap(null);
		} else {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at a quarter of each side. A 4000x3000 photo becomes 1000x750, about a
			// sixteenth of the pixels, which keeps memory low for the small cells.
			options.inSampleSize = 4;
			image.setImageBitmap(BitmapFactory.decodeFile(item.path, options));
		}
	}
}
