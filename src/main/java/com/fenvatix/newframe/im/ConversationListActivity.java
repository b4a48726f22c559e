/*
 * Screen for the RongIM conversation list. On create it sets the layout, shows a fixed title with
 * a back button, and registers a UserInfoProviderImpl with RongIM.
 */
package com.fenvatix.newframe.im;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.BaseFragmentActivity;

import io.rong.imkit.RongIM;

@SuppressLint("NewApi")
public class ConversationListActivity extends BaseFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversationlist);

        setupTitleBar();
        setupUserInfoProvider();
    }

    private void setupUserInfoProvider(){
        // The provider answers user lookups from the RongIM cache or the local User table.
        RongIM.setUserInfoProvider(new UserInfoProviderImpl(this), true);
    }

    @Override
    protected void onRetry() {

    }

    private void setupTitleBar(){
        middleButton.setText("我的私信");
        middleButton.setVisibility(View.VISIBLE);

        setLeftView(R.layout.fh41_backbutton, new ConversationListCloseListener(this));
    }
}
