/*
 * Fragment that shows one activity post's details above a paged list of the users who signed up
 * for it. The posts id arrives through the newInstance arguments. reloadData resets the request to
 * page 1, and requestData sends the request through PersonCenterNetResponseHelp with a
 * ResponseHandler. On success that handler calls updateItem; on failure it shows an error whose
 * retry reloads. updateItem replaces the stored list on the first load or on page 1 and appends on
 * later pages, while hasNextPage advances pageIndex in steps of 20 items until total is reached.
 * SignUserAdapter binds each row and decides whether to show the creator tag and the call button.
 */
package com.fenvatix.wode.ugcFragment;

import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.obvivo.PageFrame;
import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.baseData.person.FollowUser;
import com.fenvatix.baseData.person.FollowUserList;
import com.fenvatix.baseData.quanziNetHelp.PostData;
import com.fenvatix.net.NetResponseHelp.PersonCenterNetResponseHelp;
import com.fenvatix.c.ResourceIds;
import com.fenvatix.deeplink.LinkRouter;
import com.drasaVel.appinfo.RequestSigner;

public class MyActivityInfoFragment extends BaseListFragment2<FollowUser>{
    public final String className = "com.fenvatix.wode.ugcFragment.MyActivityInfoFragment";
    /**
     * Frame for the title bar, loading, error and content states. onCreate takes it from the host
     * activity when that activity is a PageFactory; otherwise onCreateView creates it.
     */
    PageFrame pageHelper;
    private PersonCenterNetResponseHelp netHelper;
    private PersonCenterNetResponseHelp.CenterRequest request;
    /**
     * Result accumulated over all loaded pages. It stays null until the first successful response,
     * and its items list is what the adapter shows.
     */
    private FollowUserList personInfo;
    private String postsId;
    private View rootView;
    private MyFragmentActivity activity;

    //接收接口请求的结果
    private Handler handler = new ResponseHandler(this);

    /**
     * Stores the id under the "posts_id" key, which onCreate reads back.
     */
    public static MyActivityInfoFragment newInstance(String posts_id){
        MyActivityInfoFragment  fragment = new MyActivityInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("posts_id", posts_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MyFragmentActivity) getActivity();
        // When the activity supplies the frame, onCreateView skips wrapping the content in a new
        // one.
        if (activity instanceof PageFrame.PageFactory){
            pageHelper = ((PageFrame.PageFactory) activity).createPage();
        }
        Bundle arguments = getArguments();
        if (arguments != null){
            postsId = arguments.getString("posts_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no frame yet, create one, inflate the detail layout into its content group and nest
        // the base list view inside the users container. The frame's root is returned so its title
        // bar and state views surround the content.
        if (pageHelper == null) {
            pageHelper = PageFrame.create(activity, inflater, container);
            rootView = inflater.inflate(ResourceIds.layout.fh30_layout_activity_info_des,pageHelper.getContentGroupView(),false);
            ViewGroup contentView = (ViewGroup) rootView.findViewById(ResourceIds.id.fh30_activity_users_content);
            contentView.addView(super.onCreateView(inflater, contentView, savedInstanceState));

            pageHelper.showContent(rootView);

            return pageHelper.getRootView();
        } else {
            // Here the activity owns the frame, so only the detail layout with the nested list is
            // returned.
            rootView = inflater.inflate(ResourceIds.layout.fh30_layout_activity_info_des,container,false);
            ViewGroup contentView = (ViewGroup) rootView.findViewById(ResourceIds.id.fh30_activity_users_content);
            contentView.addView(super.onCreateView(inflater, contentView, savedInstanceState));

        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setBackground(ResourceIds.color.fh20_loginback_color);
        // Both onCreateView paths leave pageHelper set, so the title and back button have a frame
        // to attach to.
        pageHelper.setCenterTitleRes(ResourceIds.string.fh20_zixun_details_title);
        pageHelper.setLeftBackButton(new BackClickListener(this));  //点击返回箭头，销毁当前的Fragment
        reloadData();
    }

    @Override
    public void onItemClick(View v, View view, int posion_res, long id) {
        // posion_res is used directly as the adapter index, and the click only navigates when the
        // item is a FollowUser.
        BaseListItemData item = adapter.getItemAt(posion_res);
        if (item instanceof FollowUser) {
            FollowUser user = (FollowUser) item;
            LinkRouter.openFollowUser(activity, user);
        }
    }

    /**
     * 刷新 列表数据
     */
    @Override
    public void reloadData(){
        // The request is built once and reused, so postsId is copied only on the first reload;
        // later reloads just reset the page.
        if (request == null){
            request = new PersonCenterNetResponseHelp.CenterRequest();
            request.postsId = postsId;
        }
        // Page 1 makes updateItem replace the stored result instead of appending to it.
        request.pageIndex = 1;
        requestData();
    }

    /**
     * 开始请求网络获取用户列表
     */
    private void requestData(){
            // The full-page loading view appears only while the list is empty, so refreshes and
            // page loads keep the current rows visible.
            if (!hasData()){
                pageHelper.showLoading();
            }
            if (netHelper == null) {
                netHelper = new PersonCenterNetResponseHelp(activity);
            }
            // The reply arrives on handler, where ResponseHandler routes it to updateItem or to
            // the error view.
            netHelper.getGroupActivityInfo(request, handler, null);
    }

    /**
     * 数据回调
     * @param personfo
     */
    void updateItem(FollowUserList personfo) {
        pageHelper.showContentOnly();
        // A null result hides the post details only if no rows are shown yet, then ends paging.
        if (personfo == null) {
            if (!hasData()) {
                rootView.findViewById(ResourceIds.id.fh30_activity_info_content).setVisibility(View.GONE);
            }
            onNoMoreData();
        }else if (personfo.items == null ) {//没有数据
            if (!hasData()) {
                rootView.findViewById(ResourceIds.id.fh30_activity_info_content).setVisibility(View.GONE);
            }
            // The result's no-results text, when present, is shown as an error; when it is empty
            // the list just stops loading more.
            String toast =personfo.noResultsDesc;
            if (TextUtils.isEmpty(toast)) {
                onNoMoreData();
            } else {
                showError(toast);
            }
        } else {
            // First successful load: show or hide the post details depending on postsInfo, keep
            // this result as the base and drop any footers.
            if (personInfo == null) {
                View view = rootView.findViewById(ResourceIds.id.fh30_activity_info_content);
                if (view != null){
                    if (personfo.postsInfo != null){
                        view.setVisibility(View.VISIBLE);
                        showActivityInfo(personfo.postsInfo);
                    }else {
                        view.setVisibility(View.GONE);
                    }
                }
                this.personInfo = null;
                this.personInfo = personfo;
                removeFooters();
            }else {
                // After an earlier load, page 1 is a refresh and replaces the stored result the
                // same way; any later page appends.
                if (request.pageIndex == 1){
                    View view = rootView.findViewById(ResourceIds.id.fh30_activity_info_content);
                    if (view != null){
                        if (personfo.postsInfo != null){
                            view.setVisibility(View.VISIBLE);
                            showActivityInfo(personfo.postsInfo);
                        }else {
                            view.setVisibility(View.GONE);
                        }
                    }
                    this.personInfo = null;
                    this.personInfo = personfo;
                    removeFooters();
                }else {
                    // Appending into the stored list means setData gets every row so far; for
                    // example, 20 rows plus 20 from page 2 gives 40.
                    this.personInfo.items.addAll(personfo.items);
                }
            }
            setData(personInfo.items);
        }
    }

    /**
     * 显示活动信息
     * @param postsInfo
     */
    private void showActivityInfo(PostData postsInfo) {
        ((TextView)rootView.findViewById(ResourceIds.id.fh30_activity_title)).setText(postsInfo.title);
        TextView recruit_person = (TextView) rootView.findViewById(ResourceIds.id.fh30_activity_recruit_person);
        TextView signup_person = (TextView) rootView.findViewById(ResourceIds.id.fh30_signup_person);
        // The count strings are resource format templates that String.format fills with applyNum
        // and recruitNum.
        String stringSignUp = activity.getString(ResourceIds.string.fh30_activity_signup_person_total);
        String stringRecruit = activity.getString(ResourceIds.string.fh30_activity_recruit_person);
        signup_person.setText(String.format(stringSignUp, postsInfo.attach.applyNum));
        recruit_person.setText(String.format(stringRecruit, postsInfo.attach.recruitNum));
        ((TextView)rootView.findViewById(ResourceIds.id.fh30_activity_content)).setText(postsInfo.authorReply.text);
        ((TextView)rootView.findViewById(ResourceIds.id.fh30_activity_valid_time)).setText(postsInfo.attach.validTime);
    }


    /**
     * 获取下一页数据
     *
     * @return
     */
    @Override
    public boolean hasNextPage() {
        // Called to load more rows; with nothing loaded it returns false and sends no request.
        if (!hasData()) {
            return false;
        }
        int resultCount = (personInfo==null?0:personInfo.total);
        // At 20 items per page, page 2 covers 40. A total of 40 gives 40 < 41, so it stops with
        // the last-page toast; a total of 41 moves to page 3 and requests it.
        int currentNum = request.pageIndex * 20;  //每页20条
        if (resultCount < currentNum + 1) {
            activity.showToast(ResourceIds.string.content_lastpage);
            showLastPage();
            return false;
        }
        // pageIndex is raised before the request because updateItem reads it to choose between
        // append and replace.
        request.pageIndex++;
        requestData();
        return true;

    }

    /**
     * 创建listview的Adapters
     *
     * @return
     */
    @Override
    public BaseListHolder<FollowUser> createHolder() {
        return new SignUserAdapter();
    }

    /**
     * getHolderView inflates a row and caches its views in these fields, which bindItem then fills
     * for that row's user.
     */
    class SignUserAdapter extends BaseListHolder<FollowUser>{   //显示用户列表
        private TextView userNameView;
        private TextView ageView;
        private TextView cityView;
        private TextView signTimeView;
        private TextView createPersonView;
        private View callPhoneView;
        @Override
        public int getImageResid(int position) {
            return ResourceIds.drawable.fh20_persion_default_headimg;
        }

        @Override
        public void bindItem(FollowUser object, int i, View view) {
            userNameView.setText(object.nick);
            boolean isCreater = false;
            boolean isMe = false;
            // Without post author info both flags stay false, so the row shows no creator tag and
            // no call button.
            if (personInfo.postsInfo != null && personInfo.postsInfo.user != null){
                String id = personInfo.postsInfo.user.id;
                isCreater = TextUtils.equals(object.id,id);
                // When the logged-in user is the post's author, isMe is true on every row, so the
                // author sees a call button for each signer.
                isMe = TextUtils.equals(RequestSigner.getLoginInfo().getUserId(), id);
            }
            if (isCreater){
                createPersonView.setVisibility(View.VISIBLE);
                signTimeView.setVisibility(View.GONE);
            }else {
                createPersonView.setVisibility(View.GONE);
                signTimeView.setVisibility(View.VISIBLE);
            }
            String add_age = activity.getResources().getString(ResourceIds.string.fh20_wode_followuser_age);
            String age = String.format(add_age, object.age);
            ageView.setText(age);
            String add_distance = activity.getResources().getString(ResourceIds.string.fh30_activity_signup_distance);
            // A missing location puts "未知" into the distance text instead of a city.
            String distance = String.format(add_distance, object.location==null?"未知":object.location.city);
            cityView.setText(distance);
            String add_time = activity.getString(ResourceIds.string.fh30_sign_up_time);
            String time = String.format(add_time,object.createTime);
            signTimeView.setText(time);
            if (isCreater || isMe){
                callPhoneView.setVisibility(View.VISIBLE);
                // A new listener on each bind ties the button to the user currently shown in this
                // row.
                callPhoneView.setOnClickListener(new CallPhoneClickListener(this,object));
            }else {
                callPhoneView.setVisibility(View.GONE);
            }
        }

        @Override
        public View getHolderView(ViewGroup root, int position) {
            View item_view = activity.getLayoutInflater().inflate(ResourceIds.layout.fh30_courser_signuser_item,root,false);
            bindViews(item_view);
            return item_view;
        }

        private void bindViews(View item_view) {
            setImageView((ImageView) item_view.findViewById(ResourceIds.id.fh30_courser_icon));
            userNameView = ((TextView) item_view.findViewById(ResourceIds.id.fh30_courser_user_name));
            createPersonView = (TextView) item_view.findViewById(ResourceIds.id.fh30_create_activityperson);
            ageView = ((TextView) item_view.findViewById(ResourceIds.id.fh30_courser_user_age));
            cityView = ((TextView) item_view.findViewById(ResourceIds.id.fh30_courser_user_city));
            signTimeView = (TextView) item_view.findViewById(ResourceIds.id.fh30_user_create_time);
            callPhoneView = item_view.findViewById(ResourceIds.id.fh30_courser_callphone);
        }


    }
}
