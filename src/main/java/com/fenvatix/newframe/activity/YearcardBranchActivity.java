/*
 * Shows a list of branch stores passed in as a serializable extra, with pull-to-refresh off and no
 * network request. Tapping a row opens YearCardDetailActivity with that branch's id, address and
 * location.
 */
package com.fenvatix.newframe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.adapter.BranchStoreAdapter;
import com.fenvatix.newframe.bean.BranchStore;
import com.fenvatix.newframe.view.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

public class YearcardBranchActivity extends MybaseActivity {
	private View contentView;

	private XListView listView;
	List<BranchStore> branches = null;
	private BranchStoreAdapter branchAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = inflater.inflate(R.layout.frag_integral, getContentContainer(), false);
		setMyContentView(contentView);
		initViews();
		initData();
	}

	protected void initViews() {
		setCenterText("全部分店");
		setLeftButton(R.layout.fh41_backbutton, new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		listView = (XListView) contentView.findViewById(R.id.xlv);
		// Refresh is off because the whole list comes from the caller.
		listView.setPullRefreshEnable(false);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row id, not the tapped position, picks the branch from branches.
				position = (int) id;
				Intent intent = new Intent(YearcardBranchActivity.this, YearCardDetailActivity.class);
				intent.putExtra("cardId", branches.get(position).id);
				// card_info is added for every branch except the one at index 0.
				if (position>0)
					intent.putExtra("card_info",  branches.get(position).cardInfo);
				intent.putExtra("address", branches.get(position).address);
				intent.putExtra("location",branches.get(position).location);
				startActivity(intent);
			}
		});
	}

	protected void initData() {
		// Uses the list as delivered in the intent; launch puts an ArrayList there.
		branches = (List<BranchStore>) getIntent().getSerializableExtra("list");
		branchAdapter = new BranchStoreAdapter(this, branches);
		listView.setAdapter(branchAdapter);
	}

	public static void launch(Context context, ArrayList<BranchStore> branchList) {
		Intent intent = new Intent(context, YearcardBranchActivity.class);
		intent.putExtra("list", branchList);
		context.startActivity(intent);
	}
}
