/*
 * Single activity that hosts either the image-bucket picker or the honor list, chosen by the
 * intent action in onCreate. In picker mode it remembers the result code and maximum count from
 * the intent, and in finish returns selectedPaths under that result code. In honor-list mode
 * resultCode stays -1, so finish sets no result.
 */
package com.fenvatix.locationImageDirectsFragment;

import android.app.Activity;
import android.content.Intent;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.c.ResourceIds;

import java.util.ArrayList;

public class ImagesActivity extends MyFragmentActivity
{
    /**
     * Largest number of images that may be picked; -1 when the intent gave no count or the
     * activity is not in picker mode.
     */
    public int maxChooseNum;
    private int resultCode = -1;
    private ArrayList<String> selectedPaths;

    /**
     * Stores resultCode and maxChoose as extras; onCreate reads them back and finish replies with
     * that resultCode.
     */
    public static void startImageDirectsForResult(Activity activity,int requestcode,int resultCode,int maxChoose){
        Intent intent = new Intent(activity,ImagesActivity.class);
        intent.setAction("com.fenvatix.locationImageDirectsFragment.ImagesActivityimageDirects");
        intent.putExtra("resultCode",resultCode);
        intent.putExtra("chooseImgeNum",maxChoose);
        activity.startActivityForResult(intent, requestcode);
        activity.overridePendingTransition(ResourceIds.anim.scale_in, ResourceIds.anim.still_when_up);
    }
    public static void startHonorList(Activity activity,boolean isTeacher,String id){
        Intent intent = new Intent(activity,ImagesActivity.class);
        intent.setAction("com.fenvatix.locationImageDirectsFragment.ImagesActivityhonors");
        intent.putExtra("isTeacher",isTeacher);
        intent.putExtra("id",id);
        activity.startActivity(intent);
        activity.overridePendingTransition(ResourceIds.anim.scale_in, ResourceIds.anim.still_when_up);
    }

    @Override
    protected void onCreate(Bundle b)
    {
        super.onCreate(b);

        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        MyFragment fragment = null;
        Intent intent = getIntent();
        // Only the honors action builds HonorListFragment; the picker action goes to the else
        // branch. An unknown action leaves fragment null, and the bucket picker is used instead,
        // without reading the extras.
        if(intent != null && !TextUtils.equals(intent.getAction(), "com.fenvatix.locationImageDirectsFragment.ImagesActivityimageDirects")){
            if(TextUtils.equals(intent.getAction(),"com.fenvatix.locationImageDirectsFragment.ImagesActivityhonors")){
                boolean isTeacher = intent.getBooleanExtra("isTeacher",false);
                String id = intent.getStringExtra("id");
                fragment = HonorListFragment.newInstance(isTeacher,id);
            }
        }else{
            fragment = new ImageDirectsFragment();
            resultCode = intent.getIntExtra("resultCode",-1);
            maxChooseNum = intent.getIntExtra("chooseImgeNum", -1);
        }
        // After recreation the fragment manager restores the existing fragment, so one is added
        // only on a fresh start.
        if(b == null){
            transaction.add(android.R.id.content, fragment == null ? new ImageDirectsFragment() : fragment);
        }

        transaction.commit();
    }
    @Override
    public void onReleaseSource()
    {
    }

    public void setSelectedPaths(ArrayList<String> path){
        this.selectedPaths = path;
    }
    /**
     * A result is set only when resultCode is positive, that is, when the picker extra was read.
     * The "paths" list may be null if setSelectedPaths was never called.
     */
    @Override
    public void finish(){
        if(resultCode > 0){
            Intent intent = new Intent();
            intent.putStringArrayListExtra("paths",selectedPaths);
            setResult(resultCode,intent);
            overridePendingTransition(ResourceIds.anim.still_when_down,ResourceIds.anim.scale_out);
        }
        super.finish();
    }

}
