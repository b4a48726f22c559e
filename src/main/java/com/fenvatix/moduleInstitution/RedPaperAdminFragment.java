/*
 * Paged list of the institution's coupons. Each query goes out through RedPaperNetResponse and
 * comes back on RedPaperAdminHandler. The handler appends the page to items, shows the empty tip,
 * or rolls the page back on error. Paging, pull-down reload and the return from the apply editor
 * all end in initListView, with pageParams.pageNumber shared between this fragment and the
 * handler.
 */
package com.fenvatix.moduleInstitution;

import android.mysupport.v4.app.MyFragmentActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenvatix.baseData.promotion.PromotionCoupon;
import com.fenvatix.baseData.promotion.PromotionList;
import com.fenvatix.familyeducation.R;
import com.fenvatix.moduleInstitution.redpaper.ManagerActivity;
import com.fenvatix.net.NetResponseHelp.RedPaperNetResponse;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.BaseParams;
import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.obvivo.PageFrame;
import com.drasaVel.appinfo.LoginInfo;
import com.drasaVel.appinfo.RequestSigner;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class RedPaperAdminFragment extends BaseListFragment2
{
	public static String TAG = "";
	private PageFrame pageView;
	private View rootView;
	/**
	 * Handler bound to this fragment; it writes listData, items and tipLayout back here.
	 */
	private Handler handler = new RedPaperAdminHandler(this);
	/**
	 * Every page loaded so far, in order, handed whole to setData.
	 */
	ArrayList<PromotionCoupon> items = new ArrayList<PromotionCoupon>();
	private RedPaperNetResponse loader;
	BaseParams pageParams;
	PromotionList listData;
	LinearLayout tipLayout;

	public RedPaperAdminFragment()
	{
		TAG = this.getClass().getName();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// The activity is captured here because the loader and the analytics call need it before
		// any view exists.
		activity = (MyFragmentActivity) this.getActivity();
		loader = new RedPaperNetResponse(activity);
		MobclickAgent.onEvent(activity, "InstitutionPromotionManager");
		pageParams = new BaseParams();
		pageParams.pageNumber = 1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		pageView = PageFrame.create(activity, inflater, container);
		rootView = inflater.inflate(R.layout.frag_redpaperadmin,
				pageView.getContentGroupView(), false);
		pageView.showContent(rootView);
		pageView.setCenterTitleText("");
		pageView.setLeftBackButton(new AdminCloseClickListener(this));
		LoginInfo loginInfo = RequestSigner.getLoginInfo();
		if (loginInfo != null)
		{
			// The apply button appears only when login info exists and its role is not "2".
			if (!"2".equals(loginInfo.getUserRole()))
			{
				pageView.setRightText(R.string.askfor, new ApplyClickListener(this));
			}
		}

		ViewGroup containerLayout = (ViewGroup) rootView.findViewById(R.id.rl_container);
		View contentView = super.onCreateView(inflater, containerLayout, savedInstanceState);
		containerLayout.addView(contentView);
		tipLayout = (LinearLayout) rootView.findViewById(R.id.ll_tip);
		// The first page is requested right away, with a loading state shown until the handler
		// replies.
		showLoading();
		initListView();
  		enablePullDownRefresh();
		setBackground(R.color.f3f3f3);
		return pageView.getRootView();
	}

	@Override
	public void onItemClick(View parent, View contentView, int position, long id)
	{
		// Only coupons with status "1" or "2" open ManagerActivity, passing their id under "id".
		String status = listData.getPromotions().get(position).status;
		if ("1".equals(status) || "2".equals(status))
		{
			Intent in = new Intent(activity, ManagerActivity.class);
			in.putExtra("id", listData.getPromotions().get(position).id);
			in.setAction("com.fenvatix.redpaperdetail");
			startActivity(in);
		}
	}

	@Override
	public void reloadData()
	{
		// Clearing items first stops the handler's append from repeating rows already shown.
		items.clear();
		pageParams.pageNumber = 1;
		initListView();
	}

	@Override
	public boolean hasNextPage()
	{
		boolean isNext = false;
		if (pageParams != null)
		{
			int total = 0;
			if (listData != null)
			{
				total = new Integer(listData.getTotal()).intValue();
			}

			// Pages hold 20 rows: with total 45 on page 2, 45 < 41 is false, so page 3 loads; on
			// page 3, 45 < 61 marks the last page.
			if (total < pageParams.pageNumber * 20 + 1)
			{
				activity.showToast(R.string.content_lastpage);
				showLastPage();

			} else
			{
				// The page number is advanced before the query, and the handler undoes this if the
				// request fails.
				pageParams.pageNumber++;
				isNext = true;
				initListView();
			}
		}
		return isNext;
	}

	@Override
	public BaseListHolder createHolder()
	{
		RedPaperAdapter adapter = new RedPaperAdapter(this.getActivity());
		adapter.setRemoveListener(new RedPaperRemoveCallback(this));
		return adapter;
	}

	/**
	 * 查询红包管理信息
	 */
	private void initListView()
	{
		loader.queryRedPaperList(pageParams, handler, null);
	}

	@Override
	public void onActivityResult(int req, int res, Intent data)
	{
		super.onActivityResult(req, res, data);
		// Any activity result, whatever its request or result code, hides the empty tip and
		// reloads from page 1.
		tipLayout.setVisibility(View.GONE);
		showLoading();
		this.reloadData();
	}
}
