/*
 * As parent 1001, adds teacher 5001 to that user's collections array and opens the teacher's page,
 * waiting for the teacher's description to show. It clicks collect, which must remove the teacher
 * again, and then clicks share. The share click must add exactly one share record of type
 * "teacher" for event 5001 and open the share text built from the teacher's summary and page URL.
 */
package com.velbeVex.EditTeacherInfo;

import static com.fenvatix.wode.WodeTestSupport.findText;
import static com.fenvatix.wode.WodeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import com.fenvatix.familyeducation.R;
import com.fenvatix.wode.WodeTestSupport;
import com.umeng.socialize.controller.UMSocialService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

/** Taking a teacher out of one's collections and sharing the teacher's page. */
@RunWith(RobolectricTestRunner.class)
public class TeacherCollectShareTest {

    @Test
    public void aParentUncollectsAndSharesACollectedTeacher() throws Exception {
        WodeTestSupport.login("1001");
        // The test relies on this being the store's own array inside the user record, so it can
        // later watch it directly for the removal.
        JSONArray collections = WodeTestSupport.record("users", "id", "1001").getJSONArray("collections").put("5001");
        TeacherInfoActivity page = Robolectric.buildActivity(TeacherInfoActivity.class,
                TeacherInfoActivity.buildTeacherInfoIntent(RuntimeEnvironment.getApplication(), "5001")).setup().get();
        waitFor(() -> findText(page.getWindow().getDecorView(), "擅长思维训练和应用题") != null);

        page.findViewById(R.id.szjj_shoucang).performClick();
        // Matching the quoted form "\"5001\"" checks for the id as a whole JSON string, so a
        // longer id such as "15001" would not count.
        waitFor(() -> !collections.toString().contains("\"5001\""));

        JSONArray shares = ApiServer.store().list("shares");
        // The count before the click is taken so the new share can be read at index before, the
        // position an append puts it at.
        int before = shares.length();
        page.findViewById(R.id.szjj_share).performClick();
        waitFor(() -> shares.length() == before + 1);
        JSONObject share = shares.getJSONObject(before);
        assertEquals("teacher", share.getString("type"));
        assertEquals("5001", share.getString("event_id"));
        // The shared text is the teacher's summary, then a comma, then the teacher's share page
        // URL.
        assertEquals("15年小学数学教学经验,http://www.learning-hub.example/share/teacher/5001.html", UMSocialService.openedShare());
    }
}
