/*
 * Full-screen viewer for one picture. The URL comes from the "pic_url" intent extra and is passed
 * with the TouchImageView to a_2's display call. Clicks on the image go to
 * TouchImageClickListener.
 */
package com.fenvatix.newframe.activity.touch;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.c.a.a_2;
import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.view.TouchImageView;

public class TouchImageActivity extends Activity{

    private TouchImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature to come before setContentView and throws if
        // content has already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_touchimageview);
        imageView = (TouchImageView) findViewById(R.id.tiv);
        imageView.setOnClickListener(new TouchImageClickListener(this));
        loadImage();

    }

    private void loadImage() {

        String imgUrl = getIntent().getStringExtra("pic_url");
        a_2 loader = new a_2(this);
        loader.display(imageView, imgUrl);

    }
}
