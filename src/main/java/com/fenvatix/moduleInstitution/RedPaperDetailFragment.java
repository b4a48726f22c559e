/*
 * Detail screen for one coupon: a top card with its name, type, amount, count and end date above a
 * paged list of receivers. initListView shows a loading dialog and queries the detail by the id
 * argument. RedPaperDetailHandler fills the card and the list and dismisses the dialog. Tapping a
 * receiver calls their mobile number, and the share button shares the loaded coupon.
 */
package com.fenvatix.moduleInstitution;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatix.baseData.promotion.PromotionDetail;
import com.fenvatix.baseData.promotion.PromotionReceive;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.RedPaperNetResponse;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.BaseParams;
import com.fenvatix.newframe.dialog.LoadingDialog;
import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.obvivo.PageFrame;

import java.util.List;

public class RedPaperDetailFragment extends BaseListFragment2
{

	public static String TAG;
	private PageFrame pageView;
	private String redPaperId;
	private RedPaperNetResponse loader;
	private Handler handler = new RedPaperDetailHandler(this);
	BaseParams pageParams;
	/**
	 * Latest detail response, read by hasNextPage and by ShareClickListener.
	 */
	PromotionDetail detailData;
	View detailView;
	LinearLayout topLayout;
	TextView nameText;
	TextView typeText;
	TextView amountText;
	TextView numText;
	LoadingDialog loadingDialog;
	TextView limitTimeText;
	/**
	 * All receivers loaded so far; the handler replaces this on page 1 and extends it on later
	 * pages.
	 */
	List<PromotionReceive> receiverList;

	public RedPaperDetailFragment()
	{
		TAG = this.getClass().getName();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The fragment must be created with arguments holding the coupon id under "id".
		redPaperId = getArguments().getString("id");
		loader = new RedPaperNetResponse(activity);
		pageParams = new BaseParams();
		pageParams.pageNumber = 1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		pageView = PageFrame.create(activity, inflater, container);
		detailView = inflater.inflate(R.layout.frag_redpaper_detail,
				pageView.getContentGroupView(), false);
		pageView.showContent(detailView);
		pageView.setCenterTitleText("");

		pageView.setLeftBackButton(new DetailCloseClickListener(this));
		// Sharing reads detailData, so it works only after a detail response has arrived.
		pageView.setRightButton(R.layout.fh41_sharebutton, new ShareClickListener(this));

		ViewGroup containerLayout = (ViewGroup) detailView.findViewById(R.id.rl_container);
		View contentView = super.onCreateView(inflater, containerLayout, savedInstanceState);
		containerLayout.addView(contentView);
		nameText = (TextView) detailView.findViewById(R.id.tv_redpaper_name);
		typeText = (TextView) detailView.findViewById(R.id.tv_redpaper_type);
		amountText = (TextView) detailView.findViewById(R.id.tv_redpaper_amount);
		numText = (TextView) detailView.findViewById(R.id.tv_redpaper_num);
		limitTimeText = (TextView) detailView.findViewById(R.id.tv_limit_time);
		topLayout = (LinearLayout) detailView.findViewById(R.id.top_layout);

		showLoading();
		enablePullDownRefresh();
		initListView();
		return pageView.getRootView();
	}

	/**
	 * 查询红包详情信息
	 */
	private void initListView()
	{
		// A new dialog is made for each query, and the handler dismisses whichever one this field
		// refers to when the reply comes.
		loadingDialog = new LoadingDialog(getActivity(), R.style.MyDialogStyle);
		loadingDialog.show();
		loader.queryRedPaperDetail(pageParams, handler, null, redPaperId);
	}

	@Override
	public void onItemClick(View parent, View contentView, int position, long id)
	{
		// An empty mobile shows a toast; otherwise ACTION_CALL dials the number at once, which
		// Android allows only with the CALL_PHONE permission.
		if (TextUtils.isEmpty(receiverList.get(position).getMobile()))
		{
			Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
		} else
		{
			Intent intent = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + receiverList.get(position).getMobile()));
			startActivity(intent);
		}
	}

	@Override
	public void reloadData()
	{
		// receiverList need not be cleared, because the handler replaces it whenever pageNumber is
		// 1.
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
			if (detailData != null)
			{
				total = new Integer(detailData.getTotal()).intValue();
			}

			// Same 20-row paging as the admin list: with total 20 on page 1, 20 < 21, so the last
			// page is reached.
			if (total < pageParams.pageNumber * 20 + 1)
			{
				activity.showToast(R.string.content_lastpage);
				showLastPage();

			} else
			{
				// Each extra page also reloads the top card from the same response.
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

		return new PromotionReceiveAdapter(activity);
	}
}
