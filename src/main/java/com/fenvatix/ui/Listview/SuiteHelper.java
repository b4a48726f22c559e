/*
 * Lets list rows be found by position and loads their images only when scrolling allows. Each row
 * view gets a tag derived from its position and a keyed Holder. MyBaseAdapter.getView creates or
 * reuses a Holder, tags the row through setHolder, and resets the holder's images when the row's
 * data object changed. It starts images only while the owning view is not moving. MyScrollListener
 * records the visible range on each scroll, calls onStartImage for rows near that range when
 * scrolling settles, and fires ScrollEndListener when a drag starts at the last item.
 */
package com.fenvatix.ui.Listview;

import android.graphics.Bitmap;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.PLAListView.internal.PLA_AbsListView;
import com.g.certification.AuthenticationFragment;

import java.util.ArrayList;

public class SuiteHelper {
	/**
	 * Added to a position to form a row's plain tag, and subtracted again by getPosition. Example:
	 * position 7 is tagged 110000007.
	 */
	private static final int Tag_Key = 110000000;
	/**
	 * One listener serves both AbsListView and PLA_AbsListView. Each callback forwards to a shared
	 * private method, so both list families behave the same.
	 */
	static class MyScrollListener implements AbsListView.OnScrollListener, PLA_AbsListView.OnScrollListener{
		/**
		 * The previous scroll state, -1 before the first change. It is compared with FLING to
		 * detect a fling that has just stopped.
		 */
		private int lastState = -1;
		/**
		 * True during a touch scroll or a fling. The list views read it directly for isMoving.
		 */
		boolean isMoving;
		private Parcelable saveState;
		private MyBaseAdapter adapter;
		private ScrollEndListener scrollEndListener;
		/**
		 * Set on every onScroll: true when first + visible >= total, meaning the last item was on
		 * screen.
		 */
		private boolean end;
		private int firstVisibleItem;
		private int visibleItemCount;
		private int totalItemCount;
		void SetMyBaseAdapter(MyBaseAdapter adapter){
			this.adapter = adapter;
		}
		void setScrollEndListener(ScrollEndListener l){
			scrollEndListener = l;
		}
		public Parcelable getSaveState() {
			return saveState;
		}
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			onScrollStateChangedNative(view, scrollState);
		}
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			onScrollNative(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}

		@Override
		public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
			onScrollStateChangedNative(view, scrollState);
		}

		@Override
		public void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			onScrollNative(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}

		private void onScrollStateChangedNative(View view, int scrollState) {
			isMoving = (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
					|| scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING);
			//重新定位了
			if((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
					|| (isMoving == false && lastState == AbsListView.OnScrollListener.SCROLL_STATE_FLING)) && adapter != null){
				int end = firstVisibleItem + visibleItemCount;
				if(end > adapter.getCount()){
					end = adapter.getCount();
				}
				// The range starts two items above the first visible one when possible, and ends
				// at first + visible, capped at the adapter count. Example: first=10, visible=5,
				// count=12 starts positions 8 through 11.
				int start = firstVisibleItem > 1 ? firstVisibleItem - 2 : firstVisibleItem;
				for(int i = start; i < end; i++){
					// Rows are found by position tag under the list. A position whose row is off
					// screen, or was rebound to another position, gives null and is skipped.
					View currentView = getContentView(view, i);
					if(currentView != null){
						adapter.onStartImage(i, currentView, getHolder(currentView));
					}
				}
			}
			// Fires when the user begins dragging while the last onScroll showed the final item.
			if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
					&& end
					&& scrollEndListener != null){
				scrollEndListener.onScrollEnd();
			}
			// Updated last, so the fling check above compares against the state before this
			// change.
			lastState = scrollState;
		}
		/**
		 * Stores the range used when scrolling settles and lets the adapter see the first visible
		 * position. It recomputes end each time. Example: first=20, visible=6, total=26 sets end,
		 * and total=30 clears it.
		 */
		private void onScrollNative(View view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			if(adapter != null){
				adapter.getFirstAblePosition(firstVisibleItem, visibleItemCount);
			}
			this.firstVisibleItem = firstVisibleItem;
			this.visibleItemCount = visibleItemCount;
			this.totalItemCount = totalItemCount;
			if(firstVisibleItem + visibleItemCount >= totalItemCount){
				end = true;
			}else{
				end = false;
			}
		}
	}
	/**
	 * Writes two tags: the plain tag Tag_Key + position, which findViewWithTag matches, and the
	 * keyed tag holding the Holder. Binding a row to a new position overwrites both.
	 */
	static void setHolder(int position,View view,Holder holder){
		int tag = Tag_Key + position;
		view.setTag(tag);
		view.setTag(Holder.Holder_Key, holder);
	}
	public static void clearHolder(View view){
		if(view != null){
			view.setTag(Holder.Holder_Key, null);
		}
	}
	/**
	 * Reverses setHolder's plain tag. It throws if the view has no Integer tag: null gives a
	 * NullPointerException and another type a ClassCastException.
	 */
	public static int getPosition(View view){
		return ((Integer)view.getTag()).intValue() - Tag_Key;
	}
	/**
	 * Null when the view was never tagged or clearHolder removed its holder.
	 */
	public static Holder getHolder(View view){
		return (Holder) view.getTag(Holder.Holder_Key);
	}
	/**
	 * Searches contentView and its descendants for the row tagged with position. It returns null
	 * when no such row is attached.
	 */
	public static Holder getHolder(View contentView,int position){
		int tag = Tag_Key + position;
		View view = contentView.findViewWithTag(tag);
		if(view == null){
			return null;
		}
		Holder holder = (Holder) view.getTag(Holder.Holder_Key);
		return holder;
	}

	public static View getContentView(View contentView,int position){
		int tag = Tag_Key + position;
		View view = contentView.findViewWithTag(tag);
		return view;
	}
	/**
	 * Per-row state: item position, item data, extra views, and image views with two flag lists
	 * kept the same length as imgs. The flags record whether an image was applied and whether one
	 * was requested.
	 */
	public static abstract class Holder{
		public static final int Holder_Key = 100000008; 
		public ArrayList<Boolean> isSettingList;
		private ArrayList<Boolean> isRequestImages;
		protected int position;//当前对应item的position值
		private Object data;//当前对应item的数据
		private ArrayList<ImageView> imgs;
		private ArrayList<View> views;
		public int getPosition(){
			return position;
		}
		public void setPosition(int position){
			this.position = position;
		}
		public void setData(Object object){
			this.data = object;
		}
		public Object getData(){
			return data;
		}
		public abstract View getHolderView(ViewGroup parent, int position);
		
		/**
		 * Out-of-range indexes are ignored, as are calls before any image view is registered.
		 */
		public void setImageSeting(boolean flag, int i){
			if(isSettingList == null || i + 1 > isSettingList.size()){
				
			}else{
				isSettingList.set(i, flag);
			}
		}
		
		public void setRequestImageing(boolean flag, int i){
			if(isRequestImages== null || i + 1 > isRequestImages.size()){
				
			}else{
				isRequestImages.set(i, flag);
			}
		}
		/**
		 * Defaults to true when the index has no flag, so an untracked image counts as already
		 * requested.
		 */
		public boolean isGetingImg(int i){
			boolean flag = true;
			if(isRequestImages== null || i + 1 > isRequestImages.size()){
				
			}else{
				flag = isRequestImages.get(i);
			}
			return flag;
		}
		/**
		 * Also defaults to true for an untracked index, which makes setHeadImage skip it.
		 */
		public boolean getImageSetting(int i){
			boolean flag = true;
			if(isSettingList== null || i + 1 > isSettingList.size()){
				
			}else{
				flag = isSettingList.get(i);
			}
			return flag;
		}
		/**
		 * Adding an image view rebuilds both flag lists as all false, which discards the flags of
		 * earlier images.
		 */
		public void setImageView(ImageView imageView){
			if(imgs == null){
				imgs = new ArrayList<>();
			}
			imgs.add(imageView);
			resetImageView();
		}
		public void setView(View view){
			if(views == null){
				views = new ArrayList<>();
			}
			views.add(view);
		}
		public View getView(int position){
			if(views == null || position + 1 > views.size()){
				return null;
			}
			View view = views.get(position);
			return view;
		}
		/**
		 * Inserting at position and then removing position + 1 swaps the entry in place. A
		 * position past the end appends instead. Nothing happens before an image list exists.
		 */
		public void replaceImageView(ImageView imageView, int position){
			if(imgs != null){
				if(position > imgs.size()-1){
					setImageView(imageView);
				}else{
					imgs.add(position, imageView);
					imgs.remove(position +1);
				}
			}
		}
		/**
		 * When imgs is null, the caller's list itself is kept, so later changes to that list show
		 * up here. The flags are rebuilt either way.
		 */
		public void setImageViewList(ArrayList<ImageView> imageViews){
			if(imgs != null){
				imgs.addAll(imageViews);
			}else{
				imgs = imageViews;
			}
			resetImageView();
		}
		private void resetImageView(){
			if(imgs != null){
				isSettingList = new ArrayList<Boolean>();
				isRequestImages = new ArrayList<Boolean>();
				for(int i = 0,m = imgs.size(); i < m; i++){
					isSettingList.add(false);
					isRequestImages.add(false);
				}
			}
		}
		public ArrayList<ImageView> getImageViewList(){
			return imgs;
		}
		public ImageView getImagView(int position){
			if(imgs == null || position + 1 > imgs.size()){
				return null;
			}
			ImageView imageView = imgs.get(position);
			return imageView;
		}
		/**
		 * 获取空图片资源的id
		 */
		public int getImageResid(int position){
			// The default 0 makes ResetImageView clear the drawable. A subclass can return a
			// resource id to show, or -1 to hide the view.
			return 0;
		}
		public void ResetImageView(int position){
			int resid = getImageResid(position);
			if(imgs != null){
				ImageView imageView = getImagView(position);
				if(imageView != null){
					if(resid > 0){
						imageView.setVisibility(View.VISIBLE);
						imageView.setImageResource(resid);
					}else if(resid == -1){
						imageView.setVisibility(View.GONE);
					}else{
						imageView.setImageDrawable(null);
					}
					// Clearing both flags lets a later setHeadImage for this index apply its
					// bitmap.
					setImageSeting(false, position);
					setRequestImageing(false, position);
				}
			}
		}
		
		/**
		 * Views are read in setView order: 0 head image, 1 name text, 2 status image. A wrong bean
		 * type, a non-numeric verifyStatusKey or a missing view ends in the catch.
		 */
		public void setImageForAuthorityTeacher(BaseListItemData bean){
			try{
				AuthenticationFragment.CertifiedItem mBean = (AuthenticationFragment.CertifiedItem)bean;
				
				ImageView iv_certified_head = (ImageView)getView(0);
				ImageView iv_certified_status = (ImageView)getView(2);
				View contentView = getView(0);
				TextView tv_certified_name = (TextView)getView(1);
				
				if(contentView != null){
					contentView.setVisibility(View.VISIBLE);
					tv_certified_name.setVisibility(View.VISIBLE);
					tv_certified_name.setText(mBean.certificateName);
					iv_certified_status.setVisibility(View.VISIBLE);
					// Status 2 also hides the head image. Other values leave the status image with
					// whatever background it already had.
					switch (Integer.parseInt( mBean.verifyStatusKey)) {
					case 1:
						iv_certified_status.setBackgroundResource(R.drawable.teacher_certified_status_1);
						break;
					case 2:
						iv_certified_status.setBackgroundResource(R.drawable.teacher_certified_status_2);
						iv_certified_head.setVisibility(View.GONE);
						break;
					case 3:
						iv_certified_status.setBackgroundResource(R.drawable.teacher_certified_status_3);
						break;
					default:
						break;
					}
				}else{
				}
			}catch(Exception e){
				
			}
		}
		
		/**
		 * Resets every registered image. getView calls this whenever a row is bound to a different
		 * data object.
		 */
		public void ResetImageView(){
			if(imgs != null){
				for(int i = 0,m = imgs.size(); i < m; i++){
					ResetImageView(i);
				}
			}
		}
		/**
		 * Applies the bitmap only if it is not recycled, the holder still shows that position, and
		 * the index was not already set. Example: a bitmap for position 4 that arrives after the
		 * row was rebound to position 9 is dropped.
		 */
		public void setHeadImage(Bitmap image, int position, int index){
			if(image != null && !image.isRecycled()){
				if(this.position == position){
					if(imgs != null && getImageSetting(index) == false){
						setImageSeting(true, index);
						ImageView imagview = getImagView(index);
						if(imagview != null){
							imagview.setVisibility(View.VISIBLE);
							imagview.setImageBitmap(image);
						}
					}
				}
			}
		}
	}
	/**
	 * The view passed in is asked isMoving in getView and cast to AbsListView in updataView.
	 */
	public static abstract class MyBaseAdapter extends BaseAdapter{
		private SuiteImp listView;
		public MyBaseAdapter(SuiteImp listView){
			this.listView = listView;
		}
		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = null;
			Object fristData = null;
			Object tempData = null;
			if(convertView == null){
				holder = createNewHolder();
				convertView = holder.getHolderView(parent, position);
			}else{
				holder = (Holder) getHolder(convertView);
				fristData = holder.getData();
			}
			tempData = getItem(position);
			holder.setPosition(position);
			holder.setData(tempData);
			setHolder(position, convertView, holder);
			if(tempData != fristData){
				holder.ResetImageView();
				// While the list is moving, image starts are left to the scroll listener for when
				// scrolling settles.
				if(!listView.isMoving()){
					onStartImage(position, convertView, holder);
				}
				setViewData(position, convertView, parent, holder);
			}
			return convertView;
		}
		
		public void updataView(int position){
			// listView must be an AbsListView or this cast throws. Nothing happens when no visible row
			// is tagged with the position.
			AbsListView view = (AbsListView) listView;
			Holder holder = (Holder) getHolder(view, position);
			View currentview = getContentView(view, position);
			if(holder != null){
				if(holder != null){
					setViewData(position, currentview, view, holder);
				}
			}
		}
	
		public abstract void onStartImage(int position, View contentview, Holder holder);
		public abstract Holder createNewHolder();
		public abstract void setViewData(int position, View contentview,ViewGroup parent, Holder holder);
		/**
		 * Called on every scroll with the first visible item and the visible count. It does
		 * nothing unless overridden.
		 */
		protected void getFirstAblePosition(int first,int count){
		}
	}
	public static interface ScrollEndListener{
		public void onScrollEnd();
	}
	/**
	 * Implemented by the list views so the adapter can ask whether scrolling is in progress.
	 */
	public interface SuiteImp{
		boolean isMoving();
	}
}
