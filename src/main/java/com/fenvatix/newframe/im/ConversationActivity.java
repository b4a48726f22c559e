package com.fenvatix.newframe.im;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.BaseFragmentActivity;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;

import java.util.Locale;

public class ConversationActivity extends BaseFragmentActivity {
    private String title;

    private String targetId;
    private Conversation.ConversationType conversationType;
    private LocationProviderImpl locationProvider;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initFromIntent, because loadConversation looks up the
        // fragment by its id in this layout.
        setContentView(R.layout.conversation);

        this.initFromIntent(this.getIntent());
        locationProvider = new LocationProviderImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the location provider globally, replacing the previous one each time this
        // activity comes to the front.
        RongIM.setLocationProvider(locationProvider);
    }

    @Override
    protected void onDestroy() {
        // Only this chat's own provider is cleared; a chat resumed meanwhile keeps its one.
        if (RongContext.getInstance().getLocationProvider() == locationProvider) {
            RongIM.setLocationProvider(null);
        }
        super.onDestroy();
    }

    private void initFromIntent(Intent intent) {
        targetId = intent.getData().getQueryParameter("targetId");
        title = intent.getData().getQueryParameter("title");
        // The last path segment names the type, so a segment "private" becomes PRIVATE. A name
        // outside the enum makes valueOf throw IllegalArgumentException.
        conversationType = Conversation.ConversationType.valueOf(intent
                .getData().getLastPathSegment().toUpperCase(Locale.ENGLISH));

        loadConversation(conversationType, targetId);
        setupTitleBar(title);
    }

    @SuppressLint("NewApi")
    private void loadConversation(Conversation.ConversationType type, String targetId){
        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);

        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId).build();

        fragment.setUri(uri);
    }

    private void setupTitleBar(String title){
        middleButton.setText(title);
        middleButton.setVisibility(View.VISIBLE);

        // The back button closes this activity through ConversationCloseListener.
        setLeftView(R.layout.fh41_backbutton, new ConversationCloseListener(this));
    }

    @Override
    protected void onRetry() {
        // 空实现
    }
}
