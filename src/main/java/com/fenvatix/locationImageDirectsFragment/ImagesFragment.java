/*
 * Shows one directory's images as a four-column grid inside a PageFrame and tracks which ones the
 * user has checked. reloadData schedules a DataLoadTask on a SingleThreadQueue; the task reads the
 * list off the UI thread, and LoadedListRunnable brings it back to refreshSelection, which marks
 * the items found in selectedImages and sets the grid data. selectedImages is the shared state:
 * ItemClickListener changes it through selectImage, onActivityResult narrows it to the strings
 * returned, and SubmitClickListener reads it to hand keys or file paths to the host. Column width
 * and padding are computed in onCreate, before onActivityCreated and the holders use them.
 */
package com.fenvatix.locationImageDirectsFragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dradatro.BaseGridViewFragment;
import com.dradatro.BaseListHolder;
import com.fenvatix.c.ResourceIds;
import com.fenvatix.familyeducation.R;
import com.fenvatix.g.d.BitmapUtil;
import com.fenvatix.common.util.DensityUtil;
import com.fenvatix.gallery.ImageItem;
import com.fenvatix.gallery.ImageListLoader;
import com.fenvatix.net.http.SingleThreadQueue;
import com.fenvatix.net.http.Task;
import com.fenvatix.ui.Listview.SuiteHelper;
import com.obvivo.PageFrame;

import java.util.ArrayList;

/**
 * Grid of the images in one directory, named by displayName. Up to hostActivity.maxChooseNum of them
 * can be checked, and the list is loaded off the UI thread.
 */
public class  ImagesFragment extends BaseGridViewFragment {

    /**
     * Set in onCreate; DataLoadTask and the listeners in this package read it directly.
     */
    ImagesActivity hostActivity;
    /**
     * Taken from the "displayname" argument; used both as the title and as the value passed to
     * loadImages.
     */
    String displayName;
    /**
     * Checked items in the order they were picked; null until the first selectImage call.
     * selectImage refuses to grow it past hostActivity.maxChooseNum.
     */
    ArrayList<ImageItem> selectedImages;
    /**
     * A single task object, reused by every reloadData call.
     */
    private Task loadTask;
    ImageListLoader imageRepository;
    private SingleThreadQueue dataLoader;

    private PageFrame viewHelper;
    public final String fragmentTag2 = "com.fenvatix.locationImageDirectsFragment.ImagesFragment";
    /**
     * Pixel width of each grid column and of every square image cell.
     */
    private int columnWidth;
    private int listPadding;

    /**
     * Stores displayName under the "displayname" key that onCreate reads back. Without that
     * argument, or with an empty value, onCreate calls finish.
     */
    public static ImagesFragment newInstance(String displayName) {

        ImagesFragment f = new ImagesFragment();
        Bundle args = new Bundle();
        args.putString("displayname", displayName);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        this.hostActivity = (ImagesActivity) getActivity();
        Bundle b=getArguments();
        if(b==null)
        {
            finish();
        }
        else {
            this.displayName=b.getString("displayname");
            if(TextUtils.isEmpty(displayName))
                finish();
            // Five gaps of dipSpace pixels and four columns share the host width. For example,
            // width 1080 and dipSpace 15 give columnWidth (1080-75)/4 = 251, because integer
            // division drops the fraction. The padding then takes the width minus three inner gaps
            // and four columns, 1080-45-1004 = 31, halved to 15 on each side.
            int dipSpace= DensityUtil.dip2px(5,hostActivity);
            this.columnWidth=(hostActivity.getWidth()-dipSpace*5)/4;
            this.listPadding=hostActivity.getWidth()-dipSpace*3-this.columnWidth*4;
            this.listPadding=this.listPadding/2;

        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base grid view is inflated into the frame's content group and shown there. The
        // frame's root is returned, so the title and buttons set in onActivityCreated sit around
        // the grid.
        this.viewHelper = PageFrame.create(hostActivity, inflater, container);
        View contentView = super.onCreateView(inflater, viewHelper.getContentGroupView(), savedInstanceState);
        this.viewHelper.showContent(contentView);

        return this.viewHelper.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.viewHelper.setCenterTitleText(this.displayName);
        this.viewHelper.setLeftBackButton(new CloseClickListener(this));
        this.viewHelper.setRightText(ResourceIds.string.fh20_completeinfo_submit,new SubmitClickListener(this));

        reloadData();
        enablePullDownRefresh();

        setBackground(ResourceIds.color.fh20_loginback_color);


        // initItemView sizes each image to the same columnWidth, so the cells match the grid
        // columns.
        this.getGridView().setColumnWidth(columnWidth);
        getGridView().setPadding(listPadding,listPadding,listPadding,listPadding);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 200 with a "datas" string list is handled; any other result leaves the
        // selection as it was.
        if (resultCode == 200 && data != null) {
            ArrayList<String> selectedPaths = data.getStringArrayListExtra("datas");

            if (selectedPaths != null) {
                // First, every checked item in the current data is unchecked in the model and in
                // its holder. A null holder is skipped; bindItem sets that cell's icon from
                // isChecked when the cell is bound.
                ArrayList<ImageItem> aList = getData();

                for (int i = 0; i < aList.size(); i++) {
                    ImageItem aItem = aList.get(i);
                    if (aItem.isChecked()) {
                        aItem.setChecked(false);
                        ImageViewHolder holder = (ImageViewHolder) SuiteHelper.getHolder(getGridView(), i);
                        if (holder != null)
                            holder.checkIcon.setSelected(false);
                    }
                }

                // Next, selectedImages is rebuilt in the order of the returned strings, keeping
                // only entries that indexOf finds. One probe item is reused with both file path
                // and key set to each string, so matching rests on ImageItem.equals. For example,
                // returned [a, c] against selected [a, b, c] leaves [a, c]; a null selectedImages
                // leaves the selection empty.
                ArrayList<ImageItem> temp = new ArrayList<ImageItem>();
                if (this.selectedImages != null) {
                    ImageItem key=new ImageItem();
                    for (int i = 0; i < selectedPaths.size(); i++) {
                        String path=selectedPaths.get(i);
                        key.setFilePath(path);
                        key.key = path;
                        int indexOf = selectedImages.indexOf(key);
                        if (indexOf > -1) {
                            temp.add(selectedImages.get(indexOf));
                        }
                    }
                }
                this.selectedImages = temp;
                // Re-checks the kept items and sets the grid data again.
                refreshSelection(aList);
            }
        }
    }

    @Override
    public void onItemClick(View parent, View view, int position, long id) {

    }

    @Override
    public void reloadData() {

        // The loading overlay appears only while the grid has no data, so a reload over existing
        // images keeps them on screen.
        if (!hasData()) {

            showLoading();
        }
        if (imageRepository==null)
            imageRepository = new ImageListLoader();

        if (dataLoader == null)
            dataLoader = new SingleThreadQueue();

        // Later calls cancel the one task object and schedule that same object again, instead of
        // building a new task.
        if (loadTask == null) {
            loadTask = new DataLoadTask(this);
        } else
            loadTask.cancel();

        dataLoader.schedule(loadTask);
    }

    /**
     * Runs on the UI thread, from LoadedListRunnable after a load or from onActivityResult. It
     * only sets checks and never clears them, which is why onActivityResult clears the old ones
     * first. Once the host reports isDestroy, nothing runs, not even completeRefresh.
     */
    void refreshSelection(ArrayList<ImageItem> aList) {
        if (hostActivity.isDestroy())
            return;
        completeRefresh();
        hideOverlays();
        // A null list shows the no-content state and leaves the grid data untouched.
        if (aList == null) {
            showNoContent();
        } else {
            if (this.selectedImages != null) {
                for (int i = 0; i < this.selectedImages.size(); i++) {
                    ImageItem aItem = this.selectedImages.get(i);
                    // Found through indexOf, so only the first item in aList that equals the
                    // selected item is checked.
                    int indexOf = aList.indexOf(aItem);
                    if (indexOf > -1) {
                        ImageItem aTargetImage = aList.get(indexOf);
                        aTargetImage.setChecked(true);
                        ImageViewHolder holder = (ImageViewHolder) SuiteHelper.getHolder(getGridView(), indexOf);
                        if (holder != null) {
                            holder.checkIcon.setSelected(true);
                        }
                    }
                }
            }

            // Set after the checks, so the adapter receives items that are already marked.
            setData(aList);

        }

    }

    @Override
    public boolean hasNextPage() {
        // The whole list comes in one load, so no further page is reported and the last-page state
        // is shown.
        showLastPage();
        return false;
    }

    @Override
    public BaseListHolder createHolder() {
        return new ImageViewHolder(this);
    }

    /**
     * Returns whether the change was applied. Selecting adds the item only while fewer than
     * maxChooseNum are held: with a limit of 9 and 9 selected, the tenth is refused, a toast shows
     * the limit, and the call returns false. Deselecting removes the first equal item and returns
     * true even if the item was absent.
     */
    public boolean selectImage(ImageItem item, boolean isSelect) {

        if (this.selectedImages == null) {
            this.selectedImages = new ArrayList<ImageItem>();
        }
        if (isSelect) {

            if (this.selectedImages.size() < hostActivity.maxChooseNum) {
                this.selectedImages.add(item);

                return true;
            } else {
                String warnning = String.format(getResources().getString(R.string.fh30_imagedirects_choosenums), Integer.valueOf(hostActivity.maxChooseNum));
                hostActivity.showToast(warnning);
                return false;
            }

        } else {
            this.selectedImages.remove(item);

            return true;
        }

    }

    class ImageViewHolder extends BaseListHolder<ImageItem> {
        ImagesFragment fragment;

        public ImageViewHolder(ImagesFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void bindItem(ImageItem item, int arg1, View convertView) {
            // Cells are reused, so the icon is reset before the item's own state is applied. A new
            // listener on each bind ties both click targets to the item shown now.
            checkIcon.setSelected(false);
            if (item.isChecked()) {

                checkIcon.setSelected(true);
            }

            ItemClickListener aListener = new ItemClickListener(this, item);
            convertView.setOnClickListener(aListener);
            checkIcon.setOnClickListener(aListener);
        }

        @Override
        public void setHeadImage(Bitmap bitmap, int position, int bottomGap) {
            // With no adapter, nothing is shown, and even the base image handling is skipped.
            if (adapter != null) {
                ImageItem item = (ImageItem) adapter.getItem(position);


                if (bitmap != null && !bitmap.isRecycled() && item != null) {
                    // A nonzero orientation rotates the bitmap before display. The rotated copy is
                    // also put into the host's image controller under the item's file path.
                    if (item.getOrientation() != 0) {
                        bitmap = BitmapUtil.rotate(bitmap, item.getOrientation());

                        hostActivity.getImageController().putBitmap(item.getFilePath(), bitmap);
                    }
                }
                super.setHeadImage(bitmap, position, bottomGap);
            }
        }

        @Override
        public int getImageResid(int position) {
            // The same placeholder drawable serves every position.
            return ResourceIds.drawable.fh30_quanzi_info_default_icon;
        }

        /**
         * Null until initItemView runs from getHolderView; bindItem and ItemClickListener both use
         * it.
         */
        ImageView checkIcon;

        @Override
        public View getHolderView(ViewGroup arg0, int arg1) {
            LayoutInflater inflater = LayoutInflater.from(hostActivity);
            View convertView = inflater.inflate(ResourceIds.layout.fh30_images_item, arg0, false);
            initItemView(convertView);
            return convertView;
        }

        private void initItemView(View convertView) {
            ImageView headView = (ImageView) convertView.findViewById(ResourceIds.id.fh30_images_image_icon);
            headView.setLayoutParams(new FrameLayout.LayoutParams(columnWidth,columnWidth));
            this.setImageView(headView);
            this.checkIcon = (ImageView) convertView.findViewById(ResourceIds.id.fh30_images_check_icon);
             }
    }

    @Override
    public boolean isLoadingMore() {

        return true;
    }

    @Override
    public void onReleaseSource() {
        super.onReleaseSource();
        // Stops the queue and drops it, so a later reloadData would build a new one; loadTask is
        // kept.
        if (this.dataLoader != null)
        {
            this.dataLoader.stop();
            this.dataLoader=null;

        }

    }
}
