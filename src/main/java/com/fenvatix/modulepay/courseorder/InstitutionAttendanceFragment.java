/*
 * Hosts a form whose entered code is submitted from a PageFrame page. onCreate caches the activity
 * and network helper, onCreateView builds the frame around the layout, and onActivityCreated sets
 * the title, back button and submit listener. SubmitAttendanceClickListener picks a request by
 * account type and runs it as a background job on pageHelper. The reply comes back on handler, a
 * BroadcastResultHandler that ends the job and shows a toast. Fields are package-private and read
 * directly by these helper classes.
 */
package com.fenvatix.modulepay.courseorder;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.PayNetResponse;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.obvivo.PageFrame;
import com.umeng.analytics.MobclickAgent;

public class InstitutionAttendanceFragment extends MyFragment implements MessageListener {
    /**
     * Set in onCreate from getActivity(). The listeners and handler read it, so they work only
     * after onCreate.
     */
    MyFragmentActivity activity; 
    PageFrame pageHelper;
    PayNetResponse netHelper;
    
    public final String pageName = "com.fenvatix.modulepay.institution.InstitutionAttendancePage";
    /**
     * Built with this fragment during construction; it reads pageHelper and activity only when a
     * message arrives.
     */
    Handler handler = new BroadcastResultHandler(this);

    /**
     * Assigned in onActivityCreated. The submit listener and both runnables read its text.
     */
    EditText attendanceEdit;
    
    public static InstitutionAttendanceFragment newInstance() {
        InstitutionAttendanceFragment fragment = new InstitutionAttendanceFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MyFragmentActivity) getActivity();
        netHelper = new PayNetResponse(activity);

        MobclickAgent.onEvent(activity, "InstitutionAttendancePage");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageHelper = PageFrame.create(activity, inflater, container);
        // The content layout must be in place before onActivityCreated looks up the edit text and
        // button by id.
        pageHelper.showContentById(R.layout.fh43_layout_institution_attendance_layout);
        return pageHelper.getRootView();
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        pageHelper.setCenterTitleRes(R.string.fh43_institution_broadcast);
        pageHelper.setLeftButton(R.layout.fh41_backbutton, new FinishClickListener(this));
        
        View contentView = pageHelper.getContentView();
        attendanceEdit = (EditText)contentView.findViewById(R.id.attendance_edittext);
        Button submitButton = (Button)contentView.findViewById(R.id.submit_button);
        submitButton.setOnClickListener(new SubmitAttendanceClickListener(this));
    }
    
    @Override
    public void onReleaseSource() {
        
    }

    @Override
    public void updataMessage(PadMessage padMessage) {
        
    }

}
