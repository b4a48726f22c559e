/*
 * Builds a vertical form in code (an opinion field, an optional phone field and a send button)
 * inside a PageFrame. A tap with a non-empty opinion hands both trimmed texts and the main-thread
 * handler to UserNetHandler.sendFeedback. The handler later decides from the reply message whether
 * to thank the user and close the page.
 */
package com.common.activity;

import android.content.Context;
import android.content.Intent;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.UserNetHandler;
import com.obvivo.PageFrame;

/**
 * "Feedback" from the settings page: a text and an optional phone number, sent to
 * member/addFeedback; a stored reply closes the page.
 */
public class FeedbackActivity extends MyFragmentActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    private EditText contentEdit;
    private EditText mobileEdit;

    /**
     * Bound to the main looper, so showToast and finish run on the UI thread whatever thread posts
     * the reply.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The cast of msg.obj happens only after arg2 matches 998, because && stops early, so
            // other messages with other payloads are ignored without a ClassCastException. Any
            // reply whose data is not Integer 1 leaves the form open for another try.
            if (msg.arg2 == 998 && Integer.valueOf(1).equals(((BaseNetResponseHelp.ResponseHolder) msg.obj).data)) {
                showToast("感谢您的反馈");
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageFrame frame = PageFrame.create(this, getLayoutInflater(), null);
        frame.setCenterTitleText("意见反馈");
        frame.setLeftBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        contentEdit = new EditText(this);
        contentEdit.setHint("请输入您的意见");
        mobileEdit = new EditText(this);
        mobileEdit.setHint("手机号（选填）");
        Button send = new Button(this);
        send.setText("提交");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means an opinion made only of spaces counts as empty and is
                // refused with a hint toast.
                String content = contentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast("请输入您的意见");
                    return;
                }
                // The phone text is sent even when it is empty, since it is optional. Each
                // accepted tap starts a new request.
                new UserNetHandler(FeedbackActivity.this).sendFeedback(
                        mobileEdit.getText().toString().trim(), content, handler, null);
            }
        });
        form.addView(contentEdit);
        form.addView(mobileEdit);
        form.addView(send);
        frame.showContent(form);
    }

    @Override
    public void onReleaseSource() {
    }
}
