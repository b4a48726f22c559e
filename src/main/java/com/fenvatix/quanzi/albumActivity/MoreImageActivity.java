/*
 * Hosts the full-screen image viewer and carries its image list in and, when asked, back out.
 * start opens it with no result, while startForResult marks the intent with nativeBrowserAction
 * and a result code, which puts the fragment in native mode with deletion. onCreate checks the
 * list and adds a MoreImageFragment. The fragment keeps the activity's list current through
 * setImageUrls, and finish returns that list under datas.
 */
package com.fenvatix.quanzi.albumActivity;

import android.support.v4.app.FragmentTransaction;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenvatix.familyeducation.R;

import java.util.ArrayList;

public class MoreImageActivity extends MyFragmentActivity {

    public static void start(
            Context context, ArrayList<String> datas, int defaultShow
    ) {

        // A null list opens nothing, so this entry point never opens the viewer empty.
        if (datas == null) {
            return;
        }

        Intent intent = new Intent(context, MoreImageActivity.class);
        // NEW_TASK lets a non-activity context start the viewer; CLEAR_TOP brings an existing
        // instance in the task forward instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putStringArrayListExtra("datas", datas);
        intent.putExtra("defaultShow", defaultShow);

        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.scale_in, R.anim.still_when_up);
    }

    private ArrayList<String> imageList;
    /**
     * finish sets a result only for a positive code. The value stays -1 when start was used or no
     * code was passed, and startForResult with 0 also returns nothing.
     */
    private int resultCode = -1;
    public static String nativeBrowserAction =
            "com.fenvatix.quanzi.album.MoreImageActivityNativeBrowser";

    public static void startForResult(
            Activity context, int requestCode, int resultCode, ArrayList<String> datas,
            int defaultShow
    ) {

        Intent intent = new Intent(context, MoreImageActivity.class);
        // This action is what turns on native-browser mode in onCreate.
        intent.setAction(nativeBrowserAction);
        intent.putExtra("resultCode", resultCode);
        intent.putStringArrayListExtra("datas", datas);
        intent.putExtra("defaultShow", defaultShow);

        context.startActivityForResult(intent, requestCode);
        context.overridePendingTransition(R.anim.scale_in, R.anim.still_when_up);
    }

    @Override
    public void onReleaseSource() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startObserVerFling();
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        ArrayList<String> list = intent.getStringArrayListExtra("datas");
        // An empty list also closes the activity, so the fragment is never created here with no
        // images.
        if (list == null || list.size() < 1) {
            finish();
            return;
        }

        int defaultShow = intent.getIntExtra("defaultShow",0);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        MoreImageFragment fragment = MoreImageFragment.newInstance(list, defaultShow,
                TextUtils.equals(intent.getAction(), nativeBrowserAction)
        );
        resultCode = intent.getIntExtra("resultCode", -1);
        // After recreation the fragment manager restores the earlier fragment, so adding it again
        // would duplicate it.
        if (savedInstanceState == null) {
            transaction.add(android.R.id.content, fragment);

            transaction.commit();
        }
    }



    public void setImageUrls(ArrayList<String> imageList){
        this.imageList = imageList;
    }

    @Override
    public void finish() {

        // The result carries the list as it stands after any deletions.
        if (resultCode > 0) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("datas", imageList);
            setResult(resultCode, intent);
        }

        super.finish();
        // Reverses the transition used when the viewer was opened.
        overridePendingTransition(R.anim.still_when_down, R.anim.scale_out);
    }
}
