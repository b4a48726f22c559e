/*
 * Shows a card's instructions page as embedded web content. onCreate sets the layout. initViews
 * puts up the title and a back button that closes the screen. initData builds a page address from
 * the cardId and category intent extras and places a WebViewFragment holding it in fl_content.
 */
package com.fenvatix.newframe.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.activity.base.MyBaseFragmentActivity;
import com.fenvatix.newframe.fragment.WebViewFragment;
import com.fenvatix.newframe.fragment.base.BaseFragment;

public class YearcardIntoActivity extends MyBaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(inflater.inflate(R.layout.activity_yearcard, null));
        initViews();
        initData();
    }

	/**
	 * Adds the fragment to fl_content only on the first call, so calling this again with the same
	 * fragment shows it rather than adding it twice.
	 */
	private void showFragment(BaseFragment f) {
		FragmentManager mFragmentManagers = getSupportFragmentManager();
		FragmentTransaction mFragmentTransaction = mFragmentManagers
				.beginTransaction();
		// 判断fragment有没有被添加，如果没有
		if (!f.isAdded()) {
			// 添加到fl_content区域
			mFragmentTransaction.add(R.id.fl_content, f);
		}
		mFragmentTransaction.show(f);
		mFragmentTransaction.commit();
	}

	protected void initViews() {
		setCenterText("使用说明");
		setLeftButton(R.layout.fh41_backbutton,
				new Button.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}

	protected void initData() {
		String cardId = getIntent().getStringExtra("cardId");
		String category = getIntent().getStringExtra("category");
		// A missing extra is joined in as the text null, because Java string concatenation turns a
		// null reference into that text.
		String url = "http://m.cardservice.example//App/caption/cardId/"+cardId+"/category/"+category;
		WebViewFragment fmtWithUrl = new WebViewFragment(null, url, null);
		showFragment(fmtWithUrl);

	}
}
