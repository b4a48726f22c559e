/*
 * Lists partners with a head image, name, contact, phone and message, plus a check image drawn
 * from each partner's choice flag. A tap on the check image goes to PartnerCheckClickListener,
 * which flips the flag only while the static selectionMode is true. A tap on the message goes to
 * ToggleLinesClickListener, which switches that TextView between 1 and 200 max lines.
 */
package com.fenvatix.newframe.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.adapter2.BaseListAdapter;
import com.fenvatix.newframe.adapter2.ViewHolderUtils;
import com.fenvatix.newframe.bean.UserInfo2;

import java.util.HashMap;
import java.util.List;

public class PartnerAdapter extends BaseListAdapter<UserInfo2> {

	/**
	 * This field is static, so the value from the most recently constructed adapter applies to
	 * every instance and to PartnerCheckClickListener.
	 */
	static boolean selectionMode=false;
    /**
     * Static map from position to a selected flag. Each constructor call replaces it with one
     * false entry per item, so 3 partners give {0=false, 1=false, 2=false}. getView reads
     * getChoice() instead.
     */
    private static HashMap<Integer,Boolean> selectionMap;
    private int imageWidth;
    private int screenWidth;
    
    public PartnerAdapter(Context context, List<UserInfo2> dataList,boolean selectionMode) {
        super(context, dataList);
        selectionMap = new HashMap<Integer,Boolean>();
        for(int i=0;i<dataList.size();i++) {
        	this.getSelectionMap().put(i,false);
        }
    	WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		// Takes 280/680 of the screen width, truncated; a 1080-pixel screen gives 444.
		imageWidth = (int)(screenWidth*280F/680F);
		this.selectionMode = selectionMode;
    }

    public static HashMap<Integer, Boolean> getSelectionMap() {
        return selectionMap;
    }
    
	@SuppressLint("InflateParams")
    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        if (converView == null)
            converView = inflater.inflate(R.layout.my_inviteaty_select_partner, null);
        ImageView mPartnerImg = (ImageView) ViewHolderUtils.findView(converView, R.id.fh55_partner_icon);
        TextView mPartnerName = (TextView) ViewHolderUtils.findView(converView, R.id.fh55_partner_institution);
        TextView mPartnerContactor = (TextView) ViewHolderUtils.findView(converView, R.id.fh55_partner_contactor);
        TextView mPartnerTel = (TextView) ViewHolderUtils.findView(converView, R.id.fh55_partner_tel);
        TextView mPartnerIntroduce = (TextView) ViewHolderUtils.findView(converView, R.id.fh55_partner_message);
        ImageView mPartnerCheckIv = (ImageView) ViewHolderUtils.findView(converView, R.id.fh55_my_inviteaty_partner_cb);

        final UserInfo2 partner = items.get(position);
        
        if (partner.getChoice()) {
        	mPartnerCheckIv.setImageResource(R.drawable.iv_isfree_selected);
        } else {
        	mPartnerCheckIv.setImageResource(R.drawable.iv_isfree_unselected);
        }
        mPartnerCheckIv.setOnClickListener(new PartnerCheckClickListener(this, partner));
        
        // The listener holds this row's own TextView, so a tap changes only that row's line limit.
        mPartnerIntroduce.setOnClickListener(new ToggleLinesClickListener(this, mPartnerIntroduce));
        imageLoader.display(mPartnerImg, partner.getHeadPortrait());
        mPartnerName.setText(partner.getName());
        mPartnerContactor.setText(partner.getContacts());
        mPartnerTel.setText(partner.getMobile());
        mPartnerIntroduce.setText(partner.getMessage());
        return converView;
    }
	
	 /**
	  * Set by ToggleLinesClickListener to match whichever row was toggled most recently.
	  */
	 boolean expanded = false;
}
