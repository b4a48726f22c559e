/*
 * An institution, user 1003 with role 3, manages its courses, its released courses' sign-ups, and
 * its teachers, and applies for promotion. The @Before method builds the institution centre, and
 * each test starts screens from it and follows them with WodeTestSupport. Changes are checked both
 * in the store records, through record and course, and in the rows the list shows. confirmed
 * handles the confirmation dialog that taking a course off sale and deleting ask for.
 */
package com.fenvatix.main.institution;

import static com.fenvatix.modulepay.OrderCentreTest.row;
import static com.fenvatix.wode.WodeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.drasaVel.appinfo.RequestSigner;
import com.fenvatix.familyeducation.R;
import com.fenvatix.main.commActivity.AppActivity;
import com.fenvatix.wode.WodeTestSupport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** An institution manages its courses and teachers and applies to be promoted. */
@RunWith(RobolectricTestRunner.class)
public class InstitutionManageTest {

    /**
     * A new centre is built before each test, since JUnit makes a new instance of the class for
     * every test.
     */
    private Activity centre;

    @Before
    public void openInstitutionCentre() {
        WodeTestSupport.login("1003");
        RequestSigner.getLoginInfo().updateRole(3);
        centre = Robolectric.buildActivity(AppActivity.class,
                AppActivity.institutionCenterIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    /** Clicks the view, then confirms the dialog it asks. */
    private static void confirmed(android.view.View view) throws InterruptedException {
        // Records the latest dialog before the click and waits for a different one, so a dialog
        // left from an earlier step is not confirmed again.
        android.app.AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        view.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Returns the course record with this id, or null once it has been deleted, which the
     * assertNull below relies on.
     */
    private static JSONObject course(String id) {
        return WodeTestSupport.record("courses", "id", id);
    }

    @Test
    public void coursesAreTakenOffSaleDeletedAndEdited() throws Exception {
        WodeTestSupport.loadSubjects();
        centre.findViewById(R.id.fh30_institution_edite_course).performClick();
        AppActivity list = WodeTestSupport.follow(centre, AppActivity.class);
        waitFor(() -> row(list, R.id.fh30_courser_name, "少儿英语启蒙") != null);

        TextView shelf = row(list, R.id.fh30_courser_name, "暑期数学提高班").findViewById(R.id.fh40_courser_up_shelf);
        // 暑期数学提高班 starts off sale. Confirming the toggle puts it on sale: the store status becomes
        // 2 first, then the row's label changes to 已上架.
        assertEquals("已下架", shelf.getText().toString());
        confirmed(shelf);
        waitFor(() -> "2".equals(course("7001").optString("status")));
        waitFor(() -> "已上架".contentEquals(((TextView) row(list, R.id.fh30_courser_name, "暑期数学提高班")
                .findViewById(R.id.fh40_courser_up_shelf)).getText()));

        confirmed(row(list, R.id.fh30_courser_name, "少儿英语启蒙").findViewById(R.id.fh40_courser_delete));
        waitFor(() -> row(list, R.id.fh30_courser_name, "少儿英语启蒙") == null);
        // Deleting through the dialog removes both the row and the store record 7002.
        assertNull(course("7002"));

        row(list, R.id.fh30_courser_name, "暑期数学提高班").findViewById(R.id.fh40_courser_edit).performClick();
        AppActivity form = WodeTestSupport.follow(list, AppActivity.class);
        EditText title = form.findViewById(R.id.fh52_courser_title);
        // The edit form opens filled with the course's current title.
        assertEquals("暑期数学提高班", title.getText().toString());
        title.setText("暑期数学思维班");
        form.findViewById(R.id.footer_centerbutton).performClick();
        waitFor(form::isFinishing);
        assertEquals("暑期数学思维班", course("7001").getString("title"));
        // member_num keeps its value of 20, so fields left untouched are saved unchanged.
        assertEquals("20", course("7001").getString("member_num"));
        // The list shows the new title only after the form's result is handed back.
        WodeTestSupport.returnResult(list, form);
        waitFor(() -> row(list, R.id.fh30_courser_name, "暑期数学思维班") != null);
    }

    @Test
    public void releasedCoursesShowWhoSignedUp() throws Exception {
        centre.findViewById(R.id.fh30_institution_course_manager).performClick();
        AppActivity released = WodeTestSupport.follow(centre, AppActivity.class);
        waitFor(() -> row(released, R.id.fh30_courser_content, "暑期数学提高班") != null);
        // The released course row shows its sign-up count as 3人报名.
        assertEquals("3人报名", ((TextView) row(released, R.id.fh30_courser_content, "暑期数学提高班")
                .findViewById(R.id.fh30_courser_signup)).getText().toString());

        row(released, R.id.fh30_courser_content, "暑期数学提高班").performClick();
        AppActivity signups = WodeTestSupport.follow(released, AppActivity.class);
        waitFor(() -> row(signups, R.id.fh30_courser_user_name, "王妈妈") != null);
        // The sign-up row shows its time with the 报名于 label in front.
        assertEquals("报名于 2024-05-05 09:00", ((TextView) row(signups, R.id.fh30_courser_user_name, "王妈妈")
                .findViewById(R.id.fh30_user_create_time)).getText().toString());
    }

    @Test
    public void teachersAreAddedEditedAndRemoved() throws Exception {
        AppActivity.startTeacherList(centre);
        AppActivity list = WodeTestSupport.follow(centre, AppActivity.class);
        waitFor(() -> row(list, R.id.fh40_teacher_name, "张老师") != null);

        WodeTestSupport.clickText(list, "添加老师");
        AppActivity add = WodeTestSupport.follow(list, AppActivity.class);
        ((EditText) add.findViewById(R.id.teacher_nikename)).setText("周老师");
        ((EditText) add.findViewById(R.id.fh40_teacher_introduce)).setText("少儿美术");
        add.findViewById(R.id.footer_centerbutton).performClick();
        waitFor(add::isFinishing);
        // The new teacher is stored under institution 6001, the institution of user 1003.
        assertEquals("6001", WodeTestSupport.record("institutionTeachers", "name", "周老师").getString("institution_id"));
        WodeTestSupport.returnResult(list, add);
        waitFor(() -> row(list, R.id.fh40_teacher_name, "周老师") != null);

        // 张老师's row is record it2, which the edit below updates.
        row(list, R.id.fh40_teacher_name, "张老师").findViewById(R.id.fh40_teacher_edit).performClick();
        AppActivity edit = WodeTestSupport.follow(list, AppActivity.class);
        ((EditText) edit.findViewById(R.id.fh40_teacher_introduce)).setText("少儿英语，十年教龄");
        edit.findViewById(R.id.footer_centerbutton).performClick();
        waitFor(edit::isFinishing);
        assertEquals("少儿英语，十年教龄", WodeTestSupport.record("institutionTeachers", "id", "it2").getString("introduction"));

        // Removing 李老师 through the dialog deletes record it1.
        confirmed(row(list, R.id.fh40_teacher_name, "李老师").findViewById(R.id.fh40_teacher_delete));
        waitFor(() -> row(list, R.id.fh40_teacher_name, "李老师") == null);
        assertNull(WodeTestSupport.record("institutionTeachers", "id", "it1"));
    }

    @Test
    public void aPromotionIsAppliedForOnce() throws Exception {
        AppActivity.startApply(centre);
        AppActivity apply = WodeTestSupport.follow(centre, AppActivity.class);
        apply.findViewById(R.id.fh30_institution_tuiguang_homepage_button).performClick();
        // The first application from the homepage button stores a record of type 1.
        waitFor(() -> "申请已提交，我们会尽快与您联系".equals(WodeTestSupport.shownMessage()));
        assertEquals("1", WodeTestSupport.record("popularizeApplications", "user_id", "1003").getString("type"));

        apply.findViewById(R.id.fh30_institution_tuiguang_homepage_button).performClick();
        // A second homepage application only shows the already-submitted message. The topline
        // button still adds its own record, of type 2.
        waitFor(() -> "您已提交过申请，请耐心等待".equals(WodeTestSupport.shownMessage()));
        apply.findViewById(R.id.fh30_institution_tuiguang_topline_button).performClick();
        waitFor(() -> WodeTestSupport.record("popularizeApplications", "type", "2") != null);
    }
}
