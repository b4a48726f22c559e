/*
 * Shows integral tasks as rows with an icon, name, description, status button and progress bar,
 * taking the button text, background and progress drawable from each TaskInfo. A button tap goes
 * to IntegralClickListener, which may call receiveIntegral to post a claim. RedPaperCallback then
 * closes the loading dialog and either reloads on success or shows a toast on failure.
 */
package com.fenvatix.newframe.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.moduleInstitution.redpaper.RedPaperUrls;
import com.fenvatix.newframe.adapter2.BaseListAdapter;
import com.fenvatix.newframe.adapter2.ViewHolderUtils;
import com.fenvatix.newframe.bean.TaskInfo;
import com.fenvatix.newframe.dialog.LoadingDialog;
import com.fenvatix.newframe.net.ApiRequest;

import java.util.List;

public class IntegralAdapter extends BaseListAdapter<TaskInfo> {

	/**
	 * Holds the same list reference passed to the constructor; getView reads its rows from this
	 * field.
	 */
	private List<TaskInfo> items4;

    public IntegralAdapter(Context context, List<TaskInfo> dataList) {
        super(context, dataList);
        items4 = dataList;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        
        if (converView == null)
            converView = inflater.inflate(R.layout.item_integral, null);
        TaskInfo info = items4.get(position);
        ImageView icon = (ImageView) ViewHolderUtils.findView(converView, R.id.iv_icon);
        TextView name = (TextView) ViewHolderUtils.findView(converView, R.id.tv_name);
        TextView desc = (TextView) ViewHolderUtils.findView(converView, R.id.tv_desc);
        Button button = (Button) ViewHolderUtils.findView(converView, R.id.bt_status);
        ProgressBar pb = (ProgressBar) ViewHolderUtils.findView(converView, R.id.pb);
        name.setText(info.name);
        desc.setText(info.describe);
        button.setText(info.getButtonText());
        button.setBackgroundResource(info.getBackgroundRes());
        pb.setProgressDrawable(context.getResources().getDrawable(info.getProgressRes()));
        // Both default images are set on imageLoader before each display call, so every task icon
        // gets iv_default as its placeholder.
        imageLoader.configDefaultLoadingImage(R.drawable.iv_default);
		imageLoader.configDefaultLoadFailedImage(R.drawable.iv_default);
		imageLoader.display(icon, info.imageUrl);
        // The counts are converted with new Integer. If conversion throws, the error is logged
        // under className and the bar keeps its previous max and progress, which on a recycled row
        // belong to an earlier task.
        try {
			pb.setMax(new Integer(info.taskNum));
			pb.setProgress(new Integer(info.completeNum));
		} catch (Exception e) {
			Log.e(className,"num非法"+e.getMessage());
		}
        
        button.setOnClickListener(new IntegralClickListener(this,info));
        return converView;
    }
    
	/**
	 * Posts task_id and task_type to the receive-integral URL and shows a loading dialog, which
	 * RedPaperCallback dismisses on either outcome.
	 */
	final void receiveIntegral(String taskid, String taskType) {
		LoadingDialog dialog = new LoadingDialog(
				context,R.style.MyDialogStyle);
		ApiRequest request = new ApiRequest();
		request.addParam("task_id", taskid);
		request.addParam("task_type", taskType);
		request.execute(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, RedPaperUrls.getReceiveIntegralUrl(),
				new RedPaperCallback(this,dialog));
		dialog.show();
	}
}
