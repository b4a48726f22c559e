/*
 * Header fragment that shows an institution's avatar, name and browse count, with back and share
 * icons. The caller must pass an InstitutionInfo through setInstitution before onActivityCreated,
 * where bindHeader reads it. The avatar is requested from the activity's image controller with
 * this fragment as the listener. updataMessage receives the result and posts a SetBitmapRunnable
 * to the UI thread. Tapping share records a share event through recordShare and then opens the
 * share sheet.
 */
package com.fenvatix.module.common;

import android.graphics.Bitmap;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.baseData.institution.InstitutionInfo;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.CommNetResponseHelp;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.ResponseData;
import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.ui.MyView.MyImageView;

/*
机构信息的Header
 */
public class InstitutionInfoHeadFragment extends MyFragment implements MessageListener {
    public final String fragmentName = "com.fenvatix.module.common.InstitutionInfoHeadFragment";

    /**
     * Carries no arguments, so the institution comes only from setInstitution.
     */
    public static InstitutionInfoHeadFragment newInstance() {
        InstitutionInfoHeadFragment fragment = new InstitutionInfoHeadFragment();
        return fragment;
    }

    InstitutionInfo institution;

    public void setInstitution(InstitutionInfo institution) {
        this.institution = institution;
    }

    private View rootView;
    /**
     * Also read by InstitutionBackListener, ShareClickListener and SetBitmapRunnable.
     */
    MyFragmentActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MyFragmentActivity) getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.szjj_layout_institution_info_head, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView titleText = (TextView) rootView.findViewById(R.id.title_center_textview);
        titleText.setText(getString(R.string.fh51_institution_detail_title));
        bindHeader();
    }

    @Override
    public void onReleaseSource() {
    }

    /**
     * 绑定机构Header的信息和按钮
     */
    private void bindHeader() {
        // institution itself must be non-null. Without a user record this returns early, leaving
        // the name and count unset and the back and share icons without listeners.
        if (institution.userInfo == null || rootView == null)
            return;
        MyImageView iv_head = (MyImageView) rootView.findViewById(R.id.iv_institution_detail_head);
        iv_head.isRoundCorner = true;
        loadHeadImage(institution.userInfo.headPortrait, iv_head);
        TextView tv_name = (TextView) rootView.findViewById(R.id.tv_institution_detail_name);
        tv_name.setText(institution.userInfo.nick);
        TextView tv_num = (TextView) rootView.findViewById(R.id.tv_institution_detail_browse_num);
        tv_num.setText(institution.browseNum);
        ImageView ivBack = (ImageView) rootView.findViewById(R.id.szjj_back);
        ImageView ivShare = (ImageView) rootView.findViewById(R.id.szjj_share);
        ivBack.setOnClickListener(new InstitutionBackListener(this));
        ivShare.setOnClickListener(new ShareClickListener(this));
    }

    /**
     * 发送机构的ping请求
     */
    final void recordShare() {
        // Sends a share event of type "institution" with this institution's id; the last two
        // arguments are passed as null.
        CommNetResponseHelp help = new CommNetResponseHelp(activity);
        help.setShareEvent("institution", institution.id, null, null);
    }

    /**
     * 加载Icon
     *
     * @param url  图片URL
     * @param view ImageView
     */
    private void loadHeadImage(String url, ImageView view) {
        // Null or empty URLs are skipped, and surrounding spaces are trimmed before the request.
        // The message carries the target view so the reply can find it again.
        if (!TextUtils.isEmpty(url)) {
            url = url.trim();
            PadMessage message = new PadMessage();
            message.target = view;
            activity.getImageController().requestImage(this, message, url);
        }
    }

    @Override
    public void updataMessage(PadMessage message) {
        // A reply sets the image only when its code is 3 and the activity is not destroyed; all
        // others are ignored. The target view comes from the original request message. The bitmap
        // is applied through runOnUiThread so the view is touched only on the UI thread.
        PadMessage requestMessage = BitmapLoader
                .requestMessageOf(message);
        ResponseData data = BitmapLoader.extractResponse(message);
        if (data.code == 3 && !activity.isDestroy()) {
            // 图片加载完成
            Bitmap bitmap = (Bitmap) data.body;
            ImageView tag = (ImageView) requestMessage.target;
            activity.runOnUiThread(new SetBitmapRunnable(this, bitmap, tag));
        }
    }

}
