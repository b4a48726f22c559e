/*
 * As parent 1001, runs three tests on teacher pages and ratings. The first opens teacher 5001,
 * bookmarks the teacher, rates them through the rating form, checks the stored rating and then
 * finds it in the ratings list. The second opens teachers 5002 and 5003 and follows 5003's red
 * packet to CouponH5Activity. The third submits two ratings for course 7002 with the same user:
 * the first is stored and closes the form, and the second is refused with a message and is not
 * stored.
 */
package com.velbeVex.EditTeacherInfo;

import static com.fenvatix.wode.WodeTestSupport.findText;
import static com.fenvatix.wode.WodeTestSupport.follow;
import static com.fenvatix.wode.WodeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.fenvatix.familyeducation.R;
import com.fenvatix.module.common.AddTraderateActivity;
import com.fenvatix.wode.WodeTestSupport;
import com.fenvatix.wode.coupon.CouponH5Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A teacher's page: details, bookmarking, and rating the teacher; then the ratings list. */
@RunWith(RobolectricTestRunner.class)
public class TeacherPageTest {

    @Test
    public void aParentBookmarksAndRatesATeacher() throws Exception {
        WodeTestSupport.login("1001");
        Intent intent = TeacherInfoActivity.buildTeacherInfoIntent(RuntimeEnvironment.getApplication(), "5001");
        TeacherInfoActivity page = Robolectric.buildActivity(TeacherInfoActivity.class, intent).setup().get();
        waitFor(() -> findText(page.getWindow().getDecorView(), "擅长思维训练和应用题") != null);

        page.findViewById(R.id.szjj_shoucang).performClick();
        // A plain substring check on the array text; it only proves some entry contains "5001".
        waitFor(() -> WodeTestSupport.record("users", "id", "1001").optJSONArray("collections").toString().contains("5001"));

        page.findViewById(R.id.btn_institution_trade_add).performClick();
        // The rating button starts AddTraderateActivity from the page, and follow hands back that
        // started activity for the test to drive.
        AddTraderateActivity rate = follow(page, AddTraderateActivity.class);
        ((RatingBar) rate.findViewById(R.id.course_add_trade_rating_bar)).setRating(4);
        ((EditText) rate.findViewById(R.id.student_traderate_content)).setText("讲题很清楚");
        rate.findViewById(R.id.btn_add_course_trade).performClick();
        // The form finishes itself only after a successful submit, so waiting for that means the
        // rating is in the store before it is read.
        waitFor(rate::isFinishing);
        JSONObject rating = WodeTestSupport.record("traderates", "content", "讲题很清楚");
        // The four stars set on the RatingBar are stored as the string "4".
        assertEquals("4", rating.getString("credit_rate"));
        assertEquals("5001", rating.getString("event_id"));

        // The same activity class serves as the ratings list when started this way with type
        // "teacher" and the teacher's id.
        AddTraderateActivity.startTraderateList(page, "teacher", "5001");
        AddTraderateActivity ratings = follow(page, AddTraderateActivity.class);
        waitFor(() -> findText(ratings.getWindow().getDecorView(), "讲题很清楚") != null);
    }

    @Test
    public void everySeededTeachersPageOpensAndOffersItsRedPacket() throws Exception {
        WodeTestSupport.login("1001");
        Intent intent = TeacherInfoActivity.buildTeacherInfoIntent(RuntimeEnvironment.getApplication(), "5002");
        TeacherInfoActivity page = Robolectric.buildActivity(TeacherInfoActivity.class, intent).setup().get();
        // isShown is true only when the button and all its ancestors are visible, so this waits
        // until teacher 5002's page has loaded.
        waitFor(() -> page.findViewById(R.id.btn_course_purchase).isShown());

        intent = TeacherInfoActivity.buildTeacherInfoIntent(RuntimeEnvironment.getApplication(), "5003");
        TeacherInfoActivity promoted = Robolectric.buildActivity(TeacherInfoActivity.class, intent).setup().get();
        // Teacher 5003 is the one with a promotion, so its red packet layout becomes visible once
        // the page has loaded.
        waitFor(() -> promoted.findViewById(R.id.layout_redpaper).isShown());
        promoted.findViewById(R.id.layout_redpaper).performClick();
        Intent coupon = shadowOf(promoted).getNextStartedActivity();
        assertEquals(CouponH5Activity.class.getName(), coupon.getComponent().getClassName());
        // The coupon screen gets the promotion's id through the "id" extra.
        assertEquals("p4", coupon.getStringExtra("id"));
    }

    @Test
    public void aSecondRatingByTheSameUserIsRefused() throws Exception {
        WodeTestSupport.login("1001");
        for (String text : new String[]{"第一次", "第二次"}) {
            // A new form is built on each pass, so the second rating does not reuse the first
            // form's state.
            Intent form = new Intent(RuntimeEnvironment.getApplication(), AddTraderateActivity.class)
                    .putExtra("type", "courses").putExtra("id", "7002");
            AddTraderateActivity rate = Robolectric.buildActivity(AddTraderateActivity.class, form).setup().get();
            ((RatingBar) rate.findViewById(R.id.course_add_trade_rating_bar)).setRating(5);
            ((EditText) rate.findViewById(R.id.student_traderate_content)).setText(text);
            rate.findViewById(R.id.btn_add_course_trade).performClick();
            if (text.equals("第一次")) {
                // The first submit succeeds and closes the form.
                waitFor(rate::isFinishing);
            } else {
                // The second submit for the same course must be refused, and the form stays open
                // with this message.
                waitFor(() -> "您已经评价过了".equals(WodeTestSupport.shownMessage()));
            }
        }
        assertNotNull(WodeTestSupport.record("traderates", "content", "第一次"));
        // assertEquals(null, ...) checks that the refused rating never reached the store.
        assertEquals(null, WodeTestSupport.record("traderates", "content", "第二次"));
    }
}
