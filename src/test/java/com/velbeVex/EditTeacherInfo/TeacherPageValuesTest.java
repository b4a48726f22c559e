/*
 * As parent 1001, opens teacher 5001's page and checks that two format strings were filled in. The
 * fee must read "200元/小时", and the rating count must have a number in its "共…条评价" text.
 */
package com.velbeVex.EditTeacherInfo;

import static com.fenvatix.wode.WodeTestSupport.findText;
import static com.fenvatix.wode.WodeTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.wode.WodeTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The teacher page fills its format strings: the teaching fee and the number of ratings show. */
@RunWith(RobolectricTestRunner.class)
public class TeacherPageValuesTest {

    @Test
    public void theTeachingFeeAndRatingCountShow() throws Exception {
        WodeTestSupport.login("1001");
        Intent intent = TeacherInfoActivity.buildTeacherInfoIntent(RuntimeEnvironment.getApplication(), "5001");
        TeacherInfoActivity page = Robolectric.buildActivity(TeacherInfoActivity.class, intent).setup().get();
        // The fee text appears only once the page's data has loaded, so it also marks the point
        // where the count can be read.
        waitFor(() -> findText(page.getWindow().getDecorView(), "200元/小时") != null);
        String count = ((TextView) page.findViewById(R.id.tv_institution_trade_num)).getText().toString();
        // The count text is passed as the failure message so the actual value shows on failure.
        // matches needs the whole string to fit with at least one digit, so an unfilled
        // placeholder fails.
        assertTrue(count, count.matches("共\\d+条评价"));
    }
}
