package com.fenvatix.quanzi.albumImage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 图片查看器 ,是自定义View
 */

@SuppressLint("WrongCall")
public class AlbumView extends View implements View.OnTouchListener,
		TouchGestureHandler.GestureCallback, ImageProvider.PositionListener, FlingScroller.ScrollListener {

	/**
	 * Posts the delayed retry of setAdapter when no pooled page can be bound yet.
	 */
	private Handler messageHandler;
	/**
	 * 在两边的图片数目.
	 */
	int sideCount = 1;
	/**
	 * index of the image currently shown.
	 */
	private int currentIndex;

	/**
	 * The settled x-coord after a drag or scroll.
	 */
	private int settledOffset;

	/**
	 * The current x-coord.
	 */
	private int scrollOffset;

	/**
	 * the x-coord the next scroll animation goes to.
	 */
	private int targetOffset;

	/**
	 * the height of a page.
	 */
	private int pageHeight;

	/**
	 * the width of a page.
	 */
	private int pageWidth;

	/**
	 * The number of pooled pages.
	 */
	private int poolSize = 3;

	private FlingScroller scroller;

	TouchGestureHandler gestureHandler;

	int lastIndex;

	private int[] sideIndices = new int[] { 0, 1 };

	ImageProvider adapter;

	private PhotoItem currentPage;

	private RingBuffer<PhotoItem> pages;

	int switchMode;

	private PositionListener positionListener;

	private int maxHeight;

	private int maxWidth;

	private ScrollEndListener scrollEndListener;

	/**
	 * a listener to notify the current position
	 */
	public interface PositionListener {
		public void onPositionRelease();
		public void onPositionChanged(int imageIndex);
		public void onPositionReset();
	}

	/**
	 * a listener to notify when the scroll is end.
	 */
	public interface ScrollEndListener {
		public void onScrollEnd();
	}

	public AlbumView(Context context) {
		super(context);
		gestureHandler = new TouchGestureHandler(this, this);
		messageHandler = new AlbumHandler(this);
		initView(context, null);
	}

	public AlbumView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureHandler = new TouchGestureHandler(this, this);
		messageHandler = new AlbumHandler(this);
		initView(context, attrs);
	}

	public AlbumView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		gestureHandler = new TouchGestureHandler(this, this);
		messageHandler = new AlbumHandler(this);
		initView(context, attrs);
	}

	/**
	 * set adapter and initialize the view.
	 * 
	 * @param itemProvider adapter
	 * @param location index
	 */
	public void setAdapter(ImageProvider itemProvider, int location) {
		if (itemProvider == null) {
			Log.e("tanzheng", "给过来的adapter为空 ------> 图片查看器");
		} else {
			adapter = itemProvider;
			adapter.setPositionListener(this);

			// Binding waits until some pooled slot is empty or a page sits at translation 0.
			// Otherwise the location rides in Message.what and setAdapter is called again after 50
			// ms. A location of -1 keeps currentIndex.
			if (hasPendingPage()) {
				if (location != -1) {
					currentIndex = location;
				}
				lastIndex = adapter.getCount() - 1;
				if (currentIndex > lastIndex) {
					Log.e("tanzheng","在需要显示的图片位置超过了图片总数,请检查...");
					return;
				}

				// The pool only ever shrinks, for example to 2 for two images. The ring buffer
				// keeps capacity 3 from initView, so later slots stay reachable but unused.
				if (adapter.getCount() < poolSize) {
					poolSize = adapter.getCount();
				}
				bindPages();
				updateCurrentPage(currentIndex);
				requestLayout();
			} else {
				// 稍后通过handler重试
				Message message = new Message();
				message.what = location;
				messageHandler.sendMessageDelayed(message,50);
			}
		}
	}

	/**
	 * True when any of the first poolSize slots is empty or holds a page whose translateX is
	 * exactly 0.
	 */
	private boolean hasPendingPage() {
		boolean result = false;
		for (int i=0;i<poolSize;i++) {
			PhotoItem page = pages.get(i);
			if (page == null) {
				result = true;
				break;
			} else {
				if (page.isSettled()) {
					result = true;
					break;
				}
			}
		}
		return result;
	}


	/**
	 * init the pooled pages and load their bitmaps.
	 */
	private void bindPages() {
		PhotoItem page;
		for (int i = 0; i < poolSize; i++) {
			page = pages.get(i);
			if (page == null) {
				page = new PhotoItem(this, getContext());
				// push fills slots in order, so get(i) returns this page on later passes.
				pages.push(page);
			}
			page.clearBitmap();


			// adjust the position of the reference if it is close to the left
			// side or right side.
			int index;
			// The window of image indices mapped to slots 0..2, with sideCount 1, poolSize 3 and
			// lastIndex 9: currentIndex 0 or 1 gives 0,1,2; currentIndex 9 gives 7,8,9;
			// currentIndex 5 gives 4,5,6.
			if (currentIndex == 0 || currentIndex <= sideCount) {
				index = i;
			} else if (currentIndex == lastIndex) {
				index = currentIndex - (2 * sideCount - i);
			} else if (currentIndex > lastIndex - sideCount) {
				index = currentIndex - (poolSize - sideCount - i);
			} else {
				index = currentIndex - sideCount + i;
			}

			Bitmap bitmap = adapter.getBitmap(index);
			page.setBitmap(bitmap);
		}
	}

	/**
	 * @param positionListener a listener to notify the position change.
	 */
	public void setOnPositionChangeListener(PositionListener positionListener) {
		this.positionListener = positionListener;
	}

	/**
	 * @param scrollEndListener the scrollEndListener to set
	 */
	public void setScrollEndListener(ScrollEndListener scrollEndListener) {
		this.scrollEndListener = scrollEndListener;
	}

	/**
	 * set selection at given index.
	 */
	private void setSelection(int index) {
		// shiftPages derives head and tail from the old currentIndex, so currentIndex must be
		// assigned only after it and updateCurrentPage run.
		checkPosition(index);
		shiftPages(index);
		updateCurrentPage(index);
		currentIndex = index;
	}

	/**
	 * check to see whether the given index is beyond bounds.
	 */
	private void checkPosition(int index) {
		if (index < 0 || index > lastIndex) {
			Log.e("tanzheng","------ 图片查看器在检查位置时出错 ---------");
		}
	}

	/**
	 * reassign the pool items according to the current position.
	 */
	private void shiftPages(int index) {

		int head = getFirstChildAbusolutePosition();
		int tail = getLastChildAbusolutePosition();

		// only when the currentIndex is neither on the first lane nor the last lane
		// do we need to manipulate the data source.
		if (index < sideCount || index >= lastIndex) {
		} else {
			if (index > (head + tail) / 2) {
				if (index <= lastIndex - sideCount) {
					// load the bitmap into the first page before it is recycled to the end.
					pages.getFirst().setBitmap(adapter.getBitmap(sideCount + index));
					pages.advance();
				}
			} else if (index < (head + tail) / 2) {
				if (index - sideCount >= 0) {//always true.
					pages.getLast().setBitmap(adapter.getBitmap(index - sideCount));
					pages.retreat();
				}
			}
		}
	}

	/**
	 * @return the switchMode
	 */
	int getSwitchMode() {
		return switchMode;
	}

	/**
	 * @return the absolute position of the first child.
	 */
	private int getFirstChildAbusolutePosition() {
		// Absolute image index held by slot 0 before the selection changes.
		int head;
		if (adapter.getCount() < poolSize) {
			head = 0;
		} else if (currentIndex < sideCount) {
			head = 0;
		} else {
			head = currentIndex - sideCount;
		}
		return head;
	}

	/**
	 * @return the absolute position of the last child.
	 */
	private int getLastChildAbusolutePosition() {
		int tail;
		if (adapter.getCount() < poolSize) {
			tail = lastIndex;
		} else if (currentIndex < sideCount) {
			tail = poolSize - 1;
		} else {
			tail = currentIndex + sideCount;
			if (tail > lastIndex) {
				tail = lastIndex;
			}
		}
		return tail;
	}

	//pick the current page according to the index.
	private void updateCurrentPage(int index) {
		// With sideCount 1 and lastIndex 9: index 0 maps to slot 0, index 1 to slot 1, and index 9
		// to slot 1+(9-9+1)=2. Every middle index maps to slot 1, because the pool is rotated to
		// keep it centred.
		if (index <= sideCount) {
			currentPage = pages.get(index);
		} else if (index > lastIndex - sideCount) {
			int pageIndex = sideCount + (index - lastIndex + sideCount);
			currentPage = pages.get(pageIndex);
		} else {
			currentPage = pages.get(sideCount);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measurePages(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawPages(canvas);
		// The scroller is stepped from onDraw, and onScrollChanged invalidates again, so the
		// animation continues frame by frame.
		scroller.update();
	}

	/**
	 * draw all binded elements ,including paging.
	 * @param canvas canvas of the AlbumView
	 */
	private void drawPages(Canvas canvas) {
		PhotoItem page;
		for (int i = 0; i < poolSize; i++) {
			page = pages.get(i);
			if (page != null) {
				page.draw(canvas);
			}
		}
	}

	@Override
	public void onScrollChanged(int scrollX, int scrollY) {
		movePages(scrollX, scrollY);
		// Scroller deltas are added as given, while drag deltas are negated first in
		// scrollByDelta.
		scrollOffset += scrollX;
		invalidate();
		return;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Touches are ignored until setAdapter has bound the pages and picked a current page.
		return currentPage != null && gestureHandler.handleTouch(event);
	}

	int getMScrollX() {
		return scrollOffset;
	}

	@Override
	public void onTouchDown() {
		if (!scroller.isFinished()) {
			scroller.cancel();
		}
	}

	@Override
	public boolean onDragScroll(int scrollX, int scrollY) {
		// A zoomed image pans first. The strip scrolls only when the image could not move. The
		// event is always reported as handled.
		boolean consumed = currentPage.scrollImage(scrollX, scrollY);
		if (!consumed) {
			scrollByDelta(scrollX, 0);
		}
		return true;
	}

	@Override
	public void onZoom(float scaleFactor, float scaleX, float scaleY) {
		currentPage.scaleAt(scaleFactor, scaleX, scaleY);
	}

	@Override
	public void onTouchUp() {
		// Snap runs before toggleZoom, which springs scale back into the range 1 to 4.
		snapToPage();
		currentPage.toggleZoom();
	}

	@Override
	public void onPositionChanged(int index) {
		// Provider callback for a bitmap that became available. It refreshes whichever pooled slot
		// shows that index, assuming the three-slot layout that bindPages produces.
		Bitmap bm = adapter.getBitmap(index);

		if (index == currentIndex) {
			currentPage.setBitmap(bm);
			if (positionListener != null) {
				positionListener.onPositionRelease();
			}
		}

		if (currentIndex == 0) {
			if (index == 1 || index == 2) {
				pages.get(index).setBitmap(bm);
			}
		} else if (currentIndex == lastIndex) {
			if (index == currentIndex - 2) {
				pages.getFirst().setBitmap(bm);
			} else if (index == currentIndex - 1) {
				pages.getMiddle().setBitmap(bm);
			}
		} else {
			if (index == currentIndex - 1) {
				pages.getFirst().setBitmap(bm);
			} else if (index == currentIndex + 1) {
				pages.getLast().setBitmap(bm);
			}
		}
	}

	private void measurePages(int widthMeasureSpec, int heightMeasureSpec) {
		int exactWidthSpec = MeasureSpec.makeMeasureSpec(
				MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
		int exactHeightSpec = MeasureSpec.makeMeasureSpec(
				MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY);

		// If we're wrapping a view then that determines the size.
		if (measureWrapped(widthMeasureSpec, heightMeasureSpec)) {
			return;
		}

		PhotoItem page;
		for (int i = 0; i < poolSize; i++) {
			page = pages.get(i);
			if (page != null) {
				page.setMaxSize(maxWidth, maxHeight);
				page.setMeasureSpecs(exactWidthSpec, exactHeightSpec);

				// pageWidth must be read before arrangePage, which multiplies slot positions by
				// it.
				pageWidth = page.getViewWidth();
				pageHeight = page.getViewHeight();
				arrangePage(i, page);
			}
		}

		// Sets the measured dimension from the original specs; the wrap path returns before this.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private boolean measureWrapped(int widthMeasureSpec, int heightMeasureSpec) {
		ViewGroup.LayoutParams lp = getLayoutParams();
		// When either side wraps content, page 0 is measured with the original specs. Its display
		// size decides the view size, and every other page is given that same size.
		if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT
				|| lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
			PhotoItem page;
			for (int i = 0; i < poolSize; i++) {
				page = pages.get(i);
				if (page != null) {
					page.setMaxSize(maxWidth, maxHeight);

					if (i == 0) {
						page.setMeasureSpecs(widthMeasureSpec,
								heightMeasureSpec);

						pageWidth = page.getViewWidth();
						pageHeight = page.getViewHeight();

						if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
							pageWidth = page.getDisplayWidth();
						}
						if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
							pageHeight = page.getDisplayHeight();
						}

						setMeasuredDimension(pageWidth, pageHeight);
					}

					page.setViewSize(pageWidth, pageHeight);
					arrangePage(i, page);
				}
			}

			return true;
		}

		return false;
	}

	private void arrangePage(int i, PhotoItem page) {
		// Mode 0 lays pages side by side and moves them with translation. Mode 1 keeps them
		// stacked by drag offset and crossfades by alpha; only the shown slot is made opaque here.
		switch (switchMode) {
		case 0:
			page.setAlpha(0xFF);
			if (poolSize < 3) {
				placePageSimple(i, page);
			} else {
				placePage(i, page);
			}
			break;

		case 1:
			if (currentIndex == 0) {
				// With pageWidth 1080: at the first image the slots sit at 0, 1080, 2160; at the
				// last, -2160, -1080, 0; in between, -1080, 0, 1080.
				page.setDragOffset((currentIndex + i) * pageWidth, 0);
				if (i == 0) {
					page.setAlpha(0xFF);
				}
			} else if (currentIndex == lastIndex) {
				page.setDragOffset((-2 * sideCount + i) * pageWidth, 0);
				if (i == 2) {
					page.setAlpha(0xFF);
				}
			} else {
				page.setDragOffset((i - sideCount) * pageWidth, 0);
				if (i == 1) {
					page.setAlpha(0xFF);
				}
			}
			break;
		}
	}

	/**
	 * For one or two images. At currentIndex 1 the two slots sit at -1080 and 0.
	 */
	private void placePageSimple(int i, PhotoItem page) {
		if (currentIndex == 0) {
			page.setTranslation((currentIndex + i) * pageWidth, 0);
		} else {
			page.setTranslation((i - currentIndex) * pageWidth, 0);
		}
	}

	private void placePage(int i, PhotoItem page) {
		if (currentIndex == 0) {
			page.setTranslation((currentIndex + i) * pageWidth, 0);
		} else if (currentIndex == lastIndex) {
			page.setTranslation((-2 * sideCount + i) * pageWidth, 0);
		} else {
			page.setTranslation((i - sideCount) * pageWidth, 0);
		}
	}

	// let the view scroll according to 'scrollX' and 'scrollY'
	private void scrollByDelta(int scrollX, int scrollY) {
		// Gesture distances point against the finger, so they are negated to make the content
		// follow it.
		scrollX = -scrollX;
		movePages(scrollX, scrollY);
		scrollOffset = scrollX + scrollOffset;
        //invoke onDraw()
		invalidate();
	}

	/**
	 * move all pages by the given offset.
	 * @param scrollX
	 * @param scrollY
	 */
	private void movePages(int scrollX, int scrollY) {
		PhotoItem page;
		for (int i = 0; i < poolSize; i++) {
			page = pages.get(i);
			switch (switchMode) {
			case 0:
				// Only away from the ends may pages wrap around through clampTranslation.
				if (currentIndex == 0 || currentIndex == lastIndex) {
					page.translateBy(scrollX, scrollY, false);
				} else {
					page.translateBy(scrollX, scrollY, true);
				}
				break;

			case 1:
				if (currentIndex == 0 || currentIndex == lastIndex) {
					page.dragBy(scrollX, scrollY, false);
				} else {
					page.dragBy(scrollX, scrollY, true);
				}
				break;
			}
		}
	}

	/**
	 * snap to a page after the finger is lifted.
	 * @return whether the view had been scrolled
	 */
	private boolean snapToPage() {
		int mScrollX = getMScrollX();
		int delta = mScrollX - settledOffset;

		if (delta == 0) {
			return false;
		}

		// Drags shorter than 50 px spring back. Longer ones change page, with a negative delta
		// (dragged left) meaning next.
		if (Math.abs(delta) < 50) {
			restoreScroll(true);
			return true;
		} else {

			settlePage();

			notifyPosition();
			PhotoItem page;
			for (int i = 0; i < poolSize; i++) {
				page = pages.get(i);
				// Every page loses its zoom after a page change.
				page.resetView();
			}
		}

		return true;
	}

	private void notifyPosition() {
		if (positionListener != null) {
			positionListener.onPositionChanged(currentIndex);
		}
	}

	private void settlePage() {
		int mScrollX = getMScrollX();
		int delta = mScrollX - settledOffset;
		if (delta < 0) {
			slideNext();
		} else {
			slidePrev();
		}
		animateScroll();
	}

	/**
	 * set targetOffset
	 * @param animate
	 */
	private void restoreScroll(boolean animate) {
		// Without animate, only the target is set; settlePage runs animateScroll afterwards
		// anyway.
		targetOffset = settledOffset;
		if (animate) {
			animateScroll();
			// there is no need to notify the positionListener.
		}
	}

	// move to the next image, or stay when already on the last one.
	private void slideNext() {
		int next = currentIndex + 1;
		if (next > lastIndex) {
			restoreScroll(false);
			if (scrollEndListener != null) {
				scrollEndListener.onScrollEnd();
			}
		} else {
			// The target is one view width further left, so the next image ends up centred.
			targetOffset = settledOffset - getWidth();
			setSelection(next);
		}
	}

	// move to the previous image, or stay when already on the first one.
	private void slidePrev() {
		int prev = currentIndex - 1;
		if (prev < 0) {
			restoreScroll(false);
		} else {
			targetOffset = settledOffset + getWidth();
			setSelection(prev);
		}
	}

	/**
	 * animate the scroll to 'targetOffset' and take it as the new 'settledOffset'.
	 */
	private void animateScroll() {
		int width = getWidth();
        //warn if 'targetOffset' is not a multiple of the width.
		if (targetOffset % width != 0) {
			Log.e("tanzheng", "从 " + getMScrollX() + "到 :" +targetOffset);
		}
		// A 250 ms scroll from the current offset. settledOffset takes the target at once, before
		// the animation finishes.
		scroller.fling(getMScrollX(), 0, targetOffset, 0, 250);
		settledOffset = targetOffset;
		invalidate();
	}

	private void initView(Context context, AttributeSet attrs) {
		// Capacity is fixed here from the initial poolSize of 3.
		pages = new RingBuffer<>(poolSize);
		scroller = new FlingScroller(this);

		setOnTouchListener(this);
		setLongClickable(true);
	}

	@Override
	public void onSingleTap() {
		if (positionListener != null) {
			positionListener.onPositionReset();
		}
	}

}
