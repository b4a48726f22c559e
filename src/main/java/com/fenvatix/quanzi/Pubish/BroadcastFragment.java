/*
 * Collects a broadcast for a group, made of a subject, a body, and either every member or a chosen
 * list of user ids, and sends it in the background. setupViews wires the input views to small
 * listener classes, which call back into updateCount and submitPost. submitPost fills sendParams
 * step by step and hands a PublishRunnable to runInBackground. The reply arrives on handler, which
 * first calls cancelRequest and then either shows a message or closes the host with an OK result.
 * bgJob and task are shared by these methods, and runInBackground cancels any earlier job before
 * it starts a new one.
 */
package com.fenvatix.quanzi.Pubish;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;
import com.fenvatix.util.input.KeyboardUtils;

import java.util.ArrayList;

public class BroadcastFragment extends MyFragment {

    /**
     * Host activity, cast in onCreate, so this fragment must sit in a PublishActivity or the cast
     * throws.
     */
    PublishActivity activity;
    com.fenvatix.net.NetResponseHelp.QuanziNetRequest netHelper;
    private View rootView;

    String groupId;

    /**
     * Request body filled field by field in submitPost; its groupId is copied from the activity,
     * not from the group_id argument.
     */
    com.fenvatix.net.NetResponseHelp.QuanziNetRequest.PostParam sendParams;
    EditText subjectEdit; // 主题
    EditText contentEdit; // 内容
    TextView usersText;
    CheckBox allUsersCheck;

    /**
     * User ids picked as recipients; submitPost reads them only when allUsers is false.
     */
    ArrayList<String> selectedUsers;
    /**
     * Starts out as send-to-everyone, so selectedUsers is ignored until this is cleared.
     */
    boolean allUsers = true;

    com.fenvatix.net.http.NetTask task;

    private MyBaseUtils.StopBackgroundJob bgJob;

    /**
     * Stores the group id under group_id, which onCreate reads back.
     */
    public static BroadcastFragment newInstance(String groupId) {
        BroadcastFragment fragment = new BroadcastFragment();
        Bundle bundle = new Bundle();
        bundle.putString("group_id", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public final String CLASSNAME = "com.fenvatix.quanzi.Pubish.PublishBroadcastFragment";

    public BroadcastFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host is cast here so that later methods and the handler can reach its groupId,
        // toasts and finish.
        activity = (PublishActivity) getActivity();
        netHelper = new com.fenvatix.net.NetResponseHelp.QuanziNetRequest(activity);
        Bundle bundle = getArguments();
        if (bundle == null) {
            finish();
        }
        groupId = bundle.getString("group_id");
        sendParams = new com.fenvatix.net.NetResponseHelp.QuanziNetRequest.PostParam();
        sendParams.groupId = activity.groupId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fh30_layout_publish_broadcast,
                container, false);
        setupViews();
        return rootView;
    }

    private void setupViews() {

        // 标题
        subjectEdit = (EditText) rootView
                .findViewById(R.id.fh20_quanzi_fatie_subject);
        PublishTextWatcher textWatcher1 = new PublishTextWatcher(BroadcastFragment.this);
        subjectEdit.addTextChangedListener(textWatcher1);
        subjectEdit.setOnFocusChangeListener(new ContentFocusListener(BroadcastFragment.this));

        // 内容
        contentEdit = (EditText) rootView.findViewById(R.id.fh20_quanzi_fatie_content);
        PublishTextWatcher textWatcher = new PublishTextWatcher(BroadcastFragment.this, true);
        contentEdit.addTextChangedListener(textWatcher);
        contentEdit.setOnFocusChangeListener(new SubjectFocusListener(BroadcastFragment.this));

        // 选择用户
        View chooseUserGroup = rootView.findViewById(R.id.fh30_broadcast_group);
        usersText = (TextView) chooseUserGroup.findViewById(R.id.fh30_quanzi_broadcast_users);
        chooseUserGroup.setOnClickListener(new ChooseUsersClickListener(BroadcastFragment.this));

        // 是否发给全部用户
        allUsersCheck = (CheckBox) rootView.findViewById(R.id.fh30_quanzi_broadcast_allperson);
        allUsersCheck.setOnCheckedChangeListener(new AnonymousCheckListener(BroadcastFragment.this));

        // 发布按钮
        rootView.findViewById(R.id.fh30_quanzi_fatie_submit).setOnClickListener(
                new PublishClickListener(BroadcastFragment.this));

    }

    /**
     * Shows the characters left in one counter view shared by both fields, with a limit of 800 for
     * the content and 40 for the subject. For example, a 120-character body shows 800 - 120 = 680,
     * and a size past the limit gives a negative count.
     */
    final void updateCount(boolean isContent, int size) {

        int maxSize = isContent ? 800 : 40;

        String canInputText = String.format(
                getResources().getString(R.string.fh20_quanzi_fatie_tiezi_caninputtext),
                (maxSize - size));
        ((TextView) rootView.findViewById(R.id.fh20_quanzi_fatie_shengyucount))
                .setText(canInputText);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Hides the keyboard, then checks the inputs in a fixed order (group, subject, content,
     * recipients) and stops at the first gap. It passes the failing view to
     * KeyboardUtils.alertView instead of sending.
     */
    final void submitPost() {
        KeyboardUtils.hideKeyboard(activity);
        // Without a group, the activity points the user at its group selector.
        if (TextUtils.isEmpty(activity.groupId)) {
            activity.showSelectGroupTip();
        } else {
            // 1. 标题
            String subject = subjectEdit.getText().toString();
            if (TextUtils.isEmpty(subject)) {
                KeyboardUtils.alertView(subjectEdit);
            } else {
                sendParams.title = subject;

                // 2.内容
                String content = contentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    KeyboardUtils.alertView(contentEdit);
                } else {
                    sendParams.content = content;

                    // 3.发送用户
                    if (allUsers) {
                        // Sends the literal all in place of an id list.
                        sendParams.receiveUserIds = "all";
                    } else {
                        // 从指定用户中取
                        if (selectedUsers == null || selectedUsers.size() < 1) {
                            KeyboardUtils.alertView(rootView.findViewById(R.id.fh30_broadcast_group));
                            return;
                        } else {
                            // Joins the ids with commas and no trailing separator, e.g. [u1, u2,
                            // u3] becomes u1,u2,u3.
                            StringBuffer users = new StringBuffer();
                            for (int i = 0; i < selectedUsers.size(); i++) {
                                String user = selectedUsers.get(i);
                                if (i > 0) {
                                    users.append(",");
                                }
                                users.append(user);
                            }
                            sendParams.receiveUserIds = users.toString();
                        }
                    }

                    // 4.执行提交
                    runInBackground(new PublishRunnable(BroadcastFragment.this));
                }
            }
        }

    }

    @Override
    public void onReleaseSource() {
    }

    /**
     * Receives the background request's reply, with its kind in arg2 and its payload in a
     * ResponseHolder in obj. Replies that come after the activity is destroyed are dropped.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!activity.isDestroy()) {
                // Clears the job and task before acting on the reply, whatever its kind.
                cancelRequest();
                ResponseHolder holder = (ResponseHolder) msg.obj;
                switch (msg.arg2) {
                    // For 999 the holder's data is a message string, shown as a toast.
                    case 999:
                        activity.showToast((String) holder.data);
                        break;
                    case 998:
                        if (((Integer) (holder.data)) == 1) {

                        }
                        // Any 998 reply ends in the success path: a toast, the OK result and
                        // closing the activity.
                        activity.showToast("发布成功");
                        activity.setResultOk();
                        activity.finish();
                        break;
                }
            }
        }
    };

    /**
     * Stops the job and cancels the task, nulling each one so that a repeated call does nothing.
     * It runs before each new job, from the dialog's cancel listener and for every reply the
     * handler handles.
     */
    final void cancelRequest() {
        if (bgJob != null) {
            bgJob.stop();
            bgJob = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * Runs r as a MyBaseUtils background job with a waiting message and no title; cancelling that
     * job's dialog also cancels the request.
     */
    private void runInBackground(final Runnable r) {
        cancelRequest();
        bgJob = MyBaseUtils.startBackgroundJob(activity, new MyBaseUtils.backgroundJobInterface() {

            @Override
            public String getTitle() {
                return null;
            }

            @Override
            public DialogInterface.OnCancelListener getOnCancelListener() {

                return new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        cancelRequest();
                    }
                };
            }

            @Override
            public String getMessage() {
                return "正在获取数据，请稍候…";
            }

            @Override
            public Runnable getJob() {
                return r;
            }
        });
    }
}
