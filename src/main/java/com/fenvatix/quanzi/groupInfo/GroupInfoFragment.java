/*
 * Shows one group's details in a page frame: the group id comes in through the arguments that
 * newInstance sets, and onCreate reads it back. The lifecycle order matters: onCreateView builds
 * pageHelper and introView, then onActivityCreated starts the group request, so every later step
 * relies on both. Network replies go to netHandler, and bindGroupInfo fills the title, the owner
 * edit or follow button, the invite footer and the intro views. The head image is requested
 * through the activity's image controller, and updataMessage receives the bitmap.
 */
package com.fenvatix.quanzi.groupInfo;

import android.graphics.Bitmap;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.baseData.quanziNetHelp.GroupInfo;
import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.c.ResourceIds;
import com.fenvatix.net.NetResponseHelp.QuanziNetRequest;
import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.ResponseData;
import com.fenvatix.socialShare.SocialShareManager;
import com.drasaVel.appinfo.RequestSigner;
import com.obvivo.PageFrame;

public class GroupInfoFragment extends MyFragment implements MessageListener {
    public final String tag = "com.fenvatix.quanzi.groupInfo.QuanziInfoFragment";
    String groupId;
    View introView;
    MyFragmentActivity activity;

    /**
     * onCreate reads the group id back under the same "group_id" key, so the two keys must stay
     * equal.
     */
    public static GroupInfoFragment newInstance(String groupId) {
        GroupInfoFragment fragment = new GroupInfoFragment();

        Bundle args = new Bundle();
        args.putString("group_id", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    private PageFrame pageHelper;

    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // A fragment created without arguments finishes itself, so groupId is never left unset
        // while the page is in use.
        if (args == null) {
            finish();
            return;
        }

        groupId = args.getString("group_id");

        // The host activity must be a MyFragmentActivity, or this cast throws ClassCastException.
        activity = (MyFragmentActivity) getActivity();
        if (activity instanceof PageFrame.PageFactory) {
            pageHelper = ((PageFrame.PageFactory) activity).createPage();
        }
    }

    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container,
                             android.os.Bundle savedInstanceState) {
        // introView is inflated against the frame's content group with attachToRoot false, and
        // showContent attaches it, so it is never added twice.
        pageHelper = PageFrame.create(activity, inflater, container);

        introView = inflater.inflate(ResourceIds.layout.fh20_quanzi_info_introduce, pageHelper.getContentGroupView(), false);

        pageHelper.showContent(introView);

        return pageHelper.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This must run after onCreateView, because loadGroupInfo calls pageHelper.showLoading.
        loadGroupInfo();
        pageHelper.setLeftBackButton(new FinishClickListener(this));
    }

    /**
     * A null shareData adds no footer, so a group without share info gets no invite button.
     */
    private void showInvite(final ShareInfoData shareData) {
        if (shareData != null) {
            pageHelper.addFooter(10, 1);
            TextView centerButton = pageHelper.getFooterCenterButton();
            centerButton.setText(ResourceIds.string.fh30_quanzi_quanziinfo_invite);
            centerButton.setOnClickListener(new ShareClickListener(this,shareData));
        }
    }

    /**
     * shareData must be non-null, because its title, content, image url and click url are read
     * directly.
     */
    void share(ShareInfoData shareData) {
        SocialShareManager.show(activity, shareData.title, shareData.content, shareData.imageUrl, shareData.clickUrl);
    }

    void loadGroupInfo() {
        pageHelper.showLoading();
        // The request object is created once and kept, and followGroup later sends on this same
        // instance.
        if (groupNet == null)
            groupNet = new QuanziNetRequest(activity);
        groupNet.requestGroupInfo(groupId, netHandler, null);
    }

    void bindGroupInfo(GroupInfo group) {
        // A reply can arrive after the fragment is destroyed, and this check stops it from
        // touching views that are gone.
        if (isDestroy())
            return;

        // Both the wrapper and its inner group must be present; otherwise the error page is shown,
        // and its retry goes through ParentRefreshCallback.
        if (group == null || group.group == null) {
            showErrorWithRetry("获取数据失败了");
            return;
        }

        showInvite(group.group.shareInfo);

        pageHelper.setCenterTitleText(group.group.name);
        // The owner (userId equals the signed-in user id) gets an edit button. Everyone else
        // gets a follow toggle: isAdded "1" offers unfollow, and any other value offers
        // follow.
        boolean isMyGroup = TextUtils.equals(group.group.userId, RequestSigner.getLoginInfo().getUserId());

        if (isMyGroup)
            pageHelper.setRightText(ResourceIds.string.fh30_quanzi_quanziinfo_edit,new GroupEditClickListener(this) );
        else
            setFollowButton(!TextUtils.equals(group.group.isAdded, "1"));

        // Only after the title and right button are set does the loading state give way to the
        // content.
        pageHelper.showContentOnly();

        ImageView headIcon = (ImageView) introView.findViewById(ResourceIds.id.fh20_quanzi_info_headimg);
        loadImage(group.group.icon, headIcon);

        TextView masterName = (TextView) introView
                .findViewById(ResourceIds.id.fh30_groupinfo_mastername);
        masterName.setText(String.format(getResources().getString(ResourceIds.string.fh30_quanzi_info_mastername), group.group.user.nick));


        TextView pageHome = (TextView) introView.findViewById(
                ResourceIds.id.fh30_master_pagehome);
        // The link is hidden before the switch. Types 1 and 2 show it with a label and click
        // target, and other types leave it hidden.
        pageHome.setVisibility(View.GONE);
        switch (group.type) {
            case 1:
                pageHome.setVisibility(View.VISIBLE);
                pageHome.setText(ResourceIds.string.fh30_quanzi_lookupteacher_home);
                pageHome.setOnClickListener(new TeacherClickListener(this,group));
                break;
            case 3:
                pageHome.setVisibility(View.GONE);
                break;
            case 2:
                pageHome.setVisibility(View.VISIBLE);
                pageHome.setText(ResourceIds.string.fh30_quanzi_lookupinstitution_home);
                pageHome.setOnClickListener(new SpecificClickListener(this,group));
                break;
        }


        TextView membernums = (TextView) introView
                .findViewById(ResourceIds.id.fh30_groupinfo_membernums);
        membernums.setText(String.format(getResources().getString(ResourceIds.string.fh30_quanzi_info_membernums), group.group.memberNum));

        TextView createtime = (TextView) introView
                .findViewById(ResourceIds.id.fh30_groupinfo_createtime);
        createtime.setText(String.format(getResources().getString(ResourceIds.string.fh30_quanzi_info_createtime), group.group.createTime));

        TextView shortintroduce = (TextView) introView
                .findViewById(ResourceIds.id.fh30_groupinfo_shortintroduce);
        shortintroduce.setText(group.group.content);

        // isMyGroup goes to the member list listener, so the owner and other users get different
        // flags when they open the members.
        introView.findViewById(ResourceIds.id.fh30_groupinfo_members).setOnClickListener(new OpenMemberFragmentListener(this, isMyGroup));

    }

    /**
     * The flag sets both the label and the listener's action. For example, isAdded "1" passes
     * false, which shows the unfollow label, and the listener gets false as well.
     */
    void setFollowButton(boolean setToFollow) {
        int contentId = ResourceIds.string.fh20_wode_quxiaoguanzhu;
        if (setToFollow)
            contentId = ResourceIds.string.fh20_wode_guanzhu;

        pageHelper.setRightText(contentId,new GroupToggleListener(this,setToFollow));
    }

    /**
     * This relies on groupNet, which loadGroupInfo creates, so a load must come first. Both
     * outcomes reply through the same netHandler as the info request.
     */
    void followGroup(boolean isFollow) {
        if (isFollow)
            groupNet.followGroup(groupId, netHandler, null);
        else
            groupNet.unfollowGroup(groupId, netHandler, null);
    }

    void showErrorWithRetry(String text) {
        pageHelper.showErrorWithRetry(new ParentRefreshCallback(this), text);
    }

    @Override
    public void onReleaseSource() {

    }

    /**
     * A null or empty url skips the request. Carrying the ImageView as the message target lets
     * updataMessage find the view when the bitmap comes back.
     */
    private void loadImage(String url, ImageView image) {
        if (TextUtils.isEmpty(url))
            return;

        url = url.trim();

        PadMessage message = new PadMessage();
        message.target = image;
        activity.getImageController().requestImage(this,message,url);
    }
    /**
     * Only response code 3 is applied, and only while the activity is alive. The original request
     * message supplies the ImageView, and ImageSetter runs on the UI thread.
     */
    @Override
    public void updataMessage(PadMessage message) {
        PadMessage requestMessage = BitmapLoader.requestMessageOf(message);
        ResponseData responseData = BitmapLoader.extractResponse(message);

        if (responseData.code == 3 && !activity.isDestroy()) {
            Bitmap bitmap = (Bitmap) responseData.body;
            ImageView image = (ImageView) requestMessage.target;
            activity.runOnUiThread(new ImageSetter(this,bitmap,image));
        }
    }

    private QuanziNetRequest groupNet;

    /**
     * The handler is built when the field is initialised, so it is ready before loadGroupInfo
     * first uses it.
     */
    private Handler netHandler = new FollowHandler(this);
}
