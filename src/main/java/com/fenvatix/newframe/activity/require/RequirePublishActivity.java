/*
 * Form screen for publishing a requirement, with four edit fields for description, region, contact
 * and phone under a title bar. The title bar has a back button and a submit text button. Submit is
 * handled by RequirePublishSubmitListener, which receives this activity and can reach the
 * package-private edit fields.
 */
package com.fenvatix.newframe.activity.require;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.activity.base.MybaseActivity;

public class RequirePublishActivity extends MybaseActivity{
	private View contentView;
	EditText describeEdit;
	EditText regionEdit;
	EditText contactEdit;
	EditText phoneEdit;
	
	public static void start(Context context){
		Intent intent=new Intent(context,RequirePublishActivity.class);
		context.startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView=inflater.inflate(R.layout.activity_publishrequire, getContentContainer(), false);
		setMyContentView(contentView);
		initViews();
		initData();
	}
	protected void initViews(){
		// The edit fields are bound before the title-bar buttons get their listeners, so they are
		// in place before any button handler can run.
		describeEdit=(EditText)contentView.findViewById(R.id.et_describe);
		regionEdit=(EditText)contentView.findViewById(R.id.et_region);
		contactEdit=(EditText)contentView.findViewById(R.id.et_contact);
		phoneEdit=(EditText)contentView.findViewById(R.id.et_phone);
		setCenterText("发布需求");
		setLeftButton(R.layout.fh41_backbutton, new RequirePublishBackListener(this));
		setRightTextButton(R.string.submit, new RequirePublishSubmitListener(this));
	}
	protected void initData(){
		
	}
}
