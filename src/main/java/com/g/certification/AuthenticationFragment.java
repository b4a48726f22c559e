/*
 * Runs a teacher certification screen. It queries the teacher's certification state, shows the
 * identity fields, a grid of certificate kinds and a grid of uploaded certificate images, and lets
 * the user pick, preview, submit or remove certificate images. loadData sends the query, and
 * AuthenticationHandler passes the reply to showCertifiedInfo, which stores certifiedInfo and
 * rebuilds both grids. A pick first sets certificateParams, the shared form state, and then
 * showPicker opens the image picker; onActivityResult adds the file path and posts the bitmap back
 * through handler so that showPreview opens ImageUploadDialog. Confirming the dialog calls submit,
 * which runs SubmitInfoRunnable; its reply and the one from RetryRunnable come back to the same
 * handler and redraw the screen.
 */
package com.g.certification;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.BaseListHolder;
import com.dradatro.BaseScrollViewFragment;
import com.dradatro.GridAdapter;
import com.obvivo.PageFrame;
import com.fenvatix.app.baseCircleLifeTools.ChexkPicActivity;
import com.fenvatix.baseData.NewTeacher.SetCertifiedInfo;
import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.baseData.data.CertifiedData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.TeacherInfoHelper;
import com.fenvatix.net.NetResponseHelp.TeacherInfoHelper.CertifiedParams;
import com.fenvatix.ui.Listview.MyGridView;
import com.fenvatix.ui.MyView.MyImageView;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshScrollView;
import com.fenvatix.common.io.BitmapLoader;
import com.fenvatix.common.util.DensityUtil;
import com.fenvatix.util.input.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师资格认证
 */
public class  AuthenticationFragment extends BaseScrollViewFragment
{
	public final String tag = "com.norsaLix.upLoadImage.AuthenticationFragment";

	public static AuthenticationFragment newInstance() {
		AuthenticationFragment view = new AuthenticationFragment();
		return view;
	}

    /**
     * Created in onCreate with the host activity; every query, submit and delete goes through it,
     * and replies that are routed anywhere go to handler.
     */
    TeacherInfoHelper netHelper;

    /**
     * Restores only the certificate type that onSaveInstanceState saved; a missing or empty value
     * leaves certificateParams null, and onActivityResult then rebuilds it from the request code.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        netHelper = new TeacherInfoHelper(activity);
        if (bundle != null) {
            String certificateType = bundle.getString("certificate_type");
            if (!TextUtils.isEmpty(certificateType)) {
                certificateParams = new CertifiedParams();
                certificateParams.certificateType = certificateType;
            }
        }
    }

    PageFrame pageFrame;

    /**
     * The base class's view is built inside the PageFrame content group and the frame's root is
     * returned, so pageFrame is set here before onActivityCreated and the handler use it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageFrame = PageFrame.create(activity, inflater, container);
        View view = super.onCreateView(inflater, pageFrame.getContentGroupView(), savedInstanceState);
        pageFrame.showContent(view);
        return pageFrame.getRootView();
    }

    private View rootView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setBackground(android.R.color.white);
        pageFrame.setCenterTitleRes(R.string.fh30_teacher_authentication_title);
        pageFrame.setLeftBackButton(new FinishClickListener(this));
        PullToRefreshScrollView refreshView = getRefreshView();
        // With attachToRoot true, inflate returns the root it attached to, so rootView is
        // refreshView itself and the findViewById calls below search the layout inflated under it.
        rootView = activity.getLayoutInflater().inflate(R.layout.fh30_teacher_authentication_layout, refreshView, true);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment,
     * because this initializer runs at construction.
     */
    Handler handler = new AuthenticationHandler(this);

    /**
     * Becomes true after the first non-null reply is shown; loadData uses it to skip the full
     * loading view on later reloads.
     */
    @Override
    protected boolean hasData() {
        return certifiedInfo != null;
    }

    SetCertifiedInfo certifiedInfo;

    /**
     * Called by AuthenticationHandler for a 998 reply. A destroyed activity drops the reply, and a
     * null reply shows the empty state and keeps any earlier certifiedInfo.
     */
    void showCertifiedInfo(SetCertifiedInfo setCertifiedInfo) {
        if(activity.isDestroy())
            return;
        if (setCertifiedInfo == null) {
            showNoContent();
            return;
        }
        showRefreshView();
        this.certifiedInfo = setCertifiedInfo;
        View identifyCardLayout = rootView.findViewById(R.id.fh30_identifycard_awoke_group);
        View group = rootView.findViewById(R.id.fh30_identifycard_group);
        // When the identity is already authenticated, both identity groups are hidden; otherwise
        // the upload button starts a type "1" pick through CertificateClickListener.
        if(setCertifiedInfo.identityInfo.authenticated){
            identifyCardLayout.setVisibility(View.GONE);
            group.setVisibility(View.GONE);
        }else{
            View idButton = rootView.findViewById(R.id.fh30_upload_identitycard_button);
            idButton.setOnClickListener(new CertificateClickListener(this));
        }

        // These two fill the chosen-certificate grid and the uploaded-image
        // grid.
        showCertifiedTypes();
        showCertifiedImages();
    }

    /**
     * A type that does not parse as an int falls back to 1. The value passed is the type plus 100,
     * and onActivityResult subtracts 100 to get the type back: "1" passes 101, and "abc" also
     * passes 101.
     */
    void showPicker(String type) {
        int typeInt = 1;
        try {
            typeInt = Integer.parseInt(type);
        } catch (Exception ignore) {}

        ChexkPicActivity.show(activity, false, typeInt + 100, 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 is handled; any other result, and a null intent, leaves
        // certificateParams and the screen unchanged.
        if (resultCode != 200)
            return;

        if (data != null) {
            Bitmap map = data.getParcelableExtra("bit");
            String filePath = data.getStringExtra("filePath");
            // If the intent carries no bitmap, one is loaded from filePath, bounded to 1024 by
            // 1024.
            if (map == null)
                map = BitmapLoader.loadBitmap(filePath, false, 1024, 1024, false);
            // Only reached when no pick set the params first, for example after a restore without
            // a saved type; request code 103 gives type "3".
            if (certificateParams == null) {
                certificateParams = new CertifiedParams();
                certificateParams.certificateType = "" + (requestCode - 100);
            }
            certificateParams.filePath = filePath;
            // -111000 is the code AuthenticationHandler checks before its result-code switch, so
            // this message opens the preview instead of being read as a network reply.
            Message message = Message.obtain();
            message.what = -111000;
            message.obj = map;
            handler.sendMessage(message);
        }
    }

    /**
     * Created on the first preview and reused for every later one.
     */
    private ImageUploadDialog uploadDialog;

    /**
     * The order matters: bindDialogViews creates the popup and finds its views, setPreviewImage
     * needs those views, and show needs the popup to exist.
     */
    void showPreview(Bitmap bitmap) {
        if (bitmap == null)
            return;
        if (uploadDialog == null)
            uploadDialog = new ImageUploadDialog(activity);
        uploadDialog.bindDialogViews();
        uploadDialog.setPreviewImage(new SubmitRunnable(this), bitmap);
        uploadDialog.show();
    }

    /**
     * The form being built. Each pick replaces it, onActivityResult and submit fill it, and
     * SubmitInfoRunnable reads it from the background job.
     */
    CertifiedParams certificateParams;

    /**
     * Validates the form and submits it. certificateParams must be non-null
     * here.
     */
    final void submit() {

        // Only type "1", the identity card, needs a name and a number. An empty field gets the
        // keyboard and a toast and stops the submit, and the background job is never started.
        if (TextUtils.equals("1", certificateParams.certificateType)) {
            EditText realName = (EditText) rootView.findViewById(R.id.fh30_realname);
            EditText identifyNumber = (EditText) rootView.findViewById(R.id.fh30_identitycard_number);

            String strRealName = realName.getText().toString();
            if (TextUtils.isEmpty(strRealName)) {
                KeyboardUtils.showSoftInput(realName);
                activity.showToast("请输入您的真实姓名");
                return;
            }

            String strIdentifyNumber = identifyNumber.getText().toString();
            if (TextUtils.isEmpty(strIdentifyNumber)) {
                KeyboardUtils.showSoftInput(identifyNumber);
                activity.showToast("请输入您的身份证号码");
                return;
            }
            certificateParams.realName = strRealName;
            certificateParams.certificateNumber = strIdentifyNumber;
        }

        // SubmitInfoRunnable sends certificateParams, and the handler cancels the job when the
        // reply arrives.
        pageFrame.startBackgroundJob(new SubmitInfoRunnable(this), null);
    }


    /**
     * Runs RetryRunnable as a background job, which calls deleteCertifiedInfo for this type and
     * then queries the list again.
     */
    final void uploadCertificate(String certificateType) {
        pageFrame.startBackgroundJob(new RetryRunnable(this, certificateType), null);
    }

    private MyGridView certifiedGridView;
    private MyGridView imagesGridView;

    /**
     * Hides the whole group when the list is null or empty; otherwise a new adapter is built on
     * each call, with ImageHolder(true) cells from CertifiedItemListener.
     */
    private void showCertifiedTypes() {
        View certifiedGroup = rootView.findViewById(R.id.fh30_certified_group);
        if (certifiedInfo == null || certifiedInfo.chosenCertifiedList == null
            || certifiedInfo.chosenCertifiedList.size() < 1)
        {
            certifiedGroup.setVisibility(View.GONE);
            return;
        }
        certifiedGroup.setVisibility(View.VISIBLE);

        certifiedGridView = (MyGridView) rootView.findViewById(R.id.fh30_certified_gridview_group);
        GridAdapter.ItemListener listener = new CertifiedItemListener(this);
        GridAdapter adapter = new GridAdapter(certifiedGridView, listener);
        certifiedGridView.setAdapter(adapter);
        certifiedGridView.setClickable(true);
        adapter.setItems(certifiedInfo.chosenCertifiedList);
    }

    /**
     * Only the type survives a restore; filePath, the name and the number are not saved.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (certificateParams != null)
            outState.putString("certificate_type", certificateParams.certificateType);
        super.onSaveInstanceState(outState);
    }

    /**
     * Builds one CertifiedItem per CertifiedData, in list order, so a grid position equals its
     * certifiedList index, and ImageItemListener relies on this.
     */
    private void showCertifiedImages() {
        imagesGridView = (MyGridView) rootView.findViewById(R.id.fh30_certified_images_gridview_group);
        if (certifiedInfo == null || certifiedInfo.certifiedList == null
            || certifiedInfo.certifiedList.size() < 1)
        {
            imagesGridView.setVisibility(View.GONE);
            return;
        }
        imagesGridView.setVisibility(View.VISIBLE);

        certifiedGridView = (MyGridView) rootView.findViewById(R.id.fh30_certified_gridview_group);
        GridAdapter.ItemListener listener = new ImageItemListener(this);
        GridAdapter adapter = new GridAdapter(imagesGridView, listener);
        imagesGridView.setAdapter(adapter);
        imagesGridView.setClickable(true);
        ArrayList<BaseListItemData> datas = new ArrayList<>();
        for (int i = 0; i < certifiedInfo.certifiedList.size(); i++) {
            CertifiedData data = certifiedInfo.certifiedList.get(i);
            CertifiedItem item = new CertifiedItem();
            item.imageUrl = data.certificateImage;
            item.verifyStatusKey = data.verifyStatusKey;
            // Only the exact string "1" makes an item deletable; any other value gives false.
            item.deletable = data.allowDelete.equals("1");
            item.certificateName = data.certificateName;
            datas.add(item);
        }
        adapter.setItems(datas);
    }

    /**
     * The loading view appears only before the first data arrives; the reply always comes back
     * through handler.
     */
    @Override
    protected void loadData() {
        if (!hasData())
            showLoading();
        netHelper.queryCertifiedInfo(handler, null);
    }

    @Override
    public void onReleaseSource() {
    }

    /**
     * The grid item for one uploaded certificate. getDefaultValue returns imageUrl.
     */
    public static class CertifiedItem extends BaseListItemData {
        public String certificateName;
        public String verifyStatusKey = "";
        public Boolean deletable = false;
        public String imageUrl = "";

        @Override
        public String getDefaultValue() {
            return imageUrl;
        }
    }

    /**
     * Serves both grids. The constructor flag picks the cell height ratio, and bindItem fills the
     * name only for certificate-kind items.
     */
    class ImageHolder extends BaseListHolder<BaseListItemData> {

        private MyImageView imageView;
        private ImageView deleteButton;
        private int itemHeight;
        private int itemWidth;
        public final String tag = "com.velbeVex.EditTeacherInfo.ImageHolder";
        private ImageView statusIcon;
        private TextView nameView;

        /**
         * Two cells per row share the width minus three paddings. For a width of 1080 and a
         * padding of 30, itemWidth = (1080 - 90) / 2 = 495, so a certified cell is 60*495/290 =
         * 102 high and an image cell is 360*495/600 = 297 high, with integer division.
         */
        public ImageHolder(boolean certifiedItem) {
            super();
            int padding = DensityUtil.dip2px(10.0F, activity);
            itemWidth = (activity.getWidth() - padding * 3) / 2;
            if (certifiedItem)
                itemHeight = 60 *itemWidth / 290;
            else
                itemHeight = 360 * itemWidth / 600;
        }

        @Override
        public View getHolderView(ViewGroup parent, int pos) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View holderView = inflater.inflate(R.layout.fh40_layout_teacher_authority, parent, false);
            imageView = MyImageView.class.cast(holderView.findViewById(R.id.fh30_images_image_icon));
            // Sizes the image to the computed cell. The FrameLayout params assume the image's
            // parent in this layout is a FrameLayout.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(itemWidth, itemHeight);
            imageView.setLayoutParams(params);
            setImageView(imageView);
            deleteButton = (ImageView) holderView.findViewById(R.id.deleteimage);
            // The delete button marks the click and forwards it to its parent, so the deletion is
            // handled by the grid's item listener.
            deleteButton.setOnClickListener(new DeleteClickListener(this));
            setView(deleteButton);
            nameView = (TextView) holderView.findViewById(R.id.certificatename);
            setView(nameView);
            statusIcon = (ImageView) holderView.findViewById(R.id.certifstatusimage);
            setView(statusIcon);
            return holderView;
        }

        @Override
        public void bindItem(BaseListItemData baseListItemData, int i, View view) {
            // A certificate kind shows its name; uploaded certificates get theirs from
            // setImageForAuthorityTeacher.
            if (baseListItemData instanceof SetCertifiedInfo.certifiedData)
                nameView.setText(baseListItemData.getDefaultValue());
        }

        /**
         * Returns the same drawable for every position.
         */
        @Override
        public int getImageResid(int i) {
            return R.drawable.fh30_quanzi_info_default_icon;
        }
    }

}
