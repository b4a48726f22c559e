/*
 * Shows the bank remittance confirmation for one order. newInstance stores the order id in the
 * arguments and onCreate reads it back. onCreateView wraps the base scroll view in a PageFrame.
 * onActivityCreated inflates a static layout into that scroll view, fills in the id and wires a
 * button to the order list. Nothing is loaded from the network, so refresh is disabled and the
 * content is shown at once.
 */
package com.fenvatix.modulepay.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dradatro.BaseScrollViewFragment;
import com.obvivo.PageFrame;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshScrollView;

public class BankRemittancePage extends BaseScrollViewFragment {

	public final String pageName = "com.fenvatix.modulepay.ui.BankRemitTancePage";
	
	private String orderId;
	public static BankRemittancePage newInstance(String orderId) {
		BankRemittancePage page = new BankRemittancePage();
		Bundle bundle = new Bundle();
		bundle.putString("order_id", orderId);
		page.setArguments(bundle);
		return page;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if(bundle!=null){
			orderId=bundle.getString("order_id");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pageLayout = PageFrame.create(activity, inflater, container);
		// The base fragment's scroll view is created inside the frame's content group, and this is
		// where pageLayout gets set. onActivityCreated relies on it being set already.
		pageLayout.getContentGroupView().addView(
				super.onCreateView(inflater, pageLayout.getContentGroupView(), savedInstanceState));
		return pageLayout.getRootView();
	}
	private PageFrame pageLayout;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		pageLayout.setCenterTitleRes(R.string.fh40_select_pay_title);
		PullToRefreshScrollView scrollView = getRefreshView();
		// With attachToRoot true, inflate returns the scroll view itself. So contentView is that
		// view, and findViewById reaches the inflated layout through it.
		contentView=activity.getLayoutInflater().inflate(
				R.layout.fh43_layout_bank_remittance_layout, scrollView,
				true);
		setBackground(R.color.white);
		disableRefresh();
		initRefreshView();
		showRefreshView();
		pageLayout.showContentOnly();
	}
	View contentView;
	private void initRefreshView(){
		// With an empty or missing id, the text view keeps its layout text. Otherwise the id is
		// put into the format string from the resources.
		if(!TextUtils.isEmpty(orderId)){
			String orderIdStr=String.format(getResources().getString(R.string.fh52_remittance_order_id_text), orderId);
			((TextView)contentView.findViewById(R.id.order_id_textview)).setText(orderIdStr);
		}
		((Button)contentView.findViewById(R.id.go_order_list_button)).setOnClickListener(new OrderListClickListener(this));
	}
	
	@Override
	protected void loadData() {
	}

	@Override
	protected boolean hasData() {
		return false;
	}
	
	@Override
	public void onReleaseSource() {

	}

}
