package com.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenvatix.familyeducation.R;
import com.fenvatix.res.DrawableIds;
import com.fenvatix.res.IdIds;
import com.fenvatix.res.LayoutIds;
import com.fenvatix.res.StringIds;
import com.fenvatix.resource.Resources2;
import com.module.widget.TitleBar;
import com.drasaVel.login.LoginManager;

public class SetingActivity extends MonitoredActivity {
    public final String className = "com.common.activity.SetingActivity";
    private TitleBar titleBar;

    /**
     * Opens the settings screen. The launch flags are given as a raw bitmask, so compare them with
     * the Intent.FLAG_ constants before changing them.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SetingActivity.class);
        intent.addFlags(335544320);
        context.startActivity(intent);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.titleBar = TitleBar.create(this);
        TitleBar titleBar1 = this.titleBar;
        LayoutIds layoutIds = Resources2.layout;
        titleBar1.setContentLayout(R.layout.setting_layout);
        TitleBar titleBar2 = this.titleBar;
        StringIds stringIds = Resources2.string;
        titleBar2.setTitleText(R.string.setting_title);
        setupViews();
    }

    /**
     * The switch icon shows the message setting as it is read once here. The listener is handed
     * the same icon and manager, and this method does not read the setting again.
     */
    private void setupViews() {
        LoginManager loginManager = LoginManager.getInstance();
        boolean messageEnabled = loginManager.isMessageEnabled();
        IdIds idIds1 = Resources2.id;
        View messageSwitchView = findViewById(R.id.seeting_message_off_on);
        IdIds idIds2 = Resources2.id;
        ImageView messageSwitchIcon = (ImageView) findViewById(R.id.seeting_message_off_on_icon);
        DrawableIds drawableIds;
        if (messageEnabled) {
            drawableIds = Resources2.drawable;
            messageSwitchIcon.setImageResource(R.drawable.ic_message_open);
        } else {
            drawableIds = Resources2.drawable;
            messageSwitchIcon.setImageResource(R.drawable.ic_message_close);
        }
        MessageSwitchListener messageSwitchListener = new MessageSwitchListener(this, loginManager, messageSwitchIcon);
        messageSwitchView.setOnClickListener(messageSwitchListener);
        IdIds idIds3 = Resources2.id;
        View helpView = findViewById(R.id.seeting_message_help);
        IdIds idIds4 = Resources2.id;
        View feedbackView = findViewById(R.id.setting_message_addFeedback);
        IdIds idIds5 = Resources2.id;
        View changeRoleView = findViewById(R.id.change_role);
        // Role type 0 hides the change-role entry, but the entry still gets the shared click
        // listener below.
        if (LoginManager.getInstance().getRoleType() == 0) {
            changeRoleView.setVisibility(8);
        }
        // One listener serves all three entries and is handed each of the three views.
        SettingItemClickListener itemClickListener = new SettingItemClickListener(this, helpView, feedbackView, changeRoleView);
        helpView.setOnClickListener(itemClickListener);
        feedbackView.setOnClickListener(itemClickListener);
        changeRoleView.setOnClickListener(itemClickListener);
    }

    public void onReleaseSource() {
    }
}
