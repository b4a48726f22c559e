/*
 * Hosts one friends-related fragment, chosen by the action of the intent that starts it. Each
 * static start method builds an explicit intent through createIntent, sets one of five action
 * strings plus any extras, and starts the activity; onCreate then matches the action and adds the
 * chosen fragment to the content frame. An intent with no action or an empty one gets AppFragment
 * instead. finish hides the soft keyboard and may play a roll-down exit animation.
 */
package com.fenvatix.friends;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.util.input.KeyboardUtils;
import com.fenvatix.c.ResourceIds;
import com.fenvatix.wode.app.AppFragment;

public class FriendsActivity extends MyFragmentActivity {


    /**
     * When true, finish replaces the default exit transition with the still and roll-down
     * animations.
     */
    private boolean animateOnFinish;
    private int requestedType = -1;

    public static void startPublishFeed(Context context,String type) {
        Intent intent = createIntent(context);
        intent.putExtra("type",type);
        intent.setAction("com.fenvatix.friends.FriendsActivity/show_publish_feed");
        context.startActivity(intent);
    }
    public static void startFriendsDetail(Context context, String feedId) {
        Intent intent = createIntent(context);
        intent.setAction("com.fenvatix.friends.FriendsActivity/show_friends_detail");
        intent.putExtra("id", feedId);
        context.startActivity(intent);
    }
    public static void startMyFriends(Context context){
        Intent intent = createIntent(context);
        intent.setAction("com.fenvatix.friends.FriendsActivity/show_my_friends");
        context.startActivity(intent);
    }

    public static void startInviteFriends(Context context){
        Intent intent = createIntent(context);
        intent.setAction("com.fenvatix.friends.FriendsActivity/show_invite_friends");
        context.startActivity(intent);
    }

    public static void startApplyAddFriend(Context context,String friendUserId,String name){
        Intent intent = createIntent(context);
        intent.setAction("com.fenvatix.friends.FriendsActivity/show_apply_add_friend");
        intent.putExtra("friend_user_id",friendUserId);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    /**
     * Explicit intent with no action; the start methods add the action that onCreate uses to pick
     * the fragment, and a bare createIntent start opens AppFragment.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, FriendsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment added earlier, so adding
        // another one here would stack a second copy.
        if (savedInstanceState != null) {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        MyFragment fragment= null;
        Intent intent = getIntent();
        if (intent==null ||intent.getAction() == null || "".equals(intent.getAction())){
            fragment = new AppFragment();
        }else{
            // Actions are compared exactly, so each string must match the one its start method
            // sets; for example, startApplyAddFriend(context, id, name) sets show_apply_add_friend
            // and lands on ApplyAddFriendFragment with that id and name.
            if ( TextUtils.equals(intent .getAction(),"com.fenvatix.friends.FriendsActivity/show_publish_feed")){
                fragment = PublishFeedFragment.newInstance(intent.getStringExtra("type"));
            }else if (TextUtils.equals(intent .getAction(),"com.fenvatix.friends.FriendsActivity/show_friends_detail")){
                fragment = FriendsDetailFragment.newInstance(intent.getStringExtra("id"));
            }else if (TextUtils.equals(intent .getAction(),"com.fenvatix.friends.FriendsActivity/show_my_friends")){
                fragment = FriendsListFragment.newInstance();
            }else if (TextUtils.equals(intent .getAction(),"com.fenvatix.friends.FriendsActivity/show_invite_friends")){
                fragment = InviteFriendsFragment.newInstance();
            }else if (TextUtils.equals(intent .getAction(),"com.fenvatix.friends.FriendsActivity/show_apply_add_friend")){
                fragment = ApplyAddFriendFragment.newInstance(intent.getStringExtra("friend_user_id"),intent.getStringExtra("name"));
            }
        }

        // android.R.id.content is the window's own content frame, so the activity needs no layout
        // of its own.
        transaction.add(android.R.id.content, fragment);

        transaction.commit();
    }

    @Override
    public void finish() {
        super.finish();
        KeyboardUtils.hideSoftInput(this);
        // overridePendingTransition takes effect only when called right after finish, which is why
        // it follows super.finish().
        if (animateOnFinish) {
            overridePendingTransition(ResourceIds.anim.still_when_down, ResourceIds.anim.roll_down);
        }
    }

    @Override
    public void onReleaseSource() {

    }
}
