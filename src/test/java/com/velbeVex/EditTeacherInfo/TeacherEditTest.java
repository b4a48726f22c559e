/*
 * Before each test, logs in as teacher 1002, gives that user a birthday in the store and opens the
 * main tabs so the subject list is fetched into the local database. Each test then edits teacher
 * 5001 through a screen and reads the result back from the store's "teachers" record. One test
 * saves base info. Another saves the one-to-one fee and address and checks that the untouched
 * teach_time and region keep their values. The last rebuilds the offer screen from saved state as
 * the only activity and checks that it still loads the fee.
 */
package com.velbeVex.EditTeacherInfo;

import static com.fenvatix.wode.WodeTestSupport.findText;
import static com.fenvatix.wode.WodeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.db.subject.SubjectListDao;
import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.familyeducation.R;
import com.fenvatix.main.MainTabelActivity;
import com.fenvatix.wode.WodeTestSupport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import apiserver.ApiServer;

/** A teacher edits their base info and their one-to-one offer. */
@RunWith(RobolectricTestRunner.class)
public class TeacherEditTest {

    @Before
    public void loginAsTeacherLi() throws Exception {
        WodeTestSupport.login("1002");
        // The birthday is written into the store's user record before any screen asks the server
        // for it.
        ApiServer.store().find("users", "id", "1002").put("birthday", "1983-02-01");
        // the app starts at its tabs, which fetch the subject list the edit forms pick from
        Robolectric.buildActivity(MainTabelActivity.class, MainTabelActivity.createIntent(RuntimeEnvironment.getApplication(), 0)).setup();
        // Waits until a query with an empty filter finds the stored subjects, so the edit forms
        // have a list to pick from.
        waitFor(() -> SubjectListDao.queryItems(RuntimeEnvironment.getApplication().getContentResolver(), "", true) != null);
    }

    /**
     * Reads the record anew on every call, so a waitFor that uses it sees values saved after the
     * wait began.
     */
    private static JSONObject teacher() {
        return WodeTestSupport.record("teachers", "teacher_id", "5001");
    }

    @Test
    public void baseInfoIsSaved() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherBaseInfoEditActivity.class)
                .putExtra("edit", true);
        TeacherBaseInfoEditActivity edit = Robolectric.buildActivity(TeacherBaseInfoEditActivity.class, intent).setup().get();
        // The teacher's name shows only once the loaded info is on screen; typing before that
        // could be overwritten when the load fills the fields.
        waitFor(() -> findText(edit.getWindow().getDecorView(), "李老师") != null);
        ((EditText) edit.findViewById(R.id.teacher_append_info)).setText("海淀实验小学");
        ((EditText) edit.findViewById(R.id.teacher_client_schoole)).setText("北京师范大学");
        ((EditText) edit.findViewById(R.id.teacher_client_speciality)).setText("数学教育");
        edit.findViewById(R.id.footer_centerbutton).performClick();
        // Waits on the major and then asserts the school info, which relies on both being written
        // by the same save.
        waitFor(() -> "数学教育".equals(teacher().optString("major")));
        assertEquals("海淀实验小学", teacher().getString("teacher_append_info"));
    }

    @Test
    public void theOneToOneOfferIsSaved() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherInfoActivity.class)
                .setAction("com.velbeVex.EditTeacherInfo.EditTeacherInfoActivityonebyonecourses");
        TeacherInfoActivity offer = Robolectric.buildActivity(TeacherInfoActivity.class, intent).setup().get();
        // Waits for the stored fee of 200 to load before typing 260; otherwise a late load could
        // put 200 back into the field.
        waitFor(() -> "200".equals(((EditText) offer.findViewById(R.id.fh30_teacher_teach_fee)).getText().toString()));
        ((EditText) offer.findViewById(R.id.fh30_teacher_teach_fee)).setText("260");
        ((EditText) offer.findViewById(R.id.fh30_teacher_address)).setText("海淀区中关村大街1号");
        offer.findViewById(R.id.footer_centerbutton).performClick();
        waitFor(() -> "260".equals(teacher().optString("fee")));
        // The test never touches the teaching days, so the save must carry the existing "1,3,5"
        // through unchanged.
        assertEquals("1,3,5", teacher().getString("teach_time"));
        assertEquals("海淀区中关村大街1号", teacher().getString("address"));
        // the saved region by its code; the picker shows it and adds no other district
        assertEquals("110108", teacher().getString("region"));
    }

    @Test
    public void theOneToOneOfferLoadsWhenRestoredAlone() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherInfoActivity.class)
                .setAction("com.velbeVex.EditTeacherInfo.EditTeacherInfoActivityonebyonecourses");
        ActivityController<TeacherInfoActivity> first = Robolectric.buildActivity(TeacherInfoActivity.class, intent).setup();
        Bundle state = new Bundle();
        // The state is saved before the teardown and then handed to setup(state), so the new
        // activity goes through a restore instead of a fresh start.
        first.saveInstanceState(state).pause().stop().destroy();
        // the system ended the app with the offer on top; back in, only the offer is made again
        MyApplication.getApplication().popActivity(MyApplication.getApplication().currentActivity());
        TeacherInfoActivity offer = Robolectric.buildActivity(TeacherInfoActivity.class, intent).setup(state).get();
        // Passes only if the restored offer screen fetches the fee on its own, with no earlier
        // screen below it.
        waitFor(() -> "200".equals(((EditText) offer.findViewById(R.id.fh30_teacher_teach_fee)).getText().toString()));
    }
}
