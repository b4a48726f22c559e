/*
 * Shows and edits a user's profile. newInstance puts the user in the arguments, onCreate copies
 * its fields into editData, and onCreateView inflates the layout and fills each row in initViews.
 * The helper listener classes write later choices back into editData and the row text, and
 * onActivityResult does the same for city and photo results from other screens. Saving checks the
 * nickname and city, sends editData, and lets SaveResultHandler act on the reply. A broadcast on
 * chooseRoleAction can replace editData as a whole and redraw the parts that depend on the role.
 */
package com.fenvatix.wode.ugcFragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.db.city.contentprovider.CityProvider;
import com.db.fenvatix.CityBean;
import com.fenvatix.app.baseCircleLifeTools.ChexkPicActivity;
import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.baseData.quanziNetHelp.GroupListData;
import com.fenvatix.baseData.person.FollowUser;
import com.fenvatix.familyeducation.R;
import com.fenvatix.util.input.KeyboardUtils;
import com.fenvatix.net.NetResponseHelp.PersonCenterNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.QuanziNetRequest;
import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.ResponseData;
import com.fenvatix.ui.wheelpopWindow.WheelPopwindow;
import com.fenvatix.wode.city.Ciyt_SchoolChooseActivity;
import com.drasaVel.appinfo.RequestSigner;
import com.obvivo.PageFrame;

import java.util.Calendar;

public class PersonEditInfoFragment extends MyFragment implements MessageListener {


    /**
     * The UserInfoReceiver listens only for this action string, so a sender must use exactly this
     * value.
     */
    private static String chooseRoleAction = PersonEditInfoFragment.class.getName() + "/chooseRole";
    /**
     * Read from the arguments. initViews uses it without a null check, so onCreateView needs a
     * non-null user.
     */
    private FollowUser user;
    private QuanziNetRequest userNetHelper;
    private UserInfoReceiver userInfoReceiver;
    /**
     * Body of the update request, which sends the name, city code, sex, birthday and child
     * birthday. The role travels with it but is not sent.
     */
    PersonCenterNetResponseHelp.setUserInfoData editData;

    private EditText nickEdit;

    private Dialog datePickerDialog;
    /**
     * Passed with every update request. The reply is handled by SaveResultHandler, which holds a
     * reference to this fragment.
     */
    private Handler handler = new SaveResultHandler(this);
    /**
     * Cast in onCreate, so this fragment only works inside a PersonUGCActivity; any other host
     * makes the cast throw.
     */
    PersonUGCActivity activity;
    private PageFrame titleBar;
    private PersonCenterNetResponseHelp netHelper;
    /**
     * The inflated layout. BirthdayDateListener also reads it directly to find the rows it
     * updates.
     */
    View rootView;

    public static PersonEditInfoFragment newInstance(FollowUser user) {
        PersonEditInfoFragment fragment = new PersonEditInfoFragment();
        Bundle bundle = new Bundle();
        // Stored under the key "user", which onCreate reads back.
        bundle.putParcelable("user", user);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (PersonUGCActivity) getActivity();
        titleBar = activity.getTitleBar();
        Bundle arguments = getArguments();
        // editData is created only when arguments exist, so a fragment built other than through
        // newInstance has no editData for the listeners to write into.
        if (null != arguments) {
            user = arguments.getParcelable("user");
            editData = new PersonCenterNetResponseHelp.setUserInfoData();
            // Seeding editData from the user means an untouched field is sent again with its
            // current value. Sex and role are turned into strings, so sex 2 becomes "2".
            if (null != user) {
                editData.name = user.nick;
                if (null != user.location) {
                    editData.cityId = user.location.cityCode;
                }
                editData.sex = "" + user.sex;
                editData.birthday = user.birthday;
                editData.role = "" + user.role;
                editData.childBirthday = user.childBirthday;
            }
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fh20_wode_edit_userinfo_layout, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created only once, so it is kept when the view is recreated.
        if (null == userNetHelper) {
            userNetHelper = new QuanziNetRequest(activity);

        }
        // The receiver is registered here and unregistered in onDestroyView, giving one
        // registration for each view lifetime.
        final IntentFilter myFilter = new IntentFilter();
        myFilter.addAction(chooseRoleAction);
        userInfoReceiver = new UserInfoReceiver();
        activity.registerReceiver(userInfoReceiver, myFilter);

    }

    @Override
    public void onDestroyView() {
        // The null check and reset keep a second call from unregistering twice.
        if (null != userInfoReceiver) {
            activity.unregisterReceiver(userInfoReceiver);
            userInfoReceiver = null;
        }
        super.onDestroyView();
    }

    /**
     * Runs from initViews and again for each broadcast. Each run adds the save footer, sets the
     * title and back button, and shows the child birthday row only for role 1.
     */
    private void updateRole(int role) {
        setupSaveButton();
        titleBar.setCenterTitleRes(R.string.fh20_wode_editinfo_title);
        setChildAgeVisible(role);
        titleBar.setLeftBackButton(new FinishClickListener2(this));
    }


    /**
     * SaveResultHandler calls this for a 998 reply whose what is 407. Its body is empty, so that
     * reply leaves the screen as it is.
     */
    void onSaveResult(GroupListData result) {
    }


    /**
     * Fills every row from user and wires the row clicks. It needs rootView already inflated and
     * user non-null.
     */
    private void initViews() {
        View imgGroup = rootView.findViewById(R.id.fh20_editinfo_choose_headimg_group);
        final ImageView imgView = (ImageView) rootView.findViewById(R.id.fh20_editinfo_person_headimg);
        loadHeadImage(user.headPortrait, imgView);
        nickEdit = (EditText) rootView.findViewById(R.id.fh20_wode_editinfo_nick);
        if (null != user.nick) {
            nickEdit.setText(user.nick);
        }
        int role = user.role;
        updateRole(role);

        View childAgeGroup = rootView.findViewById(R.id.fh20_wode_editinfo_child_age_group);


        View birthdayGroup = rootView.findViewById(R.id.fh20_wode_editinfo_birthdy_group);
        TextView birthdayText = (TextView) rootView.findViewById(R.id.fh20_wode_editinfo_birthdy);
        if (null != user.birthday) {
            birthdayText.setText(user.birthday);
        }

        TextView agetext = (TextView) rootView.findViewById(R.id.fh20_wode_editinfo_age);
        // The age text comes from user.age formatted into a resource string, not from the
        // birthday. Only a newly picked own birthday recomputes it.
        agetext.setText(String.format(activity.getResources().getString(R.string.fh20_editinfo_person_age), user.age));

        View sexGroup = rootView.findViewById(R.id.fh20_wode_editinfo_sex_group);
        TextView sexText = (TextView) rootView.findViewById(R.id.fh20_wode_editinfo_sex);
        final String[] sexItem = activity.getResources().getStringArray(R.array.choose_sex_arrays);
        // Sex 2 selects the second label and any other value shows the first. Because
        // SexSelectListener stores index plus one, a user with sex 0 shows the first label but
        // keeps "0" in editData until a pick stores "1".
        int index = 0;
        switch (user.sex) {
            case 2:
                index = 1;
            break;
            default:
            break;
        }

        // Built here, with its selection listener, and only shown later by ChooseClickListener
        // when the sex row is clicked.
        final WheelPopwindow <String> popwindow = new WheelPopwindow<String>(activity);
        popwindow.changeData(sexItem, index, new SexSelectListener(this, sexText, sexItem));
        sexText.setText(sexItem[index]);
        View cityGroup = rootView.findViewById(R.id.fh20_wode_editinfo_city_group);
        TextView cityText = (TextView) rootView.findViewById(R.id.fh20_wode_editinfo_city);
        CityBean cityBean = null;
        // The user's own city code is tried first.
        if (null != user.location && null != user.location.cityCode) {

             cityBean = CityProvider.getCityByCode(activity.getContentResolver(), user.location.cityCode);
        }
        // If the user's code found no city and the client reports a location, the client's city
        // code is used. That code is written to editData.cityId even if it finds no city, so save
        // passes its city check without the user ever picking one.
        if (cityBean == null) {
            if (RequestSigner.getClientInfo().hasLocation) {
                String cityCode = RequestSigner.getClientInfo().getCityCode();
                cityBean = CityProvider.getCityByCode(activity.getContentResolver(), cityCode);
                editData.cityId = cityCode;
            }
        }

        if (null != cityBean){
            cityText.setText(cityBean.cityName);
        }

        ChooseClickListener chooseclickListener = new ChooseClickListener(this, childAgeGroup, imgGroup, birthdayGroup, sexGroup, popwindow, cityGroup);

        childAgeGroup.setOnClickListener(chooseclickListener);
        imgGroup.setOnClickListener(chooseclickListener);
        birthdayGroup.setOnClickListener(chooseclickListener);
        sexGroup.setOnClickListener(chooseclickListener);
        cityGroup.setOnClickListener(chooseclickListener);
    }

    private void setChildAgeVisible(int role) {
        View chilfAgeGroup = rootView.findViewById(R.id.fh20_wode_editinfo_child_age_group);
        // Only role 1 shows the child row. The row text is set either way, and it comes from
        // user.childBirthday rather than editData, so after a broadcast it still shows the first
        // value.
        if (role == 1) {
            chilfAgeGroup.setVisibility(View.VISIBLE);
        } else {
            chilfAgeGroup.setVisibility(View.GONE);
        }
        TextView childAgeText = (TextView) chilfAgeGroup.findViewById(R.id.fh20_wode_child_age);
        childAgeText.setText(user.childBirthday);


    }

    final void openSchoolChooser() {
        // Both numbers are 200. onActivityResult treats requestCode 200 as a city result and
        // accepts resultCode 200.
        Ciyt_SchoolChooseActivity.startCityForResult(activity, 200, 200);
    }

    final void openPhotoPicker() {
        // onActivityResult accepts resultCode 600 and treats any requestCode other than 200 as a
        // photo result.
        ChexkPicActivity.show(activity, true, 100, 600);
    }



    /**
     * A null bitmap changes nothing on screen, though the caller has already set avatarFile. A
     * non-null bitmap is cached in the activity under its hashCode before it is shown.
     */
    private void showHeadImage(Bitmap bitmap) {
        if (bitmap != null) {
            activity.putCacheBitmap(bitmap.hashCode(), bitmap);
            final ImageView imgView = (ImageView) rootView.findViewById(R.id.fh20_editinfo_person_headimg);
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imgView.setImageBitmap(bitmap);
        }
    }

    private void setupSaveButton() {
        // The footer built here supplies the center button that becomes the save button.
        titleBar.addFooter(30, 1);
        TextView text = titleBar.getFooterCenterButton();
        text.setText(R.string.fh20_wode_editinfo_save);
        titleBar.getFooterCenterButton().setOnClickListener(new SaveClickListener(this));
    }

    /**
     * Checks run in order and stop at the first failure: an empty nickname, then a missing city
     * code (held in editData.cityId). Only after both pass is the request sent. Its reply arrives
     * in SaveResultHandler.
     */
    final void saveUserInfo() {
        // The nickname is read from the text field only here, so editData.name holds the original
        // nick until a save is tried.
        String nickName = nickEdit.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            View nicknameGroup = rootView.findViewById(R.id.fh20_wode_editinfo_nick_group);
            KeyboardUtils.highlightView(nicknameGroup);
            activity.showToast(R.string.fh20_completeinfo_toastnick);
            return;
        }
        editData.name = nickName;
        if (TextUtils.isEmpty(editData.cityId)) {
            View citygroup = rootView.findViewById(R.id.fh20_wode_editinfo_city_group);
            KeyboardUtils.highlightView(citygroup);
            activity.showToast(R.string.fh20_completeinfo_choosecity);
            return;
        }


        // The network helper is created on the first save that passes the checks and reused after
        // that.
        if (null == netHelper) {
            netHelper = new PersonCenterNetResponseHelp(activity);
        }
        netHelper.updateUserInfo(editData, handler, null);

    }


    /**
     * Any dialog still open is dismissed first, so only one exists at a time. The dialog always
     * opens on today's date, not on the stored birthday.
     */
    void showBirthdayPicker(boolean isChildAge) {
        if (null != datePickerDialog) {
            datePickerDialog.dismiss();
            datePickerDialog = null;
        }
        calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(activity, new BirthdayDateListener(this, isChildAge), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result codes 200 and 600 are handled, and only when data is present.
        if (resultCode == 200 || resultCode == 600) {
            if (null != data) {
                if (requestCode == 200) {
                    final CityBean cityBean = (CityBean) data.getParcelableExtra("city");
                    if (null != cityBean) {
                        final TextView selectCity = (TextView) rootView.findViewById(R.id.fh20_wode_editinfo_city);
                        selectCity.setText(cityBean.cityName);
                        editData.cityId = cityBean.cityCode;
                    }
                } else {
                    // 拍照

                    Bitmap resultBitmap = data.getParcelableExtra("bit");
                    // The photo screen may return the bitmap itself or only a file path. Without a
                    // bitmap, the file is decoded within 1024 by 1024. avatarFile is set to the
                    // path either way, even when the path is null.
                    String filePath = data.getStringExtra("filePath");
                    if (resultBitmap == null) {
                        resultBitmap = com.fenvatix.common.io.BitmapLoader.decodeFile(filePath, false, 1024, 1024, true);
                    }
                    editData.avatarFile = filePath;
                    showHeadImage(resultBitmap);


                }
            }
        }
        // The superclass gets every result, handled here or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Used only inside showBirthdayPicker to read today's date.
     */
    private Calendar calendar = null;



    @Override
    public void onReleaseSource() {
        // Closes an open date dialog when the host releases resources, the same cleanup that
        // showBirthdayPicker does before opening a new one.
        if (null != datePickerDialog) {
            datePickerDialog.dismiss();
            datePickerDialog = null;
        }
    }

    private class UserInfoReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The whole editData object is replaced by the one in the broadcast, so choices made
            // earlier survive only if the sender carried them.
            editData = intent.getParcelableExtra("setUserInfoData");
            // A role that is not a number leaves role at -1, which hides the child age row.
            int role = -1;
            try {
                role = Integer.parseInt(editData.role);
            } catch (Exception e) {
            }
            updateRole(role);
        }
    }

    private void loadHeadImage(String imageId, ImageView view) {
        // An empty id skips loading and leaves the layout's own image. The ImageView travels in
        // message.target so that updataMessage can find it.
        if (!TextUtils.isEmpty(imageId)) {
            String trimmedId = imageId.trim();
            PadMessage message = new PadMessage();
            message.target = view;
            activity.getImageController().loadImage(this, message, trimmedId);
        }
    }

    @Override
    public void updataMessage(PadMessage msg) {
        PadMessage message = BitmapLoader.requestMessageOf(msg);
        ResponseData response = BitmapLoader.extractResponse(msg);
        // Only response code 3 is treated as a loaded bitmap. The target view comes from the
        // original request message, and the view update is posted with runOnUiThread, where
        // HeadImageRunnable checks again that the activity is still alive.
        if (response.code == 3 && !activity.isDestroy()) {
            Bitmap result = (Bitmap) response.body;
            ImageView imageView = (ImageView) message.target;
            activity.runOnUiThread(new HeadImageRunnable(this, result, imageView));
        }
    }
}
