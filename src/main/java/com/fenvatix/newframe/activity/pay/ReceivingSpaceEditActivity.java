/*
 * Screen for adding or editing one shipping address. The launching intent's "type" extra chooses
 * the mode. Three text fields and a three-level region picker collect the input, which is posted
 * to the address edit endpoint. Two Address objects are kept: address receives the user's input,
 * and originalAddress is a snapshot taken at start. That lets isChanged compare them both before
 * submitting and when back is pressed. AddressForm carries the values actually sent, including the
 * add or modify action. initViews must run before loadData, submit and collectInput, because they
 * all use the views it looks up.
 */
package com.fenvatix.newframe.activity.pay;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.http.client.HttpRequest;
import com.fenvatix.baseData.pay.Address;
import com.fenvatix.common.util.DensityUtil;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.ApiUrls2;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.util.ToastUtil;

public class ReceivingSpaceEditActivity extends MybaseActivity {
	private View contentView;
	// 1 adds a new address, 2 edits an existing one
	int type;
	private EditText numberEdit;
	/**
	 * List index passed in by the caller, -1 when the extra is missing; this class only stores it.
	 */
	int position;
	private EditText personEdit;
	private EditText addressEdit;
	private RegionPicker regionPicker;
	String tempValue;
	AlertDialog dialog3;
	ReceivingSpaceEditActivity activity;
	AddressForm form;
	private View regionGroup;
	Address address;
	/**
	 * Snapshot of the address as opened, written only in onCreate; isChanged compares against it.
	 */
	private Address originalAddress = new Address();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		Intent intent = getIntent();
		type = intent.getIntExtra("type", 0);
		form = new AddressForm();
		// Type 0 (the extra is missing) returns before the layout is inflated, so the views,
		// address and originalAddress stay unset.
		if (type == 0)
			return;
		if (type == 1) {
			address = new Address();
			// The copy is taken before the placeholders are set, so only the snapshot holds them.
			// They match the codes submit rejects as "not selected".
			address.copyTo(originalAddress);
			// placeholder codes for "nothing selected yet"
			originalAddress.province = "-1";
			originalAddress.city = "99";
			originalAddress.region = "100";
			position = intent.getIntExtra("position", -1);
		}

		else if (type == 2) {
			address = (Address) intent.getSerializableExtra("address");
			address.copyTo(originalAddress);
			position = intent.getIntExtra("position", -1);
		}
		// For type 1, fillFrom only sets the action, so the region picker starts with null codes.
		form.fillFrom(address, type);

		contentView = inflater.inflate(R.layout.receiving_space_edit_activity,
				getContentContainer(), false);
		setMyContentView(contentView);
		initViews();
		loadData();
	}

	protected void initViews() {
		if (type == 1) {
			setCenterText("添加收货地址");
		} else if (type == 2) {
			setCenterText("编辑收货地址");
		}
		setLeftButton(R.layout.fh41_backbutton, new EditBackListener(this));
		setRightTextButton("", new SaveClickListener(this));
		regionGroup = contentView
				.findViewById(R.id.fh20_shaixuan_spainnergroup);
		personEdit = (EditText) contentView
				.findViewById(R.id.receiving_person_edittext);
		numberEdit = (EditText) contentView
				.findViewById(R.id.receiving_number_edittext);
		addressEdit = (EditText) contentView
				.findViewById(R.id.receiving_address_detail_edittext);
	}

	protected void loadData() {
		if (type == 2) {
			personEdit.setText(address.fullName);
			numberEdit.setText(address.mobile);
			addressEdit.setText(address.detailAddress);
		}
		// form is set in onCreate before loadData runs. For type 2 the picker starts on the stored
		// province, city and region codes.
		showRegionPicker(form == null ? null : form.province,
				form == null ? null : form.city, form == null ? null
						: form.region);
	}

	/**
	 * Request payload. id and postcode come only from the opened address; no input field on this
	 * screen writes them.
	 */
	public class AddressForm {
		public String id;
		public String fullName;
		public String mobile;
		public String province;
		public String city;
		public String region;
		public String detailAddress;
		public String postcode;
		public String action;

		public void fillFrom(Address address, int type) {
			if (type == 1) {
				this.action = "add";
			} else if (type == 2) {
				this.action = "mod";
				this.detailAddress = address.detailAddress;
				this.city = address.city;
				this.fullName = address.fullName;
				this.id = address.id;
				this.mobile = address.mobile;
				this.postcode = address.postcode;
				this.province = address.province;
				this.region = address.region;
			}
		}

	}

	/**
	 * Validates in field order and stops at the first failure. The three text fields must be
	 * non-blank after trimming. Each region level needs both a visible name and a code that is
	 * neither empty nor its onCreate placeholder (-1, 99, 100).
	 */
	final void submit() {
		if (personEdit.getText() == null
				|| TextUtils.isEmpty(personEdit.getText().toString().trim())) {
			ToastUtil.show(activity, "");
			return;
		}
		if (numberEdit.getText() == null
				|| TextUtils.isEmpty(numberEdit.getText().toString().trim())) {
			ToastUtil.show(activity, "");
			return;
		}
		if (addressEdit.getText() == null
				|| TextUtils.isEmpty(addressEdit.getText().toString().trim())) {
			ToastUtil.show(activity, "");
			return;
		}
		if (((TextView) regionGroup.findViewById(R.id.shaixuan_region1_textview))
				.getText() == null
				|| TextUtils
						.isEmpty(((TextView) regionGroup
								.findViewById(R.id.shaixuan_region1_textview))
								.getText().toString().trim())
				|| TextUtils.isEmpty(form.province) ||TextUtils.equals("-1", form.province)) {
			ToastUtil.show(activity, "");
			return;
		}
		if (((TextView) regionGroup.findViewById(R.id.shaixuan_region2_textview))
				.getText() == null
				|| TextUtils
						.isEmpty(((TextView) regionGroup
								.findViewById(R.id.shaixuan_region2_textview))
								.getText().toString().trim())
				|| TextUtils.isEmpty(form.city) ||TextUtils.equals("99", form.city)) {
			ToastUtil.show(activity, "");
			return;
		}
		if (((TextView) regionGroup.findViewById(R.id.shaixuan_region3_textview))
				.getText() == null
				|| TextUtils
						.isEmpty(((TextView) regionGroup
								.findViewById(R.id.shaixuan_region3_textview))
								.getText().toString().trim())
				|| TextUtils.isEmpty(form.region) ||TextUtils.equals("100", form.region)) {
			ToastUtil.show(activity, "");
			return;
		}
		// Input is copied only after validation passes. If nothing differs from the snapshot, the
		// screen closes without sending a request.
		collectInput();
		if (!isChanged()) {
			ToastUtil.show(activity, "");
			activity.finish();
			return;
		}
		// Making the save button unclickable stops a second tap from posting again while this
		// request is pending.
		getRightView().setClickable(false);
		RequestParams params = new RequestParams();
		params.put("", form.id);
		params.put("fullname", form.fullName);
		params.put("mobile", form.mobile);
		params.put("province", form.province);
		params.put("city", form.city);
		params.put("region", form.region);
		params.put("address", form.detailAddress);
		params.put("postcode", form.postcode);
		params.put("action", form.action);
		// Adding and modifying post to the same URL; the action parameter ("add" or "mod") tells
		// them apart.
		params.send(HttpRequest.HttpMethod.POST, ApiUrls2.getAddressEditUrl(),
				new SubmitCallback(this));
	}

	private void showRegionPicker(String originalProvince,
			String originalCity, String originalRegion) {
		regionPicker = new RegionPicker(activity);
		regionGroup = contentView
				.findViewById(R.id.fh20_shaixuan_spainnergroup);
		regionPicker.bind(regionGroup, new RegionSelectedListener(this),
				originalProvince, originalCity, originalRegion);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down of back is handled. Both branches return true, so the default back
		// handling never runs for it.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			DensityUtil.hideSoftInput(activity);
			collectInput();
			if (isChanged()) {
				showDiscardDialog();
				return true;
			} else {
				activity.finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public void showDiscardDialog() {
		// A new dialog is built only when none is showing, so repeated back presses do not stack
		// dialogs.
		if (dialog3 == null || (!dialog3.isShowing())) {
			dialog3 = new AlertDialog.Builder(activity).create();
			dialog3.show();
			// The layout is set after show(), since an AlertDialog installs its own content when
			// first shown and would replace a layout set earlier.
			dialog3.getWindow().setContentView(R.layout.confirm_dialog_layout);
			((TextView) dialog3.getWindow().findViewById(R.id.content_textview))
					.setText("确认放弃您对当前收货地址信息的改动吗？");
			((Button) dialog3.getWindow().findViewById(R.id.ok_button))
					.setOnClickListener(new OkClickListener(this));
			((Button) dialog3.getWindow().findViewById(R.id.cancel_button))
					.setOnClickListener(new CancelClickListener(this));
		}
	}

	/**
	 * Copies trimmed text into both form and address, and the displayed region names into address
	 * only. Region codes are not read here, and the region names take no part in isChanged.
	 */
	public void collectInput() {
		form.fullName = personEdit.getText().toString().trim();
		address.fullName = personEdit.getText().toString().trim();
		form.mobile = numberEdit.getText().toString().trim();
		address.mobile = numberEdit.getText().toString().trim();
		form.detailAddress = addressEdit.getText().toString().trim();
		address.detailAddress = addressEdit.getText().toString().trim();
		address.provinceName = ((TextView) regionGroup
				.findViewById(R.id.shaixuan_region1_textview)).getText()
				.toString().trim();
		address.cityName = ((TextView) regionGroup
				.findViewById(R.id.shaixuan_region2_textview)).getText()
				.toString().trim();
		address.regionName = ((TextView) regionGroup
				.findViewById(R.id.shaixuan_region3_textview)).getText()
				.toString().trim();
	}

	/**
	 * Compares eight fields with the snapshot using null-safe TextUtils.equals; any single
	 * difference returns true. Example: editing only the phone number changes address.mobile, so
	 * that comparison fails and true is returned.
	 */
	public boolean isChanged() {
		Log.i("", address.toString());
		Log.i("", originalAddress.toString());
		if (TextUtils.equals(address.detailAddress, originalAddress.detailAddress)
				&& TextUtils.equals(address.city, originalAddress.city)
				&& TextUtils.equals(address.fullName, originalAddress.fullName)
				&& TextUtils.equals(address.id, originalAddress.id)
				&& TextUtils.equals(address.mobile, originalAddress.mobile)
				&& TextUtils.equals(address.postcode, originalAddress.postcode)
				&& TextUtils.equals(address.province, originalAddress.province)
				&& TextUtils.equals(address.region, originalAddress.region))
			return false;
		return true;

	}
}
