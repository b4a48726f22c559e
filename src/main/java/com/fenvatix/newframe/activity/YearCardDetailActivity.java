package com.fenvatix.newframe.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.activity.base.MybaseActivity;

/**
 * One branch of a card, as the branch list hands it over: what the card offers there
 * ("card_info"), the address and the location.
 */
public class YearCardDetailActivity extends MybaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setPadding(24, 24, 24, 24);
		String cardInfo = getIntent().getStringExtra("card_info");
		text.setText((TextUtils.isEmpty(cardInfo) ? "" : cardInfo + "\n") + getIntent().getStringExtra("address")
				+ "\n" + getIntent().getStringExtra("location"));
		setMyContentView(text);
		setCenterText("分店详情");
		setLeftButton(R.layout.fh41_backbutton, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
