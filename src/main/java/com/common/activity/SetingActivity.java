/*
 * Settings screen: start() opens it from any Context, onCreate puts the setting layout inside a
 * TitleBar with the settings title, and setupViews wires the rows. The message-switch icon shows
 * LoginManager's message flag as it is at creation, and clicks on the switch go to a listener that
 * holds the manager and that icon. The help, feedback and change-role rows share one click
 * listener.
 */
package com.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenvatix.familyeducation.R;
import com.fenvatix.c.ResourceIds;
import com.module.widget.TitleBar;
import com.drasaVel.login.LoginManager;

public class SetingActivity extends MonitoredActivity {
    public final String className = "com.common.activity.SetingActivity";
    private TitleBar titleBar;

    /**
     * Starts this screen from any Context, adding the fixed integer flag set to the launch intent
     * before starting it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SetingActivity.class);
        intent.addFlags(335544320);
        context.startActivity(intent);
    }

    /**
     * setupViews runs last because it finds rows with findViewById, and the setting layout has to
     * be set through the title bar first.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.titleBar = TitleBar.create(this);
        TitleBar titleBar1 = this.titleBar;
        R.layout layoutIds = ResourceIds.layout;
        titleBar1.setContentLayout(R.layout.setting_layout);
        TitleBar titleBar2 = this.titleBar;
        R.string stringIds = ResourceIds.string;
        titleBar2.setTitleText(R.string.setting_title);
        setupViews();
    }

    private void setupViews() {
        // The icon is picked once from the current flag: the open icon when messages are enabled,
        // the close icon otherwise. Later toggling belongs to MessageSwitchListener, which
        // receives the manager and the icon.
        LoginManager loginManager = LoginManager.getInstance();
        boolean messageEnabled = loginManager.isMessageEnabled();
        R.id idIds1 = ResourceIds.id;
        View messageSwitchView = findViewById(R.id.seeting_message_off_on);
        R.id idIds2 = ResourceIds.id;
        ImageView messageSwitchIcon = (ImageView) findViewById(R.id.seeting_message_off_on_icon);
        R.drawable drawableIds;
        if (messageEnabled) {
            drawableIds = ResourceIds.drawable;
            messageSwitchIcon.setImageResource(R.drawable.ic_message_open);
        } else {
            drawableIds = ResourceIds.drawable;
            messageSwitchIcon.setImageResource(R.drawable.ic_message_close);
        }
        MessageSwitchListener messageSwitchListener = new MessageSwitchListener(this, loginManager, messageSwitchIcon);
        messageSwitchView.setOnClickListener(messageSwitchListener);
        R.id idIds3 = ResourceIds.id;
        View helpView = findViewById(R.id.seeting_message_help);
        R.id idIds4 = ResourceIds.id;
        View feedbackView = findViewById(R.id.setting_message_addFeedback);
        R.id idIds5 = ResourceIds.id;
        View changeRoleView = findViewById(R.id.change_role);
        // Role type 0 hides the change-role row (8 is View.GONE). The row still gets the shared
        // listener below.
        if (LoginManager.getInstance().getRoleType() == 0) {
            changeRoleView.setVisibility(8);
        }
        // One listener instance serves all three rows and is given all three views.
        SettingItemClickListener itemClickListener = new SettingItemClickListener(this, helpView, feedbackView, changeRoleView);
        helpView.setOnClickListener(itemClickListener);
        feedbackView.setOnClickListener(itemClickListener);
        changeRoleView.setOnClickListener(itemClickListener);
    }

    public void onReleaseSource() {
    }
}
