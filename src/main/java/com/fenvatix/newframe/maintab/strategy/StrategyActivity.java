/*
 * Hosts one of three fragments full-screen, chosen by the launching intent's action string. The
 * choices are the manager top-topic page, the attention-topic page, or a comment list built from
 * the type, id, articleAuthorName and articleAuthorId extras with a final argument of 0. finish
 * calls DensityUtil.onActivityFinish after the base finish, and adds a roll-down transition only
 * when finishWithAnimation is true.
 */
package com.fenvatix.newframe.maintab.strategy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.fenvatix.common.util.DensityUtil;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.fragment.base.BaseFragment;

public class StrategyActivity extends FragmentActivity{
    private boolean finishWithAnimation = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        BaseFragment f=null;
        Intent intent = getIntent();
        // TextUtils.equals accepts a null action, and then none of the branches match.
        if (TextUtils.equals("com.fenvatix.newframe.maintab.strategy.StrategyActivity/show_manager_topTopic_page", intent.getAction())) {
            f = ManagerTopTopicFragment.newInstance();
        } else if (TextUtils.equals("com.fenvatix.newframe.maintab.strategy.StrategyActivity/show_attention_topic_page", intent.getAction())){
            f = AttentionTopicFragment.newInstance();
        } else if (TextUtils.equals("com.fenvatix.newframe.maintab.strategy.StrategyActivity/show_comment_list_page", intent.getAction())){
            f = CommentListFragment.newInstance(this, getIntent().getStringExtra("type"), getIntent().getStringExtra("id"), getIntent().getStringExtra("articleAuthorName"), getIntent().getStringExtra("articleAuthorId"), 0);
        }
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the earlier one.
        if (savedInstanceState == null) {
            t.add(android.R.id.content, f);
            t.commit();
        }
    }

    @Override
    public void finish() {
        super.finish();
        DensityUtil.onActivityFinish(this);
        if (finishWithAnimation) {
            overridePendingTransition(R.anim.still_when_down, R.anim.roll_down);
        }

    }


}
