/*
 * Hosts one fragment that fills the activity's content view. startH5 packs share data, id, url,
 * title and argument into an intent with the action SHOW_H5, and onCreate unpacks them into an
 * H5WebFragment. An intent with no action, or an empty one, gets an AppFragment instead. The
 * fragment is added only on first creation, and finish can add a slide-down exit animation.
 */
package com.fenvatix.main.h5;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.wode.app.AppFragment;

public class H5Activity extends MyFragmentActivity implements MessageListener {
    /**
     * Only when this is true does finish apply the slide-down exit animation; as a Java boolean
     * field it starts false.
     */
    private boolean shouldAnimateExit;

    public static void startH5(Context context, ShareInfoData share, String id, String url, String title, String argument) {
        Intent intent = createIntent(context);
        intent.setAction("SHOW_H5");
        intent.putExtra("share", share);
        intent.putExtra("id", id);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("argument", argument);
        context.startActivity(intent);
    }

    /**
     * NEW_TASK lets callers that are not activities start it, and CLEAR_TOP closes any activities
     * above an existing instance in the task.
     */
    public static Intent createIntent(Context context){
        Intent intent = new Intent(context, H5Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startObserVerFling();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        MyFragment baseFragment = null;
        Intent it = getIntent();
        if(it !=null&&it.getAction()!=null&&!"".equals(it.getAction())){
            if(TextUtils.equals(it.getAction(),"SHOW_H5")){
                baseFragment = H5WebFragment.
                        newInstance((ShareInfoData) it.getParcelableExtra("share"),it.getStringExtra("id"),
                                it.getStringExtra("url"),it.getStringExtra("title"),it.getStringExtra("argument"));
            }
        }else{
            baseFragment = new AppFragment();
        }
        // On recreation the fragment manager restores the fragment added earlier, so adding it
        // again would stack a second copy over the first.
        if (savedInstanceState == null) {
            transaction.add(android.R.id.content, baseFragment);
            transaction.commit();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition has to follow finish directly so that it replaces the default
        // close animation.
        if (shouldAnimateExit)
            overridePendingTransition(R.anim.still_when_down, R.anim.roll_down);

    }

    @Override
    public void onReleaseSource() {

    }

    @Override
    public void updataMessage(PadMessage msg) {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("devlog", "onActivityResult...H5Activity...");
        // Passing the call on to super keeps the base class's own result handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
