/*
 * Shows one text passage, passed in the fragment arguments, in a native layout instead of a web
 * page. newInstance stores the text under "content". onCreate reads it back and substitutes a
 * built-in message when it is empty, and onCreateView inflates the layout and binds the text.
 * onCreate has to run before onCreateView so that content is set when it is bound.
 */
package com.sylaVia;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.familyeducation.R;

public class NativeDescriptionFragment extends MyFragment {
    public final String fragmentTag = "com.sylaVia.nativeDesFragment";
    private String content;

    public static NativeDescriptionFragment newInstance(String content) {
        NativeDescriptionFragment fragment = new NativeDescriptionFragment();
        Bundle args = new Bundle();
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        // With no arguments, as when the fragment is built without newInstance, the host activity
        // is finished.
        if (getArguments() == null) {
            activity.finish();
            return;
        }

        content = getArguments().getString("content");
        // Null and empty strings both get the built-in message, so the text view is never blank.
        if (TextUtils.isEmpty(content)) {
            content = "感谢您使用书香园，让我们彼此传递爱心，帮助大家一起成长。祝您每天好心情！";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.ondayfragment_native_layout, container, false);
        bindContent(rootView);
        return rootView;
    }

    private void bindContent(View rootView) {
        TextView contentText = (TextView) rootView.findViewById(R.id.ondayclass_nativitext);
        // Shows the content field set in onCreate.
        contentText.setText(content);
    }

    @Override
    public void onReleaseSource() {

    }
}
