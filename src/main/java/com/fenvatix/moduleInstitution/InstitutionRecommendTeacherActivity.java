/*
 * Activity with two modes, chosen by the launching intent's action. When started through launch,
 * it places an InstitutionTeacherListFragment for the given institution id as its whole content
 * and stops. With any other intent it builds a PageFrame with a title and a back button that
 * finishes it.
 */
package com.fenvatix.moduleInstitution;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenvatix.familyeducation.R;
import com.fenvatix.module.common.InstitutionTeacherListFragment;
import com.fenvatix.net.NetResponseHelp.InstitutionResponseHelp;
import com.obvivo.PageFrame;

public class InstitutionRecommendTeacherActivity extends MyFragmentActivity
{
	public String institutionId;
	
	public static void launch(Context context,String institutionId)
	{
		Intent in=new Intent(context, InstitutionRecommendTeacherActivity.class);
		in.setAction("showRecommendteacher");
		// The id goes under the same extra key that onCreate reads back.
		in.putExtra("", institutionId);
		context.startActivity(in);
	}
	
	private PageFrame pageFrame;
	private InstitutionResponseHelp netHelper;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		if (intent != null)
		{
			institutionId = intent.getStringExtra("");
			
			if (TextUtils.equals("showRecommendteacher", intent.getAction()))
			{
				// After recreation the fragment manager restores the fragment itself, so adding it
				// again would stack a duplicate.
				if (savedInstanceState == null)
				{
					FragmentTransaction t=getSupportFragmentManager().beginTransaction();
					t.add(android.R.id.content , InstitutionTeacherListFragment.newInstance(institutionId));
					t.commit();
				}
				// Returning here skips the PageFrame setup below.
				return ;
			}
		}
		
		pageFrame=PageFrame.create(this,getLayoutInflater(),get_ContentView());
		setContentView(pageFrame.getRootView());
		pageFrame.setCenterTitleRes(R.string.student_addTraderate_title);
		pageFrame.setLeftBackButton(new ActivityCloseClickListener(this));
		netHelper=new InstitutionResponseHelp(this);
		
	
	}
	@Override
	public void onReleaseSource() {
		
	}
}
