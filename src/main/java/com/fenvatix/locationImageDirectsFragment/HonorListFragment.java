/*
 * Shows a person's honor images in a four-column grid and, for one's own list, lets images be
 * uploaded and deleted. Loads, uploads and deletes go through honorLoader with handler as the
 * reply target. HonorListHandler routes every reply back into onHonorsLoaded, reloadData or
 * removeHonors. Select mode, selectedIds and the footer are shared state kept in step by
 * setSelectMode, onItemClick and updateFooter. Uploads and deletes run under runWithProgress.
 * Every handler reply calls cancelPendingWork first, which closes the progress job and clears
 * request so the next reloadData can issue a new load.
 */
package com.fenvatix.locationImageDirectsFragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.BaseGridViewFragment;
import com.dradatro.BaseListHolder;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.institution.HonorImageData;
import com.fenvatix.baseData.institution.HonorListData;
import com.fenvatix.c.ResourceIds;
import com.fenvatix.common.util.DensityUtil;
import com.fenvatix.net.NetResponseHelp.InstitutionResponseHelp;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.quanzi.albumActivity.MoreImageActivity;
import com.fenvatix.ui.Listview.SuiteHelper;
import com.obvivo.PageFrame;

import java.util.ArrayList;

@SuppressWarnings({"rawtypes","unchecked"})
@SuppressLint(
	{ "HandlerLeak", "InflateParams" })
public class HonorListFragment extends BaseGridViewFragment
{
    public final String className = "com.fenvatix.locationImageDirectsFragment.HonorListFragment";
	// Host activity, cast in onCreate; this fragment only works inside ImagesActivity.
	ImagesActivity activity;
	// The list load in flight, or null; reloadData starts no new load while it is set.
	private NetTask request;
	// Receives the replies to list, upload and delete requests.
	Handler handler = new HonorListHandler(this);
	private boolean isTeacher;
	private String userId;
    // True while the grid is used to pick images to delete; it controls check-icon visibility in
    // bindItem and setSelectMode.
    boolean inSelectMode;
    // Ids picked for deletion; null until the first pick, and reset to null on every mode change
    // and after a successful delete.
    ArrayList<String> selectedIds;
	// True only when the id argument is "my"; only then is a footer with upload and delete shown.
	private boolean isOwnHonors;
	// Pixel width and height of each grid cell, and the grid's padding on all sides, computed in
	// onCreate from the activity width.
	private int itemWidth;
	private int itemPadding;
    PageFrame layoutHolder;
    com.fenvatix.net.NetResponseHelp.InstitutionResponseHelp honorLoader;
    // Handle of the running progress job, kept so cancelPendingWork can stop it.
    private MyBaseUtils.StopBackgroundJob backgroundJob;
    // The arguments are read back in onCreate. Passing "my" as id shows one's own list, with an
    // empty user id sent to the server.
    public static HonorListFragment newInstance(boolean isTeacher,String id){
        HonorListFragment fragment = new HonorListFragment();
        Bundle b = new Bundle();
        b.putBoolean("isTeacher",isTeacher);
        b.putString("id",id);
        fragment.setArguments(b);
        return fragment;
    }
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activity = (ImagesActivity) getActivity();
		Bundle b = getArguments();
		if(b != null){
			isTeacher = b.getBoolean("isTeacher");
			userId = b.getString("id");
			// TextUtils.equals handles a null id, giving false.
			isOwnHonors = TextUtils.equals("my", userId);
			if(isOwnHonors)
				userId = "";			
			// Example: with width 1080 and parentPadding 15, itemWidth = (1080 - 75) / 4 = 251.
			// itemPadding = (1080 - 45 - 1004) / 2 = 15, using integer division.
			int parentPadding = DensityUtil.dip2px(5.0f,activity);
			// four items per row
			itemWidth = (activity.getWidth() - parentPadding * 5)/4;
			itemPadding = activity.getWidth() - parentPadding * 3 - itemWidth * 4;
			itemPadding = itemPadding / 2;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
        // The grid view from the base class is placed inside the PageFrame's content area, and the
        // frame's root is what the fragment returns.
        layoutHolder = PageFrame.create(activity,inflater,container);
		View view = super.onCreateView(inflater, layoutHolder.getContentGroupView(), savedInstanceState);
        layoutHolder.showContent(view);
		return layoutHolder.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
        layoutHolder.setCenterTitleRes(ResourceIds.string.fh30_honorlist_title);
        layoutHolder.setLeftBackButton(new HonorFinishListener(this));
		// reloadData runs before enablePullDownRefresh and before the grid is sized; the data
		// arrives later through handler.
		reloadData();
		enablePullDownRefresh();

        setBackground(ResourceIds.color.fh20_loginback_color);
		getGridView().setColumnWidth(itemWidth);
		getGridView().setPadding(itemPadding,itemPadding,itemPadding,itemPadding);

		// On first creation inSelectMode is false, so the footer starts in upload mode.
		updateFooter(!inSelectMode);
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}
    // Does nothing unless isOwnHonors. The left button either starts an upload (isUpload) or
    // confirms the delete of selectedIds. The right button closes the activity. New listeners
    // replace the old ones on each call.
    void updateFooter(boolean isUpload){
        if(isOwnHonors){
            layoutHolder.addFooter(10,2);
            TextView left = layoutHolder.getFooterLeftButton();
            TextView right = layoutHolder.getFooterRightButton();
            if(isUpload){
                left.setBackgroundResource(ResourceIds.drawable.fh20_angle30_5a_43_rect_selector);
                left.setText(ResourceIds.string.fh30_footer_uploadchoose);
            }else{
                left.setBackgroundResource(ResourceIds.drawable.fh20_angle30_f8_ba_rect_selector);
                left.setText(ResourceIds.string.fh30_footer_confirmdeleteimg);
            }
            right.setBackgroundResource(ResourceIds.drawable.fh20_angle30_5a_43_rect_selector);
            right.setText(ResourceIds.string.fh20_completeinfo_submit);

            right.setOnClickListener(new HonorFinishActivityListener(this));
            left.setOnClickListener(new HonorSubmitListener(this,isUpload));
        }
    }

    // Safe to call when nothing is pending. Both fields are nulled so a later reloadData or
    // runWithProgress starts fresh.
    final void cancelPendingWork()
    {
        if (backgroundJob != null) {
            backgroundJob.stop();
            backgroundJob = null;
        }
        if (request != null) {
            request.cancel();
            request = null;
        }
    }
    // Any pending list load is cancelled too, so the list's reply never arrives. The upload or
    // delete reply then triggers the next load or update.
    void runWithProgress(Runnable r,boolean isdelete)
    {
        cancelPendingWork();
        backgroundJob = MyBaseUtils.startBackgroundJob(activity, new HonorBackgroundJob(this,isdelete,r));
    }
	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent data){
		super.onActivityResult(requestCode,resultCode,data);
		// 200 is the result code that HonorSubmitListener passes to the picker, and
		// ImagesActivity.finish returns it together with the "paths" list. A null list, which
		// happens when nothing was picked, is skipped.
		if(resultCode == 200 && data != null){

            final ArrayList<String> paths = data.getStringArrayListExtra("paths");
            if(paths != null) {
                runWithProgress(new UploadPathsRunnable(this,paths),false);
            }
		}
	}
	@Override
	public void onItemClick(View view, View parent, int position, long id)
	{
		ArrayList<HonorImageData> list = getData();

		// Outside select mode a click opens the full-size viewer at the clicked position, with the
		// string form of every item.
		if (!inSelectMode) {
			ArrayList<String> temp = new ArrayList<String>();
			for (int i = 0; i < list.size(); i++)
			{
				HonorImageData data = list.get(i);
				temp.add(data.toString());
			}
			MoreImageActivity.start(activity,temp,position);
		} else {
			// In select mode a click flips the item's selected flag, mirrors it on the row's check
			// icon, and adds or removes its id in selectedIds.
			HonorImageData data = list.get(position);
			boolean selected = !data.isSelected();
            data.setSelected(selected);

			HonorImageHolder tag = (HonorImageHolder) SuiteHelper.getHolder(parent);
			tag.checkIcon.setSelected(false);
			String honorId = data.id;
			if (selected) {
				addOrRemoveSelected(honorId, true);
				tag.checkIcon.setSelected(true);
			} else {
				addOrRemoveSelected(honorId, false);
			}
		}
	}
	// Removes the deleted ids from the shown list and redisplays it through onHonorsLoaded, so an
	// emptied list shows the no-content state. Example: ids [a, c] on items [a, b, c] leaves [b].
	// A null or empty ids list changes nothing.
	void removeHonors(ArrayList<String> ids){
        if(ids != null && ids.size() >= 1){
            selectedIds = null;
            ArrayList<HonorImageData> frist = getData();
            if(frist == null || frist.size() < 1)
                return;
            int size = ids.size();
            // One probe object is reused for every lookup, so matching depends on how
            // HonorImageData.equals compares ids. Ids not shown are skipped.
            HonorImageData temp = new HonorImageData();
            ArrayList<HonorImageData> list = new ArrayList<HonorImageData>();
            for(int i = 0; i < size; i++){
                temp.id = ids.get(i);
                int index = frist.indexOf(temp);
                if(index >= 0)
                    list.add(frist.get(index));
            }
            // Matches are gathered first and removed in one step, so the list is not changed while
            // it is being searched.
            frist.removeAll(list);
            HonorListData data = new HonorListData();
            data.items = frist;
            onHonorsLoaded(data);
        }

    }
	// Ignores replies after the activity is destroyed. A non-empty list replaces the grid
	// contents, and on the first non-empty show of one's own list it also sets up the footer,
	// select mode and the delete toggle. An empty or null reply shows the empty state, drops
	// select mode and puts the footer back into upload mode.
	void onHonorsLoaded(HonorListData data){
		if(activity.isDestroy()) return;

        completeRefresh();

		hideOverlays();
		if (data != null && data.items != null && data.items.size() >= 1) {
			//默认未显示任何数据
			final boolean isFirstShow = !hasData();
			setData(data.items);
			if (isOwnHonors && isFirstShow) {
				boolean isIsUpload = !inSelectMode;
                updateFooter(isIsUpload);
				setSelectMode(inSelectMode);
                layoutHolder.setRightText(ResourceIds.string.fh20_delete_imgs,new HonorEditToggleListener(this));
			}
		} else {
			showNoContent();
            layoutHolder.hideRightText();
			inSelectMode = false;
			boolean isIsUpload = !inSelectMode;
            updateFooter(isIsUpload);

		}

	}

	// Clears every item's selected flag and selectedIds. Only rows the grid currently holds are
	// updated here, and getHolder returns null for the rest; other rows get the right icon state
	// from bindItem when they are bound.
	void setSelectMode(boolean selected)
	{
        inSelectMode = selected;
        selectedIds = null;
        ArrayList<HonorImageData> items = getData();
		for (int i = 0; i < items.size(); i++)
		{
			HonorImageData item = items.get(i);
			item.setSelected(false);
			HonorImageHolder tag = (HonorImageHolder) SuiteHelper
					.getHolder(getGridView(), i);
			if (tag != null) {
				if(inSelectMode)
					tag.checkIcon.setVisibility(View.VISIBLE);
				else
					tag.checkIcon.setVisibility(View.GONE);
				tag.checkIcon.setSelected(false);
			}
		}
	}

	@Override
	public void reloadData()
	{
		if (!hasData())
			showLoading();
		if(honorLoader == null)
			honorLoader = new InstitutionResponseHelp(activity);
		// request is kept so cancelPendingWork can cancel it. honorLoader is also used by the
		// upload and delete runnables.
		// A load still pending is kept and its reply serves this refresh too: cancelling it would
		// post a cancel reply whose handling cancels the new request as well.
		if (request != null)
			return;
		// The reply is posted to handler and handled in HonorListHandler.
		request = honorLoader.getHonorList(isTeacher,userId,handler,null);
	}

	@Override
	public boolean isLoadingMore()
	{
		return false;
	}

	@Override
	public BaseListHolder createHolder()
	{
		return new HonorImageHolder();
	}

	@Override
	public boolean hasNextPage()
	{
		return false;
	}


	// Grid row holder; it reads the outer fragment's inSelectMode and itemWidth.
	private class HonorImageHolder extends BaseListHolder<HonorImageData>{
		public ImageView checkIcon;
		@Override
		public void bindItem(HonorImageData data, int index, View view)
		{
			if(inSelectMode)
				checkIcon.setVisibility(View.VISIBLE);
			else
				checkIcon.setVisibility(View.GONE);
			checkIcon.setSelected(false);

			if(data.isSelected()){
				checkIcon.setSelected(true);
			}
		}

		@Override
		public View getHolderView(ViewGroup parent, int index)
		{
			LayoutInflater inflater = LayoutInflater.from(activity);
			View view = inflater.inflate(ResourceIds.layout.fh30_images_item, parent,false);
			bindViews(view);
			return view;
		}

		private void bindViews(View view){
			ImageView img = (ImageView)view.findViewById(ResourceIds.id.fh30_images_image_icon);
			// Each cell image is made square at itemWidth, matching the grid's column width.
			img.setLayoutParams(new FrameLayout.LayoutParams(itemWidth,itemWidth));
			setImageView(img);

			checkIcon = (ImageView)view.findViewById(ResourceIds.id.fh30_images_check_icon);
			
		}

		@Override
		public int getImageResid(int index)
		{
			return ResourceIds.drawable.fh30_quanzi_info_default_icon;
		}
		
	}
	// A null or empty id is ignored, and the list is created on first add. remove drops only the
	// first match.
	public void addOrRemoveSelected(String id,boolean add){
		if(!TextUtils.isEmpty(id)){
			if(selectedIds == null)
				selectedIds = new ArrayList<String>();
			if(add)
				selectedIds.add(id);
			else
				selectedIds.remove(id);
		}
	}
    @Override
    public void onReleaseSource(){
        super.onReleaseSource();
    }
}
