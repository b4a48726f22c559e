/*
 * Lists the institution's courses page by page and lets each row be expanded, edited, deleted or
 * switched between shelf states. reloadData resets the page to 1, and requestData asks
 * CourseNetResponseHelp for that page. The reply comes back through CourseEditHandler, which calls
 * onCoursesLoaded to replace or extend pageData. hasNextPage advances the page and requests it
 * only while the stored total allows more rows. Row controls carry their CoursesData as a view tag
 * and share four listeners held here, and the delete and shelf dialogs send their requests through
 * the same requestHelper and handler.
 */
package com.fenvatix.main.institution;

import android.content.Intent;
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
import com.db.subject.SubjectListDao;
import com.fenvatix.baseData.course.MyCoursesList;
import com.fenvatix.baseData.data.SubjectListData;
import com.fenvatix.baseData.institution.CoursesData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.main.commActivity.AppActivity;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.CourseNetResponseHelp;
import com.obvivo.PageFrame;

import java.util.ArrayList;

/**
 * Screen for editing the institution's own courses. Rows expand, and offer edit, delete and shelf
 * toggling. Paging keeps the page number in pageParams.pageNumber.
 */
public class InstitutionCourseEditFragment extends BaseListFragment2 {
	public static InstitutionCourseEditFragment newInstance() {
		InstitutionCourseEditFragment fragment = new InstitutionCourseEditFragment();

		return fragment;
	}

	/**
	 * One instance of each row listener is shared by all rows. Each listener finds its course
	 * through the clicked view's tag, which bindItem sets.
	 */
	private View.OnClickListener expandClickListener = new ExpandClickListener(this);
	private View.OnClickListener editClickListener = new EditClickListener(this);
	private View.OnClickListener deleteClickListener = new DeleteClickListener(this);
	private View.OnClickListener shelfClickListener = new ShelfClickListener(this);

	/**
	 * Course list accumulated across pages. Later pages are appended to its items, so its total is
	 * the value from the reply that replaced it.
	 */
	private MyCoursesList pageData;
	private BaseNetResponseHelp.BaseParams pageParams;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container2, Bundle savedInstanceState) {
		// The superclass list view is built inside the PageFrame's content group, and the frame's
		// root becomes this fragment's view. This makes binding available before onActivityCreated
		// sets the title and back button.
		binding = PageFrame.create(activity, inflater, container2);
		View view = super.onCreateView(inflater, binding.getContentGroupView(), savedInstanceState);
		binding.showContent(view);
		return binding.getRootView();
	}

	private PageFrame binding;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setBackground(android.R.color.white);
		binding.setCenterTitleRes(R.string.fh30_edit_courser_title);
		binding.setLeftBackButton(new FinishClickListener2(this));
		removeDivider();
		// Issues the first page request once the frame is set up.
		reloadData();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 300 is the same value openCourseEditor passes to startCourseCreateForResult. On that
		// result the list reloads from page 1.
		if (resultCode == 300)
			reloadData();
	}

	void openCourseEditor(CoursesData course) {
		AppActivity.startCourseCreateForResult(activity, 100, 300, course);
	}

	void onCoursesLoaded(MyCoursesList coursesList) {
		// Runs first on every reply, null included, before the list is replaced or extended, or an
		// empty or error state is shown.
		clearContainer();
		if (coursesList == null) {
			onNoMoreData();
			return;
		}

		// A list without items shows its noResultsDesc as an error, or the no-more-data state when
		// that text is empty.
		if (coursesList.items == null) {
			String str = coursesList.noResultsDesc;
			if (TextUtils.isEmpty(str))
				onNoMoreData();
			else
				showError(str);
			return;
		}

		// Page 1, or the first reply, replaces pageData, and any later page appends to it.
		// Example: after a page 1 of 20 items, a 20-item page-2 reply makes pageData.items hold
		// 40, and setData receives that whole list.
		if (pageData != null && pageParams.pageNumber != 1) {
			pageData.items.addAll(coursesList.items);
		} else {
			pageData = null;
			pageData = coursesList;
		}

		setData(pageData.items);
	}

	/**
	 * Rows respond only through their own controls, so a click on the row itself does nothing.
	 */
	@Override
	public void onItemClick(View layout, View current, int position, long id) {
	}

	@Override
	public void reloadData() {
		// pageParams is created once and then reused; only pageNumber is reset here.
		if (pageParams == null)
			pageParams = new BaseNetResponseHelp.BaseParams();
		pageParams.pageNumber = 1;
		requestData();
	}

	private void requestData() {
		// The loading state shows only while the list is empty, so paging and reloads keep the
		// current rows visible.
		if (!hasData()) {
			showLoading();
		}
		// The helper is created on the first request. The delete and shelf runnables send their
		// requests through this same instance.
		if (requestHelper == null) {
			requestHelper = new CourseNetResponseHelp(activity);
		}
		requestHelper.requestCourseRecord(pageParams, handler, null);
	}

	@Override
	public boolean hasNextPage() {
		boolean bool = false;
		do {
			if (!hasData())
				break;
			// Loading stops once total is at most pageNumber * 20, and without pageData the total
			// counts as 0. Example: with total 45 on page 2, 45 < 41 is false, so page 3 is
			// requested; on page 3, 45 < 61 is true, the last-page toast shows, and false is
			// returned.
			int tpageIndex = 0;
			if (pageData != null)
				tpageIndex = pageData.total;
			// 20 items per page
			if (tpageIndex < pageParams.pageNumber * 20 + 1) {
				activity.showToast(R.string.content_lastpage);
				showLastPage();
				break;
			}
			// The number is advanced before requestData, so the request asks for the new page, and
			// onCoursesLoaded sees a value other than 1 and appends.
			pageParams.pageNumber += 1;
			requestData();
			bool = true;

		} while (false);

		return bool;

	}

	private class CourseItemHolder extends BaseListHolder<CoursesData> {

		private View courseGroup;
		private View courseExpandGroup;
		private TextView nameText;
		private ImageView arrowImage;
		private TextView introText;
		private TextView subjectText;
		private TextView priceText;
		private View originalPriceGroup;
		private TextView originalPriceText;
		private TextView listenText;
		private TextView memberNumText;
		private View teacherGroup;
		private TextView statesText;
		private View descGroup;
		private View editButton;
		private View deleteButton;
		private TextView shelfText;

		@Override
		public void bindItem(CoursesData item, int position, View convertView) {
			courseExpandGroup.setTag(item);
			courseExpandGroup.setOnClickListener(expandClickListener);
			// enabled decides expansion: true shows the course group with the up arrow, and false
			// hides it with the down arrow.
			if (item.enabled) {
				arrowImage.setImageResource(R.drawable.fh55_up_arraw);
				courseGroup.setVisibility(View.VISIBLE);
			} else {
				arrowImage.setImageResource(R.drawable.fh55_down_arraw);
				courseGroup.setVisibility(View.GONE);
			}
			nameText.setText(item.title);
			introText.setText(item.introduction);

			subjectText.setText(item.subject);
			// The subject value is looked up in the local subject table. The first match's
			// toString replaces the raw value set just above, and when nothing matches the fixed
			// text meaning "other" is shown.
			ArrayList<SubjectListData> subject = SubjectListDao.queryItems(activity.getContentResolver(), item.subject, false);

			String string;
			if (subject != null && subject.size() > 0) {
				string = subject.get(0).toString();
			} else {
				string = "其他";
			}
			subjectText.setText(string);
			String priceText_string;
			// When the discount price equals the list price, only one price shows. Otherwise the
			// list price also appears in the original-price group, and both prices are formatted
			// with priceUnit.
			if(TextUtils.equals(item.discountPrice, item.price)){
				priceText_string = String.format(activity.getResources().getString(R.string.fh30_price_des), item.discountPrice, item.priceUnit);
				priceText.setText(priceText_string);
				originalPriceGroup.setVisibility(View.GONE);
			} else{
				originalPriceGroup.setVisibility(View.VISIBLE);
				priceText_string = String.format(activity.getResources().getString(R.string.fh30_price_des), item.discountPrice, item.priceUnit);
				priceText.setText(priceText_string);
				String priceTextOriginal_string = String.format(activity.getResources().getString(R.string.fh30_pristine_price_des),item.price,item.priceUnit);
				originalPriceText.setText(priceTextOriginal_string);
			}
			final String listenText_string;
			if(item.isListen){
				listenText_string = activity.getString(R.string.fh30_courser_listenable);
			} else{
				listenText_string = activity.getString(R.string.fh30_courser_nolisten);
			}
			listenText.setText(listenText_string);
			String memberNumText_string = String.format(activity.getString(R.string.fh30_courser_member_num), item.memberNum);
			memberNumText.setText(memberNumText_string);
			if (item.teacher != null && !TextUtils.isEmpty(item.teacher.name)) {
				teacherGroup.setVisibility(View.VISIBLE);
				((TextView) teacherGroup.findViewById(R.id.fh40_courser_teacher_name)).setText(item.teacher.name);
			} else {
				teacherGroup.setVisibility(View.GONE);
			}
			String statesText_string = activity.getString(R.string.fh40_courser_states);
			// Status 1 fills the state label with the up string and labels the shelf button with
			// the down string; any other status swaps the two. This matches ShelfClickListener,
			// which targets 2 from status 1 and 1 otherwise.
			if(item.status == 1){
				statesText_string = String.format(statesText_string, activity.getString(R.string.fh40_course_up_show));
				statesText.setText(statesText_string);
				shelfText.setText(R.string.fh40_course_down_show);
			} else {
				statesText_string = String.format(statesText_string, activity.getString(R.string.fh40_course_down_show));
				statesText.setText(statesText_string);
				shelfText.setText(R.string.fh40_course_up_show);
			}
			if(TextUtils.isEmpty(item.description)){
				descGroup.setVisibility(View.GONE);
			} else {
				descGroup.setVisibility(View.VISIBLE);
				((TextView) descGroup.findViewById(R.id.fh30_courser_des)).setText(item.description);
			}
			// Tags are reset on every bind, so the shared listeners read the course currently
			// shown in this row.
			editButton.setTag(item);
			deleteButton.setTag(item);
			shelfText.setTag(item);
			editButton.setOnClickListener(editClickListener);
			deleteButton.setOnClickListener(deleteClickListener);
			shelfText.setOnClickListener(shelfClickListener);
		}

		@Override
		public View getHolderView(ViewGroup container, int position) {
			// Each call inflates a new row and caches its subviews in this holder's fields.
			// bindItem uses those fields, so this must have run on the same holder first.
			View convertView = activity.getLayoutInflater().inflate(R.layout.fh40_institution_layout_courses_edit_item, container, false);
			initViews(convertView);

			return convertView;
		}

		private void initViews(View convertView) {
			courseGroup = convertView.findViewById(R.id.fh40_courser_group);
			courseExpandGroup = convertView.findViewById(R.id.fh40_courser_expend_group);
			nameText = (TextView) convertView.findViewById(R.id.fh30_courser_name);
			arrowImage = (ImageView) convertView.findViewById(R.id.fh40_courser_arrayexpends);
			introText = (TextView) convertView.findViewById(R.id.fh30_courser_introduction);
			subjectText = (TextView) convertView.findViewById(R.id.fh30_courser_subject);
			priceText = (TextView) convertView.findViewById(R.id.fh30_courser_price);
			originalPriceGroup = convertView.findViewById(R.id.fh30_pristine_courser_price_group);
			originalPriceText = (TextView) convertView.findViewById(R.id.fh30_pristine_courser_price);
			listenText = (TextView) convertView.findViewById(R.id.fh30_courser_listen);
			memberNumText = (TextView) convertView.findViewById(R.id.fh30_courser_member_num);
			teacherGroup = convertView.findViewById(R.id.fh40_courser_teacher_group);
			statesText = (TextView) convertView.findViewById(R.id.fh40_courser_states_text);
			descGroup = convertView.findViewById(R.id.fh30_courser_adddes_group);
			editButton = convertView.findViewById(R.id.fh40_courser_edit);
			deleteButton = convertView.findViewById(R.id.fh40_courser_delete);
			shelfText = (TextView) convertView.findViewById(R.id.fh40_courser_up_shelf);
		}
	}

	@Override
	public BaseListHolder createHolder() {
		return new CourseItemHolder();
	}

	public final String className = "com.fenvatix.main.institution.InstitutionCourserEditFragment";
	/**
	 * Package-private so that DeleteRunnable and ShelfRunnable can send requests through it.
	 */
	CourseNetResponseHelp requestHelper;
	/**
	 * Created with the fragment. The implicit no-argument Handler constructor binds it to the
	 * Looper of the creating thread, and replies are handled on that thread.
	 */
	Handler handler = new CourseEditHandler(this);
}
