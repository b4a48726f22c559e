/*
 * Shows authors under a PageFrame header with a back button, paging through a shared BaseParams
 * request. reloadData resets the request to page 1, hasNextPage advances it only while the last
 * total allows another page, and requestData posts each fetch to the handler, whose results reach
 * showData or showError. onCreate must run before onCreateView, since both the header and the
 * network helper take hostActivity from it. data accumulates pages and backs item clicks.
 */
package com.fenvatix.wemedia.homeFragment;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvatix.baseData.wemedia.MediaAuthorUserData;
import com.fenvatix.baseData.wemedia.MediaAuthorUserListData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.BaseParams;
import com.fenvatix.net.NetResponseHelp.WeMediaResponseHelp;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.obvivo.PageFrame;

/**
 * Paged author list fetched with requestAuthorList, 20 per page; results come back through
 * AuthorListHandler.
 */
public class AuthorListFragment extends
		BaseListFragment2 implements MessageListener
{

	private View contentView;
	private PageFrame header;
	protected MyFragmentActivity hostActivity;
	/**
	 * Shared with AuthorListHandler, which may lower pageNumber after a failure.
	 */
	protected BaseParams request;
	private WeMediaResponseHelp netHelper;
	private MediaAuthorUserListData data;
	private NetTask task;
	public final String className = "com.fenvatix.wemedia.homeFragment.AuthorListFragment";
	
	public static AuthorListFragment newInstance() {
		
		AuthorListFragment fragment = new AuthorListFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set only here, so hostActivity is null until onCreate has run.
		this.hostActivity = (MyFragmentActivity) this.getActivity();
		
		netHelper = new WeMediaResponseHelp(this.hostActivity);
	}
	
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
	this.header = PageFrame.create(this.hostActivity, inflater, container);
	this.contentView = inflater.inflate(
			com.fenvatix.c.ResourceIds.layout.fh51_wemedia_author_layout,
			this.header.getContentGroupView(), false);
	this.header.showContent(this.contentView);
	
	// The base list view goes into the author group inside the content layout, not into container.
	ViewGroup groupLayout = (ViewGroup)  this.contentView.findViewById(com.fenvatix.c.ResourceIds.id.fh51_layout_author_group);
	View childView = super.onCreateView(inflater, groupLayout, savedInstanceState);
	groupLayout.addView(childView);
	return header.getRootView();
}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		setBackground(com.fenvatix.c.ResourceIds.color.fh20_loginback_color);
		//设置标题
		this.header.setCenterTitleRes(com.fenvatix.c.ResourceIds.string.fh50_author_hot_list_title);		
		//设置返回按钮
		this.header.setLeftButton(com.fenvatix.c.ResourceIds.layout.fh41_backbutton,new AuthorListBackListener(this));		
		reloadData();
	}

	/**
	 * Null data, or null items with an empty noResultsDesc, end paging; a non-empty description is
	 * shown as an error. Page 1 or a first result replaces the list and resets the adapter; later
	 * pages are appended to data.items.
	 */
	void showData(MediaAuthorUserListData data) {
		this.clearContainer();
		if (data == null) {
			onNoMoreData();
		} else {
			if(data.items == null){
				String m = data.noResultsDesc;
				if(TextUtils.isEmpty(m))
				{
					onNoMoreData();
                }
                else
                {
					this.showError(m);
                }
			}
			else
			{
				if (this.data == null || this.request.pageNumber == 1)
	            {
					this.data = data;										
					resetAdapter();
				} else {
					this.data.items.addAll(data.items);
				}
				setData(this.data.items);
			}
		}
	}
	
	@Override
	public void onItemClick(View container, View v, int position, long id) {
		// Opens the author centre, passing the item id and 10, only for positions from 0 to
		// data.total inclusive.
		if( position <= data.total && position >= 0)
		{
			MediaAuthorUserData dataItem = this.data.items.get(position);

			WeMediaActivity.showAuthorCentre(this.hostActivity, dataItem.id,
					10);	
		}		
	}

	@Override
	public void reloadData() {
		if(request == null){
			request = new BaseParams();
		}		
		request.pageNumber = 1;
		requestData();
	}
	
	@Override
	public boolean hasNextPage() {
		// Returns false without fetching while the list is empty.
		if(this.hasData()){
			int total = (this.data !=null) ? this.data.total:0;		
			//每页20条
			int count = this.request.pageNumber *20 +1;			
			if(total < count)
            {
				this.hostActivity.showToast(com.fenvatix.c.ResourceIds.string.content_lastpage);
				
				this.showLastPage();
            }
            else
            {
				request.pageNumber += 1;
				requestData();
				return true;
            }
		}	
		return false;
	}

	private void requestData() {
		// The loading view appears only while the list is empty, so later pages keep the list
		// visible.
		if (!this.hasData())
        {
			this.showLoading();
        }
        // The task is kept so onReleaseSource can cancel a fetch still in flight.
        task = netHelper.requestAuthorList(this.request, this.handler, null);
	}
	private Handler handler = new AuthorListHandler(this);
	
	@Override
	public BaseListHolder createHolder() {
		return new WeMediaAuthorListItemHolder(this.hostActivity);
	}
	
	@Override
	public void updataMessage(PadMessage mMessage) {
		
	}
	@Override
	public void onReleaseSource() {
		super.onReleaseSource();
		if (task != null) {
			task.cancel();
			task = null;
		}
	}

}
