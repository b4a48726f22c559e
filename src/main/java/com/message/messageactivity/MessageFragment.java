/*
 * Lists messages page by page, and runs the app-update flow when a tapped message links to the
 * upgrade page. reloadData requests page 1, FragmentHandler passes replies to handleMessageList,
 * and hasNextPage asks for later pages of 20. An upgrade link starts a version check answered by
 * UpgradeHandler, whose dialog can launch DownloadRunnable. That runnable calls initNotification,
 * then downloadFile, and DownloadHandler rewrites the shared notification fields.
 */
package com.message.messageactivity;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.baseData.message.MessageList;
import com.fenvatix.baseData.message.NewMessage;
import com.fenvatix.deeplink.LinkRouter;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.MessageNetHandler;
import com.fenvatix.net.NetResponseHelp.PersonCenterNetResponseHelp;
import com.fenvatix.net.http.ApiHost;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.requstData.UpdateVersionResult;
import com.obvivo.PageFrame;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * pageInfo.pageNum is the page number: 1 means the first page, and hasNextPage raises it by one
 * per extra page loaded.
 */
public class MessageFragment extends BaseListFragment2{
	public 		final 	String 			tag = MessageFragment.class.getName();
	MessageListActivity activity;
	private Handler	handler = new FragmentHandler(this);
	private	NetTask	listRequest;
	/**
	 * Stays null until reloadData runs, which onActivityCreated calls; requestMessages and
	 * hasNextPage read pageNum from it.
	 */
	private	MessageNetHandler.MessageQuery	pageInfo;
	/**
	 * Holds every item loaded so far: page 1 replaces it, and later pages append to its items.
	 */
	private	MessageList		messageList;
	private	MessageNetHandler		listHelper;
	private PageFrame header;
	
	private	NetTask updateNetTask;

	/**
	 * One id serves both the progress and the install notifications, so each notify call replaces
	 * the previous entry.
	 */
	int notificationId = 0;
	private PersonCenterNetResponseHelp personCenterHelper;
	private Intent intent;
	// 进度条
	RemoteViews notificationViews;
	private Handler upgradeHandler = new UpgradeHandler(this);
	NotificationManager notificationManager;
	Notification notification;
	String appName;
	PendingIntent pendingIntent;
	Runnable downloadTask = new DownloadRunnable(this);
	final Handler downloadHandler = new DownloadHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstance){
		super.onCreate(savedInstance);
		activity = (MessageListActivity)getActivity();
		header = activity.createPage();
		listHelper = new MessageNetHandler(activity);
		header.setCenterTitleRes(R.string.more_menu_message);
	}

	@SuppressWarnings("static-access")
	private void requestMessages() {
		if(!hasData())
			showLoading();
		listRequest = listHelper.requestMessageList(pageInfo, handler, null);
	}

	/**
	 * A null reply calls onNoMoreData, and so does a reply with no items and no noResultsDesc; a
	 * reply with no items but a reason shows that reason. Otherwise pageNum 1 replaces messageList
	 * and later pages append, so two pages of 20 give setData 40 items.
	 */
	void handleMessageList(MessageList newList){
		clearContainer();
		if( null == newList ){
			onNoMoreData();
		}else{
			if( null == newList.items ){
				String reason = newList.noResultsDesc; 
				if( TextUtils.isEmpty(reason ))
					onNoMoreData();
				else
					showError(reason);
			}else{
				if( null == messageList || 1 == pageInfo.pageNum){
					messageList = null;
					messageList = newList;
				}else{
					messageList.items.addAll(newList.items);
				}
				setData(messageList.items);
			}
		}
	}
	


	@Override
	public void onItemClick(View clickHolder, View itemView, int position ,long id ){
		if(position < 0 || adapter == null || adapter.getCount() <= position)
			return;
		BaseListItemData cardItem = adapter.getItemAt(position);
		if( null == cardItem ) return;
		NewMessage message = (NewMessage)cardItem;
		// A link containing upgradePage starts a version check; any other link, null included,
		// goes to LinkRouter.
		if(null != message.link && message.link.contains("upgradePage")){
			requestUpgradeCheck();
		}else{
			LinkRouter.openHrefLink(activity, message.link);
		}
	}
	
	private void requestUpgradeCheck(){
		if( null != updateNetTask ){
			updateNetTask.cancel();
			updateNetTask = null;
		}
		if( null == personCenterHelper )
			personCenterHelper = new PersonCenterNetResponseHelp(activity);
		updateNetTask = personCenterHelper.checkVersionUpgrade(upgradeHandler,null);
	}
	
	/**
	 * Shows nothing when isUpgrade is false. Update starts the background download, and Cancel
	 * only dismisses.
	 */
	public void showUpdateDialog(UpdateVersionResult result ){
		if(result.isUpgrade){
			AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
			dialog.setTitle("软件升级")
					.setMessage("发现新版本,建议立即更新使用.")
					.setPositiveButton("更新", new UpdateClickListener(this))
					.setNegativeButton("取消", new CancelClickListener(this));
			dialog.create().show();
		}
	}

	/**
	 * Posts a progress notification at 0 of 100 whose tap reopens MessageListActivity single-top.
	 * downloadFile updates the views, notification and manager set here, so this must run first.
	 */
	public void initNotification(){
		notificationManager = (NotificationManager)getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
		
		notification = new Notification();
		notification.icon = R.drawable.ic_launcher;//设置图标
		
		notificationViews = new RemoteViews(getActivity().getPackageName(), R.layout.notification_item); 
        notificationViews.setTextViewText(R.id.notificationTitle, "正在下载"); 
		notificationViews.setTextViewText(R.id.notificationPercent, "0%"); 
		notificationViews.setProgressBar(R.id.notificationProgress, 100, 0, false);
		
		notification.contentView = notificationViews;
		
		intent = new Intent(getActivity(),MessageListActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		pendingIntent = PendingIntent.getActivity(getActivity(), 0, intent, 0);
		notification.contentIntent = pendingIntent;
		
		notificationManager.notify(notificationId, notification);
	}
	
	/**
	 * Streams the URL, passed through ApiHost.apply, into savePath, overwriting any old file, and
	 * returns the bytes written; a 404 throws first. The nested finally blocks close the file, the
	 * stream and the connection in turn, even if an earlier close throws.
	 */
	public long downloadFile(String httpUrl,String savePath) throws Exception{
		URL url = new URL(ApiHost.apply(httpUrl));
		int lengthTotal = 0;
        HttpURLConnection conn = (HttpURLConnection)url.openConnection();
		conn.setConnectTimeout(10 * 1000);
	    conn.setReadTimeout(10 * 1000);
	    int percent = 0;
	    int lengthOfFile = conn.getContentLength();	
	    if (conn.getResponseCode()==404) {
	        throw new Exception("fail!");
	    }
	    InputStream inputStream = conn.getInputStream();
		OutputStream fileOutputStream = null;
	    try {
	    fileOutputStream = new FileOutputStream(savePath,false);
	    byte[] buffer = new byte[1024];
	    int length = 0;
	    while ((length = inputStream.read(buffer)) != -1) {
	    	fileOutputStream.write(buffer, 0, length);
	    	lengthTotal += length;
	    	
	    	// 每增加5%刷新一次通知栏进度
	    	if(percent==0||(lengthTotal*100L/lengthOfFile)-5>=percent){
	    		// The first chunk sets 5%. After that, percent rises by 5 once the received share
	    		// is 5 points above it, and never by more per chunk. For a 1000-byte file, 100
	    		// bytes give 10% and 150 bytes give 15%.
	    		percent+=5;
	    		notificationViews.setTextViewText(R.id.notificationPercent, percent + "%");
				notificationViews.setProgressBar(R.id.notificationProgress, 100, percent, false);
				notificationManager.notify(notificationId, notification);
	    	}
	    }
	    } finally {
	    	try {
	    		if (fileOutputStream != null) {
	    			fileOutputStream.close();
	    		}
	    	} finally {
	    		try {
	    			inputStream.close();
	    		} finally {
	    			if (conn != null) {
	    				conn.disconnect();
	    			}
	    		}
	    	}
	    }
	    return lengthTotal;
	}

	@Override
	public void onActivityCreated(Bundle savedInstance){
		super.onActivityCreated(savedInstance);
		reloadData();
	}
	
	


	/**
	 * With 20 per page and a total of 45, page 2 gives 41, which is not above 45, so page 3 is
	 * requested and true returned. At page 3, 61 exceeds 45 and the last page shows. It returns
	 * false before any list arrives.
	 */
	@Override
	public boolean hasNextPage(){
		if( null != messageList ){
			int totalCount =  (null == messageList) ? 0 : messageList.total;
			if((pageInfo.pageNum * 20) + 1 > totalCount){
				activity.showToast(R.string.content_lastpage);
				showLastPage();
			}else{
				pageInfo.pageNum++;
				requestMessages();
				return true;
			}
		}
		return false;
	}


	
	
	@Override
	public void onReleaseSource(){
		super.onReleaseSource();
		if( null != listRequest ){
			listRequest.cancel();
			listRequest = null;
		}
		if( null != updateNetTask ){
			updateNetTask.cancel();
			updateNetTask = null;
		}
	}

	@Override
	public void reloadData() {
		if (null == pageInfo) {
			pageInfo = new MessageNetHandler.MessageQuery();
		} else {
			pageInfo.pageNum = 1;
		}
		requestMessages();
	}

	@Override
	public BaseListHolder createHolder() {
		return new  MessageItemHolder(getActivity());
	}
}
