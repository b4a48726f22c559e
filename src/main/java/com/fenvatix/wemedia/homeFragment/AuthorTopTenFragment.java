/*
 * Shows top authors under a PageFrame header with a back button and a right text link to the full
 * author list. Fetches go through WeMediaResponseHelp, and results return on AuthorTopTenHandler,
 * which calls showData or showError and then completeRefresh. onCreate must run before
 * onCreateView, since both the header and the network helper take hostActivity from it. data holds
 * the shown items and backs item clicks.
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
import com.fenvatix.net.NetResponseHelp.WeMediaResponseHelp.WeMediaParams;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.obvivo.PageFrame;

/**
 * Top author list fetched with requestAuthorListByTop. request only tracks the page locally and is
 * never passed to the fetch.
 */
public class AuthorTopTenFragment extends
		BaseListFragment2 implements MessageListener
{

	private View contentView;
	private PageFrame header;
	protected MyFragmentActivity hostActivity;
	/**
	 * Only pageNumber is read; reloadData sets it to 1, and nothing in this class changes it
	 * afterwards.
	 */
	private BaseParams request;
	private WeMediaResponseHelp netHelper;
	private MediaAuthorUserListData data;
	private NetTask task;
	public final String className = "com.fenvatix.wemedia.homeFragment.AuthorTopTenFragment";

    public static AuthorTopTenFragment newInstance() {
		AuthorTopTenFragment fragment = new AuthorTopTenFragment();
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
                com.fenvatix.c.ResourceIds.layout.fh51_wemedia_author_topten_layout,
                this.header.getContentGroupView(), false);
        this.header.showContent(this.contentView);

        // The base list view goes into the author group inside the content layout, not into
        // container.
        ViewGroup groupLayout = (ViewGroup)  this.contentView.findViewById(com.fenvatix.c.ResourceIds.id.fh51_layout_author_group);
        View childView = super.onCreateView(inflater, groupLayout, savedInstanceState);
        groupLayout.addView(childView);
        return header.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setBackground(com.fenvatix.c.ResourceIds.color.fh20_loginback_color);
        //设置标题
        this.header.setCenterTitleRes(com.fenvatix.c.ResourceIds.string.fh50_author_topten_list_title);
        //设置返回按钮
        this.header.setLeftButton(com.fenvatix.c.ResourceIds.layout.fh41_backbutton,new AuthorTopTenBackListener(this));
        this.header.setRightText(com.fenvatix.c.ResourceIds.string.fh50_article_topten_right, new AuthorTopTenRightListener(this));

        reloadData();
    }

	/**
	 * Null data, or null items with an empty noResultsDesc, end paging; a non-empty description is
	 * shown as an error.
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
				// Because pageNumber stays 1, every response replaces data and resets the adapter
				// instead of being appended.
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
		// Opens the author centre with the item id and 10 only for positions from 0 up to one
		// below the item count.
		if( (data.items == null || position < data.items.size()) && position >= 0)
		{
			MediaAuthorUserData dataItem = this.data.items.get(position);

			WeMediaActivity.showAuthorCentre(this.hostActivity, dataItem.id,
					10);
		}
	}

	@Override
	public void reloadData() {
		if(request == null){
			// A WeMediaParams stored in the BaseParams field; it is created once and reused across
			// reloads.
			request = new WeMediaParams();
		}		
		request.pageNumber = 1;
		requestData();
	}
	
	@Override
	public boolean hasNextPage() {
		// Returns false only before the first reloadData; otherwise it fetches again and returns
		// true, and the response replaces the list.
		if (request == null){
			return false;
		}
		requestData();
		return true;
	}

	private void requestData() {
		// The loading view appears only until the first successful result sets data.
		if (this.data == null)
        {
			this.showLoading();
        }
        // The task is kept so onReleaseSource can cancel a fetch still in flight.
        task = netHelper.requestAuthorListByTop(this.handler, null);
	}
	/**
	 * Created during construction, so the handler uses the looper of the thread building the
	 * fragment.
	 */
	private Handler handler = new AuthorTopTenHandler(this);
	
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
