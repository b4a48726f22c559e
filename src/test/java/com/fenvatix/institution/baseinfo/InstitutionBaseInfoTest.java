/*
 * Drives the institution base-info edit screen under Robolectric as user 1003. It opens
 * AppActivity with the edit action and waits for the server's stored name to fill the form. It
 * then changes the introduction and phone, taps the footer button, and checks that institution
 * record 6001 in the store took both edits while keeping its unedited address.
 */
package com.fenvatix.institution.baseinfo;

import static com.fenvatix.wode.WodeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.fenvatix.familyeducation.R;
import com.fenvatix.main.commActivity.AppActivity;
import com.fenvatix.wode.WodeTestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An institution edits its base info (name, introduction, address, phone). */
@RunWith(RobolectricTestRunner.class)
public class InstitutionBaseInfoTest {

    @Test
    public void theEditedInfoIsSaved() throws Exception {
        WodeTestSupport.login("1003");
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), AppActivity.class)
                .setAction("com.fenvatix.wode.app.AppActivity/editinstitution").putExtra("getInstitution", true);
        AppActivity edit = Robolectric.buildActivity(AppActivity.class, intent).setup().get();
        EditText name = edit.findViewById(R.id.fh30_institution_name);
        // Waits until the loaded name appears, so the edits below are made on a filled form and
        // are not typed before the server's data arrives.
        waitFor(() -> "启明教育".equals(name.getText().toString()));
        ((EditText) edit.findViewById(R.id.fh30_institution_baseinfo_introduce)).setText("小学数学、英语和科学");
        ((EditText) edit.findViewById(R.id.fh30_institution_baseinfo_phone)).setText("01062001234");
        edit.findViewById(R.id.footer_centerbutton).performClick();
        // The record is fetched once and then polled, so the wait below relies on the save
        // updating this same JSON object.
        JSONObject institution = WodeTestSupport.record("institutions", "id", "6001");
        waitFor(() -> "01062001234".equals(institution.optString("mobile")));
        assertEquals("小学数学、英语和科学", institution.getString("introduction"));
        // The address was never touched, so this checks that saving kept the existing location
        // info rather than clearing it.
        assertEquals("海淀区中关村大街1号", institution.getJSONObject("locationInfo").getString("address"));
    }
}
