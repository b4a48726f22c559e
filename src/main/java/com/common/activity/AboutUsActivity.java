/*
 * Shows the app's label and installed version name in a TextView placed inside a PageFrame whose
 * back button finishes the activity.
 */
package com.common.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obvivo.PageFrame;

/**
 * "About us" from the settings page: the app's name and installed version.
 */
public class AboutUsActivity extends MyFragmentActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageFrame frame = PageFrame.create(this, getLayoutInflater(), null);
        frame.setCenterTitleText("关于我们");
        frame.setLeftBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Starts empty, so if the package lookup throws NameNotFoundException the label is shown
        // with no version.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        TextView text = new TextView(this);
        // A null versionName becomes "", so the text is then the label followed by a single space.
        text.setText(getApplicationInfo().loadLabel(getPackageManager()) + " " + (version == null ? "" : version));
        frame.showContent(text);
    }

    /**
     * Has nothing of its own to release, so it is left empty.
     */
    @Override
    public void onReleaseSource() {
    }
}
