/*
 * Hosts a WebViewFragment that loads BaseUrls.agreementUrl() inside a PageFrame with a "help"
 * title and a back button that finishes the activity. The same frame is also returned through
 * PageFrame.PageFactory.
 */
package com.common.activity;

import android.content.Context;
import android.content.Intent;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.view.View;

import com.fenvatix.net.response.BaseUrls;
import com.sylaVia.WebViewFragment;
import com.obvivo.PageFrame;

/**
 * "Help" from the settings page: the service agreement and usage page from the server.
 */
public class HelpActivity extends MyFragmentActivity implements PageFrame.PageFactory {
    /**
     * Assigned in onCreate, so createPage returns null if it is called before onCreate has run.
     */
    private PageFrame frame;

    public static void start(Context context) {
        context.startActivity(new Intent(context, HelpActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frame = PageFrame.create(this, getLayoutInflater(), null);
        frame.setCenterTitleText("帮助");
        frame.setLeftBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The fragment goes into the frame's content group, which is why the frame must exist
        // before the transaction is built.
        getSupportFragmentManager().beginTransaction()
                .add(frame.getContentGroupId(), WebViewFragment.newInstance(BaseUrls.agreementUrl())).commit();
    }

    /**
     * Hands back the frame built in onCreate rather than making a new one, so the factory and this
     * activity share one page.
     */
    @Override
    public PageFrame createPage() {
        return frame;
    }

    @Override
    public void onReleaseSource() {
    }
}
