/*
 * Shows the user's VIP card, or a form to activate one. loadData shows a spinner and requests user
 * info, and VipCardHandler passes a 998 reply to showCard. showCard picks a layout by whether
 * vipCard parses to a positive number, then sets the description. The activate button reads the
 * typed number and runs ActivateRunnable as a background job, whose replies go through the same
 * handler. rootView stays null until showCard first shows a layout, and the handler uses that to
 * decide whether to show a retryable error page.
 */
package com.fenvatix.wode.vipcard;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.baseData.person.MyVipCardData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.PersonCenterNetResponseHelp;
import com.fenvatix.util.input.KeyboardUtils;
import com.obvivo.PageFrame;

public class VipCardFragment extends MyFragment {

	public final String className = "com.fenvatix.wode.vipcard.VipCardFragment";

	MyFragmentActivity activity;
	PageFrame viewHelper;
	View rootView;

	public static VipCardFragment newInstance() {
		return new VipCardFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (MyFragmentActivity) getActivity();
		// Created here because loadData and ActivateRunnable both use it, and those run only after
		// onCreate.
		netHelper = new PersonCenterNetResponseHelp(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		viewHelper = PageFrame.create(activity, inflater, container);
		return viewHelper.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		viewHelper.setCenterTitleRes(R.string.fh40_vip_card_title);
		viewHelper.setLeftBackButton(new CloseClickListener(this));
		loadData();
	}

	@Override
	public void onReleaseSource() {
	}

	/**
	 * Bound to the looper of the thread that constructs the fragment.
	 */
	Handler handler = new VipCardHandler(this);

	final void showCard(MyVipCardData data) {
		viewHelper.showContentOnly();
		// Stays 0 when vipCard is null, empty or not numeric, because the parse throws and the
		// exception is swallowed. For example, "12345" shows the card, while "0", "-5" or "abc"
		// show the activation form.
		long number = 0;
		try {
			number = Long.parseLong(data.vipCard);
		} catch (Exception e) {
		}
		if (number > 0) {
			showMyCard(data);
		} else {
			showActivateCard(data);
		}

		// rootView was just reset by showMyCard or showActivateCard, so this looks up the
		// description in whichever layout is now shown.
		TextView view = (TextView) rootView.findViewById(R.id.input_vip_card_des);
		view.setText(data.description);
	}

	private void showMyCard(MyVipCardData data) {
		viewHelper.showContentById(R.layout.fh40_my_vipcard_layout);
		rootView = viewHelper.getContentView();
		TextView text = (TextView) rootView.findViewById(R.id.my_vip_card_number);
		// The card number string is put into the localized format as given, not the parsed value.
		text.setText(String.format(activity.getString(R.string.fh40_my_vip_card_nums),
				data.vipCard));
	}

	private void showActivateCard(MyVipCardData data) {
		viewHelper.showContentById(R.layout.fh40_vipcard_layout);
		rootView = viewHelper.getContentView();
		View view = rootView.findViewById(R.id.input_vip_card_activate);
		view.setOnClickListener(new ActivateClickListener(this));
	}

	final void loadData() {
		// The spinner stays until VipCardHandler receives a reply and shows content or an error.
		viewHelper.showLoading();
		netHelper.getUserInfo(handler, null);
	}

	/**
	 * Reads the field from the activation layout, so it relies on showActivateCard having set
	 * rootView. Empty input opens the keyboard, shows a hint and sends nothing; otherwise the
	 * keyboard is hidden and the request runs as a background job with a progress message that the
	 * handler cancels.
	 */
	final void activate() {
		EditText view = (EditText) rootView.findViewById(R.id.input_vip_card_number);
		String number = view.getText().toString();
		if (TextUtils.isEmpty(number)) {
			KeyboardUtils.showKeyboard(view);
			activity.showToast(R.string.fh40_vip_card_inputhint);
		} else {
			KeyboardUtils.hideKeyboard(activity);
			viewHelper.startBackgroundJob(new ActivateRunnable(this, number), "正在激活.....");
		}
	}

	PersonCenterNetResponseHelp netHelper;
}
