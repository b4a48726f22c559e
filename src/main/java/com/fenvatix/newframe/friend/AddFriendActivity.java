/*
 * Builds the add-friend screen. onCreate sets the layout, fills the title bar and finds the
 * scan-code and contact rows, then attaches the click and editor listeners, and ends with the
 * empty setupExtra hook. The search icon first reveals the search field and afterwards, like the
 * keyboard search action, calls startSearch. startSearch opens SearchFriendActivity with the typed
 * text as "searchKey".
 */
package com.fenvatix.newframe.friend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.BaseActivity;

public class AddFriendActivity extends BaseActivity {

    private RelativeLayout contactLayout;
    private RelativeLayout scanCodeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addfriend);

        // initViews has to run before initListeners, because initListeners attaches listeners to
        // the two rows that initViews looks up.
        initViews();
        initListeners();
        setupExtra();
    }

    protected void initViews() {
        middleButton.setText("添加好友");
        middleButton.setVisibility(View.VISIBLE);
        rightImage.setBackgroundResource(R.drawable.fh51_find_list_search);
        rightImage.setVisibility(View.VISIBLE);
        scanCodeLayout = (RelativeLayout) findViewById(R.id.ll_scancode);
        contactLayout = (RelativeLayout) findViewById(R.id.ll_contact);

        searchEdit.setHint("搜索昵称/手机号加好友");
    }

    protected void setupExtra() {

    }

    protected void initListeners() {
        searchEdit.setOnEditorActionListener(new AddFriendSearchListener(this));
        rightImage.setOnClickListener(new ScanToggleListener(this));

        setLeftView(R.layout.fh41_backbutton, new CloseClickListener(this));
        scanCodeLayout.setOnClickListener(new ScanCodeClickListener(this));
        contactLayout.setOnClickListener(new ContactClickListener(this));
    }

    final void startSearch() {
        Intent intent = new Intent(AddFriendActivity.this,
                SearchFriendActivity.class);
        intent.putExtra("searchKey", searchEdit.getText().toString());
        startActivity(intent);
    }

}
