/*
 * Hosts the posting screens and picks the composer from the intent's action: a broadcast fragment,
 * an activity-post fragment, or a text composer for new posts and replies. The static start
 * methods build these intents, and onCreate reads back the extras they set. For new posts and
 * activity posts it requests the user's group list through netHelper, and setGroupData stores that
 * list and finds the index of the current groupId. Tapping the title's center group opens a wheel
 * picker over the list. Fragments call setResultOk and showSelectGroupTip and read public fields
 * such as groupId, postsId and onlyMulti.
 */
package com.fenvatix.quanzi.Pubish;

import android.app.Activity;
import android.content.Intent;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.obvivo.PageFrame;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.wheelpopWindow.WheelPopwindow;
import com.fenvatix.util.input.KeyboardUtils;

public class PublishActivity extends MyFragmentActivity implements PageFrame.PageFactory {

    public String groupId;
    public String groupName;
    public String content = "";
    public boolean onlyMulti;
    /**
     * Result code passed to setResult by setResultOk; it comes from the resultCode extra and is -1
     * when that extra is absent.
     */
    private int resultCode = -1;
    private com.fenvatix.net.NetResponseHelp.QuanziNetRequest netHelper;

    private Handler handler = new PublishActivityHandler(this);
    private WheelPopwindow<com.fenvatix.baseData.quanziNetHelp.MyGroupNameList.GroupName> wheelPopup;

    private com.fenvatix.baseData.quanziNetHelp.MyGroupNameList groupData;

    public String parentReplyId; // 回复时用，上一层回复id
    public String postsId;// 帖子的id

    /**
     * Wheel position of groupId within groupData; 0 when it is not found.
     */
    int selectedGroupIndex;

    PageFrame titleBar;

    public boolean isNewPost;


    PutongPublishFragment soundFragment;

    PutongPublishFragment2 textFragment;

    boolean firstShow = true;

    /** true while the text composer (textFragment) shows; the title toggle flips it. */
    boolean textShown = true;


    /**
     * Starts a new post without expecting a result; no resultCode extra is set, so setResultOk
     * would report -1.
     */
    public static void startPublish(Activity context, String groupId, String groupName, boolean onlyMultiPic) {
        Intent intent = new Intent();
        intent.setClass(context, PublishActivity.class);
        intent.setAction("com.fenvatix.quanzi.Pubish.PublishActivityFATIE");
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_name", groupName);
        intent.putExtra("onlyMulti", onlyMultiPic);
        context.startActivity(intent);
    }

    /**
     * Same extras as startPublish plus resultCode, which becomes the code passed to setResult.
     */
    public static void startPublishForResult(Activity context, String groupId, String groupName, boolean onlyMultiPic,
                                             int requestCode, int resultCode) {
        Intent intent = new Intent();
        intent.setClass(context, PublishActivity.class);
        intent.setAction("com.fenvatix.quanzi.Pubish.PublishActivityFATIE");
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_name", groupName);
        intent.putExtra("onlyMulti", onlyMultiPic);

        intent.putExtra("resultCode", resultCode);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Reply intents carry the post id and the parent reply id instead of a group.
     */
    public static void startReply(Activity context, String postsId, String parentId, boolean onlyMultiPic,
                                  int requestCode, int resultCode) {
        Intent intent = new Intent();
        intent.setClass(context, PublishActivity.class);
        intent.setAction("com.fenvatix.quanzi.Pubish.PublishActivityHUIFU");

        intent.putExtra("posts_id", postsId);
        intent.putExtra("parent_reply_id", parentId);
        intent.putExtra("onlyMulti", onlyMultiPic);
        intent.putExtra("resultCode", resultCode);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startObserVerFling();

        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            // Each action branch reads only the extras its start method wrote.
            resultCode = intent.getIntExtra("resultCode", -1);
            titleBar = PageFrame.create(this, getLayoutInflater(), null);
            titleBar.setLeftBackButton(new BackClickListener2(this));

            if (TextUtils.equals("com.fenvatix.quanzi.Pubish.PublishActivityBROADCAST", intent.getAction())) {
                // 广播
                groupId = intent.getStringExtra("group_id");
                groupName = intent.getStringExtra("group_name");
                titleBar.setCenterTitleRes(R.string.fh30_quanzi_fabroadcast);
                android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                BroadcastFragment fragment = BroadcastFragment.newInstance(groupId);
                ft.add(titleBar.getContentGroupId(), fragment);
                ft.commit();
            } else if (TextUtils.equals("com.fenvatix.quanzi.Pubish.PublishActivityHUODONG", intent.getAction())) {
                // 活动
                loadGroups();
                setupTitle();

                android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                PublishFragment fragment = PublishFragment.newInstance();
                ft.add(titleBar.getContentGroupId(), fragment);
                ft.commit();
            } else {
                // An action that matches neither inner branch still gets the text composer, but
                // with no title set.
                if (TextUtils.equals("com.fenvatix.quanzi.Pubish.PublishActivityFATIE", intent.getAction())) {
                    loadGroups(); // 预先加载圈子列表
                    isNewPost = true;
                    groupId = intent.getStringExtra("group_id");
                    groupName = intent.getStringExtra("group_name");
                    onlyMulti = intent.getBooleanExtra("onlyMulti", false);
                    setupTitle();
                } else if (TextUtils.equals("com.fenvatix.quanzi.Pubish.PublishActivityHUIFU", intent.getAction())) {
                    titleBar.setCenterTitleRes(R.string.fh20_quanzi_huifu_title);
                    isNewPost = false;
                    postsId = intent.getStringExtra("posts_id");
                    parentReplyId = intent.getStringExtra("parent_reply_id");
                    onlyMulti = intent.getBooleanExtra("onlyMulti", false);
                }
                showTextFragment();
            }


        }
    }


    // 加载圈子
    final void setGroupData(com.fenvatix.baseData.quanziNetHelp.MyGroupNameList myGroupNameList) {
        // Stores the list and selects the entry whose id equals groupId. For example, ids [g1, g2,
        // g3] with groupId g2 give index 1; with no match or a null list the index stays 0.
        groupData = myGroupNameList;
        selectedGroupIndex = 0;
        if (myGroupNameList != null) {
            // 找到外部传入的群组id
            for (int i = 0; i < myGroupNameList.groupNames.size(); i++) {
                if (TextUtils.equals(myGroupNameList.groupNames.get(i).id, groupId)) {
                    selectedGroupIndex = i;
                    break;
                }
            }
        }
    }

    private void loadGroups() {
        if (netHelper == null) {
            netHelper = new com.fenvatix.net.NetResponseHelp.QuanziNetRequest(this);
        }
        // The reply comes back through handler.
        netHelper.fetchMyGroupNameList(handler, null);
    }

    private void setupTitle() {
        // 标题
        if (TextUtils.isEmpty(groupName)) {
            titleBar.setCenterTitleRes(R.string.fh20_quanzi_fatie_title);
        } else {
            titleBar.setCenterTitleText(groupName);
        }
        // Shows the first center item with its roll-down value hidden, and makes the whole center
        // group open the picker.
        View centerGroup = titleBar.getHeaderView().findViewById(R.id.fh20_title_centergroup);
        View centerItem1 = centerGroup.findViewById(R.id.fh20_title_centergroup1);
        centerItem1.setVisibility(View.VISIBLE);
        centerItem1.findViewById(R.id.fh20_title_rolldown_value).setVisibility(View.GONE);

        // 点击事件
        centerGroup.setOnClickListener(new ActionClickListener(this));
    }

    public void showSelectGroupTip() {
        KeyboardUtils.alertView(titleBar.getHeaderView().findViewById(R.id.fh20_title_centergroup));
        showToast("亲，请选择要发布的圈子!");
    }

    final void showGroupPicker() {
        // Before the list has arrived, a tap only starts loading it and shows nothing, so the user
        // has to tap again once it is in.
        if (groupData == null) {
            loadGroups();
            return;
        }
        // The popup is created once and reused; each show reloads the data at the current
        // selection.
        if (wheelPopup == null) {
            wheelPopup = new WheelPopwindow<>(this);
        }
        wheelPopup.changeData(groupData.groupNames, selectedGroupIndex, new WheelSelectListener(this));
        wheelPopup.show();
    }

    public void setResultOk() {
        Intent intent = new Intent();
        intent.putExtra("isOk", true);
        // The intent's resultCode is used as the result code itself, so callers match on that
        // value together with the isOk extra.
        setResult(resultCode, intent);
    }

    /**
     * Adds only the text composer; the right title button is given a ToggleFragmentListener.
     */
    private void showTextFragment() {
        textFragment = PutongPublishFragment2.newInstance();
        android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(titleBar.getContentGroupId(), textFragment);
        ft.commit();

        titleBar.setRightText(R.string.fh20_quanzi_fasound, new ToggleFragmentListener(this));
    }

    @Override
    public PageFrame createPage() {
        return titleBar;
    }

    @Override
    public void onBackPressed() {
        // Back first closes the emotion panel. The activity only goes back when hideEmotionPanel
        // returns false or there is no text fragment.
        if (textFragment == null || !textFragment.hideEmotionPanel()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onReleaseSource() {
    }
}
