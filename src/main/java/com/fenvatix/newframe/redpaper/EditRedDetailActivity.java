/*
 * Edits a promotion, either a red packet or a discount, for one of the user's activities or
 * courses, and posts it to the server. onCreate loads the selectable activities and courses.
 * RedpaperRequestCallback stores them in info, fills the spinner and picks the first activity.
 * Listener classes in this package write the type, item type, event id and dates straight into
 * package-private fields. SubmitClickListener checks those fields and then calls onRetry, which
 * sends them all in one POST.
 */
package com.fenvatix.newframe.redpaper;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.BaseActivity;
import com.fenvatix.newframe.adapter.CouponAdapter;
import com.fenvatix.newframe.bean.CourseFilters;
import com.fenvatix.newframe.bean.KeyValue;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.net.response.ActivityUrls;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 用于编辑优惠详情的界面。
 * 整个界面分为两种状态：活动和课程
 */
public class EditRedDetailActivity extends BaseActivity {

    private Button submitButton;

    private Spinner conditionSpinner;
    /**
     * 红包 or 折扣。
     */
    private RadioGroup typeGroup;

    /**
     * True while the current list has nothing to pick. It is set through enableSelection and
     * disableSelection, and SubmitClickListener refuses to submit while it holds.
     */
    boolean invalid = false;
    /**
     * Null until the initial load returns. ItemTypeCheckListener and ItemSelectedListener read it,
     * so they depend on that load having finished.
     */
    CourseFilters info;
    private TextView tipView;

    /**
     * 1-红包（默认）
     * 2-折扣
     */
    String type = "1";
    private String amount;
    TextView grantTimeView;
    TextView limitTimeView;
    TextView unitView;
    EditText discountEdit;
    EditText numEdit;
    private String promotionNum;
    /**
     * activity-活动，courses-课程
     */
    String itemType = "activity";

    /**
     * Set by DateSetCallback as year-month-day without zero padding. Null until a date is picked.
     */
    String beginTime;

    /**
     * refreshItems replaces this list's contents in place and then notifies spinnerAdapter, rather
     * than building a new adapter.
     */
    private List<KeyValue> items = new ArrayList<>();
    private CouponAdapter spinnerAdapter;
    private RadioGroup itemTypeGroup;
    String endTime;

    /**
     * Key of the chosen activity or course. It is set to the first activity after loading and
     * updated by ItemSelectedListener after that.
     */
    String eventId;

    /**
     * These static bridges let the listener classes reach the private showDatePicker and
     * refreshItems.
     */
    static void openDatePicker(EditRedDetailActivity activity, TextView view, int which) {
        activity.showDatePicker(view, which);
    }

    static void updateItems(EditRedDetailActivity activity, List<KeyValue> elements) {
        activity.refreshItems(elements);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editreddetail);
        initViews();
        initListeners();
        initAdapter();
        loadData();
    }


    protected void initViews() {
        middleButton.setText("设置优惠详情");
        middleButton.setVisibility(View.VISIBLE);
        rightButton.setText("说明");
        rightButton.setVisibility(View.VISIBLE);

        submitButton = (Button) findViewById(R.id.bt_submit);
        conditionSpinner = (Spinner) findViewById(R.id.sp_condition);
        grantTimeView = (TextView) findViewById(R.id.tv_granttime);
        limitTimeView = (TextView) findViewById(R.id.tv_limittime);
        unitView = (TextView) findViewById(R.id.tv_unit);
        tipView = (TextView) findViewById(R.id.tv_tip);

        typeGroup = (RadioGroup) findViewById(R.id.rg_type);
        itemTypeGroup = (RadioGroup) findViewById(R.id.rg_item_type);

        discountEdit = (EditText) findViewById(R.id.et_discount);
        numEdit = (EditText) findViewById(R.id.et_num);

    }


    protected void initListeners() {
        rightButton.setOnClickListener(new ExplainClickListener(this));
        conditionSpinner.setOnItemSelectedListener(new ItemSelectedListener(this));
        limitTimeView.setOnClickListener(new LimitTimeClickListener(this));
        grantTimeView.setOnClickListener(new GrantTimeClickListener(this));
        setLeftView(R.layout.fh41_backbutton, new BackClickListener(this));

        submitButton.setOnClickListener(new SubmitClickListener(this));

        itemTypeGroup.setOnCheckedChangeListener(new ItemTypeCheckListener(this));

        typeGroup.setOnCheckedChangeListener(
                new DiscountTypeCheckListener(this));

    }

    protected void initAdapter() {
        spinnerAdapter = new CouponAdapter(this, android.R.layout.simple_spinner_item, items);
        conditionSpinner.setAdapter(spinnerAdapter);
    }

    private void loadData() {
        // RedpaperRequestCallback dismisses this dialog on either outcome.
        progressDialog.show();
        ApiRequest request = new ApiRequest();
        request.send(HttpRequest.HttpMethod.POST, ActivityUrls.getInitDataByApply(), new RedpaperRequestCallback(this));
    }

    /**
     * Called when the selected list has entries. It hides the tip, enables the spinner and allows
     * submission.
     */
    final void enableSelection() {
        conditionSpinner.setEnabled(true);
        tipView.setVisibility(View.GONE);
        invalid = false;
    }

    /**
     * Called when the selected list is empty. It shows the tip and makes SubmitClickListener
     * refuse to submit.
     */
    final void disableSelection() {
        conditionSpinner.setEnabled(false);
        tipView.setVisibility(View.VISIBLE);
        invalid = true;
    }

    private void refreshItems(List<KeyValue> elements) {
        items.clear();
        items.addAll(elements);
        spinnerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onRetry() {
        progressDialog.show();

        // SubmitClickListener calls this after its checks pass. Amount and count are read from the
        // inputs at send time; the other values come from fields the listeners filled.
        // SubmitCallback closes the screen on success.
        amount = discountEdit.getText().toString();
        promotionNum = numEdit.getText().toString();
        ApiRequest request = new ApiRequest();
        request.addParam("event_id", eventId);
        request.addParam("type", type);
        request.addParam("item_type", itemType);
        request.addParam("amount", amount);
        request.addParam("promotion_num", promotionNum);
        request.addParam("begin_time", beginTime);
        request.addParam("end_time", endTime);
        request.send(HttpRequest.HttpMethod.POST, ActivityUrls.updatePromotion(), new SubmitCallback(this));
    }

    private void showDatePicker(TextView view, int which) {
        // The picker opens on the current date from the device clock. The which value decides
        // whether DateSetCallback fills beginTime or endTime.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        Date date = new Date();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int monthOfYear = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        new DatePickerDialog(this, new DateSetCallback(this, view, which), year, monthOfYear, dayOfMonth).show();
    }


}
