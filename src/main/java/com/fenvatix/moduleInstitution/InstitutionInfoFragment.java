package com.fenvatix.moduleInstitution;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatro.BaseScrollViewFragment;
import com.lidroid.xutils.BitmapUtils;
import com.fenvatix.familyeducation.R;
import com.fenvatix.module.common.AddTraderateActivity;
import com.fenvatix.modulegenearch.requst.SpecificActivity;
import com.fenvatix.net.NetResponseHelp.CommNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.InstitutionResponseHelp;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.net.http.ResponseData;
import com.fenvatix.ui.Listview.MyListView;
import com.fenvatix.ui.MyView.MyImageView;
import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshScrollView;
import com.fenvatix.wode.integral.CollectionLifeCycle;
import com.umeng.analytics.MobclickAgent;

/**
 * Detail screen for one institution. It keeps two responses: institutionDetail (the section
 * summary with "no result" texts) and institutionInfo (the full detail). hasData needs both.
 */
public class InstitutionInfoFragment extends BaseScrollViewFragment implements MessageListener{
    boolean introExpanded;
    String chatTargetId;
    com.fenvatix.baseData.institution.InstitutionDetail institutionInfo;
    private com.fenvatix.baseData.institution.ShowInstitutionInfo institutionDetail;
    private View contentView;
    private View footerView;
    private View introView;
    private String institutionId;
    private InstitutionHonorsFragment honorFragment;
    private com.fenvatix.module.common.InstitutionInfoHeadFragment teacherFragment;
    private InstitutionResponseHelp loader;
    public final String tag = "com.fenvatix.moduleInstitution.InstitutionInfoFragment";
    private Handler handler = new InfoMessageHandler(this);
    boolean isMyInstitution;
    /**
     * The id is stored under "institution_id", and onCreate reads it back under that same key.
     */
    public static InstitutionInfoFragment newInstance(String institutionId){
        InstitutionInfoFragment fragment = new InstitutionInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("institution_id", institutionId);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loader = new InstitutionResponseHelp(activity);
        MobclickAgent.onEvent(activity, "InstitutionDetails");
        Bundle bundle = getArguments();
        // Without arguments institutionId stays null, and loadData then requests without an id.
        if (bundle!=null){
            institutionId = bundle.getString("institution_id");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        PullToRefreshScrollView refreshView = getRefreshView();
        // With attachToRoot true, inflate returns refreshView itself, so contentView lookups
        // search the whole refresh view.
        contentView = activity.getLayoutInflater().inflate(R.layout.fh30_layout_jiajiao_institution_info, refreshView, true);
        ViewGroup container = getContainer();
        // The container is passed only to resolve layout params. The footer is attached below with
        // bottom alignment.
        footerView = activity.getLayoutInflater().inflate(R.layout.fh40_activity_info_footer_button_view_layout,container , false);
        footerView.findViewById(R.id.layout_redpaper).setVisibility(View.GONE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        container.addView(footerView,layoutParams);
        // The footer stays hidden until a response arrives, and pull-to-refresh is off for this
        // screen.
        footerView.setVisibility(View.GONE);
        disableRefresh();
    }

    /**
     * Handles the section-summary response. Each non-empty "no result" text hides its section and
     * shows the text instead. When data.detail is present, showInstitutionInfo runs last and may
     * make the intro and map visible again.
     */
    void showInstitutionDetail(com.fenvatix.baseData.institution.ShowInstitutionInfo data) {
    	// Responses can arrive after the activity is gone. Touching views then is skipped.
    	if (activity.isDestroy()) return;
        footerView.setVisibility(View.VISIBLE);
    	showRefreshView();
        institutionDetail = data;

        TextView tvBaseNoDesc = (TextView) contentView.findViewById(R.id.fh40_base_noresult_desc);
        if (TextUtils.isEmpty(data.baseNoResultDesc)){
            tvBaseNoDesc.setVisibility(View.GONE);
        }else {
            // A base "no result" text also hides the short intro and the location row.
            introView = contentView.findViewById(R.id.fh30_content_short_introduce);
            contentView.findViewById(R.id.fh30_institution_lookmap).setVisibility(View.GONE);
            introView.setVisibility(View.GONE);
            tvBaseNoDesc.setVisibility(View.VISIBLE);
            tvBaseNoDesc.setText(data.baseNoResultDesc);
        }
        TextView tvCourseNoDesc = (TextView) contentView.findViewById(R.id.fh40_courses_noresult_desc);
        if (TextUtils.isEmpty(data.coursesNoResultDesc)){
            tvCourseNoDesc.setVisibility(View.GONE);
        }else {
            contentView.findViewById(R.id.fh_institution_courser_listview).setVisibility(View.GONE);
            tvCourseNoDesc.setVisibility(View.VISIBLE);
            tvCourseNoDesc.setText(data.coursesNoResultDesc);
        }
        TextView tvTeacherNoDesc = (TextView) contentView.findViewById(R.id.fh40_teacher_noresult_desc);
        if (TextUtils.isEmpty(data.teacherNoResultDesc)){
            tvTeacherNoDesc.setVisibility(View.GONE);
        }else {
            tvTeacherNoDesc.setVisibility(View.VISIBLE);
            tvTeacherNoDesc.setText(data.teacherNoResultDesc);

        }
        TextView tvHonorNoDesc = (TextView) contentView.findViewById(R.id.fh40_honor_noresult_desc);
        if (TextUtils.isEmpty(data.honorNoResultDesc)){
            tvHonorNoDesc.setVisibility(View.GONE);
        }else {
            tvHonorNoDesc.setVisibility(View.VISIBLE);
            tvHonorNoDesc.setText(data.honorNoResultDesc);
        }

        if (data.detail!=null){
            showInstitutionInfo(data.detail);
            // showInstitutionInfo made the footer visible. When the detail comes through this
            // path, the footer ends hidden.
            footerView.setVisibility(View.GONE);
        }
    }
    /**
     * Binds the full detail. detail.info and detail.info.userInfo must be non-null, since both are
     * dereferenced without checks.
     */
    void showInstitutionInfo(final com.fenvatix.baseData.institution.InstitutionDetail detail){
        if(activity.isDestroy()){
            return;
        }

        TextView tvBroadCast;
        TextView introduceView;

        ImageView ivRecommend = (ImageView) contentView.findViewById(R.id.iv_recommend);
        // The recruitment click listener is attached only when recruitmentInfo exists, so
        // IntroH5ClickListener can rely on it.
        if (detail.recruitmentInfo==null){
            ivRecommend.setVisibility(View.GONE);
        }else {
            ivRecommend.setOnClickListener(new IntroH5ClickListener(this, detail));
        }
    	footerView.setVisibility(View.VISIBLE);
    	showRefreshView();
        institutionInfo = detail;
        // MessageClickListener reads this at click time. A null or empty chatTargetId makes the message
        // button do nothing.
        chatTargetId = institutionInfo.info.userInfo.id;
//      机构简章-head 公告
        if (TextUtils.isEmpty(detail.info.broadcast)){
            contentView.findViewById(R.id.ll_institution_detail_broadcast).setVisibility(View.GONE);
        }else {
            tvBroadCast = (TextView) contentView.findViewById(R.id.tv_institution_detail_broadcast);
            tvBroadCast.setText(institutionInfo.info.broadcast);
        }
//      机构简章-head 已认证
        View verifyView = contentView.findViewById(R.id.fh30_institution_szjj_verify_tag);
        if (detail.info.isCertified) {
            verifyView.setVisibility(View.VISIBLE);
        } else {
            verifyView.setVisibility(View.GONE);
        }
//      机构简章-head 已审核
        View checkView = contentView.findViewById(R.id.fh30_institution_szjj_check_tag);
        if (detail.info.isVerify) {
            checkView.setVisibility(View.VISIBLE);
        } else {
            checkView.setVisibility(View.GONE);
        }
//      机构简章-head 介绍
        introduceView = (TextView) contentView.findViewById(R.id.fh30_content_short_introduce);
        // Collapsed height is 3 lines. IntroExpandClickListener toggles between this and 200.
        introduceView.setMaxLines(3);
        Animation rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
        LinearInterpolator lir = new LinearInterpolator();
        rotateAnimation.setInterpolator(lir);
//      机构简章-head 展开箭头
        contentView.findViewById(R.id.fh40_check_introduce).setVisibility(View.GONE);
        if (TextUtils.isEmpty(detail.info.introduction)){
            introduceView.setVisibility(View.GONE);
        }else {
            introduceView.setVisibility(View.VISIBLE);
            introduceView.setText(institutionInfo.info.introduction);
//          机构简章-head 介绍更多
            if(detail.info.introduction.length() > 30){
                // The expand control is wired only for introductions longer than 30 characters.
                // Shorter text gets no listener.
                View btnIntroExpand = contentView.findViewById(R.id.fh40_institution_introduce);
                btnIntroExpand.setOnClickListener(new IntroExpandClickListener(this, introduceView));
            }
        }
//      机构简章-head 老师头像
        android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // The head fragment is added once and reused, so repeated responses only rebind data.
        if (teacherFragment==null){
           teacherFragment = com.fenvatix.module.common.InstitutionInfoHeadFragment.newInstance();
            transaction.add(R.id.fh30_teacher_content_head, teacherFragment);
            transaction.commit();
        }
        if(!TextUtils.isEmpty(detail.info.name)){
            // 机构名称不为空时作为显示名
            detail.info.userInfo.nick = detail.info.name;
        }
        // nick must be set before setInstitution so the head shows the institution name
        // when one is given.
        teacherFragment.setInstitution(detail.info);
//      机构简章-未购买课程底行
        Button courseBuyButton = (Button)footerView.findViewById(R.id.btn_course_purchase);
        // The purchase button is always hidden on this screen.
        courseBuyButton.setVisibility(View.GONE); // hide '未购买课程底行按钮'
        ImageView ivTel = (ImageView) footerView.findViewById(R.id.szjj_xizun_tel);
        ImageView ivMsg = (ImageView) footerView.findViewById(R.id.szjj_sixin);
        ImageView ivShoucang = (ImageView) footerView.findViewById(R.id.szjj_shoucang);
        ivTel.setOnClickListener(new ConsultClickListener(this, detail));
        ivMsg.setOnClickListener(new MessageClickListener(this, detail));
        if (detail.info.isCollection) {
            ivShoucang.setSelected(true);
            new CollectionLifeCycle(activity,
                    ivShoucang, "institution", detail.info.id, true);
        } else {
            ivShoucang.setSelected(false);
            new CollectionLifeCycle(activity,
                    ivShoucang, "institution", detail.info.id, false);
        }

//      机构简章 位置
        View vLookmap = contentView.findViewById(R.id.fh30_institution_lookmap);
        TextView tvDesc = (TextView) vLookmap.findViewById(R.id.fh40_instituttion_location_des);
        // The row is hidden when location is null or has no address, but its click listener is set
        // either way.
        if(detail.info.location == null || TextUtils.isEmpty(detail.info.location.address)){
            vLookmap.setVisibility(View.GONE);
        }else {
            vLookmap.setVisibility(View.VISIBLE);
            tvDesc.setText(detail.info.location.address);
        }
        vLookmap.setOnClickListener(new LocationClickListener(this, vLookmap));
        if (detail.info.isCollection){
            ivShoucang.setSelected(true);
            new CollectionLifeCycle(activity, ivShoucang, "institution", detail.info.id,true);
        }else{
            new CollectionLifeCycle(activity, ivShoucang, "institution", detail.info.id,false);
        }

//      机构简章 查看其他校区
        View institutionBranch = contentView.findViewById(R.id.fh53_institution_branch);
        TextView tvBranchNum = (TextView) contentView.findViewById(R.id.fh53_institution_branch_num);
        // An empty total hides the branch entry. Otherwise it reads, for example, "查看其它3家校区".
        if (TextUtils.isEmpty(detail.branchInstitutionTotal)){
            institutionBranch.setVisibility(View.GONE);
        }else {
            institutionBranch.setVisibility(View.VISIBLE);
            tvBranchNum.setText("查看其它" + detail.branchInstitutionTotal + "家校区");
            institutionBranch.setOnClickListener(new BranchClickListener(this, detail));
        }

//      机构简章 活动
        View fh40ActivityGroup = contentView.findViewById(R.id.fh52_instituttion_activity_group);
        // Without activityInfo the whole activity block is hidden.
        if (detail.activityInfo!=null){
            fh40ActivityGroup.setVisibility(View.VISIBLE);
            ImageView activityImageView = (ImageView) contentView.findViewById(R.id.fh40_activity_des_img);
            // 活动图片固定尺寸比
            WindowManager wm = (WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            // Fixed 680:280 aspect ratio taken from the screen width. For example, 1080 px wide
            // gives (int)(1080*280/680) = 444 px high.
            final int imageHeight = (int) (width * 280F / 680F);
            new BitmapUtils(getActivity()).display(activityImageView,detail.activityInfo.imageUrl,
                    new ActivityImageLoadListener(this, width, imageHeight, activityImageView));
            TextView tvActivityIntroduce = (TextView) contentView.findViewById(R.id.fh40_activity_name);
            tvActivityIntroduce.setText(detail.activityInfo.name);

            // 红包标示
            MyImageView activityHongbao = (MyImageView) contentView.findViewById(R.id.fh40_activity_hongbao);
            // INVISIBLE rather than GONE keeps the badge's space so the row layout does not shift.
            if (TextUtils.equals("1",detail.activityInfo.isPromotion)){
                activityHongbao.setVisibility(View.VISIBLE);
            } else {
                activityHongbao.setVisibility(View.INVISIBLE);
            }

            // 有效期
            MyImageView activityIWeek = (MyImageView) contentView.findViewById(R.id.fh40_activity_vaild);
            // Only "1" and "2" change visibility. Any other value leaves the badge as the layout
            // or a prior bind left it.
            if (TextUtils.equals("1",detail.activityInfo.validStatus)){
                activityIWeek.setVisibility(View.INVISIBLE);
            } else if (TextUtils.equals("2", detail.activityInfo.validStatus)){
                activityIWeek.setVisibility(View.VISIBLE);
            }

            TextView tvLoc = (TextView) contentView.findViewById(R.id.tv_loc);
            tvLoc.setText(detail.activityInfo.cityName);

            TextView tvBrowseNum = (TextView) contentView.findViewById(R.id.tv_activity_list_browse_num);
            TextView tvPrice = (TextView) contentView.findViewById(R.id.fh40_activity_price);
            TextView tvIsQi = (TextView) contentView.findViewById(R.id.fh40_activity_isqi);
            tvBrowseNum.setText(detail.activityInfo.browseNum);
            tvPrice.setText("￥" + detail.activityInfo.minPrice);
            if (TextUtils.equals(detail.activityInfo.isQi,"1")){
                tvIsQi.setVisibility(View.VISIBLE);
            }else {
                tvIsQi.setVisibility(View.GONE);
            }
            View recommoundActivity = contentView.findViewById(R.id.fh52_institution_recommend_activity);
            recommoundActivity.setOnClickListener(new EventDetailClickListener(this, detail));

            View ivRecommendMore = contentView.findViewById(R.id.fh52_iv_institution_recommend_more_activity);
            ivRecommendMore.setOnClickListener(new EventListClickListener(this, detail));
        }else {
            fh40ActivityGroup.setVisibility(View.GONE);
        }

//        机构简章 环境展示
        showEnvironment(detail.info);

//      机构简章 老师推荐
        showTeacher(detail.info);

//      课程列表
        View vCousesGroup = contentView.findViewById(R.id.fh40_instituttion_coursers_group);
        // A null or empty course list hides the courses block, including the trade ratings below.
        if (detail.info.courses==null || detail.info.courses.size()<1){
            vCousesGroup.setVisibility(View.GONE);
        }else {
            vCousesGroup.setVisibility(View.VISIBLE);
            MyListView coursesList = (MyListView)contentView.findViewById(R.id.fh_institution_courser_listview);
            InstitutionCourseAdapter adapter = new InstitutionCourseAdapter(coursesList, activity);
            coursesList.setAdapter(adapter);
            adapter.setCourses(detail.info.courses);
//          交易评价优化后交易问题
            RatingBar tradeRatingBar = (RatingBar) contentView.findViewById(R.id.rtb_szjj_trade_rate);
            TextView tvTradeNumber = (TextView) contentView.findViewById(R.id.tv_institution_trade_num);
            MyListView tradeOptimizeLV = (MyListView) contentView.findViewById(R.id.lv_institution_trade_listview);
            Button tradeMore = (Button) contentView.findViewById(R.id.btn_institution_trade_more);
            // creditRate must parse as a float and a non-empty traderateTotal as an int. Otherwise
            // these calls throw. An empty traderateTotal counts as 0.
            tradeRatingBar.setRating(Float.parseFloat(detail.info.creditRate));
            if (!TextUtils.isEmpty(detail.traderateTotal)){
                tvTradeNumber.setText(String.format(activity.getResources().getString(R.string.szjj_trader_count),detail.traderateTotal));
                tradeMore.setVisibility(View.VISIBLE);
            }
            CourseTraderAdapter tradeOptimizeAdapter;
            // Button styling by count: below 6 it is gray, and at 6 or more it uses the green
            // rectangle. The rating list is filled only when there is at least one rating.
            if (TextUtils.isEmpty(detail.traderateTotal) || Integer.parseInt(detail.traderateTotal) < 1) {
                tradeMore.setBackgroundResource(R.drawable.selector_gray);
                tradeMore.setTextColor(Color.GRAY);
            } else {
                tradeOptimizeAdapter = new CourseTraderAdapter(tradeOptimizeLV, activity);
                tradeOptimizeLV.setAdapter(tradeOptimizeAdapter);
                tradeOptimizeAdapter.setTraderList(detail.traderates);
                if ((1 <= Integer.parseInt(detail.traderateTotal)) && (Integer.parseInt(detail.traderateTotal) < 6)) {
                    tradeMore.setBackgroundResource(R.drawable.selector_gray);
                    tradeMore.setTextColor(Color.GRAY);
                } else if (6 <= Integer.parseInt(detail.traderateTotal)) {
                    tradeMore.setBackgroundResource(R.drawable.szjj_angle4_78d29c_rect_default);
                }
            }
            // A view keeps a single click listener, so the TradeMoreClickListener set at the end
            // is the one that handles taps.
            tradeMore.setOnClickListener(new TradeRateClickListener(this, detail));
            tvTradeNumber.setText(String.format(activity.getResources().getString(R.string.szjj_trader_count),detail.traderateTotal));
            tradeOptimizeAdapter = new CourseTraderAdapter(tradeOptimizeLV, activity);
            tradeOptimizeLV.setAdapter(tradeOptimizeAdapter);
            tradeOptimizeAdapter.setTraderList(detail.traderates);

//          查看更多交易
            tradeMore.setOnClickListener(new TradeMoreClickListener(this));
        }

    }
    /**
     * Opens the rating list for this institution. institutionInfo must already be bound.
     */
    final void openTraderateList(){
        AddTraderateActivity.startTraderateList(activity, "institution", institutionInfo.info.id);
    }
    /**
     * Opens the map at the bound institution's location. institutionInfo must already be bound.
     */
    final void openInstitutionMap(){
        SpecificActivity.startInstitutionMap(activity,
                institutionInfo.info.location);
    }
    /**
     * Records a call-phone event for this institution with no handler and no callback.
     */
    final void sendCallPhoneEvent(){
        new CommNetResponseHelp(activity).setCallPhoneEvent("institution", institutionId, null, null);
    }
    /**
     * Empty URLs are skipped. The view travels in padMessage.target so updataMessage can find it
     * when the bitmap returns.
     */
    private void loadImage(String imageUrl, ImageView imageView){
    	if(TextUtils.isEmpty(imageUrl)){
    	        return;
        }
        imageUrl = imageUrl.trim();
        PadMessage padMessage = new PadMessage();
        padMessage.target = imageView;
        activity.getImageController().requestImage(this, padMessage, imageUrl);
    }

    /**
     * Only the first teacher is shown. A null or empty teachers list hides the teacher block.
     */
    private void showTeacher(final com.fenvatix.baseData.institution.InstitutionInfo detail) {
        View vTeacherGroup = contentView.findViewById(R.id.fh40_instituttion_teacher_group);
        if (detail.teachers==null || detail.teachers.size()<1){
            vTeacherGroup.setVisibility(View.GONE);
        }else {
            vTeacherGroup.setVisibility(View.VISIBLE);
            // A teacher list overrides any teacher "no result" text set earlier.
            contentView.findViewById(R.id.fh40_teacher_noresult_desc).setVisibility(View.GONE);
            TextView tvTeacherName = (TextView) contentView.findViewById(R.id.tv_szjj_institution_recommend_teacher_name);
            TextView tvTeacherSpecific = (TextView) contentView.findViewById(R.id.tv_szjj_institution_recommend_teacher_introduce);
            MyImageView ivTeacherHeadPortrait = (MyImageView) contentView.findViewById(R.id.iv_szjj_trade_user_icon);
            tvTeacherName.setText(detail.teachers.get(0).name);
            tvTeacherSpecific.setText(detail.teachers.get(0).introduction);
            loadImage(detail.teachers.get(0).headPortrait, ivTeacherHeadPortrait);
            ImageView ivRecommendMore = (ImageView) contentView.findViewById(R.id.iv_institution_recommend_more_teacher);
            ivRecommendMore.setOnClickListener(new TeacherMoreClickListener(this));
        }
    }

    @Override
    public void updataMessage(PadMessage msg) {
        // Only code 3 is treated as a loaded bitmap. The view update is posted to the UI thread.
        PadMessage middleMessage = BitmapLoader.requestMessageOf(msg);
        ResponseData data = BitmapLoader.extractResponse(msg);
        if (data.code!=3||activity.isDestroy())return;
        final Bitmap bitmap = (Bitmap)data.body;
        final ImageView imageView = (ImageView) middleMessage.target;
        activity.runOnUiThread(new BitmapUpdater(this, bitmap, imageView));
    }


    private void showEnvironment(com.fenvatix.baseData.institution.InstitutionInfo detail) {
        View vEnvironmentGroup = contentView.findViewById(R.id.fh40_instituttion_environment_group);
        // A null honors list hides the environment block. A non-null list also hides the honor "no
        // result" text.
        if (detail.honors==null){
            vEnvironmentGroup.setVisibility(View.GONE);
        }else {
            vEnvironmentGroup.setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.fh40_honor_noresult_desc).setVisibility(View.GONE);
            ImageView ivRecommendMore = (ImageView) contentView.findViewById(R.id.iv_institution_recommend_more_honor);
            ivRecommendMore.setOnClickListener(new HonorMoreClickListener(this, detail));

            // The honors fragment is added once. Later binds pass new data to the same instance.
            if (honorFragment ==null){
                android.support.v4.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();
                honorFragment = InstitutionHonorsFragment.newInstance();
                transaction.add(R.id.fh40_institution_honor, honorFragment);
                transaction.commit();
            }
            // Reset on every bind and left false when userInfo is missing. HonorMoreClickListener
            // reads it at click time.
            isMyInstitution = false;
            if (detail.userInfo!=null){
                isMyInstitution = detail.userInfo.isSelf;
            }
            honorFragment.setData("institution", detail.id, isMyInstitution, detail.honors);
        }
    }

    @Override
    public void onReleaseSource() {

    }

    @Override
    protected void loadData() {
        // The loading indicator is shown only on first load. A reload keeps the current content on
        // screen.
        if (!hasData()) {
            showLoading();
        }
    	// Without an id a different request is made. Both requests report back through handler.
    	if (TextUtils.isEmpty(institutionId)){
            loader.getShowInstitutionInfo(handler, null);
        }else {
            loader.getInstitutionInfo(institutionId, handler, null);
        }
    }

    @Override
    protected boolean hasData() {
        return institutionInfo!=null&&
                institutionDetail!=null;
    }
}
