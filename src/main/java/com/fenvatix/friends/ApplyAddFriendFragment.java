/*
 * Shows a page that asks whether to send a friend request to one user, and starts the request job
 * when asked. newInstance packs the friend's id and name into the arguments, onCreate reads them
 * back, and onCreateView wraps the base class's scroll view in a PageFrame. onActivityCreated then
 * fills in the title, the back button and the request layout, turning pull-to-refresh off because
 * the page loads nothing. applyFriend runs the request as a background job; cancelJobs stops that
 * job's handle along with any NetTask.
 */
package com.fenvatix.friends;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dradatro.BaseScrollViewFragment;
import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.c.ResourceIds;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.FriendsNetResponseHelp;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.NetTask;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshScrollView;
import com.obvivo.PageFrame;
import com.umeng.analytics.MobclickAgent;

public class ApplyAddFriendFragment extends BaseScrollViewFragment implements MessageListener {
    public final String className = "com.fenvatix.friends.ApplyAddFriendFragment";

    /**
     * Created in onCreate when arguments exist, and again in applyFriend if it is still null, so
     * it is ready before any request runs.
     */
    FriendsNetResponseHelp netResponseHelp;
    NetTask requestTask;

    View contentView;
    String friendUserId;
    private String friendName;

    private MyBaseUtils.StopBackgroundJob backgroundJob;

    private PageFrame pageFrame;

    Handler handler = new AddFriendHandler(this);

    public ApplyAddFriendFragment() {

    }

    public static ApplyAddFriendFragment newInstance(String friendUserId, String name) {
        ApplyAddFriendFragment applyAddFriendFragment = new ApplyAddFriendFragment();
        Bundle args = new Bundle();
        args.putString("friend_user_id", friendUserId);
        args.putString("name",name);

        applyAddFriendFragment.setArguments(args);
        return applyAddFriendFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            friendUserId = bundle.getString("friend_user_id");
            friendName = bundle.getString("name");

            if (netResponseHelp == null) {
                netResponseHelp = new FriendsNetResponseHelp(activity);
            }
            MobclickAgent.onEvent(activity, "ApplyAddFriendFragment");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageFrame = PageFrame.create(activity, inflater, container);
        // The base scroll view is inflated against the frame's content group and then added to it,
        // so the frame's title and back button sit around the scrolling content.
        pageFrame.getContentGroupView().addView(super.onCreateView(inflater, pageFrame.getContentGroupView(), savedInstanceState));

        return pageFrame.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        pageFrame.setCenterTitleRes(ResourceIds.string.fh50_apply_add_friend_title);
        pageFrame.setLeftButton(R.layout.fh41_backbutton, new FinishClickListener(this));

        PullToRefreshScrollView refreshView = getRefreshView();
        // inflate with attachToRoot true returns the root, so contentView is the refresh view
        // itself; findViewById in setupViews still finds the layout's views among its children.
        contentView = activity.getLayoutInflater().inflate(ResourceIds.layout.fh50_apply_add_friend_layout, refreshView, true);
        setBackground(ResourceIds.color.white);

        // loadData is empty and hasData reports false, so pull-to-refresh is turned off and the
        // content is shown directly.
        disableRefresh();
        setupViews();
        showRefreshView();
        pageFrame.showContentOnly();
    }

    private void setupViews() {
        String info = String.format(getString(R.string.fh50_apply_add_friend_name),
                friendName);
        TextView nameTextView = (TextView) contentView.findViewById(R.id.name_textview);
        nameTextView.setText(info);
        Button applyButton =  ((Button) contentView.findViewById(R.id.apply_button));
        applyButton.setOnClickListener(new ApplyRemarkClickListener(this));

    }


    @Override
    public void updataMessage(PadMessage padMessage) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean hasData() {
        return false;
    }


    /**
     * msg is handed to AddFriendJob unchanged; the helper is rebuilt here in case onCreate had no
     * arguments to work with.
     */
    void applyFriend(String msg) {
        if (netResponseHelp == null) {
            netResponseHelp = new FriendsNetResponseHelp(activity);
        }

        // The handle is kept so that cancelJobs can stop the job.
        backgroundJob = MyBaseUtils.startBackgroundJob(activity, new AddFriendJob(this, msg));
    }

    final void cancelJobs() {
        if (backgroundJob != null) {
            backgroundJob.stop();
        }

        // requestTask is cleared after cancelling so that a later call does not cancel it twice.
        if (requestTask != null) {
            requestTask.cancel();
            requestTask = null;
        }
    }

    @Override
    public void onReleaseSource() {

    }
}
