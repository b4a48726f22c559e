/*
 * Bottom bar that inflates footer_refactor into itself and exposes a go-to button plus share and
 * collect icons. Callers attach click listeners through the three setters and switch the collect
 * icon between its collected and uncollected drawables with setIsCollect.
 */
package com.fenvatix.newframe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenvatix.familyeducation.R;

public class FooterRefactor extends LinearLayout {
    private Button gotoButton;
    private ImageView shareButton;
    private ImageView collectButton;

    public FooterRefactor(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.footer_refactor, null);
        addView(view);
        // The inflated layout is added before these lookups because findViewById on this view only
        // searches views already attached below it.
        gotoButton = (Button) findViewById(R.id.bt_goto);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        collectButton = (ImageView) findViewById(R.id.iv_collect);

    }

    public void setGotoClickListener(OnClickListener gotoListener){
        gotoButton.setOnClickListener(gotoListener);
    }

    public void setShareClickListener(OnClickListener shareListener){
        shareButton.setOnClickListener(shareListener);
    }

    public void setCollectClickListener(OnClickListener collectListener){
        collectButton.setOnClickListener(collectListener);
    }

    public void setIsCollect(boolean isCollect){
        collectButton.setImageResource(
                isCollect?R.drawable.iv_collected:R.drawable.iv_uncollect
        );
    }
}
