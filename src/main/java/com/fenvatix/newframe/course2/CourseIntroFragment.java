/*
 * Shows a course's introduction in a WebView. Once onResult receives the data, the asset
 * index.html is read into a string, the introduction is inserted with String.format, and the
 * result is loaded as HTML. Links inside the page open in the same view through
 * IntroWebViewClient.
 */
package com.fenvatix.newframe.course2;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fenvatix.baseData.course.SearchCoursesInfo;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.party.base.LoadingBaseFragment;
import com.fenvatix.newframe.party.callback.ResultCallback;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CourseIntroFragment extends LoadingBaseFragment implements ResultCallback {
    private WebView webView;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_course_intro, null);
        findViews();
        initData();
        initEvents();

        return rootView;
    }

    protected void initData() {

    }

    protected void initEvents() {

    }

    protected void findViews() {
        webView = (WebView) rootView.findViewById(R.id.webview);
        // Cached content is used when available, with the network as the fallback.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebViewClient(new IntroWebViewClient(this));
    }

    @Override
    public void onResult(SearchCoursesInfo data) {
        Log.d(TAG, "setdata is called!");
        webView.getSettings().setDefaultTextEncodingName("UTF -8");
        try {
            InputStream inestr=getResources().getAssets().open("index.html");
            // Reads the asset into memory in 1024-byte chunks, writing only the number of bytes
            // read each time.
            byte[] buffer=new byte[1024];
            int count=-1;
            ByteArrayOutputStream bytes=new ByteArrayOutputStream();
            while((count= inestr.read(buffer))!=-1){
                bytes.write(buffer,0,count);
            }
            inestr.close();
            String totalString=bytes.toString("UTF-8");
            // The asset is used as a format string, so any literal percent sign in the HTML must
            // be written as %% or format throws.
            totalString=String.format(totalString, data.coursesInfo.introduction);
            webView.loadDataWithBaseURL(null, totalString, "text/html", "UTF-8", null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onEvent(getActivity(), "ClassIntroduce");
    }
}
