/*
 * Lets the user write a post or a question and attach up to nine images; FriendsActivity must host
 * it. newInstance stores the type, onCreate reads it, and onCreateView picks the title and hint
 * from it. refreshImages builds the grid tiles from the chosen paths, and the pickers' results
 * come back through onActivityResult. submit fills feedRequest and starts a background job around
 * SubmitRunnable. PublishResultHandler handles the upload reply.
 */
package com.fenvatix.friends;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.familyeducation.R;
import com.fenvatix.locationImageDirectsFragment.ImagesActivity;
import com.fenvatix.net.NetResponseHelp.FriendsNetResponseHelp;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.ui.FaceEmotion.FaceEditText;
import com.fenvatix.ui.Listview.MyGridView;
import com.fenvatix.util.input.KeyboardUtils;
import com.dradatro.GridAdapter;
import com.obvivo.PageFrame;

import java.util.ArrayList;

public class PublishFeedFragment extends MyFragment {

    private PageFrame titleBarLayout;
    private View contentView;
    FaceEditText contentEdit;
    private MyGridView imageGrid;
    GridAdapter adapter;

    FriendsNetResponseHelp netHelper;

    /**
     * Created once in onCreate and reused on each submit; SubmitRunnable sends it.
     */
    FriendsNetResponseHelp.UploadParams feedRequest;
    FriendsActivity activity;

    /**
     * Chosen image paths in tile order; null until the first pick.
     */
    ArrayList<String> imagePaths;

    private String type;

    /**
     * Set by SubmitRunnable; cancelRequests cancels it.
     */
    NetTask netTask;

    private MyBaseUtils.StopBackgroundJob backgroundJob;

    public final String fragmentName = "com.fenvatix.friends.PublishFeedFragment";

    public static PublishFeedFragment newInstance(String type) {
        PublishFeedFragment fragment = new PublishFeedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 供焦点监听调用，显示剩余可输入字数
     */
    static void updateRemainingCount(PublishFeedFragment fragment, int count) {
        // Package-level bridge so FocusSelectListener can reach the private showRemainingCount.
        fragment.showRemainingCount(count);
    }

    @Override
    public void onReleaseSource() {

    }

    /**
     * Both fields are nulled after stopping, so repeated calls do nothing and the next submit
     * starts fresh.
     */
    final void cancelRequests() {
        if (backgroundJob != null) {
            backgroundJob.stop();
            backgroundJob = null;
        }
        if (netTask != null) {
            netTask.cancel();
            netTask = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the host must be FriendsActivity, or the cast throws ClassCastException.
        activity = (FriendsActivity) this.getActivity();
        netHelper = new FriendsNetResponseHelp(activity);
        Bundle bundle = getArguments();
        type = bundle.getString("type");
        feedRequest = new FriendsNetResponseHelp.UploadParams();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleBarLayout = PageFrame.create(activity, inflater, container);
        // Type "1" selects the publish title and hint; any other value selects the question ones.
        titleBarLayout.setCenterTitleText(type.equals("1") ? "发布" : "在线提问");
        titleBarLayout.clearLeftButton();
        titleBarLayout.setLeftBackButton(new CloseClickListener(this));
        titleBarLayout.setRightText(R.string.register_send_Verify2, new PublishClickListener(this));
        contentView = inflater.inflate(R.layout.fh50_layout_friends_submit_feed, container, false);

        contentEdit = (FaceEditText) contentView.findViewById(R.id.fh50_friends_submit_feed_content);
        contentEdit.setHint(type.equals("1") ? "这一刻的想法" : "请详细描述您的问题（提问需要消耗100积分）");
        contentEdit.addTextChangedListener(new EmptyTextWatcher(this));
        contentEdit.setOnFocusChangeListener(new FocusSelectListener(this));
        // Needs contentView; shows the current images, at first only the add tile.
        initGrid();
        titleBarLayout.showContent(contentView);
        return titleBarLayout.getRootView();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked. resultCode 200, passed to ImagesActivity in openImagePicker,
        // appends the picked paths. 300, passed to MoreImageActivity by ImageGridListener,
        // replaces the whole list.
        if (resultCode == 200 && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("paths");
            if (paths != null) {
                refreshImages(paths, true);
            }
        } else if (resultCode == 300 && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("datas");
            refreshImages(paths, false);
        }
    }

    private void initGrid() {
        imageGrid = (MyGridView) this.contentView.findViewById(R.id.fh50_friends_submit_feed_gridviews);
        adapter = new GridAdapter(imageGrid, new ImageGridListener(this));
        imageGrid.setAdapter(adapter);
        imageGrid.setClickable(true);
        refreshImages(imagePaths, false);
    }

    private void refreshImages(ArrayList<String> newPaths, boolean append) {
        // With append false, imagePaths is replaced, even by null. With append true, newPaths is
        // adopted when nothing was chosen yet, otherwise it is added to the list; a null newPaths
        // is ignored.
        if (!append) {
            imagePaths = newPaths;
        } else if (imagePaths == null) {
            imagePaths = newPaths;
        } else if (newPaths != null) {
            imagePaths.addAll(newPaths);
        }
        // Items are rebuilt from scratch: one per path, then the add tile while fewer than
        // maxImages paths exist; e.g. 3 paths give 4 items, and 9 give 9 with no add tile.
        ArrayList items = new ArrayList();
        PublishImageItem item = new PublishImageItem();
        item.addItem = true;
        if (imagePaths == null) {
            items.add(item);
        } else {
            int i = 0;
            for (i = 0; i < imagePaths.size(); i++) {
                PublishImageItem imageItem = new PublishImageItem();
                imageItem.imagePath = imagePaths.get(i);
                imageItem.addItem = false;
                items.add(imageItem);
            }
            if (i < maxImages) {
                items.add(item);
            }
        }
        adapter.setItems(items);
    }

    final void openImagePicker() {
        // The picker may return only what is left: with 4 images chosen, maxLimit is 9 - 4 = 5.
        int maxLimit = maxImages;
        if (imagePaths != null) {
            maxLimit = maxImages - imagePaths.size();
        }
        ImagesActivity.startImageDirectsForResult(activity, 100, 200, maxLimit);
    }


    private void showRemainingCount(int count) {
        String pattern = getResources().getString(R.string.fh20_quanzi_fatie_tiezi_caninputtext);
        // With 120 characters typed, the pattern receives 680.
        String message = String.format(pattern, 800 - count);
    }

    final void submit() {
        KeyboardUtils.hideKeyboard(activity);
        String content = contentEdit.getText().toString().trim();
        // The content is trimmed; files stays null when no image was chosen.
        feedRequest.files = imagePaths;
        feedRequest.content = content;
        feedRequest.type = type;
        runSubmit(new SubmitRunnable(this));
    }

    private void runSubmit(Runnable runnable) {
        // Cancelling first means a repeated tap does not leave the earlier job running.
        cancelRequests();
        backgroundJob = MyBaseUtils.startBackgroundJob(activity, new UploadBackgroundJob(this, runnable));
    }

    /**
     * Cap on images, used for the add tile and for the picker limit.
     */
    private int maxImages = 9;

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard opens on the editor on each resume, and in onHiddenChanged when the screen
        // is shown again.
        KeyboardUtils.showKeyboard(activity, this.contentEdit);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            KeyboardUtils.showKeyboard(activity, this.contentEdit);
        }
    }

    /**
     * Created with the fragment; SubmitRunnable passes it to uploadFeed.
     */
    Handler responseHandler = new PublishResultHandler(this);
}
