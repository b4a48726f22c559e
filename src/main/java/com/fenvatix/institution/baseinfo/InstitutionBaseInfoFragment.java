/*
 * Edits an institution's base profile: name, introduction, address, phone, head image and
 * certificate image. When the fragment is created with getInstitution true, it fetches the stored
 * record and fills the form from the reply; otherwise it shows an empty form and resolves the
 * address from the device position. Network replies and locally picked images both come back
 * through handler, which calls showInstitution, showAddress, showImage or showCompleteDialog.
 * requestParams is the shared draft sent on save, filled in parts by picker results, location
 * lookups and submit. At most one background job and one stored request are held at a time,
 * because runWithJob cancels the previous ones first.
 */
package com.fenvatix.institution.baseinfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatix.app.baseCircleLifeTools.ChexkPicActivity;
import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.institution.InstitutionInfo;
import com.fenvatix.baseData.institution.LocationByPosData;
import com.fenvatix.util.dialog.CustomDialog;

import com.fenvatix.util.input.KeyboardUtils;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.InstitutionResponseHelp;
import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.net.http.ResponseData;
import com.drasaVel.appinfo.ClientInfo;
import com.drasaVel.appinfo.RequestSigner;
import com.obvivo.PageFrame;
import com.umeng.analytics.MobclickAgent;

public class InstitutionBaseInfoFragment extends MyFragment implements MessageListener {

    InstitutionResponseHelp netHelper;
    /**
     * The request started by the current background job's runnable; cancelRequests cancels it and
     * sets it back to null.
     */
    NetTask netRequest;
    public final String fragmentTag = "com.fenvatix.thirdLogin.organ.InstitutionBaseInfoFragment";
    Handler handler = new InstitutionHandler(this);
    MyFragmentActivity activity;
    private View rootView;
    private PageFrame pageView;
    /**
     * Read from the arguments in onCreate; stays false when no arguments were set.
     */
    private boolean isGetInstitution;
    /**
     * The transformed head bitmap now shown; BitmapUpdateRunnable recycles it before replacing it
     * in the same view.
     */
    Bitmap headBitmap;
    private CustomDialog progressDialog;
    /**
     * Handle to the progress job started by runWithJob, or null when none is running.
     */
    private MyBaseUtils.StopBackgroundJob backgroundJob;
    /**
     * Draft of the update request; submit fills the text fields, while coordinates come only from
     * showInstitution or requestLocationByPos.
     */
    InstitutionResponseHelp.InstitutionEditParams requestParams;

    /**
     * The flag is stored under "getInstitution"; true makes onActivityCreated load the stored
     * record before the form appears.
     */
    public static InstitutionBaseInfoFragment newInstance(boolean b) {
        InstitutionBaseInfoFragment result = new InstitutionBaseInfoFragment();
        Bundle params = new Bundle();
        params.putBoolean("getInstitution", b);
        result.setArguments(params);
        return result;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be a MyFragmentActivity, or this cast throws.
        this.activity = (MyFragmentActivity) getActivity();
        MobclickAgent.onEvent(activity, "Institution_baseInfo");
        netHelper = new InstitutionResponseHelp(activity);
        requestParams = new InstitutionResponseHelp.InstitutionEditParams();
        this.isGetInstitution = false;
        Bundle arguments = getArguments();
        if (arguments != null) {
            isGetInstitution = arguments.getBoolean("getInstitution");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageView = PageFrame.create(activity, inflater, container);
        // Inflated without attaching to the content group; showContent then places it inside the
        // frame, and the frame's root is what the fragment returns.
        rootView = inflater.inflate(R.layout.fh30_layout_institution_baseinfo, pageView.getContentGroupView(), false);
        pageView.showContent(rootView);
        return pageView.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageView.setCenterTitleRes(R.string.fh30_institution_edite_baseinfo);
        pageView.setLeftBackButton(new BackClickListener(this));
        // With loading, the page shows its loading state until the handler gets a 721 reply.
        // Without it, showInstitution(null) shows the empty form at once and starts a position
        // lookup.
        if (isGetInstitution) {
            loadInstitution();
        } else {
            showInstitution(null);
        }
        setupFooter();
    }

    private void loadInstitution() {
        pageView.showLoading();
        // Nothing is stored in netRequest here, so cancelRequests cannot cancel this fetch; its
        // reply arrives as what 721.
        netHelper.getInstitutionInfoByEdit(handler, null);
    }

    final void showInstitution(InstitutionInfo instInfo) {
        // Skipped once the activity is destroyed. A null instInfo leaves every field as the layout
        // has it.
        if (!activity.isDestroy()) {
            pageView.showContentOnly();
            View headImgGroup = rootView.findViewById(R.id.fh20_editinfo_choose_headimg_group);
            if (instInfo != null) {
                ImageView headImgView = (ImageView) rootView.findViewById(R.id.fh30_complete_intitution_headimg);
                loadImage(instInfo.headPortrait, headImgView);
                EditText nameTextEdt = (EditText) rootView.findViewById(R.id.fh30_institution_name);
                EditText introTextEdt = (EditText) rootView.findViewById(R.id.fh30_institution_baseinfo_introduce);
                // Text is only overwritten when the stored value is non-empty, so blank server
                // values leave the layout's text.
                if (!TextUtils.isEmpty(instInfo.name)) {
                    nameTextEdt.setText(instInfo.name);
                }
                if (!TextUtils.isEmpty(instInfo.introduction)) {
                    introTextEdt.setText(instInfo.introduction);
                }
            }
            View addrRefresh = rootView.findViewById(R.id.fh30_institution_address_change);
            ImageView certificateView = (ImageView) rootView.findViewById(R.id.fh30_institution_certificate_img);
            // The stored address and its coordinates are copied into requestParams together, so a
            // save without a refresh sends the stored location.
            if (instInfo != null && instInfo.userInfo != null && instInfo.userInfo.location != null
                    && !TextUtils.isEmpty(instInfo.userInfo.location.address)) {
                EditText addressTextEdt = (EditText) rootView.findViewById(R.id.fh30_institution_baseinfo_address);
                addressTextEdt.setText(instInfo.userInfo.location.address);
                requestParams.address = instInfo.userInfo.location.address;
                requestParams.longitude = instInfo.userInfo.location.longitude;
                requestParams.latitude = instInfo.userInfo.location.latitude;
            } else {
                // no stored address: resolve it from the current position
                requestLocationByPos();
            }
            if (instInfo != null && instInfo.userInfo != null && !TextUtils.isEmpty(instInfo.userInfo.mobile)) {
                EditText phoneNumEdt = (EditText) rootView.findViewById(R.id.fh30_institution_baseinfo_phone);
                phoneNumEdt.setText(instInfo.userInfo.mobile);
            }
            // One listener serves all three views, which it tells apart by identity.
            ChooseClickListener chooseListener = new ChooseClickListener(this, headImgGroup, certificateView, addrRefresh);
            headImgGroup.setOnClickListener(chooseListener);
            addrRefresh.setOnClickListener(chooseListener);
            certificateView.setOnClickListener(chooseListener);
            // When a certificate URL exists, the image is loaded into the same view through
            // loadImage and updataMessage.
            if ((instInfo == null || TextUtils.isEmpty(instInfo.certifiedUrl))) {
                certificateView.setOnClickListener(chooseListener);
            } else {
                loadImage(instInfo.certifiedUrl, certificateView);
            }
        }
    }

    /**
     * Coordinates from ClientInfo go into requestParams at once, before the lookup replies, so a
     * later save sends the current position even if the lookup fails. The address text is filled
     * only when the 722 reply reaches showAddress. This call also cancels any job or request
     * already running.
     */
    final void requestLocationByPos() {
        ClientInfo loginInfo = RequestSigner.getClientInfo();
        requestParams.latitude = loginInfo.getLatitude();
        requestParams.longitude = loginInfo.getLongitude();
        runWithJob(new LoginInfoRequestRunnable(this, loginInfo));
    }

    final void openPicker(boolean head) {
        // The last argument is the result code the picker returns: 200 for the head image, 300 for
        // the certificate. onActivityResult checks for those codes.
        ChexkPicActivity.show(activity, head, 100, head ? 200 : 300);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200: head image picked, 300: certificate image picked
        if ((resultCode == 200 || resultCode == 300) && data != null) {
            // The bitmap in the "bit" extra is preferred; when it is absent, the file at filePath
            // is decoded instead.
            Bitmap bitmap = data.getParcelableExtra("bit");
            String imgPath = data.getStringExtra("filePath");
            if (bitmap == null) {
                bitmap = com.fenvatix.common.io.BitmapLoader.decodeFile(imgPath, false, 1024, 1024, true);
            }
            // The file path goes into requestParams for the save, and the bitmap is used only for
            // display.
            boolean isHead = resultCode == 200;
            if (isHead) {
                requestParams.headImagePath = imgPath;
            } else {
                requestParams.certificatePath = imgPath;
            }
            // The image is posted through handler rather than shown here, so it passes the
            // destroyed-activity check in handleMessage. what -111000 marks it as local, and arg1
            // is 1 for the head image and 0 for the certificate.
            Message bitmapMsg = Message.obtain();
            bitmapMsg.what = -111000;
            bitmapMsg.obj = bitmap;
            bitmapMsg.arg1 = (isHead ? 1 : 0);
            handler.sendMessage(bitmapMsg);
        }
    }

    /**
     * A null bitmap is ignored. Otherwise the bitmap is cached in the activity, keyed by its
     * hashCode, and set on the head or certificate view. headBitmap is not changed here.
     */
    final void showImage(Bitmap img, boolean isHead) {
        if (img != null) {
            activity.putCacheBitmap(img.hashCode(), img);
            int imgViewId = isHead ? R.id.fh30_complete_intitution_headimg : R.id.fh30_institution_certificate_img;
            ImageView imgView = (ImageView) rootView.findViewById(imgViewId);
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imgView.setImageBitmap(img);
        }
    }

    /**
     * Adds the footer whose center button calls submit.
     */
    private void setupFooter() {
        pageView.addFooter(30, 1);
        TextView saveTextView = pageView.getFooterCenterButton();
        saveTextView.setText(R.string.fh30_imagedirects_footer_complete);
        saveTextView.setText(R.string.fh41_submit);
        saveTextView.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Checks name, introduction, address and phone in that order. The first one that is empty or
     * whitespace-only stops the save: the keyboard opens on it and a toast is shown. For example,
     * a name of "  " trims to empty, so nothing is sent.
     */
    final void submit() {
        EditText nameTextEdt = (EditText) rootView.findViewById(R.id.fh30_institution_name);
        String name = nameTextEdt.getText().toString();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
            KeyboardUtils.showKeyboard(nameTextEdt);
            activity.showToast("请输入机构的名字");
            return;
        }
        EditText introTextEdt = (EditText) rootView.findViewById(R.id.fh30_institution_baseinfo_introduce);
        String about = introTextEdt.getText().toString();
        if (TextUtils.isEmpty(about) || TextUtils.isEmpty(about.trim())) {
            KeyboardUtils.showKeyboard(introTextEdt);
            activity.showToast("请输入机构的名字");
            return;
        }

        EditText addressView = (EditText) rootView.findViewById(R.id.fh30_institution_baseinfo_address);
        String address = addressView.getText().toString();
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(address.trim())) {
            KeyboardUtils.showKeyboard(addressView);
            activity.showToast("机构地址不能为空");
            return;
        }
        EditText phoneNumTextEdt = (EditText) rootView.findViewById(R.id.fh30_institution_baseinfo_phone);
        String phoneNum = phoneNumTextEdt.getText().toString();
        if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(phoneNum.trim())) {
            KeyboardUtils.showKeyboard(phoneNumTextEdt);
            activity.showToast(R.string.input_institution_phone);
            return;
        }
        // Coordinates are not set here; they come from showInstitution or requestLocationByPos.
        requestParams.address = address;
        requestParams.name = name;
        requestParams.introduction = about ;
        requestParams.phone = phoneNum;
        runWithJob(new SaveInstitutionRunnable(this));
    }

    /**
     * The dialog is created once and reused on later calls. Its button runs FinishToMainRunnable.
     */
    final void showCompleteDialog() {
        if (progressDialog == null) {
            progressDialog = new CustomDialog(activity);
        }
        progressDialog.setMessage(null, getResources().getString(R.string.fh30_institution_create_awokeinfo), 1, true);
        progressDialog.addButton(getResources().getString(R.string.fh30_institution_complete_otherinfo), new FinishToMainRunnable(this), 3);
        progressDialog.show();
    }

    /**
     * Can be called repeatedly: both fields are nulled after stopping, so a second call does
     * nothing. It is called from runWithJob, from the progress dialog's cancel, and by the handler
     * for every network reply.
     */
    final void cancelRequests() {
        if (backgroundJob != null) {
            backgroundJob.stop();
            backgroundJob = null;
        }
        if (netRequest != null) {
            netRequest.cancel();
            netRequest = null;
        }
    }

    private void runWithJob(Runnable run) {
        // Anything still running is stopped first, so only the newest job and its request stay
        // referenced.
        cancelRequests();
        backgroundJob = MyBaseUtils.startBackgroundJob(activity, new BackgroundJobCallback(this, run));
    }

    /**
     * Updates only the address text; the coordinates were already set by requestLocationByPos. An
     * empty address shows a toast and leaves the field unchanged.
     */
    final void showAddress(LocationByPosData addrInfo) {
        if (!TextUtils.isEmpty(addrInfo.address)) {
            EditText addressTextEdt = (EditText) rootView.findViewById(R.id.fh30_institution_baseinfo_address);
            addressTextEdt.setText(addrInfo.address);
            requestParams.address = addrInfo.address;
        } else {
            activity.showToast("获取地址失败");
        }
    }

    @Override
    public void onReleaseSource() {
    }

    /**
     * Empty URLs are skipped and others are trimmed. The target view travels in PadMessage.target,
     * so updataMessage can find the view to fill.
     */
    private void loadImage(String imgUrl, ImageView imgView) {
        if (!TextUtils.isEmpty(imgUrl)) {
            imgUrl = imgUrl.trim();
            PadMessage msg = new PadMessage();
            msg.target = imgView;
            activity.getImageController().requestImage(this, msg, imgUrl);
        }
    }

    /**
     * Only a reply with code 3 is handled: its body is taken as the bitmap. The view update is
     * handed to the UI thread through runOnUiThread.
     */
    @Override
    public void updataMessage(PadMessage padMessage) {
        PadMessage sender = BitmapLoader.requestMessageOf(padMessage);
        ResponseData data = BitmapLoader.extractResponse(padMessage);
        if (data.code == 3 && !activity.isDestroy()) {
            Bitmap photo = (Bitmap) data.body;
            ImageView imgView = (ImageView) sender.target;
            activity.runOnUiThread(new BitmapUpdateRunnable(this, photo, imgView));
        }
    }

}
