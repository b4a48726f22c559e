/*
 * Lets the user write a question under a topic passed in through the launch intent. The topic can
 * be replaced by whatever another screen returns. finish is overridden to ask for confirmation
 * whenever the input holds text. The two static helpers reach the private superFinish, so the back
 * and discard listeners can close the screen without that check. Submitting is handled by
 * AskSubmitClickListener, which is handed this and can read contentInput and topicCode.
 */
package com.fenvatix.newframe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.dialog.ConfirmDialog;

/**
 * 发布提问
 */
public class AskActivity extends MybaseActivity {

    private View contentView;

    private Button changeTopicButton ;

    EditText contentInput;

    /**
     * 当前问题所属话题的topicCode
     */
    String topicCode = null;

    /**
     * Calls the unguarded finish directly, so no discard confirmation is shown.
     */
    static void finishWithoutConfirm(AskActivity activity) {
        activity.superFinish();
    }

    /**
     * Does the same as finishWithoutConfirm: it skips the override of finish and closes at once.
     */
    static void discardAndFinish(AskActivity activity) {
        activity.superFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = (View) inflater.inflate(R.layout.activity_ask,
                getContentContainer(), false);
        setMyContentView(contentView);

        initViews();
        setListeners();
        loadTopic();
    }

    protected void initViews() {
        setCenterText("提问");

        changeTopicButton = (Button) contentView.findViewById(R.id.bt_change);

        setRightTextButton(R.string.submit, new AskSubmitClickListener(this));

        contentInput = (EditText) contentView.findViewById(R.id.et_content);
    }

    protected void loadTopic() {
        topicCode = getIntent().getStringExtra("topicCode");
        String topicName = getIntent().getStringExtra("topicName");
        // If the topicName extra is missing, Java string concatenation shows "#null#".
        changeTopicButton.setText("#" + topicName + "#");
    }

    protected void setListeners() {
        setLeftButton(R.layout.fh41_backbutton, new AskBackClickListener(
                this));
        // 选择话题
        changeTopicButton.setOnClickListener(new AskTopicClickListener(
                this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result data replaces the topic, whatever the request or result code. If the
        // extras are missing, topicCode becomes null.
        if (data != null) {
            topicCode = data.getStringExtra("topic_id");
            String topicName = data.getStringExtra("topic_name");
            changeTopicButton.setText("#" + topicName + "#");
        }
    }

    /**
     * 开启提问界面
     */
    public static void start(Context context, String topicCode, String topicName) {
        Intent intent = new Intent(context, AskActivity.class);
        intent.putExtra("topicCode", topicCode);
        intent.putExtra("topicName", topicName);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        String body = contentInput.getText().toString();
        // Non-empty text shows a confirm dialog and does not close. Closing is then up to
        // AskDiscardConfirmListener.
        if (!TextUtils.isEmpty(body)) {
            ConfirmDialog dialog = new ConfirmDialog(AskActivity.this,
                    R.style.MyDialogStyle);
            dialog.setMessage("是否放弃编辑?");
            dialog.setOnConfirmListener(new AskDiscardConfirmListener(this));
            dialog.show();
        } else {
            super.finish();
        }
    }

    /**
     * Private, so other classes reach it only through the two static helpers.
     */
    private void superFinish() {
        super.finish();
    }
}
