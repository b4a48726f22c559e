/*
 * Builds a fixed 8-column, 4-row selection grid: a title row built from the week names, then three
 * rows whose first cell holds a period label and whose other cells toggle a selection background
 * when clicked. The constructors inflate every cell up front. onMeasure derives one cell size from
 * the incoming width and caches it, onLayout places the children row by row from that size, and
 * onDraw strokes the frame and dividing lines over the same geometry. Selection state lives only
 * in each cell's background visibility, which is reported to and seeded from a PageListener
 * through each cell's integer tag.
 */
package com.fenvatix.ui.Specil;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;

/**
 * 按星期与时段选择的gridview
 *
 */
public class choose_Gridview extends ViewGroup {

	private final int angle=90;
	/**
	 * Line width in pixels; measure, layout and draw add it once per border, so 8 columns take 9
	 * strokes.
	 */
	private int gridStrokeWidth=1;
	private final int multipleValue =1;
	// --------------------------paint值
	private Paint paint;
	private int lineAlpha = 200;// 线条透明值
	/**
	 * Set in initValue to (stroke + 2) * multipleValue, which is 3 px with the defaults.
	 */
	private int angleRadius;// 圆角
	/**
	 * These cached sizes belong to each instance. A grid measured at a different width recomputes
	 * only its own.
	 */
	private int screenWidth;
	/**
	 * Cell width and height in px, set by caluteIssueitemValue; both are zero until the first
	 * measure pass.
	 */
	private int issueViewWidth;
	private int issueViewHeight;
	int mScreenWidth;
	int mScreenHight;

	/**
	 * Read before the cells are built, so only cells created while it is true get the click
	 * listener. Setting it true later makes no further cells clickable, while setting it false
	 * makes the listener ignore clicks.
	 */
	boolean needClick = true;
	// --------------------------------------------------------------

	public interface PageListener {
		/**
		 * Asked once per selectable cell tag; returning true shows that cell's selection
		 * background.
		 */
		public boolean on_Check_ChooseInit(int index);

		/**
		 * Called after a click flips a cell, with the cell's tag and its new state.
		 */
		public void onclick_Choose(int index, boolean isSelect);
	}

	PageListener listener;

	public void setPageListener(PageListener listener) {
		this.listener = listener;
	}

	/**
	 * Seeds selection from the listener, so it does nothing until setPageListener has been called.
	 * It starts at child 8 and touches only children with an Integer tag, which inflateConteView
	 * sets just on the unlabelled cells.
	 */
	public void on_Check_ChooseInit() {
		if (listener != null) {
			int tatol = this.getChildCount();
			for (int i = 8; i < tatol; i++){//第一行是标题，跳过
				View item = this.getChildAt(i);
				Object obtag = item.getTag();
				if (obtag != null && obtag instanceof Integer) {
					int tag = (Integer) obtag;
					View bg = item
							.findViewById(R.id.choose_item_chooseback);
					bg.setVisibility(listener.on_Check_ChooseInit(tag) ? View.VISIBLE
							: View.INVISIBLE);
				}
			}
		}
	}

	// --------------------------------------------------------------
	public choose_Gridview(Context context) {
		super(context);
		addChid(context);
		initValue();
	}

	public choose_Gridview(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only index 0 of ChoosegrideViewStyle is read, as the click flag, defaulting to true. It
		// must be read before addChid, because click listeners are attached while the cells are
		// built.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ChoosegrideViewStyle);
		needClick = a.getBoolean(0, true);
		a.recycle();

		addChid(context);
		initValue();
	}

	public choose_Gridview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.ChoosegrideViewStyle);
		needClick = a.getBoolean(0, true);
		a.recycle();

		addChid(context);
		initValue();
	}

	public void setOnClickable(boolean needClick){
		this.needClick=needClick;
	}

	private void initValue() {

		// A ViewGroup skips onDraw by default; without this call the grid lines would not be
		// drawn.
		setWillNotDraw(false);
		// 获取各类参数
		angleRadius = (gridStrokeWidth + 2) * multipleValue;
		// 需要的工具
		paint = new Paint();
		paint.setStrokeWidth(gridStrokeWidth);
		paint.setColor(getResources().getColor(R.color.fh20_d2d2d2_color));
		paint.setAlpha(lineAlpha);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);

	}

	private int dip2px(float dpValue) {

		final float scale = getResources().getDisplayMetrics().density;

		// Rounds to the nearest pixel: 40 dp at density 2.0 gives 80.5, truncated to 80.
		return (int) (dpValue * scale + 0.5f);

	}

	// --px 计算
	private void intmeasurePx(int widthSize) {
		// Recomputes cell sizes only when the width changes, so repeated measure passes reuse the
		// cached values.
		if (screenWidth != widthSize) {
			screenWidth = widthSize;
			// 计算float值
			caluteIssueitemValue();
		}
	}

	private void caluteIssueitemValue() {
		// Requires an Activity context for its inflater; any other context type fails the cast.
		// The sample cell is measured unconstrained only to get its natural height.
		LayoutInflater factory = ((Activity) getContext()).getLayoutInflater();
		View viewItem = factory.inflate(R.layout.fh30_choosegride_week_item, this,
				false);
		viewItem.measure(MeasureSpec.makeMeasureSpec(0,
				MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0,
				MeasureSpec.UNSPECIFIED));
		int width = viewItem.getMeasuredWidth();
		int height = viewItem.getMeasuredHeight();
		height=height+2;
		dip2px(40);
		// Splits the width into 8 columns after 9 borders: at 1080 px with stroke 1, (1080 - 9) /
		// 8 = 133 px.
		width = (screenWidth - gridStrokeWidth* 9) / 8;
		issueViewWidth = width;
		// Height is the larger of the padded natural height and the width, so cells are at least
		// square.
		issueViewHeight = height > width ? height : width;

	}

	public int get_IssueItemPxValue(boolean horizontal) {
		return horizontal ? issueViewWidth : issueViewHeight;
	}

	private int getIssueGroupValue(boolean horizontal) {
		
			// Total size is the cells plus one border before, between and after them. With 133 px
			// cells this gives 133 * 8 + 9 = 1073 wide and 133 * 4 + 5 = 537 high, so integer
			// division can leave the width a few px short of the given width.
			return horizontal ? issueViewWidth * 8 + gridStrokeWidth * 9
					: issueViewHeight * 4 + gridStrokeWidth* 5;
		

	}

	// ------------------------------------------------------可添加child
	private void addChid(Context context) {
		addChild_ertonghaodanxuan(context);
	}

	private void addChild_ertonghaodanxuan(Context context) {
		Resources res = getResources();
		String[] week_arrays = res.getStringArray(R.array.week_arrays);
		// day_time_period_arrays needs at least 3 entries, one per body row.
		String[] day_time_period_arrays = res
				.getStringArray(R.array.day_time_period_arrays);
		String label = null;
		// Adds one title cell per week name plus a blank corner cell at index 0. onLayout wraps
		// every 8 children, so the body starts on the second row only when week_arrays has 7
		// entries.
		for (int i = 0; i < week_arrays.length + 1; i++) {
			int name_index = -1;
			if (i > 0) {
				name_index = i - 1;
			}
			label = name_index < 0 ? null : week_arrays[name_index];
			inflateConteViewTitle(i, label);
		}
		for (int i = 0; i < 3 * 8; i++) {
			int tag_v = i / 8;// 行 0,1,2
			int tag_h = i % 8;// collum-------0,1,2,3,4,5,6,7
			label = i % 8 == 0 ? day_time_period_arrays[tag_v] : null;
			// The tag holds the column in the tens and row + 1 in the units: i = 9 is row 1,
			// column 1, giving 10 * 1 + 1 + 1 = 12. Column 0 gets a label instead and keeps no
			// tag.
			int tag = 10 * tag_h + 1 + tag_v;
			inflateConteView(i, tag, label);
		}
	}

	private void inflateConteViewTitle(int collum, String str) {

		LayoutInflater factory = ((Activity) getContext()).getLayoutInflater();
		View contentView = factory.inflate(R.layout.fh30_choosegride_week_item, this,
				false);

		if (contentView != null) {
			this.addView(contentView);

			TextView tv = (TextView) contentView
					.findViewById(R.id.choose_item_content);
			Resources resources = getContext().getResources();
			int title_color =resources
					.getColor(R.color.fh20_a5db63_color);
			// The corner cell gets the title colour on its text view; the other title cells get it
			// on the whole cell, with white text.
			if (collum == 0) {
				tv.setText("");
				tv.setBackgroundColor(title_color);
			} else {
				tv.setText(str);
				tv.setTextColor(Color.WHITE);
				contentView.setBackgroundColor(title_color);
			}
		}
	}

	private void inflateConteView(int collum, int tag, String str) {
		LayoutInflater factory = ((Activity) getContext()).getLayoutInflater();
		View contentView = factory.inflate(R.layout.fh30_choosegride_week_item, this,
				false);
		if (contentView != null) {
			this.addView(contentView);
			TextView tv = (TextView) contentView
					.findViewById(R.id.choose_item_content);
			// Cells without a label become selectable: they are tagged, made transparent and have
			// their text hidden. They are clickable only if needClick was true when they were
			// built.
			if (str==null) {
				contentView.setTag(tag);
				contentView.setBackgroundColor(Color.TRANSPARENT);
				tv.setVisibility(View.INVISIBLE);
				if (needClick) {
					contentView.setOnClickListener(clicklistener);
				}
			} else {
				
				tv.setText(str);
			}
		}
	}

	// -----------------------------------------------------end
	// -------------------------------------------------------onMeasure
	// ------------------------------------------
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width spec mode and the height spec are ignored; the view always takes its computed
		// grid size.
		intmeasurePx(MeasureSpec.getSize(widthMeasureSpec));
		int groupWidth = getIssueGroupValue(true);
		int groupHeight = getIssueGroupValue(false);
		// Children are re-measured only when the grid size differs from the previous measurement;
		// otherwise they keep their earlier cell size.
		if (groupWidth == getMeasuredWidth() && groupHeight == getMeasuredHeight()) {
			setMeasuredDimension(groupWidth, groupHeight);
		} else {
			setMeasuredDimension(groupWidth, groupHeight);
			if (getChildCount() != 0) {
				MeasureSpec.makeMeasureSpec(get_IssueItemPxValue(true), MeasureSpec.EXACTLY);
				MeasureSpec.makeMeasureSpec(get_IssueItemPxValue(false), MeasureSpec.EXACTLY);
				// Every child, title and label cells included, is measured at exactly one cell
				// size.
				int childWidthSpec = MeasureSpec.makeMeasureSpec(get_IssueItemPxValue(true), MeasureSpec.EXACTLY);
				int childHeightSpec = MeasureSpec.makeMeasureSpec(get_IssueItemPxValue(false), MeasureSpec.EXACTLY);
				for (int i = 0; i < getChildCount(); i++) {
					getChildAt(i).measure(childWidthSpec, childHeightSpec);
				}
			}
		}
	}

	// -------------------------------------------------------onMeasure-end-----------------------------------------------------

	private OnClickListener clicklistener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (needClick) {
				// Only tagged cells get this listener, so the cast holds. isShown is false while
				// the background is hidden, so each click flips it, and the new state goes to the
				// listener.
				int tag = (Integer) v.getTag();
				View bg = v.findViewById(R.id.choose_item_chooseback);
				boolean isSelect = !bg.isShown();
				bg.setVisibility(isSelect ? View.VISIBLE : View.INVISIBLE);
				if (listener != null) {
					listener.onclick_Choose(tag, isSelect);
				}
			}
		}
	};

	// -------------------------------------------------------onLayout
	// ----------------------------------------------
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// 每个child都按照正常情况
		onLayout_Child(8);

	}

	private void onLayout_Child(int lie_column) {

		int itemCount = getChildCount();
		for (int i = 0; i < itemCount; i++) {
			// Wraps every lie_column children onto a new row; collom_v is the column and collom_h
			// is the row. With 133 px cells, child 9 sits at left (133 + 1) * 1 + 1 = 135.
			int collom_v = i % (lie_column);
			int collom_h = i / (lie_column);
			int left =(issueViewWidth +gridStrokeWidth)
					* collom_v+gridStrokeWidth;
			int top = (issueViewHeight +gridStrokeWidth)
					* collom_h+gridStrokeWidth;
			getChildAt(i)
					.layout(
							left,top,left+
							getChildAt(i).getMeasuredWidth(),
							top+ getChildAt(i).getMeasuredHeight());
		}

	}

	// ---------------------------------------------------onLayout-end
		// -------------------------------------------------
	// ---------------------------------------------------onDraw
	// -----------------------------------------------------
	@Override
	protected void onDraw(Canvas canvas) {
		onDraw_ertonghaodanxuanChild(canvas);

	}

	private void onDraw_ertonghaodanxuanChild(Canvas canvas) {
		// 3 horizontal and 7 vertical dividers separate the 4 rows and 8 columns; the outer edges
		// come from the rounded frame.
		ondraw_RoundGrid(canvas, 3, 7);

	}

	private void ondraw_RoundGrid(Canvas canvas, int horizontalLineNum_page,
			int verticalLineNum_page) {
		// 画外框
		int leftMargin = gridStrokeWidth / 2;
		// Insets the frame by half the stroke so it is not clipped; with stroke 1 the integer half
		// is 0.
		int topMargin = gridStrokeWidth / 2;
		RectF rectF = new RectF(leftMargin, topMargin, this.getMeasuredWidth()
				- leftMargin, this.getMeasuredHeight() - topMargin);
		canvas.drawRoundRect(rectF, angleRadius, angleRadius, paint);

		// 所有线条

		int startx;
		int endx;
		int starty;
		int endy;

		for (int i = 0; i < horizontalLineNum_page + verticalLineNum_page; i++) {

			if (i < horizontalLineNum_page) {
				startx = gridStrokeWidth;
				endx = getMeasuredWidth() - gridStrokeWidth;
				// Line i sits below row i: stroke / 2 + (i + 1) * (cell height + stroke).
				starty = gridStrokeWidth / 2
						+ ((i + 1) * (issueViewHeight + gridStrokeWidth));

				endy = starty;

			} else {
				// Vertical line k = i - 3 sits after column k; with 133 px cells the first one is
				// at x = 134.
				startx = (i - horizontalLineNum_page + 1)
						* (issueViewWidth + gridStrokeWidth)+gridStrokeWidth/2;
				endx = startx;
				starty = gridStrokeWidth;
				endy = getMeasuredHeight() - gridStrokeWidth;

			}

			canvas.drawLine(startx, starty, endx, endy, paint);
		}

	}

	// ---------------------------------------------------onDraw-end
	// -------------------------------------------------
}
