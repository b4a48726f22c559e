/*
 * Shows the image list in a swipeable AlbumView with a position counter, and offers saving in
 * viewer mode or deleting in native-browser mode. onCreate reads the list, start index and mode
 * from its arguments and builds a BitmapGalleryAdapter over a FragmentImageSource that reads this
 * fragment's list. initViews wires up the album, the counter and the buttons. Helper listeners in
 * this package read and change imageUrls, currentIndex and albumView directly. onPositionChanged
 * keeps currentIndex and the label in step with the album. Saving goes through the activity's save
 * controller, which reports back to updataMessage.
 */
package com.fenvatix.quanzi.albumActivity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.cache.ImageLoader;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.quanzi.albumImage.AlbumView;
import com.fenvatix.quanzi.albumImage.ImageProvider;

import java.util.ArrayList;

public class MoreImageFragment extends MyFragment implements MessageListener, AlbumView.PositionListener {
    /**
     * Fields that are not private are shared with the listener, dialog and source classes of this
     * package, which read and change them directly.
     */
    MoreImageActivity activity;
    BitmapGalleryAdapter adapter;          //图管理
    ArrayList<String> imageUrls;    //imageKey列表
    PopupWindow savePopup;          //保存到本地popwin
    AlbumView albumView;            //多图展示
    int currentIndex;               //当前展示图片的索引
    /**
     * True only when opened through startForResult's action; it enables delete and leaves out
     * long-press save.
     */
    boolean nativeBrowser;
    private View rootView;
    private TextView indexView;
    private ImageProvider.ImageLabelSource imageSource;
    private ImageLoader saveReadController;
    public final String fragmentTag;

    public MoreImageFragment() {
        fragmentTag = "com.fenvatix.test.AlbumGalleryFragment";
    }

    public static MoreImageFragment newInstance(
            ArrayList<String> data, int currentIndex, boolean nativeBrowser
    ) {
        MoreImageFragment fragment = new MoreImageFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("datas", data);
        args.putInt("mCurPosition", currentIndex);
        args.putBoolean("NativeBrowser", nativeBrowser);
        fragment.setArguments(args);
        return fragment;
    }

    //初始化变量
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments there is no list, so the fragment finishes instead of building an
        // empty view.
        if (args == null) {
            finish();
            return;
        }
        activity = (MoreImageActivity) getActivity();
        imageUrls = args.getStringArrayList("datas");
        // The activity holds this same list, so later removals are what it returns on finish.
        activity.setImageUrls(imageUrls);

        currentIndex = args.getInt("mCurPosition");
        nativeBrowser = args.getBoolean("NativeBrowser");
        saveReadController = activity.getSave_Read_Controller();

        imageSource = new FragmentImageSource(this);

        // A null placeholder means getBitmap can return null for an image not yet cached, which
        // saveImage checks.
        adapter = new BitmapGalleryAdapter(activity.getImageController(), imageSource, null);
    }

    @Override public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fh20_quanzi_albume, container, false);
        rootView.setBackgroundColor(Color.BLACK);
        initViews();
        return rootView;
    }

    private void initViews() {
        albumView = (AlbumView) rootView.findViewById(R.id.album_contentpage_gallery_view);
        // The adapter is installed before any listener, and currentIndex picks the first image
        // shown.
        albumView.setAdapter(adapter, currentIndex);
        albumView.setScrollEndListener(adapter);
        albumView.setOnPositionChangeListener(this);
        TextView totalNumView = (TextView) rootView.findViewById(R.id.quanzi_browserimage_totalnum);
        View deleteButton = rootView.findViewById(R.id.quanzi_browserimage_delete);
        totalNumView.setText("/" + imageUrls.size());
        // Viewer mode saves by long press and hides delete; native mode only deletes.
        if (!nativeBrowser) {
            albumView.setOnLongClickListener(new ImageLongClickListener(this));
            deleteButton.setVisibility(View.GONE);
        } else {
            deleteButton.setOnClickListener(new DeleteClickListener(this, totalNumView));
        }
        indexView = (TextView) rootView.findViewById(R.id.quanzi_browserimage_currindex);
        // A single image needs no counter, so both of its labels are hidden.
        if (imageUrls.size() == 1) {
            indexView.setVisibility(View.GONE);
            totalNumView.setVisibility(View.GONE);
        }
        // This call must follow the indexView lookup, since onPositionChanged writes to it; it
        // shows the starting number.
        onPositionChanged(currentIndex);
        rootView.findViewById(R.id.quanzi_browserimage_close)
                .setOnClickListener(new CloseClickListener(this));
    }

    void showDeleteDialog(TextView totalNumView) {

        MyBaseUtils.ShowAlertDialog(activity, new DeleteConfirmDialog(this, totalNumView)
        );
    }

    @Override
    public void updataMessage(PadMessage m) {
        // Called with the save result because saveImage passes this fragment as the listener; an
        // empty path shows no toast.
        String showUrl = saveReadController.getSavedPath(m);
        if (!TextUtils.isEmpty(showUrl)) {
            activity.showToast(showUrl);
        }
    }


    @Override
    public void onReleaseSource() {
        // Frees the adapter's cached bitmaps when the host releases resources.
        adapter.release();
    }

    final void showSavePopup() {
        initSavePopup();
        savePopup.showAtLocation(activity.get_ContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void initSavePopup() {
        // The popup is built once and reused; both buttons share one listener that tells them
        // apart.
        if (savePopup == null) {
            View saveView = activity.getLayoutInflater()
                    .inflate(R.layout.fh20_popimage_save_popwindow, null);
            savePopup = new PopupWindow(saveView);
            savePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            savePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            savePopup.setFocusable(true);
            savePopup.setAnimationStyle(R.style.PopupAnimation);

            // A translucent black background, together with outside-touchable and focusable, lets
            // a tap outside close the popup.
            ColorDrawable dw = new ColorDrawable(0xb0000000);
            savePopup.setBackgroundDrawable(dw);
            savePopup.setOutsideTouchable(true);

            View saveButton = saveView.findViewById(R.id.fh20_quanzi_saveimg_button);
            View cancelButton = saveView.findViewById(R.id.fh20_quanzi_cancelsaveimg_button);
            SavePopupClickListener clicklistener = new SavePopupClickListener(this, saveButton);
            saveButton.setOnClickListener(clicklistener);
            cancelButton.setOnClickListener(clicklistener);
        }
    }

    final void saveImage() {

        // The bitmap comes through the adapter, so an uncached image also starts a load and, with
        // no placeholder, yields null, in which case nothing is saved.
        Bitmap map = adapter.getBitmap(currentIndex);
        if (map != null)
            saveReadController.saveBitmap(this, null, map, true);
    }

    @Override
    public void onPositionReset() {

    }

    @Override
    public void onPositionChanged(int index) {
        currentIndex = index;
        // Example: index 0 shows 1, matching the /N total label.
        indexView.setText("" + (currentIndex + 1));
    }

    @Override
    public void onPositionRelease() {

    }
}
