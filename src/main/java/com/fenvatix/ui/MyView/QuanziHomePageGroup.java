/*
 * Arranges inflated item views in a grid, with two columns when the type is TYPE_GROUP1 and three
 * otherwise, and a one-dip gap between cells and between rows. setData or setMyGroupData replaces
 * all children with views built from a list. Each item's remote icon is requested through the
 * activity's image controller with this view as listener, and updataMessage later puts the bitmap
 * into the ImageView carried in that request. onMeasure derives the cell size from the width,
 * keeps it until the width or type changes, and measures the children by type; onLayout then
 * places them row by row.
 */
package com.fenvatix.ui.MyView;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenvatix.baseData.quanziNetHelp.GroupData;
import com.fenvatix.baseData.quanziNetHelp.GroupHomePageItem;
import com.fenvatix.deeplink.LinkRouter;
import com.fenvatix.familyeducation.R;
import com.fenvatix.common.util.DensityUtil;
import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.ResponseData;
import com.fenvatix.quanzi.groupInfo.QuanziCommActivity;

import java.util.ArrayList;

public class QuanziHomePageGroup extends ViewGroup implements MessageListener {

	MonitoredActivity activity;
	/**
	 * Gap between cells and between rows; it starts as 1 and is converted from dip to pixels once,
	 * in init.
	 */
	private int itempSpace = 1;
	private int itemWidth;
	private int itemHeigth;

	/**
	 * Chooses the column count and sizing; any value other than TYPE_GROUP1, including the default
	 * 0, gives the three-column layout.
	 */
	private int Page_Type;
	public static final int TYPE_GROUP1 = 10;
	public static final int TYPE_GROUP2 = 20;

	public final String TAG = "com.fenvatix.ui.MyView.QuanziHomePageItemView";

	public QuanziHomePageGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public QuanziHomePageGroup(Context context) {
		super(context);
		init();
	}

	public QuanziHomePageGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * The hosting Context must be a MonitoredActivity, because the cast here throws
	 * ClassCastException for any other context during construction.
	 */
	private void init() {
		activity = (MonitoredActivity) getContext();
		itempSpace = DensityUtil.dipToPx(itempSpace, activity);
	}

	/**
	 * Builds one cell for a home-page entry. An index above 1 is used directly as a drawable
	 * resource id; otherwise the icon is fetched from its URL. A click opens the item's action
	 * link and hides only this view's new badge, which stays hidden until the view is rebuilt.
	 */
	private View initItemView(final GroupHomePageItem item) {
		View view = activity.getLayoutInflater().inflate(R.layout.fh20_quanzi_homepage_item, this, false);

		ImageView icon = (ImageView) view.findViewById(R.id.fh20_quanzi_homepage_icon);
		final View newIcon = view.findViewById(R.id.fh20_quanzi_homepage_newicon);

		/** 设置图标 **/
		if (item.index > 1) {
			icon.setImageResource(item.index);
		} else {

			getImage(item.icon, icon);
		}
		/** 设置new图标 **/
		if (item.isNew) {
			newIcon.setVisibility(View.VISIBLE);
		} else {
			newIcon.setVisibility(View.GONE);
		}

		view.setClickable(true);

		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LinkRouter.openHrefLink(activity, item.action);
				newIcon.setVisibility(View.GONE);
			}
		});
		return view;
	}

	/**
	 * Resetting oldWidth makes calculateValue recompute the cell size on the next measure even if
	 * the width is unchanged, since the sizes depend on the type.
	 */
	public void setType(int type) {
		Page_Type = type;
		oldWidth = 0;
	}

	/**
	 * A null or empty list returns early and leaves the current children and visibility untouched;
	 * otherwise all children are replaced in list order, which is also the grid order.
	 */
	public void setData(ArrayList<GroupHomePageItem> data) {
		if (data == null || data.size() < 1)
			return;
		setVisibility(View.VISIBLE);
		this.removeAllViews();
		int len = data.size();
		for (int i = 0; i < len; i++) {
			GroupHomePageItem item = data.get(i);
			View view = initItemView(item);
			this.addView(view);
		}
	}

	/**
	 * Uses the same replacement rule as setData. Because item is declared as GroupData, the
	 * GroupData overload of initItemView builds each view. A load-more entry opens the user's own
	 * group list; any other entry opens that group's post list by id and name.
	 */
	public void setMyGroupData(ArrayList<GroupData> data) {
		if (data == null || data.size() < 1)
			return;
		setVisibility(View.VISIBLE);
		this.removeAllViews();
		int len = data.size();
		for (int i = 0; i < len; i++) {
			final GroupData item = data.get(i);
			View view = initItemView(item);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					if (item.isLoadMore) {
						QuanziCommActivity.startMyQuanzi(activity, "");
					} else {
						QuanziCommActivity.startGroupPostList(activity, item.id, item.name);
					}
				}
			});
			this.addView(view);
		}
	}

	private View initItemView(GroupData item) {
		View view = activity.getLayoutInflater().inflate(R.layout.fh20_quanzi_mygroup_home_view_item, this, false);

		View rootLayout = view.findViewById(R.id.fh20_group_home_root);
		View loadMoreLayout = view.findViewById(R.id.fh20_mygroup_moregroup);
		ImageView icon = (ImageView) view.findViewById(R.id.fh20_mygroup_img_home);
		// The icon is requested even for a load-more entry.
		getImage(item.icon, icon);

		TextView nameTx = (TextView) view.findViewById(R.id.fh20_mygroup_name_home);

		// Both layouts start INVISIBLE rather than GONE, so the hidden one still takes space and
		// every cell keeps the same size; exactly one is then shown.
		rootLayout.setVisibility(View.INVISIBLE);
		loadMoreLayout.setVisibility(View.INVISIBLE);

		if (item.isLoadMore) {
			loadMoreLayout.setVisibility(View.VISIBLE);
		} else {
			rootLayout.setVisibility(View.VISIBLE);
			nameTx.setText(item.name);
		}
		return view;
	}

	private int oldWidth;

	/**
	 * Recomputes only when the width differs from the last one seen. For two columns, the width
	 * minus one gap is halved, and the height stays 0 for measureChildGroup1 to fill. For three
	 * columns, the width minus two gaps is split in three, with height at 160/214 of that width;
	 * 1000 px with a 3 px gap gives 994 / 3 = 331 wide and 331 * 160 / 214 = 247 high.
	 */
	private void calculateValue(int maxWidth) {
		if (oldWidth != maxWidth) {
			oldWidth = maxWidth;
			if (Page_Type == TYPE_GROUP1) {
				/** 减去间距 **/
				maxWidth = maxWidth - itempSpace;
				/** 分成两等分 **/
				itemWidth = maxWidth / 2;
				itemHeigth = 0;
			} else {
				maxWidth = maxWidth - itempSpace * 2;
				/** 分成3等分 **/
				itemWidth = maxWidth / 3;
				/** 高度按比例214x160 **/
				itemHeigth = itemWidth * 160 / 214;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthSize = getMeasuredWidth();
		int heightSize = getMeasuredHeight();
		/** 计算一些需要用到的值 **/
		calculateValue(widthSize);

		// With no children, the size set by super.onMeasure is kept.
		int count = getChildCount();
		if (count < 1)
			return;
		if (Page_Type == TYPE_GROUP1)
			measureChildGroup1();
		else
			measureChildGroup2();

		// The row count is the child count divided by the columns, rounded up. Five children in
		// three columns give 2 rows, so with the sizes above the height is 2 * 247 + 3 = 497. The
		// measured width is kept, and the height is always replaced.
		int ctY = 0;
		if (Page_Type == TYPE_GROUP1) {
			ctY = count / 2;
			if (count % 2 != 0) {
				ctY = ctY + 1;
			}
		} else {
			ctY = count / 3;
			if (count % 3 != 0) {
				ctY = ctY + 1;
			}
		}
		int h = itemHeigth * ctY + itempSpace * (ctY - 1);
		setMeasuredDimension(widthSize, h);
	}

	/** 重新设置它们的宽高,不能调用默认的 **/
	private void measureChildGroup1() {
		int count = getChildCount();
		int wSpec = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY);
		int hSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		View child;
		for (int i = 0; i < count; i++) {
			child = getChildAt(i);
			child.measure(wSpec, hSpec);
			itemHeigth = child.getMeasuredHeight();
		}
	}

	/** 重新设置它们的宽高,不能调用默认的 **/
	private void measureChildGroup2() {
		int count = getChildCount();
		int wSpec = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY);
		int hSpec = MeasureSpec.makeMeasureSpec(itemHeigth, MeasureSpec.EXACTLY);
		View child;
		for (int i = 0; i < count; i++) {
			child = getChildAt(i);
			child.measure(wSpec, hSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		int count = getChildCount();
		if (count < 1)
			return;
		int left = 0;
		int top = 0;
		View child;
		int w;
		int h;
		// Cells are placed from the top-left, moving right by width plus gap and wrapping after
		// every second or third child. The row step uses the height of the child that ends the
		// row.
		if (Page_Type == TYPE_GROUP1) {
			for (int i = 0; i < count; i++) {
				child = getChildAt(i);
				w = child.getMeasuredWidth();
				h = child.getMeasuredHeight();
				child.layout(left, top, left + w, top + h);
				if ((i + 1) % 2 == 0) {// 换行
					left = 0;
					top += h + itempSpace;
				} else {// 继续在同一行
					left += w + itempSpace;
				}
			}
		} else {
			for (int i = 0; i < count; i++) {
				child = getChildAt(i);
				w = child.getMeasuredWidth();
				h = child.getMeasuredHeight();
				child.layout(left, top, left + w, top + h);
				if ((i + 1) % 3 == 0) {// 换行
					left = 0;
					top += h + itempSpace;
				} else {// 继续在同一行
					left += w + itempSpace;
				}
			}
		}
	}

	/**
	 * Null or empty URLs are skipped, leaving the layout's own image. The target ImageView travels
	 * in the PadMessage so that the reply can find it.
	 */
	private void getImage(String url, ImageView img) {
		if (!TextUtils.isEmpty(url)) {
			url = url.trim();
			PadMessage httpMessage = new PadMessage();
			httpMessage.target = img;
			activity.getImageController().loadImage(this, httpMessage, url);
		}
	}

	/**
	 * Only a response code of 3 is handled, and its body is cast to Bitmap. The destroyed check
	 * runs both before posting and again on the UI thread, since the activity can be destroyed in
	 * between. A null or recycled bitmap is ignored.
	 */
	@Override
	public void updataMessage(PadMessage msg) {
		PadMessage httpMessage = BitmapLoader.requestMessageOf(msg);
		ResponseData responseData = BitmapLoader.extractResponse(msg);
		if (responseData.code == 3) {
			if (activity.isDestroy())
				return;
			final Bitmap bitmap = (Bitmap) responseData.body;
			final ImageView imageView = (ImageView) httpMessage.target;
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (bitmap != null && !bitmap.isRecycled()) {
						if (activity.isDestroy())
							return;
						imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
						imageView.setImageBitmap(bitmap);
					}
				}
			});
		}
	}
}
