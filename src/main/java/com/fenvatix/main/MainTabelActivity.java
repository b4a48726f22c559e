/*
 * Hosts the four main tabs in one container and switches between them. Each tab fragment is kept
 * in a field and registered under the tag "index=N". showTab rebinds null fields by tag and
 * creates the chosen fragment if needed, then in one transaction adds or shows it and hides the
 * other three. The home fragment's type follows the login role read on each showTab call, and a
 * fragment of the wrong type is replaced. onCreate also sets the upgrade flag, starts push, sends
 * the push token, registers a "nobind" receiver that onDestroy unregisters, and requests the
 * member page.
 */
package com.fenvatix.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.familyeducation.R;
import com.fenvatix.friends.FriendsFragment;
import com.fenvatix.util.input.KeyboardUtils;
import com.fenvatix.main.home.HomeFragment;
import com.fenvatix.main.home.HomeFragment2;
import com.fenvatix.main.home.InstitutionManagerFragment;
import com.fenvatix.net.NetResponseHelp.CommNetResponseHelp;
import com.fenvatix.net.NetResponseHelp.UserNetHandler;
import com.fenvatix.net.response.MemberUrls;
import com.fenvatix.newframe.course2.BranchInfoFragment;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.wemedia.fragment.WeMediaHomeFragment2;
import com.drasaVel.appinfo.RequestSigner;
import com.drasaVel.appinfo.SettingStore;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

public class MainTabelActivity extends MyFragmentActivity {
    public final String activityName = "com.fenvatix.main.MainLabelActivity";
    private TabsFragment tabsFragment;
    private int currentIndex;
    private int role;

    public static void start(Context context, int index) {
        context.startActivity(createIntent(context, index));
    }

    public static void startWithRole(Context context, int role, int index) {
        Intent intent = createIntent(context, index);
        intent.putExtra("role", role);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start it, and FLAG_ACTIVITY_CLEAR_TOP
     * clears the activities above an existing instance in its task. onCreate reads the "index"
     * extra to pick the first tab.
     */
    public static Intent createIntent(Context context, int index) {
        Intent intent = new Intent(context, MainTabelActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("index", index);
        return intent;
    }

    /**
     * Fragments for tab indexes 0 to 3; each is null until created or found again by tag in
     * showTab.
     */
    private MyFragment homeFragment;
    private MyFragment friendsFragment;
    private MyFragment mediaFragment;
    private MyFragment settingsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyboardUtils.hideSoftKeyboard(this);

        // Only the first creation in this process asks for the version check.
        MyApplication app = MyApplication.getApplication(getApplication());
        if (app.firstLaunch) {
            RequestSigner.upgradeFlag = 1;
            app.firstLaunch = false;
        } else {
            RequestSigner.upgradeFlag = 0;
        }
        // Kept in a field, but showTab reads the current role itself rather than this value.
        role = RequestSigner.getLoginInfo().getRole();
        setHomePage();
        setContentView(R.layout.fh20_main_tabs_fragment);
        // Tab 0 unless the launching intent carries an "index" extra.
        int index = 0;
        if (getIntent() != null) {
            index = getIntent().getIntExtra("index", 0);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Looked up by id in the layout set just above, so this must follow setContentView. The
        // tabs fragment gets a MainTabListener and the starting index.
        tabsFragment = (TabsFragment) fragmentManager.findFragmentById(R.id.fh20_tabs_fragment);
        tabsFragment.showTab(new MainTabListener(this), index);

        transaction.commit();

        // Puts the starting tab's fragment in the container through a separate transaction that
        // showTab commits itself.
        showTab(index);

        new UserNetHandler(this).requestSubjectList(null,null);

        // 友盟推送
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.enable();
        mPushAgent.onAppStart();
        mPushAgent.setDebugMode(false);

        // The token is sent only when the registration id is non-empty.
        String device_token = UmengRegistrar.getRegistrationId(this);
        if (!TextUtils.isEmpty(device_token)) {
            CommNetResponseHelp netResponseHelp = new CommNetResponseHelp(this);
            netResponseHelp.setPushToken(device_token,null,null);
        }
        // Registered here and unregistered in onDestroy.
        registerNetworkReceiver();

        requestData();
        tabsFragment.refreshMessageIcon();

    }

    /**
     * Built with this activity at construction; it receives the "nobind" action once
     * registerNetworkReceiver has run.
     */
    private BroadcastReceiver networkReceiver=new PhoneBindReceiver(this);

    private void requestData() {
        // Posts to the member page URL; UserInfoCallback receives the reply.
        ApiRequest request = new ApiRequest();
        request.execute(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, MemberUrls.getMyPage(),
                new UserInfoCallback(this));
    }

    private void registerNetworkReceiver() {
        // 注册监听 手机通知提示没有绑定
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("nobind");
        registerReceiver(networkReceiver, intentFilter);

    }



    final void showTab(int index) {
        // The role is read from the login info on every call, so a role change since the home
        // fragment was built is applied when tab 0 is shown.
        int currRole = RequestSigner.getLoginInfo().getRole();
        Log.i("dev", "getFragment...currRole = " + currRole + ", index = " + index);
        // Updated even when an unknown index returns below without a transaction.
        currentIndex = index;

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // After the activity is recreated, these fields are null while the restored fragments
        // still sit under their tags. Looking them up first keeps a second copy from being added.
        if (homeFragment == null) homeFragment = (MyFragment) fragmentManager.findFragmentByTag("index=0");
        if (friendsFragment == null) friendsFragment = (MyFragment) fragmentManager.findFragmentByTag("index=1");
        if (mediaFragment == null) mediaFragment = (MyFragment) fragmentManager.findFragmentByTag("index=2");
        if (settingsFragment == null) settingsFragment = (MyFragment) fragmentManager.findFragmentByTag("index=3");

        // 标签
        String tag = "";

        // 要添加或显示的 fragment
        MyFragment fragment0 = null;
        MyFragment fragment1 = null;
        MyFragment fragment2 = null;
        MyFragment fragment3 = null;

        switch (index) {
            case 0: // 主页
                tag = "index=0";
                // On the first visit, role 2 gets HomeFragment2. Role 3 gets BranchInfoFragment
                // when headquarters is "1" and InstitutionManagerFragment otherwise, and any other
                // role gets HomeFragment. The event is logged only on this creation path.
                if (homeFragment == null) {
                    switch (currRole) {
                        case 2:
                            MobclickAgent.onEvent(this, "TeacherHome");
                            homeFragment = HomeFragment2.newInstance();
                            break;
                        case 3:
                            MobclickAgent.onEvent(this, "InstitutionHome");
                            String headquarters = SettingStore.getInstance().getHeadquarters();
                            if ("1".equals(headquarters)) {
                                homeFragment = new BranchInfoFragment();
                            } else {
                                homeFragment = new InstitutionManagerFragment();
                            }
                            break;
                        default:
                            MobclickAgent.onEvent(this, "StudentHome");
                            homeFragment = HomeFragment.newInstance();

                            break;
                    }
                } else {
                    // An existing home fragment is replaced in this transaction only when its type
                    // belongs to another role. For example, if the role changes from 1 to 2, the
                    // held HomeFragment is removed and a new HomeFragment2 is added under
                    // "index=0". For role 3, a held Branch or InstitutionManager fragment stays,
                    // whatever headquarters now says.
                    switch (currRole) {
                        case 2:
                            if (homeFragment instanceof InstitutionManagerFragment
                                    || homeFragment instanceof BranchInfoFragment
                                    || homeFragment instanceof HomeFragment) {
                                transaction.remove(homeFragment);
                                homeFragment = HomeFragment2.newInstance();
                                transaction.add(R.id.fh20_tab_fragment_container, homeFragment, tag);
                            }
                            break;
                        case 3:

                            String headquarters = SettingStore.getInstance().getHeadquarters();
                            if (homeFragment instanceof HomeFragment
                                    || homeFragment instanceof HomeFragment2) {
                                transaction.remove(homeFragment);
                                if ("1".equals(headquarters)) {
                                    homeFragment = new BranchInfoFragment();
                                } else {
                                    homeFragment = new InstitutionManagerFragment();
                                }
                                transaction.add(R.id.fh20_tab_fragment_container, homeFragment, tag);
                            }
                            break;
                        default:
                            if (homeFragment instanceof HomeFragment2
                                    || homeFragment instanceof BranchInfoFragment
                                    || homeFragment instanceof InstitutionManagerFragment) {
                                transaction.remove(homeFragment);
                                homeFragment = HomeFragment.newInstance();
                                transaction.add(R.id.fh20_tab_fragment_container, homeFragment, tag);
                            }

                            break;
                    }
                }

                // Tab 0 offers the home guide and tab 1 the friends guide.
                showGuide(1);
                fragment0 = homeFragment;

                fragment1 = friendsFragment;
                // Only FriendsFragment is added under "index=1" in this class, and the cast
                // depends on that. An open praise popup is dismissed whenever another tab takes
                // over.
                if (friendsFragment != null && ((FriendsFragment) friendsFragment).praisePopup != null && ((FriendsFragment) friendsFragment).praisePopup.isShowing()) {
                    ((FriendsFragment) friendsFragment).praisePopup.dismiss();
                }
                fragment2 = mediaFragment;
                fragment3 = settingsFragment;
                break;
            case 1: // 约同学
                MobclickAgent.onEvent(this, "Friends");
                tag = "index=1";
                if (friendsFragment == null) {
                    friendsFragment = FriendsFragment.newInstance();
                }
                showGuide(2);
                fragment0 = friendsFragment;
                fragment1 = homeFragment;

                fragment2 = mediaFragment;
                fragment3 = settingsFragment;
                break;
            case 2: // 圈子
                MobclickAgent.onEvent(this, "Media");
                tag = "index=2";
                if (mediaFragment == null) {
                    mediaFragment = WeMediaHomeFragment2.newInstance();
                }
                fragment0 = mediaFragment;
                fragment1 = homeFragment;

                fragment2 = friendsFragment;
                if (friendsFragment != null && ((FriendsFragment) friendsFragment).praisePopup != null && ((FriendsFragment) friendsFragment).praisePopup.isShowing()) {
                    ((FriendsFragment) friendsFragment).praisePopup.dismiss();
                }

                fragment3 = settingsFragment;

                break;

            case 3: // 我的
                tag = "index=3";
                if (settingsFragment == null) {
                    settingsFragment = WodeHomeFragment.newInstance();
                }
                fragment0 = settingsFragment;

                fragment1 = homeFragment;
                fragment2 = friendsFragment;
                if (friendsFragment != null && ((FriendsFragment) friendsFragment).praisePopup != null && ((FriendsFragment) friendsFragment).praisePopup.isShowing()) {
                    ((FriendsFragment) friendsFragment).praisePopup.dismiss();
                }

                fragment3 = mediaFragment;
                break;
            default:
                // An unknown index leaves without committing, so nothing is shown or hidden.
                return;
        }

        // 1.添加一个fragment
        if (fragmentManager.findFragmentByTag(tag) == null) {
            transaction.add(R.id.fh20_tab_fragment_container, fragment0, tag);
        } else {
            transaction.show(fragment0);
        }

        // Each of the other three is hidden if it exists.
        if (fragment1 != null) {
            transaction.hide(fragment1);
        }

        if (fragment2 != null) {
            transaction.hide(fragment2);
        }
        if (fragment3 != null) {
            transaction.hide(fragment3);
        }
        // 3.提交
        transaction.commit();
    }

    // 引导页

    View guideView;
    private Handler guideHandler;

    /**
     * Index 1 reads the home help flag and index 2 the friends help flag; the guide appears when
     * that flag is false. Any other index leaves isShow false and resId 0.
     */
    private void showGuide(int index) {
        boolean isShow = false;
        int resId = 0;
        switch (index) {
            case 1:  // 首页
                isShow = SettingStore.getInstance().isWelcomeHomeHelp();
                resId = R.drawable.fh30_home_help;
                break;

            case 2:
                isShow = SettingStore.getInstance().isSetFriendHelp();
                resId = R.drawable.friend_guide;
                break;
        }

        if (!isShow) {
            final ViewGroup root = get_ContentView();

            // The guide view and its handler are created once and reused on later calls.
            if (guideView == null) {
                guideHandler = new RemoveViewHandler(this, root);

                LayoutInflater layoutInflater = getLayoutInflater();
                guideView = layoutInflater.inflate(
                        R.layout.fh20_help_indao_group, root, false);
            }

            // Removing before adding keeps the view from being added twice and places it on top.
            root.removeView(guideView);
            root.addView(guideView);
            ((ImageView) guideView
                    .findViewById(R.id.fh20_help_indao)).setImageResource(resId);
            // A pending message 10 is dropped first, so each call restarts the 10-second delay on
            // the handler built with this root.
            guideHandler.removeMessages(10);
            guideHandler.sendEmptyMessageDelayed(10, 10000);
            // A new listener on each call carries the current guide index.
            guideView.setOnClickListener(new RemoveViewClickListener(this, root, index));
        }
    }


    @Override
    public void onBackPressed() {
        // Back leaves only when checkExit, given the exit message, returns true.
        if (checkExit(getResources().getString(R.string.exit_info))) {
            super.onBackPressed();
        }
    }

    @Override
    public void onReleaseSource() {
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the registerReceiver call made in onCreate.
        unregisterReceiver(networkReceiver);

    }



}
