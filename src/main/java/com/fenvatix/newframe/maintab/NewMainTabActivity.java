/*
 * Hosts the main screen: a bottom TabFragment and one content area whose fragment depends on the
 * selected tab index and the user's role. onCreate sets the login request type, registers the
 * activity with ActivityStack and HttpContext, and picks the start tab from the intent extra
 * "index". It then installs the tab listener, enables push and uploads the device token.
 * getFragmentByIndex creates each fragment lazily and caches it in a field, and switchFragment
 * hides the current fragment and shows the chosen one. Network results come back through callback
 * objects that are given this activity.
 */
package com.fenvatix.newframe.maintab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.http.client.HttpRequest;
import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.common.util.DensityUtil;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.ConfigApi;
import com.fenvatix.net.api.EventActionApi;
import com.fenvatix.newframe.activity.base.MyBaseFragmentActivity;
import com.fenvatix.newframe.event.EventFragment;
import com.fenvatix.newframe.event.StudentMessageFragment;
import com.fenvatix.newframe.fragment.InstitutionStaffHomeFragment;
import com.fenvatix.newframe.fragment.YearCardFragment;
import com.fenvatix.newframe.fragment.base.BaseFragment;
import com.fenvatix.newframe.fragment.base.BaseHomeFragment;
import com.fenvatix.newframe.http.HttpContext;
import com.fenvatix.newframe.http.RequestParams;
import com.fenvatix.newframe.maintab.strategy.StrategyHomeFragment;
import com.fenvatix.newframe.manager.ActivityStack;
import com.fenvatix.newframe.util.ToastUtil;
import com.drasaVel.manager.LoginManager;
import com.drasaVel.manager.LoginManager2;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.socialize.UMShareAPI;

public class NewMainTabActivity extends MyBaseFragmentActivity {
    private TabFragment tabFragment;
    private View contentView;
    private Fragment currentFragment;
    BaseFragment eventFragment;
    private BaseFragment messageFragment;
    private BaseFragment institutionFragment;
    private Fragment discoverFragment;
    private BaseFragment otherFragment;
    private BaseHomeFragment teacherFragment;
    private BaseHomeFragment studentFragment;

    /**
     * The field is static, so it spans every instance in the process. Only the first onCreate sees
     * true and sets the login request type to 1; every later one sets 0.
     */
    public static boolean isFirstLaunch = true;
    /**
     * Tab index last passed to getFragmentByIndex; it is saved and restored with the instance
     * state.
     */
    int currentIndex = 0;
    /**
     * The context must be an Activity, since it is cast to apply the fade transition.
     */
    public static void start(Context context, int index) {
        context.startActivity(createIntent(context, index));
        ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public static Intent createIntent(Context context, int index) {
        Intent i = new Intent(context, NewMainTabActivity.class);
        // CLEAR_TOP clears the activities above an existing instance of this screen in its task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("index", index);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DensityUtil.init(this);
        if (isFirstLaunch) {
            LoginManager.loginRequestType = 1;
            isFirstLaunch = false;
        } else
            LoginManager.loginRequestType = 0;
        contentView = inflater.inflate(R.layout.activity_main_new, getContentContainer(), false);
        setMyContentView(contentView);


        hideHead();
        ActivityStack.getInstance().add(this);

        // Published for use outside this class; onDestroy clears it only if it still points here.
        HttpContext.activity = this;

        // initView must come first, because initData and setTabListener both use the tabFragment
        // that initView finds.
        initView();
        initData();
        setTabListener();

        //友盟推送
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.enable();
        mPushAgent.onAppStart();
        mPushAgent.setDebugMode(true);
        String device_token = UmengRegistrar.getRegistrationId(this);
        Log.d("zhl", "device_token = " + device_token);
        // The push token is uploaded only when registration has already produced an id; an empty
        // id skips the request.
        if (!TextUtils.isEmpty(device_token)) {
            uploadPushToken(device_token);
        }

        tabFragment.updateMessageIcon();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
        // This check keeps the destruction of an older instance from clearing a newer one that has
        // since registered itself.
        if (HttpContext.activity == this) {
            HttpContext.activity = null;
        }
    }

    protected void initView() {

        tabFragment = (TabFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_tab);
    }

    protected void initData() {
        int index = 0;
        if (getIntent() != null) {
            index = getIntent().getIntExtra("index", 0);
        }
        Fragment fragment = getFragmentByIndex(index);
        tabFragment.selectTab(index);
        switchFragment(fragment);

        requestUserInfo();

        int role = LoginManager.getInstance().getUserRole();
        // Roles 2 and 3 get relabeled home, friends and top-title tabs, and the centre tab
        // background and line are hidden; other roles keep the layout's defaults.
        if (role == 2 || role == 3) {
            tabFragment.setHomeTab("首页", R.drawable.iv_home);
            tabFragment.setFriendsTab("朋友圈", R.drawable.iv_friends);
            tabFragment.setTopTitleTab("师说", R.drawable.fh20_tabel_home_selector);
            findViewById(R.id.center_tab_bg_layout).setVisibility(View.GONE);
            findViewById(R.id.center_tab_line_view).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // User info is fetched again on return only when no chat token is held yet.
        if (TextUtils.isEmpty(MyApplication.chatToken)) requestUserInfo();
    }

    private void uploadPushToken(String device_token) {
        RequestParams params = new RequestParams();
        params.put("pushToken", device_token);
        params.send(HttpRequest.HttpMethod.POST, EventActionApi.getPushTokenUrl(), new PushTokenCallback(this));
    }

    private void requestUserInfo() {
        // Skipped when there is no login token, so no request is sent without one.
        if (!TextUtils.isEmpty(LoginManager2.getInstance().getToken()))
            new RequestParams().send(HttpRequest.HttpMethod.POST, EventActionApi.getUserInfoUrl(), new UserInfoCallback(this));
    }

    protected void setTabListener() {
        tabFragment.setTabListener(new MainTabSelectListener(this));
    }
    private TeacherTabFragment teacherTabFragment;

    /**
     * Resolves a tab index to a fragment and records the index in currentIndex. Each fragment is
     * created on first use and the cached instance is reused afterwards. Index 4, or any value
     * outside 0..3, falls to the default and yields MineFragment.
     */
    private Fragment getFragmentByIndex(int index) {
        Fragment fragment = null;
        this.currentIndex = index;
        switch (index) {
            case 0:
                switch (LoginManager.getInstance().getUserRole()) {
                    case 2:
                        // The analytics event is sent only when the fragment is first created, not
                        // on every switch to this tab.
                        if (teacherFragment == null) {
                            MobclickAgent.onEvent(this, "TeacherHome");
                            teacherFragment = TeacherHomeFragment.newInstance();
                        }
                        fragment = teacherFragment;
                        break;
                    case 3:
                        if (institutionFragment == null) {
                            // Staff status "1" selects the staff variant. The choice is made at
                            // first creation and is not revisited when the cached fragment is
                            // reused.
                            if("1".equals(LoginManager2.getInstance().getStaffStatus())) {
                                MobclickAgent.onEvent(this, "InstitutionHome");
                                institutionFragment = new InstitutionStaffHomeFragment();
                            }else {
                                MobclickAgent.onEvent(this, "InstitutionHome");
                                institutionFragment = new InstitutionHomeFragment();
                            }
                        }

                        fragment = institutionFragment;
                        break;
                    default:
                        if (studentFragment == null) {
                            MobclickAgent.onEvent(this, "StudentsHome");
                            studentFragment = new StrategyHomeFragment();
                        }
                        fragment = studentFragment;
                        break;
                }
                break;
            case 1:
                switch (LoginManager.getInstance().getUserRole()) {
                    case 2:
                    case 3:
                        if (teacherTabFragment == null) {
                            teacherTabFragment = TeacherTabFragment.newInstance(false);
                        }
                        fragment = teacherTabFragment;
                        break;
                    default:

                        if (messageFragment == null) {
                            messageFragment = new StudentMessageFragment();
                        }
                        fragment = messageFragment;
                }
                break;
            case 2:
                if (discoverFragment == null) {
                    discoverFragment = new YearCardFragment();
                }
                fragment = discoverFragment;
                break;
            case 3:
                switch (LoginManager.getInstance().getUserRole()) {
                    case 2:
                    case 3:
                        // For roles 2 and 3, tab 3 uses the studentFragment field that other roles
                        // show on tab 0. The strategy guide is offered only when this fragment is
                        // first made.
                        if (studentFragment == null) {
                            studentFragment = new StrategyHomeFragment();
                            showGuide(1);
                        }

                        fragment = studentFragment;
                        break;
                    default:

                        if (eventFragment == null) {
                            eventFragment = new EventFragment();

                        }

                        fragment = eventFragment;
                        break;

                }

                break;

            default:
                if (otherFragment == null) {
                    otherFragment = new MineFragment();
                }
                fragment = otherFragment;
                break;
        }
        return fragment;
    }

    private void showGuide(int type) {

        final ViewGroup root = (ViewGroup) getWindow().findViewById(android.R.id.content);
        // Types 1 and 2 show only if their guide has not yet been marked as shown; any other type
        // always shows, with icon 0.
        boolean isNotEverShow = false;
        int icon = 0;
        switch (type) {
            case 1:
                isNotEverShow = !LoginManager2.getInstance().isStrategyGuideShown();
                icon = R.drawable.strategy_guide;
                break;
            case 2:
                isNotEverShow = !LoginManager2.getInstance().isFriendGuideShown();
                icon = R.drawable.friend_guide;
                break;
            default:
                isNotEverShow = true;
                break;
        }
        if (!isNotEverShow) {
            return;
        }

        // The overlay view and its handler are created once and reused on later calls.
        if (helpView == null) {
            helpHandler = new GuideHandler(this, root);
            helpView = getLayoutInflater().inflate(R.layout.fh20_help_indao_group, root, false);
        }

        // Removing the overlay before adding it again avoids an IllegalStateException for a child
        // that already has a parent. removeView does nothing if the view is not attached.
        root.removeView(helpView);
        root.addView(helpView);
        ((ImageView) helpView.findViewById(R.id.fh20_help_indao)).setImageResource(icon);
        // Any pending message 10 is cancelled before a new one is posted 10000 ms out, so repeated
        // calls restart the timer instead of queueing several messages.
        helpHandler.removeMessages(10);
        helpHandler.sendEmptyMessageDelayed(10, 10000);
        final int finalType = type;
        helpView.setOnClickListener(new GuideClickListener(this, root, finalType));

    }

    private Handler helpHandler;
    View helpView;

    private void switchFragment(Fragment fragment) {
        // A null fragment is ignored. A fragment is added to fl_content only once and afterwards
        // only shown or hidden, so switching tabs keeps each fragment's views.
        // commitAllowingStateLoss avoids the exception a plain commit throws after the state has
        // been saved.
        if (fragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (!fragment.isAdded()) {
                ft.add(R.id.fl_content, fragment);
            }
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            ft.show(fragment);
            ft.commitAllowingStateLoss();
            currentFragment = fragment;
        }

    }

    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back must be pressed twice to exit. A press more than 2000 ms after the last
            // recorded one shows a toast and records the time; a second press within 2000 ms
            // finishes the activity and ends the process. Presses at 0 ms and 1500 ms exit, while
            // presses at 0 ms and 2500 ms only show the toast twice.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtil.show(getApplicationContext(), "再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                this.finish();
                System.exit(0);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    final void loadConfig() {
        RequestParams params = new RequestParams();
        params.send(HttpRequest.HttpMethod.POST, ConfigApi.getConfigUrl(), new ConfigCallback(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored under the same "index" key that the launch intent uses.
        outState.putInt("index", currentIndex);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        currentIndex = savedInstanceState.getInt("index");
        // Rebuilds the content fragment and the tab highlight for the saved index.
        Fragment fragment = getFragmentByIndex(currentIndex);
        tabFragment.selectTab(currentIndex);
        switchFragment(fragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results are forwarded to the sharing SDK so a share it started can complete.
        super.onActivityResult(requestCode, resultCode, data);
        //----------友盟分享--------
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        //----------友盟分享--------
    }
}
