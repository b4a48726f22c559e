/*
 * Hosts the message list screen. onCreate wraps the content in a PageFrame, shows the message
 * fragment layout and wires the back button to finish. MessageFragment gets the same PageFrame
 * through createPage to set its title, and createPage returns null until onCreate has assigned
 * headerView.
 */
package com.message.messageactivity;

import android.content.Context;
import android.content.Intent;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;

import com.fenvatix.familyeducation.R;
import com.obvivo.PageFrame;

public class MessageListActivity extends MyFragmentActivity implements PageFrame.PageFactory {
	public static void start(Context ctx) {
		ctx.startActivity(createIntent(ctx));
	}

	public static Intent createIntent(Context ctx) {
		Intent intent = new Intent(ctx, MessageListActivity.class);
		// NEW_TASK lets a non-activity context start the activity, and CLEAR_TOP with SINGLE_TOP
		// reuses an existing instance instead of stacking another.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		return intent;
	}
	
	public final String tag = ".MessageListActivity";
	private PageFrame headerView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		headerView = PageFrame.create(this, getLayoutInflater(),get_ContentView());
		setContentView(headerView.getRootView());
		headerView.showContentById(R.layout.fh30_message_fragment);
		headerView.setLeftBackButton(new FinishClickListener(this));
	}
	
	@Override
	public void onReleaseSource() {}
	
	@Override
	public PageFrame createPage() {
		return headerView;
	}
}
