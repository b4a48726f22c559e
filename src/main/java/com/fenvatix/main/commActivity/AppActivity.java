/*
 * Routes many app screens through one fragment-hosting activity. Static start methods and Intent
 * builders tag an Intent with an action string and extras. onCreate reads the action back, pulls
 * the same extras by key and builds the matching MyFragment, which it adds to the content view.
 * Several helpers instead target other activities, the find screens and the course and event
 * detail screens, and never reach onCreate. The per-instance animateOnFinish flag is set in
 * onCreate for the search screen and read in finish, so that screen closes with a roll-down that
 * pairs with the roll-up startSearch plays on entry.
 */
package com.fenvatix.main.commActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.mysupport.v4.app.MyFragmentActivity;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.baseData.institution.CoursesData;
import com.fenvatix.baseData.institution.InstitutionTeacher;
import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.baseData.wallet.MyBankData;
import com.fenvatix.c.ResourceIds;
import com.fenvatix.institution.baseinfo.InstitutionBaseInfoFragment;
import com.fenvatix.main.activity.ActivityInfoPage;
import com.fenvatix.main.activity.NewActivityHomeFragment;
import com.fenvatix.main.courser.CourserEditFragment;
import com.fenvatix.main.courser.CourserListFragment2;
import com.fenvatix.main.courser.CourserUserListFragment;
import com.fenvatix.main.courser.CreateCourserFragment;
import com.fenvatix.main.institution.AddInstitutionTeacherFragment;
import com.fenvatix.main.institution.InstitutionCategoryFragment;
import com.fenvatix.main.institution.InstitutionCourseEditFragment;
import com.fenvatix.main.institution.InstitutionTeacherInfoPage;
import com.fenvatix.main.institution.InstitutionTeacherListFragment;
import com.fenvatix.main.institution.TuiguangFragment;
import com.fenvatix.main.institution.InstitutionTypeListFragment;
import com.fenvatix.main.teacher.TeacherListFragment;
import com.fenvatix.main.teacher.TeacherSearchFragment;
import com.fenvatix.moduleInstitution.SearchCoursesInfoPage;
import com.fenvatix.modulegenearch.requst.MyApplyCourseListFragment;
import com.fenvatix.modulegenearch.requst.MyRequstListFragment;
import com.fenvatix.modulegenearch.requst.GenearchRequstListFragment;
import com.fenvatix.modulepay.courseorder.InstitutionOrderFragment;
import com.fenvatix.newframe.course.CourseDetailActivity;
import com.fenvatix.newframe.event.EventDetailActivity;
import com.fenvatix.newframe.find.FindEventActivity;
import com.fenvatix.newframe.find.FindInstitionActivity;
import com.fenvatix.newframe.find.FindTeacherActivity;
import com.fenvatix.wode.app.AppFragment;
import com.fenvatix.wode.invite.InvitationFragment;
import com.fenvatix.wode.qrcode.QrcodeFragment;
import com.fenvatix.wode.vantages.IntegralListFragment;
import com.fenvatix.wode.vipcard.VipCardFragment;
import com.fenvatix.wode.wallet.AccountManagerFragment;
import com.fenvatix.wode.wallet.BankListFragment;
import com.fenvatix.wode.wallet.CityListFragment;
import com.fenvatix.wode.wallet.MyWalletFragment;
import com.fenvatix.wode.wallet.ProvinceListFragment;
import com.fenvatix.wode.wallet.WithdrawCashFragment;

/**
 * Single host activity for many screens. Each static starter tags an Intent with an action string,
 * and onCreate maps that exact string to the fragment it shows. A starter's action and its branch
 * in onCreate must match character for character. The "com.fenvatix.wode.app.AppActivity" prefix
 * is only part of the action text; it need not follow this class's package.
 */
public class AppActivity extends MyFragmentActivity {

    /**
     * The vipcard branch builds VipCardFragment with no arguments, so this starter writes only the
     * action and no extras.
     */
    public static void startVipCard(Context context) {
        Intent intent = new Intent(context, AppActivity.class);
        intent.setAction("com.fenvatix.wode.app.AppActivity/vipcard");
        context.startActivity(intent);
    }

    /**
     * The action text "QrcodeFragment" must match the onCreate branch exactly; that branch builds
     * QrcodeFragment with no arguments.
     */
    public static void startQrcode(Context context) {
        Intent intent = new Intent(context, AppActivity.class);
        intent.setAction("com.fenvatix.wode.app.AppActivity/QrcodeFragment");
        context.startActivity(intent);
    }

    /**
     * income_num travels as a String extra and is handed unchanged to
     * WithdrawCashFragment.newInstance; getStringExtra returns null when the key holds no value,
     * so a null argument reaches the fragment as null.
     */
    public static void startWithdrawCash(Context context, String income_num) {
        Intent intent = new Intent(context, AppActivity.class);
        intent.setAction("com.fenvatix.wode.app.AppActivity/WodewithdrawcashFragment");
        intent.putExtra("income_num", income_num);
        context.startActivity(intent);
    }

    /**
     * share is read back in onCreate with getParcelableExtra, so it has to be stored here as a
     * Parcelable; InvitationFragment receives userId first, then share.
     */
    public static void startInviteCode(Context context, String userId, ShareInfoData share) {
        Intent intent = new Intent(context, AppActivity.class);
        intent.setAction("com.fenvatix.wode.app.AppActivity/MyInviteCodeFragment");
        intent.putExtra("share", share);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    /**
     * Opens the MyIntegralListFragment branch, which builds IntegralListFragment with no
     * arguments.
     */
    public static void startIntegralList(Context context) {
        Intent intent = new Intent(context, AppActivity.class);
        intent.setAction("com.fenvatix.wode.app.AppActivity/MyIntegralListFragment");
        context.startActivity(intent);
    }

    /**
     * Opens the SearchAllPage branch, which builds SearchAllDataFragment with no arguments.
     */
    public static void startSearchAll(Context context) {
        Intent intent = new Intent(context, AppActivity.class);
        intent.setAction("com.fenvatix.wode.app.AppActivity/SearchAllPage");
        context.startActivity(intent);
    }

    /**
     * Starts FindInstitionActivity directly rather than this class, so onCreate's routing is never
     * involved. The location argument is stored under the key "type", and the receiving activity
     * has to read it under that name.
     */
    public static void startFindInstitution(Context context, String searchKey, String location) {
        Intent intent = new Intent(context, FindInstitionActivity.class);
        intent.putExtra("searchKey", searchKey);
        intent.putExtra("type", location);
        context.startActivity(intent);
    }

    /**
     * Follows the same pattern as startFindInstitution but targets FindTeacherActivity, with the
     * keys "searchKey" and "type".
     */
    public static void startFindTeacher(Context context, String searchKey, String location) {
        Intent intent = new Intent(context, FindTeacherActivity.class);
        intent.putExtra("searchKey", searchKey);
        intent.putExtra("type", location);
        context.startActivity(intent);
    }

    /**
     * Sends course_id to CourseDetailActivity under the generic key "id". No action is set, so the
     * explicit class alone picks the target.
     */
    public static void startCourseDetail(Context context, String course_id) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("id", course_id);
        context.startActivity(intent);
    }

    /**
     * Opens the InstitutionTeacherListPage branch, which builds InstitutionTeacherListFragment
     * with no arguments.
     */
    public static void startTeacherList(Context context) {
        Intent intent = new Intent(context, AppActivity.class);
        intent.setAction("com.fenvatix.wode.app.AppActivity/InstitutionTeacherListPage");
        context.startActivity(intent);
    }

    /**
     * The InstitutionTeacherInfoPage branch reads "id" and passes it to
     * InstitutionTeacherInfoPage. Writing the extra before the action makes no difference, because
     * both are set before startActivity.
     */
    public static void startTeacherInfo(Context context, String id) {
        Intent intent = new Intent(context, AppActivity.class);
        intent.putExtra("id", id);
        intent.setAction("com.fenvatix.wode.app.AppActivity/InstitutionTeacherInfoPage");
        context.startActivity(intent);
    }

    /**
     * This is the event counterpart of startFindInstitution: it starts FindEventActivity with the
     * same "searchKey" and "type" keys.
     */
    public static void startFindEvent(Context context, String searchKey, String location) {
        Intent i = new Intent(context, FindEventActivity.class);
        i.putExtra("searchKey", searchKey);
        i.putExtra("type", location);
        context.startActivity(i);
    }

    /**
     * Builds the same Intent as eventDetailIntent: the explicit class, the action
     * "com.fenvatix.eventdetail" and an "id" extra. If one changes, the other has to follow so
     * both entry points open the detail screen alike.
     */
    public static void startEventDetail(Context context, String id) {
        Intent i = new Intent(context, EventDetailActivity.class);
        i.setAction("com.fenvatix.eventdetail");
        i.putExtra("id", id);
        context.startActivity(i);
    }
    /**
     * Returns the Intent unstarted, so the caller decides when and how to launch it.
     */
    public static Intent eventDetailIntent(Context context, String id){
        Intent i = new Intent(context, EventDetailActivity.class);
        i.setAction("com.fenvatix.eventdetail");
        i.putExtra("id", id);
        return i;
    }

    /**
     * requestcode is what the caller's onActivityResult will see. resultcode is a separate value
     * sent into the screen under "resultCode" and passed to AddInstitutionTeacherFragment as its
     * first argument, followed by the teacher read back with getParcelableExtra.
     */
    public static void startTeacherForResult(Activity context, int requestcode, int resultcode, InstitutionTeacher data) {
        Intent intent = new Intent(context, AppActivity.class);
        intent.putExtra("resultCode", resultcode);
        intent.putExtra("teacher", data);
        intent.setAction("com.fenvatix.wode.app.AppActivity/InstitutionTeacher");
        context.startActivityForResult(intent, requestcode);
        // Called right after startActivityForResult, so the roll_up entry animation applies to
        // this launch. animateOnFinish stays false for the InstitutionTeacher action, so finish
        // adds no matching exit animation.
        context.overridePendingTransition(ResourceIds.anim.roll_up, ResourceIds.anim.still_when_up);
    }

    /**
     * courser is read back with getParcelableExtra and passed to CreateCourserFragment together
     * with resultCode. That branch falls back to -1 for resultCode only when the extra is absent,
     * and this starter always writes it.
     */
    public static void startCourseCreateForResult(Activity context, int requestcode, int resultcode, CoursesData courser) {
        Intent intent = new Intent(context, AppActivity.class);
        intent.setAction("com.fenvatix.wode.app.AppActivity/CourserCreatFragment");
        intent.putExtra("resultCode", resultcode);
        intent.putExtra("courser", courser);
        context.startActivityForResult(intent, requestcode);
    }

    /**
     * isTeacher picks between two fragments in onCreate. false builds
     * InstitutionCourseEditFragment with no arguments, and true builds
     * CourserEditFragment.newInstance(true).
     */
    public static void startCourseEdit(Context context, boolean isteacher) {
        Intent intent = new Intent(context, AppActivity.class);
        intent.setAction("com.fenvatix.wode.app.AppActivity/CourserEditFragment");
        intent.putExtra("isTeacher", isteacher);
        context.startActivity(intent);
    }

    /**
     * Delegates to coursesInfoIntent, so the direct start and the returned-Intent path share one
     * set of keys.
     */
    public static void startCoursesInfo(Context context, String id, String title) {
        context.startActivity(coursesInfoIntent(context, id, title));
    }
    /**
     * The course id is stored as "courses_id", not "id"; the CoursesInfo branch reads that key and
     * passes it, with the title, to CourserUserListFragment.
     */
    public static Intent coursesInfoIntent(Context context, String id, String title){
        Intent intent = new Intent(context ,AppActivity.class);
        intent.putExtra("courses_id", id);
        intent.putExtra("title", title);
        intent.setAction("com.fenvatix.wode.app.AppActivity/CoursesInfo");
        return intent;
    }

    /**
     * Opens the MyRequest branch, which builds MyRequstListFragment with no arguments.
     */
    public static void startMyRequest(Context context) {
        Intent intent = new Intent(context, AppActivity.class);
        intent.setAction("com.fenvatix.wode.app.AppActivity/MyRequest");
        context.startActivity(intent);
    }
    /**
     * Opens the MyApplyCourser branch, which builds MyApplyCourseListFragment with no arguments.
     */
    public static void startMyApplyCourser(Context context) {
        Intent intent = new Intent(context, AppActivity.class);
        intent.setAction("com.fenvatix.wode.app.AppActivity/MyApplyCourser");
        context.startActivity(intent);
    }

    /**
     * The action text "getReleaseCoursesList" maps to CourserListFragment2 in onCreate.
     */
    public static void startReleaseCoursesList(Context context) {
        Intent intent = new Intent(context, AppActivity.class);
        intent.setAction("com.fenvatix.wode.app.AppActivity/getReleaseCoursesList");
        context.startActivity(intent);
    }


    /**
     * type is stored as an int under "type", a key other starters fill with Strings. The
     * searchfragment branch reads it with getIntExtra and a default of 0, so it has to stay an int
     * here. That branch also sets animateOnFinish, which pairs this roll_up entry with the
     * roll-down exit in finish.
     */
    public static void startSearch(Activity context, int type, int requestcode, int resultcode) {
        Intent intent = new Intent(context, AppActivity.class);
        intent.setAction("com.fenvatix.wode.app.AppActivity/searchfragment");
        intent.putExtra("resultCode", resultcode);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, requestcode);
        // Must run after startActivityForResult so that it applies to the transition that call
        // just began.
        context.overridePendingTransition(ResourceIds.anim.roll_up, ResourceIds.anim.still_when_up);
    }

    /**
     * Delegates to institutionHotIntent so both paths build an identical Intent.
     */
    public static void startInstitutionHot(Context context, boolean hot, String institution, String name) {
        context.startActivity(institutionHotIntent(context, hot, institution, name));
    }
    /**
     * The institution argument lands under "type" and name under "title".
     * InstitutionTypeListFragment receives isHot, type and title in that order, and isHot defaults
     * to false if the extra is absent.
     */
    public static Intent institutionHotIntent(Context context, boolean hot, String institution, String name){
        Intent it = new Intent(context, AppActivity.class);
        it.setAction("com.fenvatix.wode.app.AppActivity/institutionhot");
        it.putExtra("isHot", hot);
        it.putExtra("type", institution);
        it.putExtra("title", name);
        return it;
    }

    /**
     * Delegates to teacherFollowHotIntent so both paths build an identical Intent.
     */
    public static void startTeacherFollowHot(Context context, boolean hot, String teacher, String name) {
        context.startActivity(teacherFollowHotIntent(context, hot, teacher, name));
    }
    /**
     * Uses the same extras layout as institutionHotIntent but the teacherfollowhot action, which
     * feeds TeacherListFragment with isHot, type and title.
     */
    public static Intent teacherFollowHotIntent(Context context, boolean hot, String teacher, String name){
        Intent it = new Intent(context, AppActivity.class);
        it.setAction("com.fenvatix.wode.app.AppActivity/teacherfollowhot");
        it.putExtra("isHot", hot);
        it.putExtra("type", teacher);
        it.putExtra("title", name);
        return it;
    }

    /**
     * getInstitution is passed straight to InstitutionBaseInfoFragment; the branch reads it with a
     * default of false.
     */
    public static void startEditInstitution(Context context, boolean getInstitution) {
        Intent intent = new Intent(context, AppActivity.class);
        intent.setAction("com.fenvatix.wode.app.AppActivity/editinstitution");
        intent.putExtra("getInstitution", getInstitution);
        context.startActivity(intent);
    }

    /**
     * type chooses the fragment in onCreate. Only the exact value "order" opens
     * InstitutionOrderFragment(event_id, ""), and any other value, including null, opens
     * FollowUserListFragment(type, event_id). For example, type "order" with eventId "42" yields
     * InstitutionOrderFragment.newInstance("42", "").
     */
    public static void startDataStatisticDetail(Context context, String type, String eventId) {
        Intent intent = new Intent(context, AppActivity.class);
        intent.putExtra("event_id", eventId);
        intent.setAction("com.fenvatix.wode.app.AppActivity/datastatisticdes");
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * event_id is read back with getStringExtra and becomes the only argument of
     * DataStatisticPageFragment.newInstance.
     */
    public static void startDataStatistic(Context context, String eventId) {
        Intent intent = new Intent(context, AppActivity.class);
        intent.putExtra("event_id", eventId);
        intent.setAction("com.fenvatix.wode.app.AppActivity/datastatistic");
        context.startActivity(intent);
    }

    /**
     * This Intent carries no event_id, so the datastatistic branch's getStringExtra returns null
     * and DataStatisticPageFragment receives null.
     */
    public static Intent dataStatisticIntent(Context context){
        Intent intent = new Intent(context, AppActivity.class);
        intent.setAction("com.fenvatix.wode.app.AppActivity/datastatistic");
        return intent;
    }

    /**
     * personcenter maps to PersonCenterFragment.newInstance(1); teachercenter and
     * institutioncenter use the same fragment with 2 and 3.
     */
    public static void startPersonCenter(Context context) {
        Intent intent = new Intent(context, AppActivity.class);
        intent.setAction("com.fenvatix.wode.app.AppActivity/personcenter");
        context.startActivity(intent);
    }

    /**
     * Builds the same Intent as startPersonCenter but returns it unstarted.
     */
    public static Intent personCenterIntent(Context context){
        Intent intent = new Intent(context, AppActivity.class);
        intent.setAction("com.fenvatix.wode.app.AppActivity/personcenter");
        return intent;
    }

    /**
     * Opens PersonCenterFragment with the argument 2.
     */
    public static void startTeacherCenter(Context context) {
        Intent intent = new Intent(context, AppActivity.class);
        intent.setAction("com.fenvatix.wode.app.AppActivity/teachercenter");
        context.startActivity(intent);
    }

    /**
     * Builds the same Intent as startTeacherCenter but returns it unstarted.
     */
    public static Intent teacherCenterIntent(Context context){
        Intent intent = new Intent(context, AppActivity.class);
        intent.setAction("com.fenvatix.wode.app.AppActivity/teachercenter");
        return intent;
    }

    /**
     * Opens PersonCenterFragment with the argument 3.
     */
    public static void startInstitutionCenter(Context context) {
        Intent intent = new Intent(context, AppActivity.class);
        intent.setAction("com.fenvatix.wode.app.AppActivity/institutioncenter");
        context.startActivity(intent);
    }

    /**
     * Builds the same Intent as startInstitutionCenter but returns it unstarted.
     */
    public static Intent institutionCenterIntent(Context context) {
        Intent intent = new Intent(context, AppActivity.class);
        intent.setAction("com.fenvatix.wode.app.AppActivity/institutioncenter");
        return intent;
    }

    /**
     * The "apply" action opens TuiguangFragment with no arguments.
     */
    public static void startApply(Context context) {
        Intent intent = new Intent(context, AppActivity.class);
        intent.setAction("com.fenvatix.wode.app.AppActivity/apply");
        context.startActivity(intent);
    }

    /**
     * Builds the same Intent as startApply but returns it unstarted.
     */
    public static Intent applyIntent(Context context){
        Intent intent = new Intent(context, AppActivity.class);
        intent.setAction("com.fenvatix.wode.app.AppActivity/apply");
        return intent;
    }


    /**
     * requestCode serves both as the result request code and as an extra under "requestCode". The
     * BankListFragment branch reads only "bank_id", so onCreate in this class does not consume the
     * extra copy.
     */
    public static void startBankList(Activity activity, int requestCode,String id) {
        Intent intent = new Intent(activity, AppActivity.class);
        intent.setAction("com.fenvatix.wode.app.AppActivity/BankListFragment");
        intent.putExtra("bank_id", id);
        intent.putExtra("requestCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Writes a "requestCode" extra as well, but the ProvinceListFragment branch builds its
     * fragment with no arguments.
     */
    public static void startProvinceList(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AppActivity.class);
        intent.setAction("com.fenvatix.wode.app.AppActivity/ProvinceListFragment");
        intent.putExtra("requestCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * province is any Parcelable and is passed through unchanged to CityListFragment. Unlike the
     * bank and province starters, this one writes no "requestCode" extra.
     */
    public static void startCityList(Activity activity, int requestCode, Parcelable province) {
        Intent intent = new Intent(activity, AppActivity.class);
        intent.setAction("com.fenvatix.wode.app.AppActivity/CityListFragment");
        intent.putExtra("province", province);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * data is read back with getParcelableExtra("data") and handed to
     * AccountManagerFragment.newInstance.
     */
    public static void startAccountManager(Activity activity, int requestCode, MyBankData data) {
        Intent intent = new Intent(activity, AppActivity.class);
        intent.setAction("com.fenvatix.wode.app.AppActivity/AccountManagerFragment");
        intent.putExtra("data", data);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Only onCreate's searchfragment branch sets this flag, and only finish reads it. Because it
     * is an instance field, a recreated activity sets it again when onCreate reruns with the same
     * Intent.
     */
    private boolean animateOnFinish;

    /**
     * Builds one fragment from the launching Intent's action and adds it over
     * android.R.id.content. Each branch compares the whole action with TextUtils.equals, which is
     * null-safe, and the first match wins; the extras each branch reads are the ones its starter
     * wrote.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first so the fragment manager is ready and, on recreation, has already restored
        // earlier fragments before the decision below about adding one.
        super.onCreate(savedInstanceState);
        // The transaction is begun up front but committed only on first creation; on the finish
        // path it is left uncommitted.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Intent intent = getIntent();
        MyFragment f = null;
        // A null Intent or the exact ".../app" action goes to the else branch. A null action is
        // not equal to ".../app" under TextUtils.equals, so it enters this chain, matches no
        // branch, leaves f null and ends in finish.
        if (intent != null && !TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/app")) {
            if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/apply")) {
                f = TuiguangFragment.newInstance();
            } else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/personcenter")) {
                // The three center actions share PersonCenterFragment and differ only in the int
                // passed: 1 here, then 2 and 3.
                f = PersonCenterFragment.newInstance(1);
            } else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/teachercenter")) {
                f = PersonCenterFragment.newInstance(2);
            } else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/institutioncenter")) {
                f = PersonCenterFragment.newInstance(3);
            } else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/datastatistic")) {
                // The key "event_id" is written by both startDataStatistic and
                // startDataStatisticDetail; dataStatisticIntent leaves it out.
                String event_id = intent.getStringExtra("event_id");
                f = DataStatisticPageFragment.newInstance(event_id);
            } else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/datastatisticdes")) {
                String type = intent.getStringExtra("type");
                // TextUtils.equals is null-safe, so a missing type takes the
                // FollowUserListFragment path instead of throwing.
                if (TextUtils.equals(type, "order"))
                    f = InstitutionOrderFragment.newInstance(intent.getStringExtra("event_id"), "");
                else
                    f = FollowUserListFragment.newInstance(type, intent.getStringExtra("event_id"));
            } else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/editinstitution")) {
                // The default false applies only when the extra is absent; startEditInstitution
                // always writes it.
                f = InstitutionBaseInfoFragment.newInstance(intent.getBooleanExtra("getInstitution", false));
            } else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/institutionhot")) {
                // The "type" key here holds a String, unlike the searchfragment branch, which
                // reads the same key as an int.
                f = InstitutionTypeListFragment.newInstance(intent.getBooleanExtra("isHot", false), intent.getStringExtra("type"), intent.getStringExtra("title"));
            } else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/teacherfollowhot")) {
                f = TeacherListFragment.newInstance(intent.getBooleanExtra("isHot", false), intent.getStringExtra("type"), intent.getStringExtra("title"));
            } else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/institutioncategory")) {
                // The three category actions share InstitutionCategoryFragment and differ only in
                // the int passed. Each of them, and genearchRequstList, calls startObserVerFling,
                // and no other branch does.
                f = InstitutionCategoryFragment.newInstance(100);
                startObserVerFling();
            } else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/coursercategory")) {
                f = InstitutionCategoryFragment.newInstance(200);
                startObserVerFling();
            } else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/teachercategory")) {
                f = InstitutionCategoryFragment.newInstance(300);
                startObserVerFling();
            } else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/genearchRequstList")) {
                // No starter in this class sends this action, so it is reached only through an
                // Intent built elsewhere with this exact string.
                f = GenearchRequstListFragment.newInstance();
                startObserVerFling();
            }else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/searchfragment")) {
                // Read as an int with a default of 0, matching how startSearch stores it.
                int type = intent.getIntExtra("type", 0);
                int resultcode = intent.getIntExtra("resultCode", 0);
                // This is the only branch that sets the flag, so finish adds the roll-down exit
                // for the search screen alone.
                animateOnFinish = true;
                f = SearchDataNewFragment.newInstance(type, resultcode);
            } else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/getReleaseCoursesList")) {
                f = CourserListFragment2.newInstance();
            }else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/MyRequest")) {
                f = MyRequstListFragment.newInstance();
            }
            else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/MyApplyCourser")) {
                f = MyApplyCourseListFragment.newInstance();
            }else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/CoursesInfo")) {
                f = CourserUserListFragment.newInstance(intent.getStringExtra("courses_id"), intent.getStringExtra("title"));
            }else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/CourserEditFragment")) {
                boolean isteacher = intent.getBooleanExtra("isTeacher", false);
                // Only true reaches CourserEditFragment, so its argument is always true here.
                if (!isteacher)
                    f = InstitutionCourseEditFragment.newInstance();
                else f = CourserEditFragment.newInstance(isteacher);
            }else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/CourserCreatFragment")) {
                CoursesData courser = intent.getParcelableExtra("courser");
                // Defaults to -1 when the extra is missing; startCourseCreateForResult always
                // writes it.
                int resultcode = intent.getIntExtra("resultCode", -1);
                f = CreateCourserFragment.newInstance(courser,resultcode);
            }else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/InstitutionTeacher")) {
                InstitutionTeacher data = intent.getParcelableExtra("teacher");
                int resultcode = intent.getIntExtra("resultCode", -1);
                // The argument order differs from CreateCourserFragment: resultcode comes first,
                // then the teacher.
                f = AddInstitutionTeacherFragment.newInstance(resultcode,data);
            }
            else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/commonaActivityListHome")) {
                // No starter in this class sends commonaActivityListHome; the branch reads "type"
                // as a String.
                f = NewActivityHomeFragment.newInstance(intent.getStringExtra("type"));
            }else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/activityInfoPage")) {
                f = ActivityInfoPage.newInstance(intent.getStringExtra("id"));
            }else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/InstitutionTeacherInfoPage")) {
                f = InstitutionTeacherInfoPage.newInstance(intent.getStringExtra("id"));
            }else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/InstitutionTeacherListPage")) {
                f = InstitutionTeacherListFragment.newInstance();
            }else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/SearchInstitutionPage")) {
                // No starter in this class sends SearchInstitutionPage; the branch reads "id" as a
                // String.
                f = SearchCoursesInfoPage.newInstance(intent.getStringExtra("id"));
            }else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/FindTeacherPage")) {
                // No starter in this class sends FindTeacherPage; startFindTeacher goes to
                // FindTeacherActivity instead of this branch.
                f = TeacherSearchFragment.newInstance(intent.getStringExtra("searchKey"));
            }else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/FindInstitutionHomePage")) {
                // no fragment is created for this page
            }else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/SearchAllPage")) {
               f = SearchAllDataFragment.newInstance();
            }else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/vipcard")) {
                f = VipCardFragment.newInstance();
            }else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/MyInviteCodeFragment")) {
                // The generic return type of getParcelableExtra is inferred from the parameter
                // type of InvitationFragment.newInstance.
                f = InvitationFragment.newInstance(intent.getStringExtra("userId"),intent.getParcelableExtra("share"));
            }else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/MyIntegralListFragment")) {
                f = IntegralListFragment.newInstance();
            }else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/QrcodeFragment")) {
                f = QrcodeFragment.newInstance();
            }else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/WodeWalletFragment")) {
                // No starter in this class sends WodeWalletFragment; the branch builds
                // MyWalletFragment with no arguments.
                f = MyWalletFragment.newInstance();
            }else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/WodewithdrawcashFragment")) {
                f = WithdrawCashFragment.newInstance(intent.getStringExtra("income_num"));
            }else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/BankListFragment")) {
                f = BankListFragment.newInstance(intent.getStringExtra("bank_id"));
            }else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/ProvinceListFragment")) {
               f = ProvinceListFragment.newInstance();
            }else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/CityListFragment")) {
                Parcelable province = intent.getParcelableExtra("province");
                // province arrives as a plain Parcelable, exactly as startCityList stored it.
                f = CityListFragment.newInstance(province);
            }else if (TextUtils.equals(intent.getAction(), "com.fenvatix.wode.app.AppActivity/AccountManagerFragment")) {
              // The Parcelable stored by startAccountManager under "data" is read back here and
              // typed through the fragment's factory parameter.
              f = AccountManagerFragment.newInstance(intent.getParcelableExtra("data"));
            }
        } else {
            // This is the only branch that builds its fragment with a constructor rather than
            // newInstance.
            f = new AppFragment();
        }
        // Covers any unmatched action, a null action and FindInstitutionHomePage. With nothing to
        // show, the activity closes itself, and return skips the add and commit.
        if (f == null) {
            finish();
            return;
        }
        // On recreation the fragment manager restores the fragment added earlier, so adding f
        // again would stack a second copy over android.R.id.content; in that case the freshly
        // built f is dropped.
        if (savedInstanceState == null) {
            transaction.add(android.R.id.content, f);
            transaction.commit();
        }
    }

    /**
     * Left empty: the activity's own state is only the animateOnFinish flag, which needs no
     * release.
     */
    @Override
    public void onReleaseSource() {

    }

    /**
     * Every close path runs through here, including the early finish in onCreate, where
     * animateOnFinish is still false.
     */
    @Override
    public void finish() {
        super.finish();
        if (animateOnFinish) {
            // Called after super.finish so it sets the exit transition for this closing; the two
            // anim resources mirror the roll_up and still_when_up pair that startSearch uses on
            // entry.
            overridePendingTransition(ResourceIds.anim.still_when_down, ResourceIds.anim.roll_down);
        }
    }


}
