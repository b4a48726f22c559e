/*
 * Fills branch institution rows with a name, a username and an address, reusing a recycled row
 * when one is given.
 */
package com.fenvatix.newframe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.adapter2.BaseListAdapter;
import com.fenvatix.newframe.adapter2.ViewHolderUtils;
import com.fenvatix.newframe.bean.BranchInstitution;

import java.util.List;

public class HeadInstitutionAdapter extends BaseListAdapter<BranchInstitution>{

	private List<BranchInstitution> branchInstitutions;
	
	public HeadInstitutionAdapter(Context context,
			List<BranchInstitution> list) {
		super(context, list);
		// Keeps its own reference to the same list it hands to the base class, and getView reads
		// rows from it.
		this.branchInstitutions = list;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if(view == null){
			view = inflater.inflate(R.layout.item_headinstition, null);
		}
		
		TextView institution_name_view = (TextView) ViewHolderUtils.findView(view, R.id.tv_name);
		TextView institution_username_view = (TextView) ViewHolderUtils.findView(view, R.id.tv_username);
		TextView institution_adress_view = (TextView) ViewHolderUtils.findView(view, R.id.tv_location);
		
		// Each entry's location must be non-null, because its address is read without a check.
		BranchInstitution branchInstitution = branchInstitutions.get(position);
		institution_name_view.setText(branchInstitution.name);
		institution_username_view.setText(branchInstitution.username);
		institution_adress_view.setText(branchInstitution.location.address);
	
		
		return view;
	}
	
	
	
	
}
