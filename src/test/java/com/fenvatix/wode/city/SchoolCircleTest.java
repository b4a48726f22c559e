/*
 * Drives the city circle chooser as a logged-in parent. It waits for a circle to appear and taps
 * its follow button. It then checks the fake server's group record for the user id, and checks
 * that the screen switches the button to a leave action.
 */
package com.fenvatix.wode.city;

import static com.fenvatix.wode.WodeTestSupport.findText;
import static com.fenvatix.wode.WodeTestSupport.waitFor;

import android.content.Intent;

import com.fenvatix.familyeducation.R;
import com.fenvatix.wode.WodeTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Finding the circles of a city and joining one. */
@RunWith(RobolectricTestRunner.class)
public class SchoolCircleTest {

    @Test
    public void aParentFindsACityCircleAndJoinsIt() throws Exception {
        // The join request is sent under this logged-in id, which the final record check looks
        // for.
        WodeTestSupport.login("1004");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Ciyt_SchoolChooseActivity.class)
                .putExtra("cityID", "110100").setAction("com.fenvatix.wode.city.CiytChooseActivity/SCHOOL");
        Ciyt_SchoolChooseActivity circles = Robolectric.buildActivity(Ciyt_SchoolChooseActivity.class, intent).setup().get();
        waitFor(() -> findText(circles.getWindow().getDecorView(), "李老师数学圈") != null);
        circles.findViewById(R.id.fh20_quanzi_item_follow).performClick();
        // The stored group record is searched as text for the id with its JSON quotes, so the id
        // must be stored there as a string.
        waitFor(() -> WodeTestSupport.record("groups", "id", "g1").toString().contains("\"1004\""));
        waitFor(() -> findText(circles.getWindow().getDecorView(), "退出") != null);
    }
}
