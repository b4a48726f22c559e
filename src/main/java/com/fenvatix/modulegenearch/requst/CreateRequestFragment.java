/*
 * Builds and submits a form for a student's teaching request. onCreate reads an optional requestId
 * from the arguments, and onActivityCreated either fetches that record through TeachRequestHelper,
 * with the reply going to the shared handler, or calls fillForm with null for a blank form.
 * fillForm fills the text fields, pickers and two child fragments (teaching times and voice
 * recording), and seeds the shared requestData with defaults. The listener classes are each given
 * this fragment so they can reach it. validateInput copies the entered values into requestData,
 * stopping at the first missing one, and showResultFragment stacks a result page over the content.
 */
package com.fenvatix.modulegenearch.requst;

import android.support.v4.app.FragmentTransaction;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obvivo.PageFrame;
import com.obvivo.RegionSpinnerManager;
import com.obvivo.SubjectSelector;
import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.baseData.request.RequestContent;
import com.fenvatix.baseData.request.RequestInfo;
import com.fenvatix.baseData.studentRequst.StudentRequstData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.main.commActivity.MyRecordSoundFragment;
import com.fenvatix.module.common.ChooseTimeCardFragment;
import com.fenvatix.net.NetResponseHelp.TeachRequestHelper;
import com.fenvatix.util.input.KeyboardUtils;
import com.fenvatix.ui.wheelpopWindow.WheelPopwindow;

import java.util.ArrayList;

public class CreateRequestFragment extends MyFragment
{

    public final String fragmentClassName = "com.fenvatix.modulegenearch.requst.CreateRequestFragment";
    /**
     * 学生需求对象
     */
    StudentRequstData requestData;
    private String requestId;//需求id
    PageFrame titleBar;
    MyFragmentActivity activity;
    private View rootView;

    /**
     * Stores requestId in the arguments Bundle under "requestId", where onCreate reads it back; a
     * null or empty id makes onActivityCreated show a blank form instead of loading a record.
     */
    public static CreateRequestFragment newInstance(String requestId)
    {
        CreateRequestFragment fragment = new CreateRequestFragment();
        Bundle bundle = new Bundle();
        bundle.putString("requestId", requestId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The host must be a MyFragmentActivity or this cast throws; later code relies on its
        // getGps and showToast.
        activity = (MyFragmentActivity) getActivity();
        Bundle b = getArguments();
        // requestData is assigned only here, before any view exists, so fillForm, onAddressLocated
        // and validateInput all write into this one object.
        requestData = new StudentRequstData();
        requestHelper = new TeachRequestHelper(activity);
        if (b != null)
        {
            requestId = b.getString("requestId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        titleBar = PageFrame.create(activity, inflater, container);
        // The form layout is inflated against the PageFrame content group without attaching it,
        // then handed to showContent; the fragment returns the frame's root, not rootView.
        rootView = inflater.inflate(R.layout.fh30_requst_layout, titleBar.getContentGroupView(), false);
        titleBar.showContent(rootView);
        return titleBar.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        titleBar.setCenterTitleRes(R.string.common_send_requst);
        titleBar.setLeftBackButton(new FinishClickListener2(this));
        // 传了requestId则先加载需求，否则直接填充空表单
        if (!TextUtils.isEmpty(requestId))
        {
            loadRequest();
        } else
        {
            fillForm(null);
        }
    }

    private void loadRequest()
    {
        // The emptiness check is repeated so that a direct call without an id does nothing; the
        // loading state is set before the fetch, and the result arrives through handler rather
        // than as a return value.
        if (!TextUtils.isEmpty(requestId))
        {
            /**
             * 获得数据
             */
            titleBar.showLoading();
            requestHelper.fetchRecord(requestId, handler, null);
        }
    }


    /**
     * 填充表单
     */
    void fillForm(RequestInfo info)
    {
        // Shows the content, then wires every section of the form in turn; with null every field
        // takes its default, and with a record only its non-empty values replace the defaults.
        titleBar.showContentOnly();
        // 设置提交按钮
        setupSubmitButton();
        EditText studentEditText = (EditText) this.rootView.findViewById(R.id.fh30_student_nikename);
        EditText requstEditText = (EditText) this.rootView.findViewById(R.id.fh30_student_requstname);
        if (info != null)
        {
            // 学生昵称
            if (!TextUtils.isEmpty(info.studentName))
                studentEditText.setText(info.studentName);
            // 需求标题
            if (!TextUtils.isEmpty(info.title))
                requstEditText.setText(info.title);
        }
        // 显示科目选择
        SubjectSelector selector = new SubjectSelector(activity);
        // SubjectSelector gets the record's firstSubject and subject as its starting choice (both
        // null on a new form) and reports changes to ContactInfoListener.
        selector.bindView(this.rootView.findViewById(R.id.shaixuan_subject_spainnergroup), new ContactInfoListener(this),
                info == null ? null : info.firstSubject, info == null ? null : info.subject);
        //显示省市区选择
        this.showRegionPicker(info == null ? null : info.province, info == null ? null : info.city, info == null ? null : info.region);
        //显示地址
        this.addressEdit = (EditText) this.rootView.findViewById(R.id.fh30_student_address);
        // A new form asks for the device location to fill the address; a loaded record uses its
        // saved address instead and copies its remark, description and address into requestData. A
        // record without userLocation leaves the address empty.
        if (info == null)
            this.locateAddress();
        else if (info.userLocation != null)
        {
            if (info.userLocation.address != null)
            {
                this.addressEdit.setText(info.userLocation.address);
            }
            this.requestData.remark = info.userLocation.remark;
            this.requestData.description = info.userLocation.description;
            this.requestData.extra = info.userLocation.address;
        }
        this.rootView.findViewById(R.id.fh30_student_address_change).setOnClickListener(new ActionClickListener(this));
        final View spinnerView = this.rootView
                .findViewById(R.id.fh30_grade_spinner1);
        TextView spinnerText = (TextView) spinnerView
                .findViewById(R.id.fh30_grade_textView);
        String[] temps = activity.getResources().getStringArray(R.array.requst_grade);
        String[] vales = activity.getResources().getStringArray(R.array.requst_grade_value);
        WheelPopwindow popwindow = new WheelPopwindow(activity);

        // Finds the saved grade in the value array so that the label at the same position is
        // shown, e.g. values {"a","b","c"} and grade "b" give selected 1. A grade that is not
        // found, or a new form, keeps index 0, and requestData.level takes the value at that
        // index.
        int selected = 0;
        if (info != null && !TextUtils.isEmpty(info.grade))
        {
            for (int i = 0; i < vales.length; i++)
            {
                if (TextUtils.equals(vales[i], info.grade))
                {
                    selected = i;
                    break;
                }
            }
        }
        spinnerText.setText(temps[selected]);
        requestData.level = vales[selected];
        popwindow.changeData(temps, selected, new OptionPickListener(this, spinnerText, vales));
        spinnerView.setOnClickListener(new ShowOptionPickerClickListener(this, popwindow));
        final View modeSpinner = this.rootView
                .findViewById(R.id.fh30_teach_mode);
        TextView modeSpinnerText = (TextView) modeSpinner
                .findViewById(R.id.fh30_teach_mode_textview);
        temps = activity.getResources().getStringArray(R.array.teacher_mode_arrays);
        WheelPopwindow modePopwindow = new WheelPopwindow(activity);
        // Clamps the saved teachMode into the label range: with three labels, "-2" gives 0, "7"
        // gives 2 and "1" gives 1; text that is not an integer leaves 0.
        int normalId = 0;
        if (info != null && info.teachMode != null)
        {
            try
            {
                int teachMode = Integer.parseInt(info.teachMode);
                if (teachMode < 0)
                {
                    normalId = 0;
                } else if (teachMode > temps.length - 1)
                {
                    normalId = temps.length - 1;
                } else
                {
                    normalId = teachMode;
                }
            } catch (Exception e)
            {
            }
        }
        // teachMode and sex are set to "0" whatever the loaded record holds.
        this.requestData.teachMode = "0";
        modeSpinnerText.setText(temps[normalId]);
        modePopwindow.changeData(temps, normalId, new IndexPickListener(this, modeSpinnerText));
        modeSpinner.setOnClickListener(new ShowIndexPickerClickListener(this, modePopwindow));
        RadioGroup sexRadioGroup = (RadioGroup) this.rootView.findViewById(R.id.student_sex_radio_group);
        this.requestData.sex = "0";
        sexRadioGroup.setOnCheckedChangeListener(new SexRadioListener(this));
        temps = activity.getResources().getStringArray(R.array.teach_num_unit_arrays);
        final View teachNumUnitView = this.rootView.findViewById(R.id.teach_num_unit);
        TextView teachNumUnitTextView = (TextView) teachNumUnitView.findViewById(R.id.teach_num_unit_textview);
        teachNumUnitTextView.setText(temps[0]);
        // The unit picker starts at index 0, and teachNumUnit is set to "1" to match that start.
        this.requestData.teachNumUnit = "1";
        WheelPopwindow unitPopwindow = new WheelPopwindow(activity);
        unitPopwindow.changeData(temps, 0, new WheelSelectListener(this, teachNumUnitTextView));
        teachNumUnitView.setOnClickListener(new PopupShowClickListener(this, unitPopwindow));
        //添加时间选择Frangemnt
        this.timeSelector = ChooseTimeCardFragment.newInstance(true, info == null || TextUtils.isEmpty(info.teachTime) ? null : info.teachTime);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.fh30_timelabel_group, this.timeSelector);
        transaction.commit();
        //设置有效时长
        temps = getResources().getStringArray(R.array.vaild_time);
        View vaildTimeView = this.rootView.findViewById(R.id.student_vaild_time);
        TextView vaildTimeTextView = (TextView) vaildTimeView.findViewById(R.id.student_vaild_time_textview);
        // validTime starts as "120" while the label at index 6 is shown, so the vaild_time array
        // must hold at least seven entries.
        this.requestData.validTime = "120";
        vaildTimeTextView.setText(temps[6]);
        WheelPopwindow vaildTimePopwindow = new WheelPopwindow(activity);
        vaildTimePopwindow.changeData(temps, 6, new DurationPickListener(this, vaildTimeTextView));
        vaildTimeView.setOnClickListener(new ShowPickerClickListener(this, vaildTimePopwindow));
        // The record's content entries, or null for a new form, go to fillConditions, which sets
        // up the description area last.
        fillConditions(info == null ? null : info.contents);
    }

    TextView conditionText;
    private TextView soundText;
    private EditText descriptionEdit;
    private MyRecordSoundFragment contentFragment;
    private View contentView;


    private void fillConditions(ArrayList<RequestContent> contents)
    {
        //需求内容字符串
        conditionText = (TextView) this.rootView.findViewById(R.id.fh30_student_condition_text);
        soundText = (TextView) this.rootView.findViewById(R.id.fh30_student_condition_sound);
        ToggleClickListener toggleClickListener = new ToggleClickListener(this);
        this.conditionText.setOnClickListener(toggleClickListener);
        this.soundText.setOnClickListener(toggleClickListener);
        this.descriptionEdit = (EditText) this.rootView.findViewById(R.id.student_description);
        //添加声音录制Fragment
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The recording fragment is placed in fh30_request_content, the same view that
        // updateConditionTabs hides and shows as contentView.
        this.contentFragment = MyRecordSoundFragment.newInstance();
        transaction.add(R.id.fh30_request_content, this.contentFragment);
        transaction.commit();
        this.contentView = this.rootView.findViewById(R.id.fh30_request_content);
        // The text tab is selected first; updateConditionTabs needs conditionText, soundText,
        // descriptionEdit and contentView assigned above, or it would throw on a null field.
        updateConditionTabs(true);
        if (contents != null)
        {
            // Each "txt" entry overwrites descriptionEdit, so with several text entries the last
            // one is shown.
            for (int i = 0; i < contents.size(); i++)
            {
                RequestContent requestContent = contents.get(i);
                if (requestContent != null)
                {
                    if (TextUtils.equals(requestContent.type, "txt"))
                        this.descriptionEdit.setText(requestContent.content);
                    else if (TextUtils.equals(requestContent.type, "voice"))
                    {
                        //TODO显示语音
                    }
                }
            }
        }
    }

    /**
     * Resets both tabs to unselected black text, then marks the chosen tab selected in white and
     * shows its input. INVISIBLE rather than GONE keeps the hidden panel's space in the layout, so
     * switching tabs does not shift the views below.
     */
    void updateConditionTabs(boolean useText)
    {
        this.conditionText.setSelected(false);
        this.soundText.setSelected(false);
        this.conditionText.setTextColor(activity.getResources().getColor(android.R.color.black));
        this.soundText.setTextColor(activity.getResources().getColor(android.R.color.black));
        if (useText)
        {
            this.descriptionEdit.setVisibility(View.VISIBLE);
            this.conditionText.setSelected(true);
            this.conditionText.setTextColor(activity.getResources().getColor(android.R.color.white));
            this.contentView.setVisibility(View.INVISIBLE);
        } else
        {
            this.soundText.setSelected(true);
            this.soundText.setTextColor(activity.getResources().getColor(android.R.color.white));
            this.descriptionEdit.setVisibility(View.INVISIBLE);
            this.contentView.setVisibility(View.VISIBLE);
        }
    }

    TeachRequestHelper requestHelper;


    final void showRegionPicker(String province, String city, String region)
    {
        // RegionSpinnerManager starts from the given province, city and region (each null on a new
        // form) and reports changes to RequstCallbackAdapter.
        RegionSpinnerManager selector = new RegionSpinnerManager(activity);
        selector.init(this.rootView.findViewById(R.id.fh20_shaixuan_spainnergroup), new RequstCallbackAdapter(this), province, city, region);
    }

    /**
     * 定位
     */
    final void locateAddress()
    {
        // The location is delivered to GpsReadyObserver instead of being returned here.
        activity.getGps(new GpsReadyObserver(this));
    }

    /**
     * Fills the address field and requestData.extra only for a non-empty address, so an empty
     * result keeps what is shown; getGps is then called again with LoginInfoObserver. Nothing runs
     * when requestData is null.
     */
    void onAddressLocated(String address)
    {
        if (requestData != null)
        {
            if (!TextUtils.isEmpty(address))
            {
                addressEdit.setText(address);
                requestData.extra = address;
            }
            activity.getGps(new LoginInfoObserver(this));
        }
    }


    private void setupSubmitButton()
    {
        titleBar.addFooter(10, 1);
        TextView button = titleBar.getFooterCenterButton();
        button.setText(R.string.submit_password);
        // Submission goes through SubmitClickListener, which is given this fragment.
        button.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Receives the reply to the fetchRecord call made in loadRequest.
     */
    Handler handler = new RequstDataHandler(this);
    private EditText addressEdit;
    private ChooseTimeCardFragment timeSelector;

    /**
     * 验证输入是否合法
     */
    final boolean validateInput()
    {
        // Values are stored as written here: requestId goes into subjectName.
        requestData.subjectName = requestId;
        // Checks fields in a fixed order (nickname, title, address, teach count, fee, times, then
        // text or voice) and returns false at the first gap, after marking it and showing its
        // toast. Values checked before the gap have already been stored in requestData.
        EditText editText = (EditText) this.rootView.findViewById(R.id.fh30_student_nikename);
        String value = editText.getText().toString();
        if (TextUtils.isEmpty(value))
        {
            KeyboardUtils.markInvalid(editText);
            this.activity.showToast(R.string.student_nikename_checkinfo);
            return false;
        } else
        {
            requestData.studentName = value;
            editText = (EditText) this.rootView.findViewById(R.id.fh30_student_requstname);
            value = editText.getText().toString();
            if (TextUtils.isEmpty(value))
            {
                KeyboardUtils.markInvalid(editText);
                this.activity.showToast(R.string.student_requstname_checkinfo);
                return false;
            } else
            {
                requestData.title = value;
                requestData.extra = this.addressEdit.getText().toString();
                if (TextUtils.isEmpty(requestData.extra))
                {
                    KeyboardUtils.markInvalid(this.addressEdit);
                    this.activity.showToast(R.string.fh30_requst_address_hint);
                    return false;
                }
                editText = (EditText) this.rootView.findViewById(R.id.fh30_student_teache_num);
                value = editText.getText().toString();
                if (TextUtils.isEmpty(value))
                {
                    KeyboardUtils.markInvalid(editText);
                    this.activity.showToast(R.string.fh30_requst_teachnum_hint);
                    return false;
                } else
                {
                    requestData.teachNum = value;
                    editText = (EditText) this.rootView.findViewById(R.id.fh30_student_teach_fee);
                    value = editText.getText().toString();
                    if (TextUtils.isEmpty(value))
                    {
                        KeyboardUtils.markInvalid(editText);
                        this.activity.showToast(R.string.fh30_requst_teachfee_hint);
                        return false;
                    } else
                    {
                        requestData.fee = value;
                        ArrayList<String> times = this.timeSelector.getSelectedTimes();
                        if (times == null || times.size() < 1)
                        {
                            this.activity.showToast(R.string.fh30_requst_teachtime_hint);
                            return false;
                        } else
                        {
                            // Times are joined with commas, e.g. ["t1", "t2"] gives "t1,t2";
                            // teachTime is reset first so that a second submit does not append to
                            // the previous string.
                            requestData.teachTime = "";
                            for (int i = 0; i < times.size(); i++)
                            {
                                String time = times.get(i);
                                if (i > 0)
                                {
                                    requestData.teachTime += ",";
                                }
                                requestData.teachTime += time;
                            }
                        }
                    }
                }
            }
        }
        requestData.content = this.descriptionEdit.getText().toString();
        requestData.sound = this.contentFragment.getSoundData();
        // Either typed text or recorded sound is enough; the content group is marked only when the
        // text is empty and getSoundData returns null.
        if (TextUtils.isEmpty(requestData.content) && requestData.sound == null)
        {
            View group = this.rootView.findViewById(R.id.fh30_request_content_group);
            KeyboardUtils.markInvalid(group);
            this.activity.showToast(R.string.fh30_requst_des_hint);
            return false;
        } else
        {
            return true;
        }
    }

    void showResultFragment(ArrayList<String> infos)
    {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        RequstResultFragment fragment = RequstResultFragment.newInstance();
        fragment.setResultData(infos);
        // The result page is added over android.R.id.content and put on the back stack, so Back
        // removes it and shows the form again.
        transaction.add(android.R.id.content, fragment);
        transaction.addToBackStack((String) null);
        transaction.commit();
    }

    @Override
    public void onReleaseSource()
    {

    }
}
