/*
 * Shows either a teacher's details page or a reply list for one request, chosen by the intent
 * extras, and then adds a footer whose controls depend on the same flags. launch and
 * launchWithOptions write the extras under the keys that onCreate reads back. In the teacher
 * branch, refreshInfo sends a request through infoRequest, with the activity's handler as the
 * callback, and showTeacherInfo binds the result with a reused TeacherInfoView. The footer pop
 * menu is inflated on first use and then kept and reused.
 */
package com.module.CommonDesinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.audio.player.MusicPlayer;
import com.fenvatix.baseData.CommonContentInfo.TeacherInfo;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.helper.NetHelper;
import com.fenvatix.net.request.InfoRequest;
import com.fenvatix.net.request.NetRequest;
import com.module.CommonHome.MainHandler;
import com.module.base.PageHost;
import com.module.base.TitleBar;
import com.drasaVel.login.LoginManager;
import com.caldeVan.homeStudent.StudentHomeActivity;
import com.norsaLix.homeTeacher.HomePresenter;

public class CommonTeacherInfoActivity extends FragmentActivity implements PageHost {
    public final String className = "com.module.CommonDesinfo.CommonTeacherInfoActivity";
    NetHelper requestHelper;
    TitleBar pageManager;
    String requestId;
    boolean isTeacher;
    private boolean isCommon;
    private boolean isTeacherClient;
    private int showCancelReplyOrder;
    MyBaseUtils.StopBackgroundJob backgroundJob;

    private InfoRequest infoRequest;
    private TeacherInfoView teacherInfoView;

    /**
     * Passes false for isTeacherClient and -1 for showCancelReplyOrder. With isCommon false and
     * isTeacherInfo false, setupFooter therefore gives the student delete-request button.
     */
    public static void launch(Context context, String requinfoId, boolean isTeacherInfo, boolean isCommon) {
        launchWithOptions(context, requinfoId, isTeacherInfo, isCommon, false, -1);
    }

    /**
     * The extra keys, including the "requstId" spelling, must match the ones read in onCreate, or
     * the values fall back to their defaults there.
     */
    public static void launchWithOptions(Context context, String requestId, boolean isTeacherInfo, boolean isCommon, boolean isTeacherClient, int showCancelReplyOrder) {
        Intent intent = new Intent(context, CommonTeacherInfoActivity.class);
        intent.putExtra("requstId", requestId);
        intent.putExtra("isTeacher", isTeacherInfo);
        intent.putExtra("isCommon", isCommon);
        intent.putExtra("isTeacherClient", isTeacherClient);
        intent.putExtra("ShowCancel_ReplyOrder", showCancelReplyOrder);
        context.startActivity(intent);
    }

    /**
     * Shows the error view with a RetryClick attached, so the user can start loading again from
     * the error state.
     */
    final void showLoadError(String error) {
        pageManager.showErrorView(new RetryClick(this), error);
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        requestId = intent.getStringExtra("requstId");
        // A missing extra counts as true, so an intent without it opens the teacher details
        // branch.
        isTeacher = intent.getBooleanExtra("isTeacher", true);
        isCommon = intent.getBooleanExtra("isCommon", false);
        isTeacherClient = intent.getBooleanExtra("isTeacherClient", false);
        showCancelReplyOrder = intent.getIntExtra("ShowCancel_ReplyOrder", -1);
        pageManager = TitleBar.from(this);
        if(isTeacher){
            pageManager.setContentLayout(R.layout.teacher_info_group);
            // infoRequest is only created in this branch. refreshInfo also checks isTeacher, so
            // the reply branch never reaches the unassigned request object.
            infoRequest = new InfoRequest(this.getNetControl(), this);
            refreshInfo();
        }else{
            FragmentManager fm = this.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ReplyFragment replyFragment = ReplyFragment.newInstance(requestId, isTeacherClient, isCommon, false);
            // The reply fragment goes into the content container that TitleBar provides, not into
            // a container from a separate layout.
            ft.add(pageManager.getContentViewId(), replyFragment);
            ft.commit();
        }
        setupFooter();
	}

    private void setupFooter(){
        // Teacher or common pages get the pop-menu footer. Other pages get a single centre button
        // for either a teacher-client order action or a student delete.
        if(isCommon || isTeacher){
           setupPopMenuFooter();
        }else{
            // a teacher client without an order action gets no footer button
            if(isTeacherClient && showCancelReplyOrder == -1){
                return;
            }
            pageManager.setFooterLayout(R.layout.footer_center_button_view_layout);
            View view = pageManager.getFooterView();
            TextView requstTeacherLabelView = (TextView)view.findViewById(R.id.footer_requstteacherlabel_view);
            if(isTeacherClient){
                NetRequest netRequest = new NetRequest(this.getNetControl(), this);
                HomePresenter homePresenter = new HomePresenter(this, netRequest, pageManager);
                // Defaults to 1 with the cancel-order label. Only showCancelReplyOrder == 2
                // switches to 5 with the fast-go label. Any other value apart from the -1 handled
                // above, such as 0 or 1, keeps 1.
                int operateType = 1;
                if(showCancelReplyOrder == 2) {
                    operateType = 5;
                    requstTeacherLabelView.setText(R.string.teacherclient_fastgob_student_label);
                }else{
                    requstTeacherLabelView.setText(R.string.teacher_order_operate_cancelorder);
                    requstTeacherLabelView.setBackgroundResource(R.drawable.bg_delete_requst_button_selector);
                }
                requstTeacherLabelView.setOnClickListener(homePresenter.createOperateListener(operateType, requestId));
            }else{
                requstTeacherLabelView.setBackgroundResource(R.drawable.bg_delete_requst_button_selector);
                requstTeacherLabelView.setText(R.string.student_deleterequst);
                requstTeacherLabelView.setOnClickListener(new DeleteClick(this));
            }
        }
    }

    private void setupPopMenuFooter(){
        pageManager.setFooterLayout(R.layout.footer_view_layout);
        View view = pageManager.getFooterView();
        ImageView shaiXuanView = (ImageView)view.findViewById(R.id.shaixuan_ic_button);
        // The filter icon shares the footer layout with the home screen but is hidden on this
        // page.
        shaiXuanView.setVisibility(View.GONE);
        ImageView footerPopMenuView = (ImageView)view.findViewById(R.id.footer_view_pop_menu_button);
        footerPopMenuView.setOnClickListener(new PopMenuClick(this, footerPopMenuView));
    }

    private View popMenuView;

    /**
     * isShown is read before the toggle. A menu that was showing is dismissed and gets the open
     * icon back; otherwise the menu is shown and the icon changes to the close icon.
     */
    private void togglePopMenu(ImageView iconView) {
        PopupWindow.OnDismissListener dismissListener = new PopDismissListener(this, iconView);
        if (this.popMenuView == null) {
            this.popMenuView = this.getLayoutInflater().inflate(R.layout.comm_send_popmenu, null);
            // Item listeners are wired only on the first inflation, so they keep the
            // dismissListener created in that first call.
            setupPopMenuItems(iconView, dismissListener);
        }
        boolean isShown = popMenuView.isShown();
        if (isShown) {
            pageManager.dismissPopMenu();
        } else {
            pageManager.showPopMenu(popMenuView, iconView, dismissListener);
        }
        iconView.setImageResource(isShown ? R.drawable.my_send_message_button_selector : R.drawable.my_send_message_close_button_selector);

    }

    private void setupPopMenuItems(final ImageView iconView, final PopupWindow.OnDismissListener dismissListener) {
        View sendRequstItem = this.popMenuView.findViewById(R.id.common_menu_pop_sendrequst);
        View switchTeacherItem = this.popMenuView.findViewById(R.id.common_menu_pop_teacher);
        View.OnClickListener clickListener = new PopItemClick(this, dismissListener, sendRequstItem);
        sendRequstItem.setOnClickListener(clickListener);
        switchTeacherItem.setOnClickListener(clickListener);
    }

    final MainHandler createHandler() {
        return new MainHandler(Looper.getMainLooper());
    }

    final void showAlertDialog() {
        MyBaseUtils.ShowAlertDialog(this, new AlertDialogListener(this));
    }

    /**
     * Shows the progress dialog first, then keeps the returned job handle in backgroundJob so it
     * can be referred to later.
     */
    void startBackgroundLoad(final String requestId) {
        pageManager.showProgressDialog(true, null);
        backgroundJob = MyBaseUtils.startBackgroundJob(this, new BackgroundLoadJob(this, requestId));
    }

    final void refreshInfo() {
        // Clears the old content and shows the loading view before the request, so stale details
        // are not shown while the response is awaited.
        pageManager.resetContent();
        pageManager.showLoadingView();
        if(isTeacher)
            infoRequest.requestTeacherInfo(requestId, handler, null);
    }

    private void showTeacherInfo(TeacherInfo teacherInfo){
        // The view helper is created once and rebinds on later refreshes to the same content view.
        if(teacherInfoView == null){
            teacherInfoView = new TeacherInfoView(this, null);
        }
        teacherInfoView.bindTeacherInfo(teacherInfo, pageManager.getContentView(), new TeacherInfoClick(this, teacherInfo), true);
    }

    /**
     * A field initializer runs before onCreate, so handler already exists when onCreate calls
     * refreshInfo.
     */
    Handler handler = new InfoHandler(this);

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the normal back handling finishes this activity, a user type of 2 also opens the
        // student home screen.
        if(LoginManager.getInstance().getUserType() == 2){
            StudentHomeActivity.start(CommonTeacherInfoActivity.this);
        }
    }

    @Override
    public void onReleaseSource() {
        // Stops the shared MusicPlayer instance when the host is asked to release resources.
        MusicPlayer.getInstance().stop();
    }

    @Override
    public TitleBar getPageManager() {
        return pageManager;
    }

}
