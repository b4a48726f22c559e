/*
 * Shows one request loaded by id. newInstance puts the id into the arguments, and onCreate reads
 * it back and builds the network helper. loadData then asks that helper to fetch the record, with
 * RequstInfoHandler as the reply target. The handler passes a loaded RequestInfo to showRequest,
 * which forwards it to bindRequest. bindRequest fills the header views, adds the time-card and
 * head child fragments once, and wires the footer's share and collection buttons.
 * onActivityCreated must run before the first reply, because bindRequest uses the headerView and
 * footerView it creates.
 */
package com.fenvatix.modulegenearch.requst;

import android.mysupport.v4.app.MyFragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvatix.baseData.request.RequestContent;
import com.fenvatix.baseData.request.RequestInfo;
import com.fenvatix.familyeducation.R;
import com.fenvatix.module.common.ChooseTimeCardFragment;
import com.fenvatix.module.common.JiajiaoInfoHeadFragment;
import com.fenvatix.net.NetResponseHelp.TeachRequestHelper;
import com.fenvatix.ui.Specil.Sound_Play_View;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshScrollView;
import com.fenvatix.wode.integral.CollectionLifeCycle;
import com.umeng.analytics.MobclickAgent;

public class GenearchRequstInfoFragment extends
        com.dradatro.BaseScrollViewFragment {
    private View headerView;
    private View footerView;
    public final String tag = "com.fenvatix.modulegenearch.requst.GenearchRequstInfoFragment";
    /**
     * Built with the fragment instance, so the reply target exists before loadData first runs and
     * holds a reference back to this fragment.
     */
    private Handler handler = new RequstInfoHandler(this);
    private String requestId;
    private TeachRequestHelper netHelper;
    /**
     * Null until the first successful fetch. hasData tests it, which decides whether loadData
     * shows the loading view.
     */
    private RequestInfo requestData;

    /**
     * Also marks whether the child fragments are attached: null means the next bind must add both
     * of them.
     */
    private ChooseTimeCardFragment timeCard;
    private JiajiaoInfoHeadFragment headFragment;

    /**
     * Static entry used by RequstInfoHandler to reach the private bindRequest.
     */
    static void showRequest(GenearchRequstInfoFragment fragment, RequestInfo requestData) {
        fragment.bindRequest(requestData);
    }

    /**
     * The id travels in the arguments bundle under "requestId", the same key onCreate reads back.
     */
    public static GenearchRequstInfoFragment newInstance(String requstId) {
        GenearchRequstInfoFragment fragment = new GenearchRequstInfoFragment();
        Bundle bun = new Bundle();
        bun.putString("requestId", requstId);
        fragment.setArguments(bun);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MyFragmentActivity) this.getActivity();
        MobclickAgent.onEvent(activity,"requstInfo");
        netHelper = new TeachRequestHelper(activity);
        Bundle bundleArgs = getArguments();
        // Without arguments requestId stays null, and loadData then returns without fetching.
        if (bundleArgs != null) {
            requestId = bundleArgs.getString("requestId");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        PullToRefreshScrollView container = getRefreshView();
        // Inflated with attach set to true, so the returned view is the refresh container itself,
        // not the layout root. Later findViewById calls on headerView search that whole container.
        headerView = activity.getLayoutInflater().inflate(
                R.layout.fh30_layout_jiajiao_requst_info, container, true);

        ViewGroup parent = getContainer();
        // Inflated unattached, so it can then be added to the outer container with bottom-aligned
        // RelativeLayout params.
        footerView = activity.getLayoutInflater().inflate(
                R.layout.fh20_zixun_footer_button_view_layout, parent, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parent.addView(footerView, params);
        // Kept hidden until bindRequest has a record whose buttons it can wire.
        footerView.setVisibility(View.GONE);
    }


    private void bindRequest(RequestInfo requestData) {
        // A reply that arrives after the activity is destroyed is dropped before any view is
        // touched.
        if (activity.isDestroy()) {
            return;
        }
        footerView.setVisibility(View.VISIBLE);
        showRefreshView();
        this.requestData = requestData;

        // A null or empty teachTime reaches the time card as null.
        String times = null;
        if (requestData != null && !TextUtils.isEmpty(requestData.teachTime)) {
            times = requestData.teachTime;
        }
        FragmentTransaction trans = activity.getSupportFragmentManager().beginTransaction();
        // The first bind adds both child fragments in one transaction. Later binds only push the
        // new times into the existing card and leave headFragment as it is.
        if (timeCard == null) {
            timeCard = ChooseTimeCardFragment.newInstance(false, times);
            trans.add(R.id.fh30_jiajiao_timegroup, timeCard, "timeCardFragment");
            headFragment = JiajiaoInfoHeadFragment.newInstance();
            trans.add(R.id.fh30_genearch_requst_content_head, headFragment);

            trans.commit();
        } else {
            timeCard.setTimes(times);
        }
        // A non-empty studentName replaces the nick on followUser.
        if (!TextUtils.isEmpty(requestData.studentName)) {
            requestData.followUser.nick = requestData.studentName;
        }
        TextView textView;
        textView = (TextView) headerView
                .findViewById(R.id.fh30_genearch_requst_title);
        textView.setText(requestData.title);

        textView = (TextView) headerView
                .findViewById(R.id.fh30_requst_teach_nums);
        // A count below 1 shows empty text instead of the formatted count.
        if (requestData.teachNum < 1) {
            textView.setText("");
        } else {
            String[] units = activity.getResources().getStringArray(
                    R.array.teach_num_unit_arrays);
            String format = activity.getResources().getString(
                    R.string.fh30_genearch_requst_teachnum);
            // teachNumUnit is treated as 1-based and clamped to index 0 or 1. For example, a unit
            // of 1 picks units[0], a unit of 3 picks units[1], and 0 or below picks units[0].
            int index = requestData.teachNumUnit - 1;
            if (index < 0) {
                index = 0;
            } else if (index > 1) {
                index = 1;
            }
            textView.setText(String.format(format, requestData.teachNum,
                    units[index]));
        }

        textView = (TextView) headerView.findViewById(R.id.fh30_requst_subject);
        textView.setText(requestData.subjectName);

        textView = (TextView) headerView.findViewById(R.id.fh30_requst_region);
        textView.setText(requestData.regionName);

        textView = (TextView) headerView
                .findViewById(R.id.fh30_requst_address);
        textView.setText(requestData.userLocation.address);

        textView = (TextView) headerView
                .findViewById(R.id.fh30_requst_teach_mode);
        String[] modes = activity.getResources().getStringArray(
                R.array.teacher_mode_arrays);
        // teachMode is parsed as an index into teacher_mode_arrays. An unparsable value keeps 0,
        // and out-of-range values are clamped at both ends. With a three-entry array, "7" shows
        // modes[2] and "-1" shows modes[0].
        int index = 0;
        try {
            index = Integer.parseInt(requestData.teachMode);
        } catch (Exception e) {
        }
        if (index < 0) {
            index = 0;
        }
        if (index > modes.length - 1) {
            index = modes.length - 1;
        }
        textView.setText(modes[index]);

        textView = (TextView) headerView
                .findViewById(R.id.fh30_requst_teach_sex);

        String[] sex = activity.getResources().getStringArray(
                R.array.sex_arrays);
        // Same parse-and-clamp rule as teachMode, applied over sex_arrays.
        int sexIndex = 0;
        try {
            sexIndex = Integer.parseInt(requestData.teacherSex);
        } catch (Exception e) {
        }

        if (sexIndex < 0) {
            sexIndex = 0;
        }
        if (sexIndex > sex.length - 1) {
            sexIndex = sex.length - 1;
        }
        textView.setText(sex[sexIndex]);

        textView = (TextView) headerView.findViewById(R.id.fh30_teaching_fee);
        // An empty fee or the exact string "0" shows the fixed fee resource. Any other value is
        // inserted into the format as text, without parsing.
        if (TextUtils.isEmpty(requestData.fee)
                || TextUtils.equals("0", requestData.fee)) {
            textView.setText(R.string.fh30_fee_mianyi);
        } else {
            String format = activity.getResources().getString(
                    R.string.fh30_teaching_fee);
            textView.setText(String.format(format, requestData.fee));
        }

        View leftButton = footerView.findViewById(R.id.footer_view_group_left);
        View rightButton = footerView.findViewById(R.id.footer_view_group_right);
        // The share listener captures this requestData, so each bind attaches a new listener for
        // the record just loaded.
        leftButton.setOnClickListener(new ShareClickListener(this, requestData));
        // When collection is set, the button starts selected. CollectionLifeCycle receives the
        // same flag, plus the "request" kind and the request id.
        if(requestData.collection){
            View button = rightButton.findViewById(R.id.footer_rightbutton);
            button.setSelected(true);
            new CollectionLifeCycle(activity, button, "request",requestData.requestId,true);
        }else{
            View button = rightButton.findViewById(R.id.footer_rightbutton);
            new CollectionLifeCycle(activity, button, "request",requestData.requestId,false);
        }

        int count;

        // With null contents, the description text and the voice player are left as inflated.
        if (requestData.contents == null) {
            return;
        }

        textView = (TextView) headerView.findViewById(R.id.fh30_jiajiao_textdes);
        Sound_Play_View soundPlayView = (Sound_Play_View) headerView.findViewById(R.id.content_vicelabel_text);
        // A single text entry hides the voice row and its divider; empty contents leave them as
        // inflated.
        if(requestData.contents.size() == 1){
            View soundplayLine = headerView.findViewById(R.id.fh30_jiajiao_soundplay_line);
            if(TextUtils.equals(requestData.contents.get(0).type,"txt")){
                soundplayLine.setVisibility(View.GONE);
                soundPlayView.setVisibility(View.GONE);
            }
        }
        // Each "txt" entry overwrites the description, so the last one wins. A "voice" entry
        // configures the player with its duration and uses content as the audio URL. Entries of
        // any other type are skipped.
        for (count = 0; count < requestData.contents.size(); count++) {
            RequestContent content = requestData.contents.get(count);
            if (TextUtils.equals(content.type, "txt")) {
                textView.setText(content.content);
            }else if(TextUtils.equals(content.type, "voice")){
                soundPlayView.setIsStudentRequst(true);
                soundPlayView.setAudioTime(content.voiceTime);
                soundPlayView.setAudioUrl(content.content);
            }
        }
    }

    /**
     * Returns without fetching when there is no id. The loading view appears only while no record
     * has been bound, so a refresh keeps the current record on screen during the fetch.
     */
    @Override
    protected void loadData() {
        if (TextUtils.isEmpty(requestId)) {
            return;
        }
        if (!hasData()) {
            showLoading();
        }
        // The reply comes back through handler, which ends the refresh and then either binds the
        // record or shows an error.
        netHelper.fetchRecord(requestId, handler, null);
    }

    @Override
    protected boolean hasData() {
        return requestData != null;
    }

    @Override
    public void onReleaseSource() {

    }
}
