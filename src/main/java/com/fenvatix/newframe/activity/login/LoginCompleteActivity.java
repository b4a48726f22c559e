/*
 * Collects a user's profile after login and posts it to the complete-info URL. onCreate fills a
 * setUserInfoData either from a FollowUser parcel under "user" or from the "hash" map that start
 * passes. initViews then copies that data into the head image, nickname, city and birthday views
 * and attaches listeners for the roles, the pickers, the birthday and the toolbar buttons. The
 * head image and city pickers return through onActivityResult, which writes their results into
 * userInfo, and the date picker reports to BirthdaySetListener. submit validates inputs only for
 * the parent and other roles, then sends every userInfo field, adding the head image file when one
 * was picked.
 */
package com.fenvatix.newframe.activity.login;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.http.client.HttpRequest;
import com.db.city.contentprovider.CityProvider;
import com.db.fenvatix.CityBean;
import com.fenvatix.app.baseCircleLifeTools.ChexkPicActivity;
import com.fenvatix.baseData.person.FollowUser;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.PersonCenterNetResponseHelp;
import com.fenvatix.net.api.UserApiUrls;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.util.ToastUtil;
import com.fenvatix.util.common.BitmapUtil;
import com.fenvatix.common.util.DensityUtil;
import com.fenvatix.wode.city.Ciyt_SchoolChooseActivity;
import com.drasaVel.manager.LoginManager;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 登录后的信息填写页
 */
public class LoginCompleteActivity extends MybaseActivity {

    /**
     * 用登录时取得的信息填充本页
     *
     * @param isFirst 标记是否是从应用启动进入的
     */
    public static void start(Context context, HashMap<String, String> userInfo, boolean isFirst) {
        // start never adds a "user" extra, so onCreate always takes the map branch for screens
        // opened this way. The map is stored as a Serializable extra under "hash", and only
        // NEW_TASK is set, without CLEAR_TOP.
        Intent intent = new Intent(context, LoginCompleteActivity.class);
        intent.putExtra("isFirst", isFirst);
        intent.putExtra("isBindMobile", LoginManager.getInstance().isBindMobile());
        intent.putExtra("hash", userInfo); // 第三方登录信息
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Read from the intent in onCreate, with false as the default.
     */
    boolean isBindMobile;
    LoginCompleteActivity activity;

    /**
     * True when the data came from a FollowUser; in the map branch it takes the isFirst extra
     * instead.
     */
    boolean fromFollowUser;

    // 完善信息页内容区域
    private View contentView;


    //头像选择框
    private ImageView headImage;
    //昵称输入区域====
    private EditText nickInput;
    //城市选择区域====
    private TextView cityText;
    //生日选择区域====
    private Calendar calendar = null;
    //身份选择的三个按钮
    Button parentButton, teacherButton;
    Button institutionButton;


    View birthdayGroup;
    String birthday;

    View cityGroup;

    /**
     * Request model for submit: every value posted there is read from this object, and the pickers
     * and validation write into it.
     */
    PersonCenterNetResponseHelp.setUserInfoData userInfo;
    /**
     * Kept so showDatePicker can dismiss a dialog that is still open before creating a new one.
     */
    Dialog datePickerDialog;

    /**
     * 角色
     */
    private final int roleParent = 1;
    private final int roleTeacher = 2;
    private final int roleInstitution = 3;
    private final int roleOther = 4;
    /**
     * Uses the constants above: 1 parent, 2 teacher, 3 institution, 4 other. The default is
     * parent.
     */
    int role = 1;


    private FollowUser followUser;

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        Intent intent = getIntent();
        isBindMobile = intent.getBooleanExtra("isBindMobile", false);
        userInfo = new PersonCenterNetResponseHelp.setUserInfoData();
        // A FollowUser parcel takes precedence; the hash map is read only when no "user" extra is
        // present.
        followUser = intent.getParcelableExtra("user");
        if (followUser != null) {
            // Must run before initViews, which reads userInfo to fill the views.
            fillUserInfoFromFollowUser();
            fromFollowUser = true;
        } else {// 来自于登录时传入的信息
            @SuppressWarnings("unchecked")
            HashMap<String, String> hash = (HashMap<String, String>) intent.getSerializableExtra("hash");
            fromFollowUser = intent.getBooleanExtra("isFirst", false); // 是否是从应用启动时进入的
            // Without a map the userInfo fields stay null, so the nickname field starts empty and
            // no head image is shown.
            if (hash != null) {
                userInfo.name = hash.get("name");
                userInfo.extraInfo = hash.get("");
                userInfo.age = hash.get("age");
                userInfo.headPortrait = hash.get("head_image");
                fromFollowUser = intent.getBooleanExtra("isFirst", false); // 是否是从应用启动时进入的
            }
        }

        // Inflated before initViews, which finds every view through contentView.
        contentView = inflater.inflate(R.layout.activity_completeinfo, getContentContainer(), false);
        setMyContentView(contentView);
        initViews();
        initData();
    }

    /**
     * 初始化所有显示控件
     */
    protected void initViews() {
        setCenterText(R.string.fh20_completeinfo_title);
        //=====返回与提交按钮 ============================
        setLeftButton(R.layout.fh41_backbutton, new BackClickListener(this));
        setRightTextButton(R.string.next, new NextClickListener(this));

        //选择身份信息的三个按钮
        View llInfo = contentView.findViewById(R.id.ll_info);
        // Both error views are handed to the role listeners together with llInfo, so those
        // listeners can update them.
        final View errorView = contentView.findViewById(R.id.v_error);
        final TextView errorText = (TextView) errorView.findViewById(R.id.tv_error);
        parentButton = (Button) contentView.findViewById(R.id.bt_parent);
        parentButton.setOnClickListener(new ParentRoleClickListener(this, llInfo, errorView));
        teacherButton = (Button) contentView.findViewById(R.id.bt_teacher);
        teacherButton.setOnClickListener(new TeacherRoleClickListener(this, llInfo, errorView, errorText));
        institutionButton = (Button) contentView.findViewById(R.id.bt_instition);
        institutionButton.setOnClickListener(new InstitutionRoleClickListener(this, llInfo, errorView, errorText));


        //======头像区域================
        View hadeImageGroup = contentView.findViewById(R.id.fh20_editinfo_choose_headimg_group);
        headImage = (ImageView) hadeImageGroup.findViewById(R.id.fh20_complete_person_headimg);
        // A remote head image is loaded only when a portrait URL exists.
        if (!TextUtils.isEmpty(userInfo.headPortrait))
            helper.display(headImage, userInfo.headPortrait);
        //=====昵称区域============
        nickInput = (EditText) contentView.findViewById(R.id.fh20_input_nick);
        nickInput.setText(userInfo.name);

        //=====城市选择区域=========
        cityText = (TextView) contentView.findViewById(R.id.fh20_city_text);
        // When the city config is located, the configured city is looked up; if it is found, its
        // name and id are filled in. Otherwise the city stays blank, and submit will demand one
        // for the parent or other role.
        if (LoginManager.getCityConfig().located) {
            CityBean city = CityProvider.queryCity(activity.getContentResolver(), LoginManager.getCityConfig().getCityId());
            if (city != null) {
                cityText.setText(city.name);
                userInfo.cityId = city.id;
            }
        }
        cityGroup = contentView.findViewById(R.id.fh20_choose_city);

        TextView hintText = (TextView) contentView.findViewById(R.id.fh20_child_editinfo_hint);


        if (followUser != null) {
            role = followUser.role;
            // Keeps roles 2, 3 and 4 and maps any other value to 1; for example, a FollowUser role
            // of 0 or 7 becomes parent.
            switch (role) {
                case 2:
                case 3:
                case 4:
                    break;
                default:
                    role = 1;
            }
        }

        birthdayGroup = contentView.findViewById(R.id.fh20_logincomplete_child_birthdy_group);
        // Pre-fills the birthday only for the parent or other role, and only when a FollowUser
        // supplied a non-empty child birthday.
        if ((role == 1 || role == 4) && followUser != null && !TextUtils.isEmpty(followUser.childBirthday)) {
            ((TextView) birthdayGroup.findViewById(R.id.fh20_child_editinfo_birthdy)).setText(followUser.childBirthday);
            userInfo.childBirthday = followUser.childBirthday;
            birthday = followUser.childBirthday;
        }

        birthdayGroup.setOnClickListener(new BirthdayClickListener(this));

        // For teacher (2) or institution (3), both the birthday and city groups are hidden and
        // userInfo.childBirthday is cleared to an empty string.
        setBirthdayVisible(role == 1 || role == 4);

        // 头像与城市选择区域共用一个监听器
        PickerClickListener listener = new PickerClickListener(this, hadeImageGroup);
        // Head image and city share one listener, which gets hadeImageGroup to recognise a head
        // image click.
        hadeImageGroup.setOnClickListener(listener);
        cityGroup.setOnClickListener(listener);

    }

    // 初始化数据
    protected void initData() {

    }

    /**
     * 用FollowUser的数据填充用户信息
     */
    private void fillUserInfoFromFollowUser() {
        userInfo.name = followUser.nick;  // 昵称
        // Concatenating with an empty string turns extraCode into a String for the request model.
        userInfo.extraInfo = followUser.extraCode + "";
        userInfo.age = followUser.age;
        userInfo.headPortrait = followUser.headPortrait;// 头像
        userInfo.childBirthday = followUser.childBirthday; // 孩子生日

        birthday = followUser.childBirthday;
    }

    /**
     * Resets all three role buttons to grey with title-coloured text, then marks the given one
     * green with white text, so only one appears selected.
     */
    private void selectRole(Button button) {
        parentButton.setBackgroundResource(R.drawable.selector_gray);
        teacherButton.setBackgroundResource(R.drawable.selector_gray);
        institutionButton.setBackgroundResource(R.drawable.selector_gray);

        parentButton.setTextColor(getResources().getColor(R.color.base_title_color));
        teacherButton.setTextColor(getResources().getColor(R.color.base_title_color));
        institutionButton.setTextColor(getResources().getColor(R.color.base_title_color));

        button.setBackgroundResource(R.color.green);
        button.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * 统一处理生日与城市区域的显示状态
     *
     * @param visible
     */
    private void setBirthdayVisible(boolean visible) {
        // The city group is shown and hidden together with the birthday group. Hiding clears
        // userInfo.childBirthday but leaves the birthday field itself untouched.
        if (visible) {
            birthdayGroup.setVisibility(View.VISIBLE);
            cityGroup.setVisibility(View.VISIBLE);
        } else {
            birthdayGroup.setVisibility(View.GONE);
            cityGroup.setVisibility(View.GONE);
            userInfo.childBirthday = "";
        }
    }

    /**
     * 头像选择（相机拍照 和 图库选择 ）
     */
    final void openHeadPicker() {
        // 进入拍照或者相册选择
        ChexkPicActivity.show(activity, true, 100, 300);
    }


    /**
     * 选择城市
     */
    final void openSchoolChoose() {
        // The city picker uses request code 200, which onActivityResult checks for; any other
        // request code there is treated as a head image result.
        Ciyt_SchoolChooseActivity.start(activity, 200, 200);
    }

    /**
     * 提交用户信息
     */
    final void submit() {
        // role is sent as its decimal string, for example 3 becomes "3".
        userInfo.role = role + "";
        // Only the parent and other roles are checked: nickname, then city, then birthday. The
        // first missing one is highlighted and toasted, and the method returns without sending.
        // Teacher and institution skip all three, so the name sent is whatever userInfo already
        // holds, not the nickname input.
        if (role == roleParent || role == roleOther) {
            String nick = nickInput.getText().toString();
            if (TextUtils.isEmpty(nick)) {
                DensityUtil.highlightError(contentView.findViewById(R.id.fh20_input_nickgroup));
                ToastUtil.showRes(activity, R.string.fh20_completeinfo_toastnick);
                return;
            }
            userInfo.name = nick;
            if (TextUtils.isEmpty(cityText.getText())) {
                DensityUtil.highlightError(cityGroup);
                ToastUtil.showRes(activity, R.string.fh20_completeinfo_toastcity);
                return;
            }
            // Copied from the field set by the date picker or the pre-fill; it is not read back
            // from the TextView.
            userInfo.childBirthday = birthday;
            if (TextUtils.isEmpty(userInfo.childBirthday)) {
                DensityUtil.highlightError(birthdayGroup);
                ToastUtil.showRes(activity, R.string.fh20_completeinfo_childtoast);
                return;
            }
        }
        DensityUtil.hideSoftInput(activity);
        dialog.show();
        // The Next button stays unclickable after sending, and nothing in this method makes it
        // clickable again.
        getRightView().setClickable(false);
        Log.i("", "requestData...");
        RequestParams params = new RequestParams();
        params.put("role", userInfo.role);
        params.put("name", userInfo.name);
        params.put("city_id", userInfo.cityId);
        params.put("child_birthday", userInfo.childBirthday);
        params.put("", userInfo.extraInfo);
        params.put("head_portrait", userInfo.headPortrait);
        params.put("invite_code", userInfo.inviteCode);
        // The image file is attached only after the head picker returned a path; otherwise only
        // the head_portrait URL string is sent.
        if (!TextUtils.isEmpty(userInfo.headImagePath)) {
            params.putFile("fileData", new File(userInfo.headImagePath), "image/jpg");
        }
        params.send(HttpRequest.HttpMethod.POST, UserApiUrls.getCompleteInfoUrl(), new CompleteInfoCallBack(this));
    }


    final void showDatePicker() {
        if (datePickerDialog != null) {
            datePickerDialog.dismiss();
            datePickerDialog = null;
        }
        // A fresh Calendar makes the picker open at today's date every time, not at a previously
        // chosen birthday.
        calendar = Calendar.getInstance();

        datePickerDialog = new DatePickerDialog(activity, new BirthdaySetListener(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result codes 200 and 300 with non-null data are handled. Request code 200 means
        // city, and anything else is taken as a head image result.
        if (resultCode == 200 || resultCode == 300) {
            if (data != null) {
                if (requestCode == 200) {// 城市选择
                    CityBean city = data.getParcelableExtra("city");
                    if (city != null) {
                        cityText.setText(city.name);
                        userInfo.cityId = city.id;
                    }
                } else {// 头像选择
                    Bitmap bitmap = data.getParcelableExtra("bit");
                    String path = data.getStringExtra("filePath");
                    if (bitmap == null) {
                        // When no Bitmap came back, the image at the path is compressed with 1024
                        // by 1024 arguments; the path is then stored and shown either way.
                        BitmapUtil.compressImage(path, false, 1024, 1024, true);
                    }
                    userInfo.headImagePath = path;
                    if (!TextUtils.isEmpty(userInfo.headImagePath))
                        helper.display(headImage, userInfo.headImagePath);
                }
            }
        }
        // super runs after this screen has applied the picker results.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
