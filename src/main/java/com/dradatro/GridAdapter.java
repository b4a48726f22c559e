/*
 * Adapter that maps BaseListItemData items onto holders supplied by an ItemListener for either a
 * grid or a list. setViewData binds each row and fills image slots from a small bitmap cache;
 * onStartImage sends a BitmapLoader request for each URL not yet cached. The loader answers
 * through updataMessage, which caches the bitmap and posts it to HeadImageHandler so setHeadImage
 * runs on the handler's thread. Evicted bitmaps are recycled by ImageRecycleCallback, and
 * BitmapCacheReleaser clears the cache when the activity releases its resources.
 */
package com.dradatro;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.net.cache.RecyclingLruCache;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.ResponseData;
import com.fenvatix.ui.Listview.SuiteHelper;

import java.util.ArrayList;

public class GridAdapter extends SuiteHelper.MyBaseAdapter implements MessageListener{
	public ArrayList<BaseListItemData> items;
	public final String tag = "com.module.baseListFragment.BaseListAdapter";
	ItemListener itemListener;
	ViewGroup gridContainer;
	private MonitoredActivity activity;
	public static int clickSource;
	private com.fenvatix.net.cache.BitmapLoader imageController;
	public com.fenvatix.net.cache.RecyclingLruCache<String, Bitmap> imageCache; //图像缓存集合
	private View.OnClickListener clickListener = new ItemClickHandler(this);
	/**
	 * Marks this adapter's image requests; updataMessage ignores replies with any other code.
	 */
	private int requestCode = -100;
	public final int maxCacheSize = 10;
	/**
	 * Created with the adapter, so it delivers on the thread that constructs the adapter.
	 */
	private Handler handler = new HeadImageHandler(this);
	
	public GridAdapter(SuiteHelper.SuiteImp gridView, ItemListener listener) {
		super(gridView);
		itemListener = listener;
		// The view must be a ViewGroup whose context is a MonitoredActivity, or these casts throw.
		gridContainer = (ViewGroup) gridView;
		activity = (MonitoredActivity) gridContainer.getContext();
		imageController = activity.getImageController();
		// Holds up to maxCacheSize (10) bitmaps keyed by URL.
		imageCache  = new com.fenvatix.net.cache.RecyclingLruCache<String, Bitmap>(maxCacheSize);
		imageCache.setRecycler(new ImageRecycleCallback(this));
		// The releaser is not stored here; it is only handed the adapter and the activity.
		new BitmapCacheReleaser(this, activity);
	}

	/**
	 * Keeps the given list by reference; null is allowed and makes getCount return 0.
	 */
	public <T extends BaseListItemData> void setItems(ArrayList<T> data){
		items = (ArrayList<BaseListItemData>) data;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items==null?0:items.size();
	}

	@Override
	public BaseListItemData getItem(int position) {
		return getItemAt(position);
	}

	public BaseListItemData getItemAt(int position){
		// Returns null for any position at or past the end of the list, or when there are no
		// items.
		return items!=null&&position<items.size()?items.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public SuiteHelper.Holder createNewHolder() {
		return createHolder();
	}
	
	@Override
	public void onStartImage(int position,View view,SuiteHelper.Holder holder){
		BaseListItemData item = getItemAt(position);
		ArrayList<String>listImageUrl = item.getItems(); //获取item WebImgUrl
		// When the listener reports loading more, images are requested at 384 by 384 instead of
		// full size.
		boolean isLoadingData =  itemListener==null?false:itemListener.isLoadingMore();
		//获取images集合
		ArrayList<ImageView> imageViewList = holder.getImageViewList();	
		BaseListHolder baseListHolder  = (BaseListHolder) holder;
		if(baseListHolder == null || imageViewList == null)
			return;
		baseListHolder.setImageForAuthorityTeacher(item);
		if(listImageUrl == null) //采用重置方法。
			holder.ResetImageView();
		else{
			int i =0,s = listImageUrl.size();
			for(;i<s;i++){
				// Slots the holder already marks as set are skipped, so a row is not requested
				// twice.
				if(baseListHolder.getImageSetting(i)) //检测是否已经设定
					continue;
				String url = listImageUrl.get(i);
				if(TextUtils.isEmpty(url)){
					baseListHolder.ResetImageView(i);
					// An empty URL is never loaded; the slot is reset and flagged as requesting.
					baseListHolder.setRequestImageing(true,i);
				}else{
					Bitmap bitmap = imageCache.get(url);
					//判断是否请求图片
					if(bitmap !=null && !bitmap.isRecycled())
						baseListHolder.setHeadImage(bitmap,position,i);
					else{
						// The placeholder reset follows the request, and the slot stays flagged
						// until updataMessage clears it.
						loadImage(url,baseListHolder,item,position,i,isLoadingData);
						baseListHolder.ResetImageView(i);
						baseListHolder.setRequestImageing(true,i);
					}	
				}
			}
		}
	}

	@Override
	public void setViewData(int position, View view, ViewGroup parent,
			SuiteHelper.Holder holder) {
		BaseListItemData item = getItemAt(position);
		if(item==null) return;
		BaseListHolder itemHolder  = (BaseListHolder) holder;
		view.setOnClickListener(clickListener); //事件
		
		itemHolder.bindItem(item, position, view); //绑定元素
		ArrayList<String>listImageUrl = item.getItems(); //获取item WebImgUrl
		//获取images集合
		ArrayList<ImageView> imageViewList = itemHolder.getImageViewList();	
		if(listImageUrl == null || imageViewList == null)
			return;
		int i =0,s = listImageUrl.size();
		for(;i<s;i++){
			String url = listImageUrl.get(i);
			if(!TextUtils.isEmpty(url)){
				Bitmap bitmap = imageCache.get(url);
				// The cache may return null for a URL not yet loaded, so setHeadImage must accept
				// a null bitmap.
				setHeadImage2(bitmap,position,itemHolder,i);
			}
			
		}
	}
	
	private void setHeadImage2(Bitmap bitmap,int position,BaseListHolder itemHolder,int index){
		itemHolder.setHeadImage(bitmap,position,index);
	}

	
/**
 * Implemented by both list fragments, which supply holders, click handling and the loading-more
 * flag.
 */
public interface ItemListener{
	boolean isLoadingMore();
	BaseListHolder createHolder();
	void onItemClick(View gridContainer,View view,int position,long row);
}

public BaseListHolder createHolder(){
	// Returns null when no listener is set.
	return itemListener==null?null:itemListener.createHolder();
}


private void loadImage(String url,BaseListHolder viewHolder,BaseListItemData data, int position,int index,boolean is) {
	PadMessage message = new PadMessage(requestCode);
	// The array order (holder, item, position, slot index, URL) must match how updataMessage reads
	// it back.
	Object[] objects = new Object[]{viewHolder, data, position,index,url}; //保存状态
	message.data = objects;
	if (is)
		imageController.submitLoadSized(this, message,
				url,384,384);
	else
		imageController.submitLoad(this, message, url);
}



@Override
public void updataMessage(PadMessage message) {
	PadMessage req = BitmapLoader.requestMessageOf(message);
	ResponseData data = BitmapLoader.extractResponse(message);
	if(req.what==requestCode){
		Object[] objects = (Object[]) req.data;
		BaseListHolder listHolder = (BaseListHolder) objects[0];
		BaseListItemData item = (BaseListItemData)objects[1];
		int position = (Integer) objects[2];
		int index =  (Integer) objects[3];
		String url = (String) objects[4];
		listHolder.setRequestImageing(false,index);
		if (data.code == 3 && !activity.isDestroy()) {
			final Bitmap bitmap = (Bitmap) data.body;
			imageCache.put(url, bitmap);
			sendHeadImage(position,bitmap,listHolder,index);
		}
	}
	
}

/**
 * The array order (position, bitmap, holder, index) must match how HeadImageHandler unpacks it,
 * and 10 is the only code it acts on.
 */
private void sendHeadImage(int position,Bitmap bitmap,BaseListHolder listHolder,int index){
	Message msg  = Message.obtain();
	msg.what = 10;
	msg.obj = new Object[]{position,bitmap,listHolder,index};
	handler.sendMessage(msg);
}
}
