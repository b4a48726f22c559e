/*
 * Lists the device's image buckets and opens ImagesFragment for the bucket tapped. reloadData
 * schedules one reused DirectsLoadCallback on a SingleThreadQueue. That task loads buckets off the
 * main thread and passes them to the UI thread, where onDataLoaded fills the list. onReleaseSource
 * stops the queue, and a later reloadData creates a new one.
 */
package com.fenvatix.locationImageDirectsFragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.fenvatix.c.ResourceIds;
import com.fenvatix.common.util.DensityUtil;
import com.fenvatix.gallery.ImageBucket;
import com.fenvatix.gallery.ImageBucketLoader;
import com.fenvatix.net.http.SingleThreadQueue;
import com.fenvatix.net.http.Task;
import com.obvivo.PageFrame;

import java.util.ArrayList;

@SuppressLint({ "HandlerLeak", "InflateParams" })
@SuppressWarnings({"rawtypes","unchecked"})
public class ImageDirectsFragment extends BaseListFragment2
{
    public final String className = "com.fenvatix.locationImageDirectsFragment.ImageDirectsFragment";

	ImagesActivity hostActivity;

	private PageFrame layoutHolder;
    // Bucket source, queue and task are created on the first reloadData and reused afterwards.
    ImageBucketLoader dataSource;
    private SingleThreadQueue loader;
    private Task callback;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		hostActivity = (ImagesActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		layoutHolder = PageFrame.create(hostActivity,inflater,container);
		View view = super.onCreateView(inflater,
				layoutHolder.getContentGroupView(), savedInstanceState);
        layoutHolder.showContent(view);

		return layoutHolder.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		layoutHolder.setCenterTitleRes(ResourceIds.string.fh30_imagedirects_title);
        layoutHolder.setLeftBackButton(new DirectsFinishListener(this));

		removeDivider();
		reloadData();
        setBackground(ResourceIds.color.fh20_loginback_color);
		getListView().setPadding(0,0,0,DensityUtil.dip2px(5.0f,hostActivity));
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onItemClick(View view, View parent, int position, long id)
	{
        android.support.v4.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();
		// The bucket's name is the only thing handed to ImagesFragment. The transaction goes on
		// the back stack, so Back returns to this list.
		transaction.add(android.R.id.content, ImagesFragment.newInstance(((ImageBucket) adapter.items.get(position)).getBucketName()));
        transaction.addToBackStack((String)null);
		transaction.commit();		
	}

	@Override
	public void reloadData()
	{
		if (!hasData())
			showLoading();
		if(dataSource == null)
			dataSource = new ImageBucketLoader();
		if(loader == null)
			loader = new SingleThreadQueue();
		// Only one callback object exists; when it is scheduled again, its previous run is
		// cancelled first.
		if(callback == null){
			callback = new DirectsLoadCallback(this);
		}
		else
			callback.cancel();
		// Loading happens on the queue's thread; the result reaches onDataLoaded on the main
		// thread.
		loader.schedule(callback);
		
		
	}
	// Returns early once the activity is destroyed. Otherwise the list is cleared and either
	// filled or marked as having no more data when data is null.
	void onDataLoaded(ArrayList<ImageBucket> data){
		if(hostActivity.isDestroy())
			return;
		completeRefresh();
		clearContainer();
		if(data == null)
			onNoMoreData();
		else
			setData(data);
	}

	@Override
	public boolean isLoadingMore()
	{
		// Together with hasNextPage, this makes the whole bucket list one page that is already at
		// its end.
		return true;
	}

	@Override
	public boolean hasNextPage()
	{
		// Marks the list as ending on every call before reporting that no further page exists.
		showLastPage();
		return false;
	}

	@Override
	public BaseListHolder createHolder()
	{
		return new DirectsHolder(this);
	}
	
	// Row holder for one bucket; it shows the name and count text.
	private class DirectsHolder extends BaseListHolder<ImageBucket>{
		
		private ImageDirectsFragment directsFragment;
		private TextView nameView;
		private TextView numsView;
		public DirectsHolder(ImageDirectsFragment imagedirectsFragment){
			this.directsFragment = imagedirectsFragment;
		}
		@Override
		public void bindItem(ImageBucket data, int index, View view)
		{			
			// nameView and numsView are set in bindViews, so this relies on getHolderView having
			// run first for this holder.
			nameView.setText(data.getBucketName());
			numsView.setText(data.getCountText());

		}

		@Override
		public View getHolderView(ViewGroup parent, int index)
		{
			LayoutInflater inflater = LayoutInflater.from(hostActivity);
			View view = inflater.inflate(ResourceIds.layout.fh30_images_directs_item,
					parent, false);
			bindViews(view);
			return view;
		}

		private void bindViews(View view)
		{
			setImageView((ImageView)view.findViewById(ResourceIds.id.fh20_directs_image_icon));
			nameView = (TextView)view.findViewById(ResourceIds.id.fh30_images_directs_name);
			numsView = (TextView)view.findViewById(ResourceIds.id.fh30_images_directs_nums);

		}
		@Override
		public int getImageResid(int index){
			return ResourceIds.drawable.fh30_quanzi_info_default_icon;
		}
	}
    @Override
    public void onReleaseSource(){
        super.onReleaseSource();
        // The queue is stopped and dropped, so a later reloadData builds a new one and reuses the
        // same callback.
        if(loader != null) {
            loader.stop();
            loader = null;
        }
    }

}
