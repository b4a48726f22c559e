/*
 * Builds the personal page: a header that switches between a logged-in profile and a login prompt,
 * above a menu whose taps MenuClickListener handles. Once the activity is created, it checks for a
 * stored user id. If one is present, it requests the page through PersonCenterNetResponseHelp, and
 * the reply goes through HomeHandler to either showPersonInfo or the retry screen. The head image
 * loads asynchronously through the activity's image controller and returns through updataMessage;
 * BitmapUpdateRunnable then applies it on the UI thread and shares the headBitmap field with this
 * class. A login-out receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.fenvatix.main;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.db.city.contentprovider.CityProvider;
import com.db.fenvatix.CityBean;
import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.baseData.person.PersonMyPage;
import com.fenvatix.familyeducation.R;
import com.fenvatix.util.image.ImageUtils;
import com.fenvatix.net.NetResponseHelp.PersonCenterNetResponseHelp;
import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.net.http.ResponseData;
import com.fenvatix.newframe.im.ImProviderFactory;
import com.fenvatix.ui.MyView.MyImageView;
import com.fenvatix.wode.wallet.MyWalletFragment;
import com.drasaVel.appinfo.RequestSigner;
import com.drasaVel.appinfo.SettingStore;
import com.obvivo.PageFrame;
import com.umeng.analytics.MobclickAgent;

public class WodeHomeFragment extends MyFragment implements MessageListener{
    MyFragmentActivity activity;
    PageFrame pageFrame;
    /**
     * The pending personal-page request; requestPersonCenter cancels it before starting another,
     * so at most one is kept.
     */
    private NetTask personRequest;
    private PersonCenterNetResponseHelp personCenterHelper;
    private View rootView;
    private View userContainer;
    MyImageView messageIcon;
    private TextView walletText;
    View walletChangeIcon;
    View integralChangeIcon;
    private View userUnloginView;
    private MyImageView unloginIcon;
    private View spaceList;
    private View eventEntry;
    private View collectionList;
    private View messageList;
    private View orderCentreList;
    private LinearLayout walletLayout;
    private View chatList;
    private View favorableList;
    private View integralLayout;
    private View qrCodeView;
    private View inviteCodeView;
    private View jiajiaoCardView;

    /**
     * The last page shown by showPersonInfo; it is null until the first reply and is read by menu
     * entries that need the user id.
     */
    PersonMyPage person;
    boolean isFamilyMember;
    /**
     * True when no user id is stored or a login-out broadcast has arrived; MenuClickListener then
     * sends every tap to login.
     */
    boolean loggedOut;
    public final String fragmentName = "com.fenvatix.main.WodeRootFragment";
    /**
     * The single head bitmap on screen; BitmapUpdateRunnable recycles and replaces it, and
     * onReleaseSource recycles it.
     */
    Bitmap headBitmap;

    /**
     * Created with the fragment so that the same instance is registered in onCreate and
     * unregistered in onDestroy; unregistering an instance that was never registered throws.
     */
    private  final BroadcastReceiver loginOutReceiver = new LoginOutReceiver(this);
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment,
     * which is where handleMessage then touches views.
     */
    private Handler handler = new HomeHandler(this);

    public static WodeHomeFragment newInstance() {
        return new WodeHomeFragment();
    }

    void showErrorMessage(String error) {
        pageFrame.startBackgroundJob(new StatusCallback(this), error);
    }

    /**
     * Shows loading, cancels any earlier request, creates the helper only once, and starts a new
     * request whose result is posted to handler.
     */
    final void requestPersonCenter() {
        pageFrame.showLoading();
        if (null != personRequest){
            personRequest.cancel();
            personRequest = null;
        }

        if(null == personCenterHelper) {
            personCenterHelper = new PersonCenterNetResponseHelp(activity);
        }
        personRequest = personCenterHelper.getMyPage(handler, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MyFragmentActivity) getActivity();
        MobclickAgent.onEvent(activity, "WodeHome");
        ((MyApplication)getActivity().getApplication()).wode = this;
        IntentFilter filter = new IntentFilter();
        filter.addAction("fh54_action_login_out");
        // Registered here and removed in onDestroy, so login-out broadcasts are heard even while
        // the view is destroyed.
        activity.registerReceiver(loginOutReceiver, filter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Before onCreateView, rootView is null and updateMessageBadge does nothing.
        updateMessageBadge();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // PageFrame supplies the loading, error and content states used by this class; its header
        // is hidden and the page layout becomes the content.
        pageFrame = PageFrame.create(activity, inflater, container);
        pageFrame.getHeaderView().setVisibility(View.GONE);
        pageFrame.showContentById(R.layout.fh20_wode_home_layout);
        rootView = pageFrame.getRootView();

        // findViews must finish before onActivityCreated binds listeners to the views it fills.
        findViews();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindClickListeners();
        refreshLoginState();
    }

    private void refreshLoginState() {
        // A non-empty stored user id counts as logged in and starts a page request; an empty one
        // skips the network and only shows the login prompt.
        String userId = SettingStore.getInstance().getUserId();
        if(!TextUtils.isEmpty(userId)) {
            loggedOut = false;
            requestPersonCenter();
        } else {
            loggedOut = true;
        }
        updateLoginView();
    }

    final void updateLoginView() {
        if(loggedOut) {
            userContainer.setVisibility(View.GONE);
            userUnloginView.setVisibility(View.VISIBLE);
            messageIcon.setVisibility(View.GONE);
            walletText.setVisibility(View.GONE);
            walletChangeIcon.setVisibility(View.GONE);
            integralChangeIcon.setVisibility(View.GONE);
            rootView.findViewById(R.id.fh54_system_setting_unlogin).setOnClickListener(new UgcClickListener(this));
        } else {
            // This branch only flips visibility; the badges and wallet text stay hidden until
            // showPersonInfo sets them from a page.
            userContainer.setVisibility(View.VISIBLE);
            userUnloginView.setVisibility(View.GONE);
        }
    }

    private void bindClickListeners() {
        MenuClickListener listener = new MenuClickListener(this);
        unloginIcon.setOnClickListener(listener);
        spaceList.setOnClickListener(listener);
        eventEntry.setOnClickListener(listener);
        collectionList.setOnClickListener(listener);
        messageList.setOnClickListener(listener);
        orderCentreList.setOnClickListener(listener);
        walletLayout.setOnClickListener(listener);
        chatList.setOnClickListener(listener);
        favorableList.setOnClickListener(listener);
        integralLayout.setOnClickListener(listener);
        qrCodeView.setOnClickListener(listener);
        inviteCodeView.setOnClickListener(listener);
        jiajiaoCardView.setOnClickListener(listener);
    }

    private void findViews() {
        userContainer = rootView.findViewById(R.id.fh54_ll_user_container);
        userUnloginView = rootView.findViewById(R.id.fh54_ll_user_unlogin);
        unloginIcon = (MyImageView)rootView.findViewById(R.id.fh54_ll_user_unlogin_icon);
        spaceList = rootView.findViewById(R.id.fh50_wode_spacelist);
        eventEntry = rootView.findViewById(R.id.ll_wode_event);
        collectionList = rootView.findViewById(R.id.fh50_wode_collectionlist);
        messageList = rootView.findViewById(R.id.fh43_wode_messagelist);
        messageIcon = (MyImageView) rootView.findViewById(R.id.fh30_new_message_centre_icon);
        orderCentreList = rootView.findViewById(R.id.fh43_wode_ordercentrelist);
        walletLayout = (LinearLayout) rootView.findViewById(R.id.ll_mywallet);
        walletText = (TextView) rootView.findViewById(R.id.tv_wallet);
        walletChangeIcon = rootView.findViewById(R.id.iv_mywallet_change);
        chatList = rootView.findViewById(R.id.fh20_wode_chatlist);
        favorableList = rootView.findViewById(R.id.fh50_wode_favorablelist);
        integralLayout = rootView.findViewById(R.id.ll_integral);
        integralChangeIcon = rootView.findViewById(R.id.iv_integral_change);
        qrCodeView = rootView.findViewById(R.id.fh52_wode_qr_code);
        inviteCodeView = rootView.findViewById(R.id.fh52_wode_invite_code);
        jiajiaoCardView = rootView.findViewById(R.id.fh20_wode_jiajiao_card);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (MyApplication.upDataUser){
            MyApplication.upDataUser = false;
        }
    }

    void showPersonInfo(PersonMyPage person) {
        this.person = person;
        ImageView img = (ImageView) rootView.findViewById(R.id.fh20_person_headimg);
        // The asynchronous download starts first, and the default head set below shows until
        // updataMessage delivers the image. BitmapUpdateRunnable then recycles that default and
        // replaces it.
        this.loadHeadImage(person.user.headPortrait, img);
        ((ImageView) rootView.findViewById(R.id.fh54_angelababy)).setVisibility(person.user.isLama ? View.VISIBLE : View.GONE);

        MyImageView setting =  (MyImageView)rootView.findViewById(R.id.fh54_system_setting_login);
        setting.setOnClickListener(new PersonUgcClickListener(this, person));

        img.setOnClickListener(new HeadClickListener(this));
        // Decodes the default head at 90 by 90 and keeps the converted result in headBitmap, so a
        // later replacement can recycle it.
        headBitmap = ImageUtils.decodeResource(activity, R.drawable.fh20_persion_default_headimg, 90, 90, false);
        headBitmap = ImageUtils.toHeadBitmap(headBitmap);
        img.setImageBitmap(headBitmap);

        TextView name = (TextView) rootView.findViewById(R.id.fh20_personinfo_name);
        if (person.user != null && person.user.nick != null)
            name.setText(person.user.nick);
        else
            name.setVisibility(View.INVISIBLE);

        TextView age = (TextView) rootView.findViewById(R.id.fh20_personinfo_age);
        if (person.user.age > 0) {
            String sageFormat = activity.getResources().getString(R.string.fh20_persion_age);
            age.setText(String.format(sageFormat, person.user.age));
        } else {
            age.setVisibility(View.GONE);
        }

        TextView city = (TextView)rootView.findViewById(R.id.fh20_personinfo_fromecity);
        TextView role = (TextView)rootView.findViewById(R.id.fh20_personinfo_role);
        String strState = activity.getResources().getString(R.string.fh20_persion_frome_role);

        // Stays 1 for roles whose first profile button is hidden; roles 1 and 4 reset it to 0 and
        // mark a family member. For example, role 2 formats the role label, sets isFamilyMember to
        // false and hides the button. Unknown roles keep the previous isFamilyMember value.
        int hideButtonFlag = 1;
        switch (person.user.role) {
            case 1:
                strState = String.format(strState,"家长");
                isFamilyMember = true;
                hideButtonFlag = 0;
                break;
            case 2:
                strState = String.format(strState, "教师");
                isFamilyMember = false;
                break;
            case 3:
                strState = String.format(strState, "机构");
                isFamilyMember = false;
                break;
            case 4:
                isFamilyMember = true;
                strState = String.format(strState,"学员");
                hideButtonFlag = 0;
                break;
            default:
                strState = String.format(strState, "未选择");
                break;
        }
        role.setText(strState);

        String sCity = activity.getResources().getString(R.string.fh20_persion_frome_city);
        CityBean cityResult = null;
        // A failed lookup, such as one on a missing location, is swallowed so that the client's
        // own city id is tried next.
        try{
            cityResult = CityProvider.queryCity(activity.getContentResolver(), person.user.location.cityId);
        } catch(Exception ignored){
            // falls back to the client's city below
        }
        if (cityResult ==null){
            cityResult = CityProvider.queryCity(activity.getContentResolver(), RequestSigner.getClientInfo().getCityId());
        }
        // When neither the user's city nor the client's city is found, the city line is hidden.
        if (cityResult !=null){
            city.setText(String.format(sCity, cityResult.name));
        } else{
            city.setVisibility(View.GONE);
        }
        View v1 = rootView.findViewById(R.id.fh20_personinfo_button1);
        v1.setBackgroundResource(R.drawable.fh20_angle4_white_alph25_alph50_rect_selector);
        if (hideButtonFlag != 0) {
            v1.setVisibility(View.GONE);
        }
        // The listener is attached even to a hidden button, so it only fires for roles 1 and 4.
        v1.setOnClickListener(new PersonUgcListener(this, person));

        updateMessageBadge();
        // Each badge shows only when its page flag is exactly the string 1; any other value,
        // including null, hides it.
        messageIcon.setVisibility("1".equals(person.newMessage) ?
                View.VISIBLE : View.GONE);

        integralChangeIcon.setVisibility("1".equals(person.newTask) ?
                View.VISIBLE : View.GONE);

        walletChangeIcon.setVisibility("1".equals(person.newIncome) ?
                View.VISIBLE : View.GONE);

        walletText.setText("￥" + person.user.incomeNum);

        // For any role other than 1 and 4, the discount entry is hidden, and nothing in this
        // method shows it again for a later page.
        if (person.user.role != 1 && person.user.role != 4){
            rootView.findViewById(R.id.fh50_wode_favorablelist).setVisibility(View.GONE);
        }

        // The event entry is made visible only for role 3 with signed equal to 1; in all other
        // cases its visibility is left unchanged.
        if (person.user.role == 3 && person.signed!=null&& person.signed.equals("1")){
            eventEntry.setVisibility(View.VISIBLE);
        }
        
    }

    /**
     * Shows the chat dot when the IM provider reports unread messages; without a created view and
     * a non-empty chat token, nothing changes.
     */
    public void updateMessageBadge() {
        if (rootView != null && !TextUtils.isEmpty(MyApplication.chatToken)){
            View chatIcon =  rootView.findViewById(R.id.fh30_new_message_icon);
            if (chatIcon != null){
                if (ImProviderFactory.create().getUnreadCount() > 0){
                    chatIcon.setVisibility(View.VISIBLE);
                } else{
                    chatIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The requestCode is not checked; the wallet text changes only when MyWalletFragment has
        // left a non-empty lastBalance.
        if (!TextUtils.isEmpty(MyWalletFragment.lastBalance)) {
            walletText.setText("￥" + MyWalletFragment.lastBalance);
        }
    }

    @Override
    public void onReleaseSource() {
        // Recycles the bitmap and clears the field, so BitmapUpdateRunnable does not recycle it a
        // second time.
        if (headBitmap != null && !headBitmap.isRecycled()) {
            headBitmap.recycle();
            headBitmap = null;
        }
    }

    private void loadHeadImage(String imgUrl, ImageView v) {
        // A blank url loads nothing and keeps the default head; the target view travels in the
        // message so that updataMessage knows where to draw.
        if (!TextUtils.isEmpty(imgUrl)) {
            imgUrl = imgUrl.trim();
            PadMessage msg = new PadMessage();
            msg.target = v;
            activity.getImageController().loadImage(this, msg, imgUrl);
        }
    }

    @Override
    public void updataMessage(PadMessage msg) {
        // Recovers the request message to get the target view back; only response code 3 with a
        // live activity is applied, and the view change is posted through runOnUiThread.
        PadMessage message = BitmapLoader.requestMessageOf(msg);

        ResponseData data = BitmapLoader.extractResponse(msg);
        if (data.code == 3 && !activity.isDestroy()) {
            final Bitmap bitmap = (Bitmap) data.body;
            final ImageView img = (ImageView) message.target;

            activity.runOnUiThread( new BitmapUpdateRunnable(this, bitmap, img));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(loginOutReceiver);
    }
}
