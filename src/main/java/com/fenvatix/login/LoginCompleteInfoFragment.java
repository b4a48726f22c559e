/*
 * Completes a user's profile after login. onCreate builds a shared userInfo record from a
 * FollowUser argument or a third-party map, bindViews shows it and wires the role, city, birthday
 * and head-image controls, and submit validates the form and uploads userInfo on a background job.
 * The listener classes in this package keep a reference to the fragment and read or write its
 * package-private fields directly, chiefly role, roleView, birthday and userInfo. The city comes
 * from the stored client location, a GPS callback or the chooser's result.
 */
package com.fenvatix.login;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.db.city.contentprovider.CityProvider;
import com.db.fenvatix.CityBean;
import com.fenvatix.app.baseCircleLifeTools.ChexkPicActivity;
import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.person.FollowUser;
import com.fenvatix.familyeducation.R;
import com.fenvatix.main.MainTabelActivity;
import com.fenvatix.net.NetResponseHelp.PersonCenterNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.UserNetHandler;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.net.http.ResponseData;
import com.fenvatix.common.io.BitmapLoader;
import com.fenvatix.util.input.KeyboardUtils;
import com.fenvatix.wode.city.Ciyt_SchoolChooseActivity;
import com.drasaVel.appinfo.RequestSigner;
import com.obvivo.PageFrame;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.HashMap;

public class LoginCompleteInfoFragment extends MyFragment implements MessageListener {

    String extraText;
    boolean isBindMobile;
    boolean isFirstLogin;
    MyFragmentActivity activity;
    View rootView;
    public final String fragmentTag = "com.fenvatix.thridLogin.LoginCompleteInfoFragment";
    NetTask requestHandle;
    //角色
    private final int roleChild = 1;
    private final int roleTeacher = 2;
    private final int roleOrgan = 3;
    private final int roleParent = 4;
    /**
     * Starts as child (1). bindViews copies it from the user, RoleClickListener and
     * RoleCheckedListener change it, and submit sends it as its number; teacher is 2, organ 3,
     * parent 4.
     */
    int role = roleChild;
    String birthday;
    View birthdayGroup;
    View chooseCityGroup;
    private TextView sendVerifyText;
    TextView cityText;
    private EditText inviteCodeEdit;
    private EditText nickEdit;
    private PageFrame titleBar;
    private MyBaseUtils.StopBackgroundJob backgroundJob;
    private FollowUser user;
    /**
     * The role label currently highlighted; RoleClickListener resets it to black and unselected
     * before moving the highlight, so only one label shows as chosen.
     */
    TextView roleView;
    private Dialog datePickerDialog;
    PersonCenterNetResponseHelp netHelper;
    /**
     * The profile SubmitRunnable uploads: name, role number, city id, sex, birthday, child's
     * birthday, head portrait and invite code.
     */
    PersonCenterNetResponseHelp.setUserInfoData userInfo;
    LinearLayout inviteCodeGroup;
    View roleGroup;
    private Calendar calendar = null;
    private final int verifyCountdownSeconds = 60;
    private int secondsLeft;
    private final int tickMessageWhat = -100;
    /**
     * Shared by the countdown, which posts tickMessageWhat to it, and by SubmitRunnable, which
     * hands it to uploadUserInfo; onReleaseSource removes pending ticks.
     */
    Handler countdownHandler = new PasswordLoginHandler(this);

    /**
     * Packs the third-party profile map and the two flags into arguments. It puts no "user" entry,
     * so fragments made here take the map branch in onCreate.
     */
    public static LoginCompleteInfoFragment newInstance(HashMap<String, String> Hash, boolean isFirst, boolean isBindMobile) {
        LoginCompleteInfoFragment myFragment = new LoginCompleteInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("hash", Hash);
        bundle.putBoolean("isFirst", isFirst);
        bundle.putBoolean("isBindMobile", isBindMobile);
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = (MyFragmentActivity) getActivity();
        // Setup below runs only when arguments exist, and bindViews later reads userInfo, so this
        // fragment must be created with arguments.
        final Bundle _bundle = getArguments();
        MobclickAgent.onEvent(activity, "LoginCompleteInfo");
        if (_bundle != null) {
            netHelper = new PersonCenterNetResponseHelp(activity);
            new UserNetHandler(activity);
            userInfo = new PersonCenterNetResponseHelp.setUserInfoData();
            // A parcelable "user" takes precedence over the map; when present, the profile is
            // copied from it and isFirstLogin is set to true whatever the flags say.
            user = _bundle.getParcelable("user");
            if (user != null) {
                fillUserInfo();
                isFirstLogin = true;
            } else {//这里是第三方登录
                final HashMap<String, String> map = (HashMap<String, String>) _bundle.getSerializable("hash");
                isBindMobile = _bundle.getBoolean("isBindMobile");
                isFirstLogin = _bundle.getBoolean("isFirst");
                if (map != null) {
                    // Map keys go into the same fields as in fillUserInfo: "sex" into sex, "age"
                    // into birthday, "head_image" into headPortrait.
                    userInfo.name = map.get("name");
                    userInfo.sex = map.get("sex");
                    userInfo.birthday = map.get("age");
                    userInfo.headPortrait = map.get("head_image");
                }
            }
        }
    }

    /**
     * Copies the FollowUser into userInfo with sex turned into a string, and keeps the child's
     * birthday both in userInfo and in the birthday field that submit re-reads.
     */
    private void fillUserInfo() {
        userInfo.name = user.nick;
        userInfo.sex = "" + user.sex;
        userInfo.birthday = user.birthday;
        userInfo.headPortrait = user.headPortrait;
        userInfo.childBirthday = user.childBirthday;
        birthday = user.childBirthday;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleBar = PageFrame.create(activity, inflater, container);
        // Inflated against the title bar's content group but not attached; showContent adds it.
        // bindViews runs here, so onCreate must already have built userInfo.
        rootView = inflater.inflate(R.layout.fh20_layout_logincompleteinfo, titleBar.getContentGroupView(), false);
        bindViews(rootView);
        titleBar.showContent(rootView);
        titleBar.setCenterTitleRes(R.string.fh20_completeinfo_title);
        titleBar.setLeftBackButton(new BackButtonListener(this));
        return titleBar.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity.getGps(new GpsCompleteObserver(this));
    }

    @Override
    public void onReleaseSource() {
        // Drops queued countdown ticks, then stops any pending submit job and request through
        // cancelPendingJob.
        countdownHandler.removeMessages(tickMessageWhat);
        cancelPendingJob();
    }

    private void bindViews(View rover) {
        // Uses rootView while the other lookups use the rover parameter; onCreateView passes
        // rootView, so both search the same tree.
        View headImageGroup = rootView.findViewById(R.id.fh20_editinfo_choose_headimg_group);
        ImageView headImage = (ImageView) headImageGroup.findViewById(R.id.fh20_complete_person_headimg);
        // Starts an asynchronous load; the result arrives in updataMessage with this ImageView as
        // its target.
        loadHeadImage(userInfo.headPortrait, headImage);
        nickEdit = (EditText) rover.findViewById(R.id.fh20_input_nick);
        nickEdit.setText(userInfo.name);
        inviteCodeGroup = (LinearLayout) rover.findViewById(R.id.ll_invitecode);
        inviteCodeEdit = (EditText) rover.findViewById(R.id.et_invitecode);
        cityText = (TextView) rover.findViewById(R.id.fh20_city_text);
        // With a stored location the city is resolved at once; otherwise the text stays empty
        // until GPS or the chooser sets it, and submit rejects an empty city for child or parent.
        if (RequestSigner.getClientInfo().hasLocation) {
            CityBean bean = CityProvider.queryCity(activity.getContentResolver(), RequestSigner.getClientInfo().getCityCode());
            if (bean != null) {
                cityText.setText(bean.name);
                userInfo.cityId = bean.id;
            }
        }
        chooseCityGroup = rover.findViewById(R.id.fh20_choose_city);
        final TextView roleParentView = (TextView) rover.findViewById(R.id.fh30_complete_role_choose_genearch);
        RadioGroup childGenageView = (RadioGroup) rover.findViewById(R.id.student_generager_choose);
        RadioButton childRadioButton = (RadioButton) childGenageView.findViewById(R.id.radiogroup_1);
        RadioButton parentRadioButton = (RadioButton) childGenageView.findViewById(R.id.radiogroup_2);
        TextView childText = (TextView) rover.findViewById(R.id.fh20_child_editinfo_hint);
        final TextView roleTeacherView = (TextView) rover.findViewById(R.id.fh30_complete_role_choose_teacher);
        final TextView roleOrganView = (TextView) rover.findViewById(R.id.fh30_complete_role_choose_organ);
        childRadioButton.setChecked(true);
        parentRadioButton.setChecked(false);
        if (user != null) {
            this.role = user.role;
            // Role 2 highlights the teacher label and role 3 the organ label. Everything else
            // highlights roleParentView, and any value outside 2 to 4, such as 0 or 5, is forced
            // to child (1).
            switch (user.role) {
                case 2:
                    this.roleView = roleTeacherView;
                    break;
                case 3:
                    this.roleView = roleOrganView;
                    break;
                case 4:
                    childRadioButton.setChecked(false);
                    parentRadioButton.setChecked(true);
                    this.roleView = roleParentView;
                    break;
                default:
                    this.role = roleChild;
                    this.roleView = roleParentView;
                    break;
            }
        } else {
            this.roleView = roleParentView;
        }
        roleView.setSelected(true);
        roleView.setTextColor(Color.WHITE);
        birthdayGroup = rover.findViewById(R.id.fh20_logincomplete_child_birthdy_group);
        // For child or parent the saved child birthday is also displayed; the two assignments
        // repeat what fillUserInfo already stored.
        if (role == roleChild || role == roleParent) {
            if (user != null && !TextUtils.isEmpty(user.childBirthday)) {
                ((TextView) birthdayGroup.findViewById(R.id.fh20_child_editinfo_birthdy)).setText(user.childBirthday);
                userInfo.childBirthday = user.childBirthday;
                birthday = user.childBirthday;
            }
        }
        birthdayGroup.setOnClickListener(new BirthdayClickListener(this));
        // For teacher or organ this hides the birthday and city rows and clears
        // userInfo.childBirthday.
        setBirthdayVisible(role == roleChild || role == roleParent);
        roleGroup = rover.findViewById(R.id.fh40_choose_role_group);
        // The role label group is the inverse: hidden for child or parent, shown for teacher or
        // organ.
        if (role == roleChild || role == roleParent)
            roleGroup.setVisibility(View.GONE);
        else
            roleGroup.setVisibility(View.VISIBLE);
        View buttonView = rover.findViewById(R.id.fh20_completeinfo_next);
        childGenageView.setOnCheckedChangeListener(
                new RoleCheckedListener(LoginCompleteInfoFragment.this, childText));
        // One listener handles all six views registered below and tells them apart by identity;
        // the teacher label is not passed in and is recognised by failing every other check.
        RoleClickListener roleClickListener = new RoleClickListener(this, headImageGroup, buttonView, roleParentView, childGenageView, childRadioButton, roleOrganView);
        headImageGroup.setOnClickListener(roleClickListener);
        chooseCityGroup.setOnClickListener(roleClickListener);
        roleParentView.setOnClickListener(roleClickListener);
        roleOrganView.setOnClickListener(roleClickListener);
        roleTeacherView.setOnClickListener(roleClickListener);
        buttonView.setOnClickListener(roleClickListener);
    }


    //设置生日是否显示
    void setBirthdayVisible(boolean visible) {
        // Hiding also clears userInfo.childBirthday, but the birthday field is kept, so submit
        // restores it if child or parent is chosen again.
        if (visible) {
            birthdayGroup.setVisibility(View.VISIBLE);
            chooseCityGroup.setVisibility(View.VISIBLE);
        } else {
            birthdayGroup.setVisibility(View.GONE);
            chooseCityGroup.setVisibility(View.GONE);
            userInfo.childBirthday = "";
        }
    }

    final void showDatePicker() {
        // Any open picker is dismissed before a new one is made, so repeated taps leave a single
        // dialog that starts on today's date.
        if (datePickerDialog != null) {
            datePickerDialog.dismiss();
            datePickerDialog = null;
        }
        calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(activity, new BirthdaySetListener(this),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    final void showPicPicker() {
        // The result returns through onActivityResult, which treats any request code other than
        // 200 as an image result.
        ChexkPicActivity.show(activity, true, 100, 300);
    }


    private void showHeadImage(Bitmap bitmap) {
        if (bitmap != null) {
            activity.putCacheBitmap(bitmap.hashCode(), bitmap);
            ImageView mView = (ImageView) rootView.findViewById(R.id.fh20_complete_person_headimg);
            mView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mView.setImageBitmap(bitmap);
        }
    }

    final void openSchoolChooser() {
        // onActivityResult reads a CityBean from a "city" extra when the request code is 200.
        Ciyt_SchoolChooseActivity.startCityForResult(activity, 200, 200);
    }

    /**
     * Shows secondsLeft and then decrements it, and schedules another tick one second later while
     * the value is not negative. Starting at 2, successive calls show 2, 1 and 0; the next call
     * makes the text clickable again and restores the send label.
     */
    final void updateCountdown() {
        if (secondsLeft >= 0) {
            countdownHandler.sendEmptyMessageDelayed(tickMessageWhat, 1000);
            String s = String.format(getResources().getString(R.string.student_seconddes), secondsLeft--);
            sendVerifyText.setText(s);
        } else {
            sendVerifyText.setClickable(true);
            sendVerifyText.setText(R.string.register_send_Verify);
        }
    }

    final void submit() {
        // Only child and parent are validated, in the order name, city, child birthday; the first
        // empty one is marked invalid, shown in a toast and stops the submit. Teacher and organ go
        // straight to upload.
        if (role == roleParent || role == roleChild) {
            String name = nickEdit.getText().toString();
            if (TextUtils.isEmpty(name)) {
                KeyboardUtils.markInvalid(rootView.findViewById(R.id.fh20_input_nickgroup));
                activity.showToast(R.string.fh20_completeinfo_toastnick);
                return;
            }
            userInfo.name = name;
            if (TextUtils.isEmpty(cityText.getText())) {
                KeyboardUtils.markInvalid(rootView.findViewById(R.id.fh20_choose_city));
                activity.showToast(R.string.fh20_completeinfo_toastcity);
                return;
            }
            // Reassigned from birthday because setBirthdayVisible may have cleared childBirthday.
            userInfo.childBirthday = birthday;
            if (TextUtils.isEmpty(userInfo.childBirthday)) {
                KeyboardUtils.markInvalid(birthdayGroup);
                activity.showToast(R.string.fh20_completeinfo_childtoast);
                return;
            }
        }
        // The role goes up as its number.
        userInfo.role = "" + role;
        // The invite code is sent as typed, even when its row is hidden for teacher or organ.
        userInfo.inviteCode = inviteCodeEdit.getText().toString();
        // The null message makes BackgroundJobImpl show its default waiting text; the upload
        // itself starts in SubmitRunnable.
        runInBackground(null, new SubmitRunnable(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result codes 200 or 300 that carry data are handled; request code 200 is a city
        // pick, and any other request code is read as a picked image.
        if ((resultCode == 200 || resultCode == 300) && data != null) {
            if (requestCode == 200) {
                //修改地址
                CityBean cityBean = data.getParcelableExtra("city");
                if (cityBean != null) {
                    cityText.setText(cityBean.name);
                    userInfo.cityId = cityBean.id;
                }
            } else {
                Bitmap bitmap = data.getParcelableExtra("bit");
                String filePath = data.getStringExtra("filePath");
                // Without an inline "bit" bitmap the image is decoded from filePath; avatarFile is
                // set to filePath either way, even when it is null.
                if (bitmap == null) {
                    bitmap = BitmapLoader.decodeFile(filePath, false, 1024, 1024, true);
                }
                userInfo.avatarFile = filePath;
                showHeadImage(bitmap);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Stops the background job without clearing its reference, so later calls stop it again; the
     * network task is cancelled and cleared, so it is cancelled at most once.
     */
    final void cancelPendingJob() {
        if (backgroundJob != null)
            backgroundJob.stop();
        if (requestHandle != null) {
            requestHandle.cancel();
            requestHandle = null;
        }
    }

    private void runInBackground(String string, Runnable job) {
        // Cancelling first means a new submit stops any earlier job and request before it starts.
        cancelPendingJob();
        backgroundJob = MyBaseUtils.startBackgroundJob(activity, new BackgroundJobImpl(LoginCompleteInfoFragment.this, string, job));
    }

    final void goToMainTab() {
        // Child and parent both open the main tab with role 1, teacher with 2 and organ with 3;
        // only teacher and organ also finish this activity.
        switch (role) {
            case roleTeacher:
                MainTabelActivity.startWithRole(activity, 2, 0);
                activity.finish();
                break;
            case roleOrgan:
                MainTabelActivity.startWithRole(activity, 3, 0);
                activity.finish();
                break;
            case roleChild:
            case roleParent:
                MainTabelActivity.startWithRole(activity, 1, 0);
                break;
        }
    }

    private void loadHeadImage(String headImage, ImageView imageView) {
        if (!TextUtils.isEmpty(headImage)) {
            headImage = headImage.trim();
            PadMessage requestMessage = new PadMessage();
            requestMessage.target = imageView;
            activity.getImageController().requestImage(this, requestMessage, headImage);
        }
    }

    //接受网络回来的数据
    @Override
    public void updataMessage(PadMessage message) {
        // The original request is recovered to find the target ImageView. Only code 3 with a live
        // activity is shown, on the UI thread through BitmapShowRunnable, which checks the
        // activity again.
        PadMessage requestMessage = com.fenvatix.net.cache.BitmapLoader.requestMessageOf(message);
        ResponseData data = com.fenvatix.net.cache.BitmapLoader.extractResponse(message);
        if (data.code == 3 && !activity.isDestroy()) {
            Bitmap bitmap = (Bitmap) data.body;
            ImageView imageView = (ImageView) requestMessage.target;
            activity.runOnUiThread(new BitmapShowRunnable(this, bitmap, imageView));
        }
    }

}
