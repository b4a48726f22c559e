/*
 * Covers a parent's tutoring requests and a teacher's view of one, against the server that
 * LoginScreensTest starts. filledForm opens the request editor through
 * SpecificActivity.startEditRequest, waits for its week grid and submit button, then types every
 * field and ticks two time cells with pickTimes. Tests submit the form and check the stored
 * request's fields, its content_info parts and the uploaded voice file. The parent's own lists are
 * AppActivity screens searched with OrderCentreTest.row. Deletes go through a confirm dialog,
 * whose positive button must remove both the row and the stored record.
 */
package com.fenvatix.modulegenearch.requst;

import static com.fenvatix.login.LoginScreensTest.type;
import static com.fenvatix.moduleInstitution.InstitutionPageTest.shows;
import static com.fenvatix.moduleInstitution.InstitutionPageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.drasaVel.appinfo.RequestSigner;
import com.drasaVel.appinfo.SettingStore;
import com.fenvatix.familyeducation.R;
import com.fenvatix.friends.SocialTestSupport;
import com.fenvatix.login.LoginScreensTest;
import com.fenvatix.main.commActivity.AppActivity;
import com.fenvatix.modulepay.OrderCentreTest;
import com.fenvatix.ui.Specil.choose_Gridview;
import com.fenvatix.wode.WodeTestSupport;

import com.umeng.socialize.controller.UMSocialService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import apiserver.ApiServer;

/**
 * Posting a tutoring request, seeing it, listing and deleting one's own; collecting and sharing one;
 * taking back an applied course.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestScreensTest {

    @Before
    public void setUp() throws Exception {
        // The server and the location service the form binds to, as the host would provide it.
        LoginScreensTest.startServer();
        // Logs in as parent 1001 with a session opened in the server's store.
        SettingStore.getInstance().setUserId("1001");
        SettingStore.getInstance().setSid(ApiServer.store().openSession("1001"));
        // The subject table the main tabs fill from request/getSubjectList at start.
        WodeTestSupport.loadSubjects();
    }

    /**
     * Works like InstitutionPageTest.open but does not check which class was started.
     */
    static <T extends Activity> T open(Activity from, Class<T> type) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** Clicks the week grid's cells for these positions. */
    static void pickTimes(Activity a, int... positions) {
        // For each position, every grid cell whose tag equals that Integer is clicked; cells
        // without an Integer tag and positions with no cell are passed over, so a wrong position
        // leaves that time unset without any failure.
        choose_Gridview grid = a.findViewById(R.id.choose_gride_week);
        for (int position : positions) {
            for (int i = 0; i < grid.getChildCount(); i++) {
                View cell = grid.getChildAt(i);
                if (Integer.valueOf(position).equals(cell.getTag())) {
                    cell.performClick();
                }
            }
        }
    }

    /** The request form, as the program opens it to post a new request, filled in. */
    static SpecificActivity filledForm(Activity host, String title) throws Exception {
        // A null request id opens the form empty, for a new request.
        SpecificActivity.startEditRequest(host, null);
        SpecificActivity form = open(host, SpecificActivity.class);
        // The grid and the submit button are polled for, since they may not be in place when setup
        // returns.
        waitFor(() -> form.findViewById(R.id.choose_gride_week) != null && form.findViewById(R.id.footer_centerbutton) != null);
        type(form, R.id.fh30_student_nikename, "小明");
        type(form, R.id.fh30_student_requstname, title);
        type(form, R.id.fh30_student_address, "海淀区中关村大街1号");
        type(form, R.id.fh30_student_teache_num, "10");
        type(form, R.id.fh30_student_teach_fee, "150");
        type(form, R.id.student_description, "希望周末上课");
        // Cells 12 and 13 are stored after the submit as teach_time "12,13".
        pickTimes(form, 12, 13);
        return form;
    }

    @Test
    public void aParentPostsARequestSeesItThenFindsAndDeletesItInHisList() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SpecificActivity form = filledForm(host, "找三年级数学老师");
        form.findViewById(R.id.footer_centerbutton).performClick();
        // The look-up button appearing on the form is taken as the sign that the request was
        // saved.
        waitFor(() -> form.findViewById(R.id.fh30_lookup_requstinfo) != null);

        JSONObject stored = ApiServer.store().find("requests", "title", "找三年级数学老师");
        assertEquals("1001", stored.getString("user_id"));
        assertEquals("12,13", stored.getString("teach_time"));
        assertEquals("海淀区中关村大街1号", stored.getJSONObject("locationInfo").getString("address"));
        // The typed description is the first content_info entry, with its text in content.
        assertEquals("希望周末上课", stored.getJSONArray("content_info").getJSONObject(0).getString("content"));

        form.findViewById(R.id.fh30_lookup_requstinfo).performClick();
        SpecificActivity info = open(form, SpecificActivity.class);
        waitFor(() -> shows(info, "找三年级数学老师"));

        // The parent's own requests open as an AppActivity list that is searched by title.
        AppActivity.startMyRequest(host);
        AppActivity mine = open(host, AppActivity.class);
        waitFor(() -> OrderCentreTest.row(mine, R.id.fh30_genearch_requst_title, "找三年级数学老师") != null);
        OrderCentreTest.row(mine, R.id.fh30_genearch_requst_title, "找三年级数学老师").findViewById(R.id.fh30_delete_myrequst).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both the stored request and its list row must go, and each is polled on its own.
        waitFor(() -> ApiServer.store().find("requests", "title", "找三年级数学老师") == null);
        waitFor(() -> OrderCentreTest.row(mine, R.id.fh30_genearch_requst_title, "找三年级数学老师") == null);
        // The id read before the delete is checked as well, so no record with that id may remain.
        assertNull(ApiServer.store().find("requests", "id", stored.getString("id")));
    }

    @Test
    public void aParentDeletesAnAppliedCourse() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppActivity.startMyApplyCourser(host);
        AppActivity mine = open(host, AppActivity.class);
        waitFor(() -> OrderCentreTest.row(mine, R.id.fh30_courser_title, "暑期数学提高班") != null);
        OrderCentreTest.row(mine, R.id.fh30_courser_title, "暑期数学提高班").findViewById(R.id.fh20_myapply_course_delete_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> OrderCentreTest.row(mine, R.id.fh30_courser_title, "暑期数学提高班") == null);
        // The applied course's row stands for order o5, which the delete must remove from the
        // store.
        assertNull(ApiServer.store().find("orders", "id", "o5"));
    }

    @Test
    public void aRequestsVoiceNoteReachesTheServer() throws Exception {
        SpecificActivity form = filledForm(Robolectric.buildActivity(Activity.class).setup().get(), "听听我的要求");
        // Picks the voice option, then records two seconds with the media button.
        form.findViewById(R.id.fh30_student_condition_sound).performClick();
        SocialTestSupport.recordTwoSeconds(form, form.findViewById(R.id.fh20_multimedia_clicksound_button));
        form.findViewById(R.id.footer_centerbutton).performClick();
        waitFor(() -> ApiServer.store().find("requests", "title", "听听我的要求") != null);

        // The voice note is the second content_info entry, after the typed description.
        JSONObject voice = ApiServer.store().find("requests", "title", "听听我的要求").getJSONArray("content_info").getJSONObject(1);
        assertEquals("voice", voice.getString("type"));
        // The entry's content is a URL; its path without the leading slash is the key under which
        // the store keeps the uploaded bytes.
        byte[] uploaded = ApiServer.store().file(new java.net.URL(voice.getString("content")).getPath().substring(1));
        // voice_length must equal the uploaded byte count, written as a string.
        assertEquals(String.valueOf(uploaded.length), voice.getString("voice_length"));
        // The upload must be at least 2 × 16000 × 2 = 64000 bytes.
        assertTrue(uploaded.length >= 2 * 16000 * 2);
    }

    @Test
    public void aTeacherCollectsUncollectsAndSharesARequest() throws Exception {
        // Switches to user 1002 with a new session before any page opens.
        SettingStore.getInstance().setUserId("1002");
        SettingStore.getInstance().setSid(ApiServer.store().openSession("1002"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SpecificActivity.startRequestInfo(host, "q1");
        SpecificActivity info = open(host, SpecificActivity.class);
        waitFor(() -> shows(info, "找四年级数学老师"));

        JSONObject teacher = ApiServer.store().find("users", "id", "1002");
        info.findViewById(R.id.footer_rightbutton).performClick();
        // The collections array is turned into text and searched for "q1" with its quotes, so an
        // id such as q10 does not match; an absent array gives the text null, which counts as not
        // collected.
        waitFor(() -> String.valueOf(teacher.optJSONArray("collections")).contains("\"q1\""));
        // Clicking the same button again removes the request from the collections.
        info.findViewById(R.id.footer_rightbutton).performClick();
        waitFor(() -> !String.valueOf(teacher.optJSONArray("collections")).contains("\"q1\""));

        info.findViewById(R.id.footer_view_group_left).performClick();
        // The share that opens must carry the subject name and the request's page under the
        // server's base URL, joined by a comma.
        assertEquals("小学数学," + ApiServer.baseUrl() + "/share/request/q1.html", UMSocialService.openedShare());
    }

    @Test
    public void aNewRequestTakesItsAddressFromTheGpsFix() throws Exception {
        // A fresh fix: the last one is older than 5 minutes, the device reports Zhongguancun.
        RequestSigner.getClientInfo().hasLocation = false;
        SettingStore.getInstance().setTime(0);
        // The position is given as latitude,longitude in a system property, which finally clears
        // so that later tests get no set position.
        System.setProperty("baidu.location", "39.99,116.31");
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            SpecificActivity.startEditRequest(host, null);
            SpecificActivity form = open(host, SpecificActivity.class);
            // The address field is polled until the geocoded street appears, since the location
            // and its geocoding answer after the form opens.
            waitFor(() -> form.findViewById(R.id.fh30_student_address) != null && "海淀区中关村大街1号".equals(
                    ((TextView) form.findViewById(R.id.fh30_student_address)).getText().toString()));
            // The map's reverse geocoding gave the district's codes: Beijing, Haidian.
            assertEquals("110108", RequestSigner.getClientInfo().addressParts.get(2));
        } finally {
            System.clearProperty("baidu.location");
            // hasLocation is reset so that the next test starts without a location.
            RequestSigner.getClientInfo().hasLocation = false;
        }
    }
}
