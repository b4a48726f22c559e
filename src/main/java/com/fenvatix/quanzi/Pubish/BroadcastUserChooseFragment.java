/*
 * Lets the user tick followed users as broadcast recipients, on top of the follow-user list.
 * newInstance passes in the earlier selection, which onCreate reads into chooseUsers. showData
 * marks loaded users found there as checked, and each row's checkbox keeps chooseUsers in step
 * through updateChoice. The confirm footer hands chooseUsers to the listener from setListener and
 * then goes back, so the listener must be set before confirm for the choice to be delivered.
 */
package com.fenvatix.quanzi.Pubish;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatro.BaseListHolder;
import com.obvivo.PageFrame;
import com.db.city.contentprovider.CityProvider;
import com.db.fenvatix.CityBean;
import com.fenvatix.baseData.person.FollowUser;
import com.fenvatix.baseData.quanziNetHelp.FollowUserList;
import com.fenvatix.familyeducation.R;
import com.fenvatix.wode.followuser.FollowUserListFragment;

import java.util.ArrayList;

/**
 * 选择广播用户的页面
 **/
public class BroadcastUserChooseFragment extends FollowUserListFragment {
	private PageFrame titleBar;
	/**
	 * Ids of the selected users. It stays null when none were passed in and none were ticked, and
	 * confirm then reports null.
	 */
	ArrayList<String> chooseUsers;

	UserChooseListener listener;

	public final String CLASSNAME = "com.fenvatix.quanzi.Pubish.PublishBroadCastChooseUserFragment";

	/**
	 * Besides the selection under chooseUserList, stores followType 10 and querryID, which this
	 * class never reads itself.
	 */
	public static BroadcastUserChooseFragment newInstance(String querryId,
			ArrayList<String> chooseUsers) {
		BroadcastUserChooseFragment fragment = new BroadcastUserChooseFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("followType", 10);
		bundle.putString("querryID", querryId);
		bundle.putStringArrayList("chooseUserList", chooseUsers);
		fragment.setArguments(bundle);
		return fragment;
	}

	public void setListener(UserChooseListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			chooseUsers = bundle.getStringArrayList("chooseUserList");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Wraps the parent's list view inside a title frame and returns the frame's root as the
		// fragment view.
		titleBar = PageFrame.create(activity, inflater, container);
		View view = super.onCreateView(inflater, titleBar.getContentGroupView(),
				savedInstanceState);
		titleBar.showContent(view);
		return titleBar.getRootView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		titleBar.setCenterTitleRes(R.string.fh30_quanzi_broadcastuserlist);
		titleBar.setLeftBackButton(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.onBackPressed();
			}
		});

		// The footer is built here because titleBar only exists after onCreateView.
		setupConfirmFooter();

	}

	private void setupConfirmFooter() {
		titleBar.addFooter(10, 1);
		TextView centerView = titleBar.getFooterCenterButton();
		centerView.setText(R.string.fh20_wode_logoutconfirm);
		centerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reports the list object itself, not a copy, and then leaves the page.
				if (listener != null)
					listener.onUsersSelected(chooseUsers);
				activity.onBackPressed();
			}
		});

	}

	@Override
	public void showData(FollowUserList data) {
		// Flags are set after the parent has received the data, marking each loaded user whose id
		// is already selected. Users not in the selection keep the checked value they came with.
		super.showData(data);
		if (chooseUsers != null && data != null && data.users != null) {
			for (FollowUser user : data.users) {
				String userId = user.id;
				boolean selected = chooseUsers.contains(userId);
				if (selected) {
					user.checked = true;
				}
			}
		}

	}

	/**
	 * Creates the list on first use. A check appends the id, and an uncheck removes the first
	 * matching id.
	 */
	private void updateChoice(String userId, boolean checked) {
		if (chooseUsers == null)
			chooseUsers = new ArrayList<>();
		if (checked) {
			chooseUsers.add(userId);
		} else {

			chooseUsers.remove(userId);
		}

	}

	/**
	 * Row holder; getHolderView rebinds its view fields for each new row view, and bindItem fills
	 * them per item.
	 */
	class UserHolder extends BaseListHolder<FollowUser> {
		public final String CLASSNAME = "com.fenvatix.followuser.UserHoler";

		private TextView nameView;
		private TextView ageView;
		private TextView cityView;
		CheckBox checkBox;

		@Override
		public View getHolderView(ViewGroup parent, int position) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			View view = inflater.inflate(
					R.layout.fh30_publish_choose_user_item, parent,
					false);
			bindViews(view);
			return view;
		}

		private void bindViews(View view) {
			setImageView((ImageView) view.findViewById(R.id.fh20_wode_follow_icon));
			nameView = (TextView) view.findViewById(R.id.fh20_wode_followuser_name);
			ageView = (TextView) view.findViewById(R.id.fh20_wode_followuser_age_post);
			cityView = (TextView) view.findViewById(R.id.fh20_wode_followuser_city_guanzhu);

			checkBox = (CheckBox) view.findViewById(R.id.fh30_quanzi_user_checkbox);

		}

		@Override
		public int getImageResid(int position) {
			return R.drawable.fh20_persion_default_headimg;
		}

		@Override
		public void bindItem(final FollowUser user, int position, final View view) {

			nameView.setText(user.nick);
			String format = activity.getResources().getString(
					R.string.fh20_wode_followuser_age);
			String age = String.format(format, user.age);
			ageView.setText(age);
			format = activity.getResources().getString(
					R.string.fh20_wode_followuser_city);
			// The city line uses the name CityProvider finds for the user's addressPart, or an
			// empty name when no city matches.
			CityBean cityBean = CityProvider.queryCity(activity.getContentResolver(),
					user.location.addressPart);
			age = cityBean != null ? cityBean.cityName : "";
			age = String.format(format, age);
			cityView.setText(age);

			// The listener is removed before setChecked so that showing a reused row's saved state
			// does not reach updateChoice and change the selection.
			checkBox.setOnCheckedChangeListener(null);
			checkBox.setChecked(user.checked);

			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the row flips the checkbox, which fires the listener set below.
					checkBox.setChecked(!user.checked);
				}
			});
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					// Keeps the item flag and the shared id list in step.
					user.checked = isChecked;
					updateChoice(user.id, isChecked);

				}
			});

		}
	}

	public interface UserChooseListener {
		public void onUsersSelected(ArrayList<String> users);
	}

	/**
	 * Row taps are handled inside each holder, so the list's item click does nothing.
	 */
	@Override
	public void onItemClick(View parent, View view, int position, long id) {
	}

	/**
	 * Supplies the checkbox rows used by this list.
	 */
	@Override
	public BaseListHolder createHolder() {
		return new UserHolder();
	}

}
