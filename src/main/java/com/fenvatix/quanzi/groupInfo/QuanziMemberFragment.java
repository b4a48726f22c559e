/*
 * Member list of one group, built on FollowUserListFragment: newInstance packs the follow type,
 * group id and ownership flag into the arguments, and the list is wrapped in a PageFrame with a
 * back button and a title. Rows are FollowUserHolder items whose unfollow action is enabled only
 * when the group is the viewer's own. Removing a member goes through a confirmation dialog whose
 * confirm button runs ConfirmDeleteRunnable, and MemberHandler applies the server's answer to the
 * list and shows a toast.
 */
package com.fenvatix.quanzi.groupInfo;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradatro.BaseListHolder;
import com.obvivo.PageFrame;
import com.fenvatix.baseData.person.FollowUser;
import com.fenvatix.util.dialog.CommonDialog;
import com.fenvatix.wode.followuser.FollowUserHolder;
import com.fenvatix.wode.followuser.FollowUserListFragment;

public class QuanziMemberFragment extends FollowUserListFragment {

    private PageFrame viewHolder;
    public final String fragmentName9 = "com.fenvatix.quanzi.groupInfo.QuanziInfoMemberFragment";

    /**
     * Read from the arguments in onCreate; it stays false when there are no arguments.
     */
    private boolean isMyGroup;


    /**
     * Receives the delete results; ConfirmDeleteRunnable passes it to deleteGroupMember.
     */
    Handler handler3 = new MemberHandler(QuanziMemberFragment.this);

    public static QuanziMemberFragment newInstance(String queryId, boolean isMyGroup)
    {
        QuanziMemberFragment fragment = new QuanziMemberFragment();
        Bundle data = new Bundle();
        // The keys written here, including the spelling querryID, are the ones that any reader of
        // these arguments must use.
        data.putInt("followType", 10);
        data.putString("querryID", queryId);
        data.putBoolean("isMyGroup",isMyGroup);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle!=null)
        {
            isMyGroup = bundle.getBoolean("isMyGroup");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        viewHolder = PageFrame.create(hostActivity, inflater, container);
        // The parent's list view is inflated into the frame's content group instead of the given
        // container, so the frame's title bar wraps it, and the frame's root view is what gets
        // returned.
        View contentView = super.onCreateView(inflater, viewHolder.getContentGroupView(), savedInstanceState);
        viewHolder.showContent(contentView);
        return viewHolder.getRootView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Back finishes this fragment through FinishClickListener2.
        viewHolder.setLeftBackButton(new FinishClickListener2(this));

        viewHolder.setCenterTitleRes(com.fenvatix.c.ResourceIds.string.fh30_quanzi_member_title);
    }

    @Override
    public BaseListHolder createHolder()
    {
        // Every row shows its action, but unfollowing is allowed only when isMyGroup was set.
        FollowUserHolder itemHolder = (FollowUserHolder) super.createHolder();
        itemHolder.showAction = true;
        itemHolder.canUnfollow = isMyGroup;
        return itemHolder;
    }


    /**
     * The delete runs only after the user confirms in the dialog.
     */
    public void confirmDeleteUser(String id, FollowUser user)
    {
            showDeleteDialog(id, user);
    }

    private CommonDialog dialog;

    private void showDeleteDialog(String id, FollowUser user)
    {
        // The dialog is created once and reused for later deletes; its message and buttons are set
        // again on every call, with the current id and user.
        if (dialog == null)
        {
            dialog = new CommonDialog(hostActivity);
        }
        dialog.setMessage(null, hostActivity.getResources().getString(com.fenvatix.c.ResourceIds.string.fh20_quanzi_delete_user_awoke), 2, true);

        dialog.addButton(hostActivity.getResources().getString(com.fenvatix.c.ResourceIds.string.sound_choose_confirmm), new ConfirmDeleteRunnable(QuanziMemberFragment.this, id, user),
                1);
        // The cancel button gets a null runnable, so it starts no action.
        dialog.addButton(hostActivity.getResources().getString(com.fenvatix.c.ResourceIds.string.fh20_wheel_cancel), null, 2);

        dialog.show();

    }
}
