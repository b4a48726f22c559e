/*
 * Shows one course's details above a paged list of the users signed up for it, and lets the viewer
 * open a user's profile or phone them. reloadData and hasNextPage fill a shared CourseBuyRequest
 * and send it through CourseNetResponseHelp. The reply comes back to the Handler built in the
 * constructor, which passes successes to updateItem and failures to a retry view. updateItem gives
 * the course part to the child CourserInfoFragment and the users to the base list, replacing the
 * rows on page 1 and appending them on later pages. The child fragment is added in
 * onActivityCreated before the first request, because updateItem calls into it.
 */
package com.fenvatix.main.courser;

import android.support.v4.app.FragmentTransaction;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.db.city.contentprovider.CityProvider;
import com.db.fenvatix.CityBean;
import com.fenvatix.baseData.course.CoursesInfoAndUserList;
import com.fenvatix.baseData.person.FollowUser;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;
import com.fenvatix.net.NetResponseHelp.CourseNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.CourseNetResponseHelp.CourseBuyRequest;
import com.fenvatix.util.input.KeyboardUtils;
import com.fenvatix.deeplink.LinkRouter;
import com.dradatro.BaseListFragment2;
import com.dradatro.BaseListHolder;
import com.obvivo.PageFrame;

public class CourserUserListFragment extends BaseListFragment2{
	public final String className = "com.fenvatix.main.courser.CourserUserListFragment";
	/**
	 * Both are read from the arguments in onCreate, and coursesId becomes the request's courseId.
	 */
	private String coursesId,title;
	private CourserInfoFragment listFragment;
	PageFrame pageHelper;
	private MyFragmentActivity hostActivity;
	private View rootView;
	private CourseNetResponseHelp requestHelp;
	/**
	 * Created on the first reloadData and reused for every page. pageNumber holds the last page
	 * asked for, and updateItem reads it to choose between replacing and appending.
	 */
	private CourseBuyRequest requestParams;
	/**
	 * Holds the first page's reply, and later pages append their items to its list, so its items
	 * are the list given to setData and indexed by onItemClick.
	 */
	private CoursesInfoAndUserList response;
	private Handler handler;
	/**
	 * The arguments are read back under the same keys in onCreate.
	 */
	public static CourserUserListFragment newInstance(String cid,String title){
		CourserUserListFragment fragment = new CourserUserListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("courses_id",cid);
		bundle.putString("title",title);
		fragment.setArguments(bundle);
		return fragment;
	}
	public CourserUserListFragment(){
		// A Handler made without a Looper binds to the looper of the thread that constructs the
		// fragment, so replies are handled on that thread.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg){
				ResponseHolder responseHolder = (ResponseHolder)msg.obj;
				switch (msg.arg2) {
				// request failed
				case 997:
				case 999:
					// On failure the page shows PageFrame's retry state with the reply's message,
					// and a retry starts again from page 1 through reloadData.
					pageHelper.startBackgroundJob(new PageFrame.RetryListener() {
						@Override
						public void onRetry() {
							reloadData();
						}
					}, (String)responseHolder.data);
					break;
				// request succeeded
				case 998:
					updateItem((CoursesInfoAndUserList)responseHolder.data);
					break;
				}
				// Called after every reply, including an arg2 value that is not listed, so
				// completeRefresh runs however the request ended.
				completeRefresh();
			}
		};
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hostActivity = (MyFragmentActivity) getActivity();
		Bundle bundle=getArguments();
		if(bundle!=null){
			coursesId = bundle.getString("courses_id");
			title = bundle.getString("title");
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		pageHelper = PageFrame.create(hostActivity, inflater, container);
		// The layout is inflated without attaching and then handed to showContent. The base
		// class's list view goes inside the users container, so the list sits within this course
		// layout.
		rootView = inflater.inflate(R.layout.fh30_layout_courses_info_des, pageHelper.getContentGroupView(),false);
		ViewGroup userContent = (ViewGroup)rootView.findViewById(R.id.fh30_courses_users_content);//课程上课人数数据展示
		userContent.addView(super.onCreateView(inflater, userContent, savedInstanceState));
		pageHelper.showContent(rootView);
		return pageHelper.getRootView();
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setBackground(R.color.fh20_loginback_color);
		
		// A null or empty title argument falls back to the default title string.
		if(TextUtils.isEmpty(title))
			pageHelper.setCenterTitleRes(R.string.fh30_courser_user_title);
		else
			pageHelper.setCenterTitleText(title);
		pageHelper.setLeftBackButton(new FinishClickListener2(this));
		// The course section is a separate CourserInfoFragment placed in fh30_courses_group. It is
		// added before reloadData because updateItem calls listFragment.setCourse.
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		listFragment = CourserInfoFragment.newInstance(null);
		transaction.add(R.id.fh30_courses_group, listFragment);
		transaction.commit();
		reloadData();
	}

	@Override
	public void onItemClick(View adapterView, View view, int position, long id) {
		// Positions index response.items, the same list last passed to setData.
		FollowUser user = response.items.get(position);
		LinkRouter.openFollowUser(hostActivity, user);
	}

	@Override
	public void reloadData() {
		// The request is created lazily so courseId is set only once. Each reload resets it to
		// page 1, which makes updateItem replace the list instead of appending to it.
		if(requestParams == null){
			requestParams = new CourseBuyRequest();
			requestParams.courseId = coursesId;
		}
		requestParams.pageNumber = 1;
		requestData();
	}

	private void requestData() {
		// The full loading view appears only while the list is empty, so a refresh or a next page
		// keeps the existing rows on screen.
		if(!hasData())
			pageHelper.showLoading();
		if(requestHelp ==null)
			requestHelp = new CourseNetResponseHelp(hostActivity);
		// The reply arrives later at handler, not as a return value.
		requestHelp.requestCourseBuy(requestParams, handler, null);
	}
	private void updateItem(CoursesInfoAndUserList data){
		pageHelper.showContentOnly();
		// A null reply ends paging through onNoMoreData.
		if(data == null){
			onNoMoreData();
			return;
		}
		// The course section is shown when the reply carries course info and hidden when it does
		// not.
		if(data.coursesInfo!=null){
			listFragment.setCourse(data.coursesInfo);
			getFragmentManager().beginTransaction().show(listFragment).commit();
		}
		else {
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			transaction.hide(listFragment);
			transaction.commit();
		}
		// When there is no user list, an empty noResultsDesc counts as no more data; otherwise the
		// description is shown through showError.
		if(data.items == null){
			String desc = data.noResultsDesc;
			if(TextUtils.isEmpty(desc)){
				onNoMoreData();
				return;
			}
			showError(desc);
		}
		else {
			// Page 1, or the first reply, replaces the stored reply and clears the container. A
			// later page adds its items to the stored list, so with 20 users on page 1 and 15 on
			// page 2, setData gets all 35.
			if(response ==null || requestParams.pageNumber == 1){
				response = null;
				response = data;
				clearContainer();
			}
			else {
				response.items.addAll(data.items);
			}
			setData(response.items);
		}
	}
	
	@Override
	public boolean hasNextPage() {
		boolean res = false;
		if(hasData()){
			int total = 0;
			if(response !=null){
				total = response.total;
			}
			// 20 users per page
			if(total < requestParams.pageNumber * 20 + 1){
				hostActivity.showToast(R.string.content_lastpage);
				showLastPage();
				return false;
			}
			// pageNumber is raised before the request, so updateItem treats the reply as a later
			// page and appends it.
			requestParams.pageNumber ++;
			requestData();
			return true;
		}
		
		return res;
	}
	@Override
	public BaseListHolder createHolder() {
		return new SignUserAdapter();
	}
	/**
	 * Each holder inflates its own row in getHolderView and keeps that row's views in its fields.
	 * bindItem then fills them for one FollowUser.
	 */
	class SignUserAdapter extends BaseListHolder<FollowUser>{
		private TextView nameView;
		private TextView ageView;
		private TextView cityView;
		private TextView timeView;
		private View callView;
		private SignUserAdapter() {}
		@Override
		public void bindItem(final FollowUser bean, int position, View convertView) {
			nameView.setText(bean.nick);
			ageView.setText(String.format(hostActivity.getResources().getString(R.string.fh20_wode_followuser_age), bean.age));
			CityBean city = null;
			if(bean.location !=null){
				// The city name comes from CityProvider by cityId. With no location, or no city
				// found, the city text is formatted with an empty string.
				city = CityProvider.queryCity(hostActivity.getContentResolver(),bean.location.cityId);
			}
			cityView.setText(String.format(hostActivity.getResources().getString(R.string.fh20_wode_followuser_city), city!=null?city.name:""));
			timeView.setText(String.format(hostActivity.getString(R.string.fh30_sign_up_time), bean.createTime));
			callView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The final bean is captured for each binding, so the button dials the mobile
					// number of the user shown in that row.
					KeyboardUtils.callPhone(bean.mobile);
				}
			});
		}

		@Override
		public View getHolderView(ViewGroup parent, int position) {
			final View convertView = hostActivity.getLayoutInflater().inflate(R.layout.fh30_courser_signuser_item, parent, false);
			nameView = (TextView)convertView.findViewById(R.id.fh30_courser_user_name);
			ageView = (TextView)convertView.findViewById(R.id.fh30_courser_user_age);
			cityView = (TextView)convertView.findViewById(R.id.fh30_courser_user_city);
			timeView = (TextView)convertView.findViewById(R.id.fh30_user_create_time);
			callView = convertView.findViewById(R.id.fh30_courser_callphone);
			// The icon view is handed to the base holder, and getImageResid returns the same
			// default head drawable for every position.
			setImageView((ImageView)convertView.findViewById(R.id.fh30_courser_icon));
			return convertView;
		}
		@Override
		public int getImageResid(int position) {
			return R.drawable.fh20_persion_default_headimg;
		}
		
	}
}
