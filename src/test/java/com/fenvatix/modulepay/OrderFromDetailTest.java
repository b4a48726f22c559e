/*
 * Orders from three detail pages as parent 1001: an activity, a course's trial lesson and a
 * teacher's lessons. Each test opens the detail page and clicks its purchase button to open the
 * order popup. It then sets options in the popup and clicks the popup's own purchase button, which
 * starts the place-order page. That page is filled in and submitted through PayFlowTest. The
 * stored order is then fetched by the id on the next screen, to check what it is for, the quantity
 * and the amount.
 */
package com.fenvatix.modulepay;

import static com.fenvatix.moduleInstitution.InstitutionPageTest.waitFor;
import static com.fenvatix.modulepay.PayFlowTest.next;
import static com.fenvatix.modulepay.PayFlowTest.order;
import static com.fenvatix.modulepay.PayFlowTest.orderId;
import static com.fenvatix.modulepay.PayFlowTest.submit;
import static com.fenvatix.modulepay.PayFlowTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.fenvatix.familyeducation.R;
import com.fenvatix.main.commActivity.AppActivity;
import com.fenvatix.newframe.course.CourseDetailActivity;
import com.fenvatix.newframe.event.EventDetailActivity;
import com.fenvatix.newframe.find.FindScreensTest;
import com.velbeVex.EditTeacherInfo.TeacherInfoActivity;
import com.fenvatix.wode.WodeTestSupport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ordering from where a user starts: an activity's, a course's and a teacher's page, up to the stored order. */
@RunWith(RobolectricTestRunner.class)
public class OrderFromDetailTest {

    @Before
    public void setUp() {
        WodeTestSupport.login("1001");
    }

    /** The order popup the detail page shows over itself. */
    static View popup() throws InterruptedException {
        // The popup is read from the application's shadow and taken only once its content holds a
        // purchase button, since it uses the same id btn_course_purchase as the page behind it.
        PopupWindow[] shown = new PopupWindow[1];
        waitFor(() -> (shown[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && shown[0].getContentView().findViewById(R.id.btn_course_purchase) != null);
        return shown[0].getContentView();
    }

    @Test
    public void anActivityIsOrderedFromItsDetailPage() throws Exception {
        Activity detail = Robolectric.buildActivity(EventDetailActivity.class,
                AppActivity.eventDetailIntent(RuntimeEnvironment.getApplication(), "e1")).setup().get();
        // Waits for the activity's name, so the page has its data before the purchase click.
        waitFor(() -> !text(detail, R.id.tv_activity_name).isEmpty());
        detail.findViewById(R.id.btn_course_purchase).performClick();
        View popup = popup();
        // Picks the ticket kind by its label and then presses add twice; the stored order must
        // have quantity 2 and 255.00.
        WodeTestSupport.findText(popup, "成人票").performClick();
        popup.findViewById(R.id.fh43_activity_order_small_add).performClick();
        popup.findViewById(R.id.fh43_activity_order_small_add).performClick();
        popup.findViewById(R.id.btn_course_purchase).performClick();

        // The popup's purchase button starts the place-order page from the detail activity.
        Activity page = next(detail);
        waitFor(() -> !text(page, R.id.placeorder_institution_name_textview).isEmpty());
        ((EditText) page.findViewById(R.id.fh43_activity_order_name)).setText("王妈妈");
        ((EditText) page.findViewById(R.id.fh43_activity_order_phone)).setText("13800001001");
        // submit sends the page and returns the next screen, from which orderId reads the stored
        // order's id.
        JSONObject stored = order(orderId(submit(page)));
        assertEquals("e1", stored.getString("event_id"));
        assertEquals("2", stored.getString("quantity"));
        assertEquals("255.00", stored.getString("pay_amount"));
    }

    @Test
    public void aTrialLessonOfACourseIsOrderedFromItsDetailPage() throws Exception {
        // As CourseDetailTest opens it: the server answers once the page is on the window.
        Activity detail = FindScreensTest.launch(CourseDetailActivity.class, new Intent().putExtra("id", "7001"));
        waitFor(() -> !text(detail, R.id.tv_activity_name).isEmpty());
        detail.findViewById(R.id.btn_course_purchase).performClick();
        View popup = popup();
        ((android.widget.RadioButton) popup.findViewById(R.id.try_course_radiobutton)).setChecked(true);
        popup.findViewById(R.id.btn_course_purchase).performClick();

        Activity page = next(detail);
        waitFor(() -> !text(page, R.id.placeorder_institution_name_textview).isEmpty());
        // The trial lesson is submitted without filling in a name or phone, and the stored order
        // must show pay_amount 0.00 and status 1.
        page.findViewById(R.id.placeorder_submit_button).performClick();
        JSONObject stored = order(orderId(next(page)));
        assertEquals("7001", stored.getString("event_id"));
        assertEquals("0.00", stored.getString("pay_amount"));
        assertEquals("1", stored.getString("status"));
    }

    @Test
    public void lessonsOfATeacherAreOrderedFromTheTeachersPage() throws Exception {
        Activity detail = Robolectric.buildActivity(TeacherInfoActivity.class,
                TeacherInfoActivity.buildTeacherInfoIntent(RuntimeEnvironment.getApplication(), "5001")).setup().get();
        // Waits for the teacher's description text before the purchase click.
        waitFor(() -> WodeTestSupport.findText(detail.getWindow().getDecorView(), "擅长思维训练和应用题") != null);
        detail.findViewById(R.id.btn_course_purchase).performClick();
        View popup = popup();
        // The trial option must be offered on a teacher's popup too.
        assertEquals(View.VISIBLE, popup.findViewById(R.id.try_course_radiobutton).getVisibility());
        // After one press of minus, the stored order must have quantity 9 and amount 1800.00.
        popup.findViewById(R.id.fh43_activity_order_home_minus).performClick();
        popup.findViewById(R.id.btn_course_purchase).performClick();

        Activity page = next(detail);
        waitFor(() -> !text(page, R.id.placeorder_institution_name_textview).isEmpty());
        JSONObject stored = order(orderId(submit(page)));
        assertEquals("5001", stored.getString("event_id"));
        assertEquals("9", stored.getString("quantity"));
        assertEquals("1800.00", stored.getString("pay_amount"));
    }
}
