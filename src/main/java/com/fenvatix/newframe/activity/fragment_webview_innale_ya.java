/*
 * Screen that renders the intent's "html" extra in a WebView set as the base activity's content.
 * It has a fixed title and a back button that finishes it.
 */
package com.fenvatix.newframe.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.activity.base.MybaseActivity;

/**
 * Shows the HTML text the intent carries ("html"), such as a card category's description.
 */
public class fragment_webview_innale_ya extends MybaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView web = new WebView(this);
		// A null base URL makes relative links and images resolve against about:blank, and the
		// text is decoded as UTF-8.
		web.loadDataWithBaseURL(null, getIntent().getStringExtra("html"), "text/html", "UTF-8", null);
		setMyContentView(web);
		setCenterText("说明");
		setLeftButton(R.layout.fh41_backbutton, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
