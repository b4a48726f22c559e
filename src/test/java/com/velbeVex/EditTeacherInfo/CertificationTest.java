/*
 * Logs in as user 1002 and puts a deletable certificate of type 3 for teacher 5001 straight into
 * the in-memory API store. It then opens TeacherInfoActivity with the authentication action and
 * waits for that certificate to appear in the uploaded-images grid. It also checks that the
 * certificate-kind grid lists "教师资格证". Finally it clicks the delete control on that certificate's
 * row and waits until the store holds no type-3 certificate, while a type-2 certificate, which
 * this test does not add, is still there.
 */
package com.velbeVex.EditTeacherInfo;

import static com.fenvatix.wode.WodeTestSupport.findText;
import static com.fenvatix.wode.WodeTestSupport.waitFor;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.fenvatix.familyeducation.R;
import com.fenvatix.wode.WodeTestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

/** A teacher's certificates: the uploaded ones are listed and one is deleted. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    @Test
    public void anUploadedCertificateIsDeleted() throws Exception {
        WodeTestSupport.login("1002");
        // The record goes into the store before the activity is built, so the page's first load
        // from the server can already include it.
        ApiServer.store().list("certificates").put(new JSONObject().put("teacher_id", "5001").put("certificate_type", "3")
                .put("certificate_name", "学历证书").put("certificate_image", "http://www.learning-hub.example/upload/c3.png")
                .put("verify_status", "审核中").put("verify_status_key", "1").put("allow_delete", "1"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherInfoActivity.class)
                .setAction("com.velbeVex.EditTeacherInfo.EditTeacherInfoActivityauthentication");
        TeacherInfoActivity page = Robolectric.buildActivity(TeacherInfoActivity.class, intent).setup().get();
        // the certificate kinds above show their names too; the uploaded ones are in the images grid
        View uploaded = page.findViewById(R.id.fh30_certified_images_gridview_group);
        // The name only appears once the page's request has come back, so the test waits for it
        // rather than checking at once.
        waitFor(() -> findText(uploaded, "学历证书") != null);
        assertNotNull(findText(page.findViewById(R.id.fh30_certified_gridview_group), "教师资格证"));
        View row = findText(uploaded, "学历证书");
        // Climbs from the matched text view through its parents to the nearest ancestor that holds
        // a deleteimage view, which is the row's own delete control.
        while (row.findViewById(R.id.deleteimage) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.deleteimage).performClick();
        waitFor(() -> WodeTestSupport.record("certificates", "certificate_type", "3") == null);
        // Only the clicked certificate may go, so another certificate type must survive the
        // delete.
        assertNotNull(WodeTestSupport.record("certificates", "certificate_type", "2"));
    }
}
