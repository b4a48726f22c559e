/*
 * Supplies the texts and actions for the shelf-change confirmation dialog. It keeps the target
 * status and the clicked view, whose tag ShelfRunnable reads when the user confirms.
 */
package com.fenvatix.main.institution;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.familyeducation.R;

class ShelfDialogInterface implements MyBaseUtils.ShowAlertDialogInterface {
	final ShelfClickListener clickListener;
	/**
	 * Either 1 or 2, as computed by ShelfClickListener.
	 */
	final int targetState;
	final View itemView;

	public ShelfDialogInterface(ShelfClickListener clickListener, int state, View itemView) {
		this.clickListener = clickListener;
		targetState = state;
		this.itemView = itemView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater) {
		return null;
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public String getRightText() {
		// The right button uses the cancel string and gets no job from this class.
		return clickListener.fragment.activity.getResources().getString(R.string.fh20_wode_logoutcancel);
	}

	@Override
	public Runnable getRightJob() {
		return null;
	}

	@Override
	public DialogInterface.OnCancelListener getOnCancelListener() {
		return null;
	}

	@Override
	public String getMessage() {
		// Target 1 warns that users will be able to find the data in search after it is listed;
		// any other target warns that they no longer will.
		String message = targetState == 1 ? "上架后数据将会被用户搜索到，确认操作吗？" : "下架后数据将不会被用户搜索到，确认操作吗？";
		return message;
	}

	@Override
	public Runnable getLeftJob() {
		// The confirm-labelled left button gets a new ShelfRunnable bound to this dialog.
		return new ShelfRunnable(this);
	}

	@Override
	public String getLefText() {
		String string = clickListener.fragment.activity.getResources().getString(R.string.fh20_wode_logoutconfirm);
		return string;
	}

	@Override
	public String getCenterText() {
		return null;
	}

	@Override
	public Runnable getCenterJob() {
		return null;
	}

}
