/*
 * Exercises an institution's red-packet screens, logged in as user 1003 in role 3. ManagerActivity
 * is opened with an intent action that picks its page: the admin list, one packet's receiver
 * detail, or nothing at all for an action it has no page for. New packets come from
 * EditRedDetailActivity, which is started for a result; pickDate and submit fill in and send its
 * form. The admin list shows the new row only after the test hands RESULT_OK back. Results are
 * checked both on screen and in the server's promotions and promotionReceives tables.
 */
package com.fenvatix.moduleInstitution;

import static com.fenvatix.moduleInstitution.InstitutionPageTest.shows;
import static com.fenvatix.moduleInstitution.InstitutionPageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.drasaVel.appinfo.SettingStore;
import com.fenvatix.familyeducation.R;
import com.fenvatix.moduleInstitution.redpaper.ManagerActivity;
import com.fenvatix.newframe.redpaper.EditRedDetailActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import apiserver.ApiServer;

/** An institution's red packets: list, apply for one, delete it, see who received one. */
@RunWith(RobolectricTestRunner.class)
public class RedPaperTest {

    @Before
    public void setUp() {
        ApiServer.start();
        SettingStore.getInstance().setUserId("1003");
        SettingStore.getInstance().setSid(ApiServer.store().openSession("1003"));
        SettingStore.getInstance().setLastRole(3);
    }

    /**
     * Clicks the date field, sets the date on the dialog it opened and confirms. The month is
     * zero-based, as DatePickerDialog.updateDate takes it, so (2030, 5, 1) is 1 June 2030. Idling
     * the main looper lets the date listener write the chosen date into the form before the next
     * step.
     */
    static void pickDate(Activity editor, int viewId, int year, int month, int day) {
        editor.findViewById(viewId).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the admin list showing this red packet's name. */
    static View row(Activity admin, String name) {
        // Delegates to OrderCentreTest.row, matching the packet name in tv_redpaper_name.
        return com.fenvatix.modulepay.OrderCentreTest.row(admin, R.id.tv_redpaper_name, name);
    }

    /** Fills the offer's amount and count, grants it from 2030-06-01 to 2030-10-01 and submits it. */
    static void submit(Activity editor, String amount, String num) throws Exception {
        ((EditText) editor.findViewById(R.id.et_discount)).setText(amount);
        ((EditText) editor.findViewById(R.id.et_num)).setText(num);
        pickDate(editor, R.id.tv_granttime, 2030, 5, 1);
        pickDate(editor, R.id.tv_limittime, 2030, 9, 1);
        editor.findViewById(R.id.bt_submit).performClick();
        // The test takes the editor finishing itself as the end of the submit, so the stored
        // promotion is read only after that.
        waitFor(editor::isFinishing);
    }

    @Test
    public void anInstitutionAppliesForARedPacketDeletesItAndSeesWhoReceivedOne() throws Exception {
        ManagerActivity admin = Robolectric.buildActivity(ManagerActivity.class,
                new Intent("com.fenvatix.redpaperadmin")).setup().get();
        // Waits for both seeded packets, because the list arrives asynchronously.
        waitFor(() -> row(admin, "暑期立减") != null && row(admin, "英语启蒙红包") != null);
        // A row's count line gives the total and the remaining number, here 20 and 18.
        assertTrue(shows(row(admin, "英语启蒙红包"), "共20个，剩余18个"));

        admin.findViewById(R.id.fh20_title_rightgroup).performClick();
        // The add button starts the editor for a result; the same intent is handed back in
        // receiveResult below so that the admin list matches it to this request.
        Intent apply = shadowOf(admin).getNextStartedActivityForResult().intent;
        EditRedDetailActivity editor = Robolectric.buildActivity(EditRedDetailActivity.class, apply).setup().get();
        // The condition spinner must hold its one item before the form is filled.
        waitFor(() -> ((android.widget.Spinner) editor.findViewById(R.id.sp_condition)).getCount() == 1);
        // Whole numbers only: the amount and count are read as integers.
        assertEquals(InputType.TYPE_CLASS_NUMBER, ((EditText) editor.findViewById(R.id.et_discount)).getInputType());
        assertEquals(InputType.TYPE_CLASS_NUMBER, ((EditText) editor.findViewById(R.id.et_num)).getInputType());
        submit(editor, "30", "10");
        // Exactly one promotion with this name shows that a single submit created a single record.
        List<JSONObject> applied = ApiServer.store().filter("promotions", p -> "亲子科学营红包".equals(p.optString("name")));
        assertEquals(1, applied.size());
        // The limit date picked as (2030, 9, 1) is stored as end_time in yyyy-MM-dd form.
        assertEquals("2030-10-01", applied.get(0).getString("end_time"));

        // Handing RESULT_OK back for the apply intent is what the admin list reacts to before the
        // new packet's row appears.
        shadowOf(admin).receiveResult(apply, Activity.RESULT_OK, null);
        waitFor(() -> row(admin, "亲子科学营红包") != null);
        // The row's edit area opens a confirmation, and only its positive button deletes; after
        // that both the row and the stored record must be gone.
        row(admin, "亲子科学营红包").findViewById(R.id.rl_edit_redpaper).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> row(admin, "亲子科学营红包") == null);
        assertNull(ApiServer.store().find("promotions", "name", "亲子科学营红包"));

        // Clicking a packet's row starts a second ManagerActivity for its detail, which lists the
        // receivers by mobile number.
        row(admin, "英语启蒙红包").performClick();
        Intent detailIntent = shadowOf(admin).getNextStartedActivity();
        ManagerActivity detail = Robolectric.buildActivity(ManagerActivity.class, detailIntent).setup().get();
        waitFor(() -> shows(detail, "13800001004"));
    }

    @Test
    public void theReceiversOfARedPacketLoadPageByPage() throws Exception {
        // Copying p3 through toString makes p9 a separate JSON object, so changing its id and name
        // leaves p3 as it was.
        ApiServer.store().save("promotions", "id", new JSONObject(ApiServer.store().find("promotions", "id", "p3").toString()).put("id", "p9").put("name", "英语启蒙红包二"));
        // Seeds 22 receivers with mobiles 13900000001 to 13900000022, more than one page of them.
        for (int i = 1; i <= 22; i++) {
            ApiServer.store().save("promotionReceives", "id", new JSONObject().put("id", "pr9-" + i).put("promotion_id", "p9")
                    .put("mobile", String.valueOf(13900000000L + i)).put("status_name", "未使用").put("create_time", "2024-05-05 10:00"));
        }
        ManagerActivity detail = Robolectric.buildActivity(ManagerActivity.class,
                new Intent("com.fenvatix.redpaperdetail").putExtra("id", "p9")).setup().get();
        // The first receiver shows once the first page has loaded.
        waitFor(() -> com.fenvatix.modulepay.OrderCentreTest.row(detail, R.id.tv_mobile, "13900000001") != null);
        RedPaperDetailFragment receivers = (RedPaperDetailFragment) detail.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The return value is ignored; the test relies on this call to fetch the next page, after
        // which the 22nd receiver appears.
        receivers.hasNextPage();
        waitFor(() -> com.fenvatix.modulepay.OrderCentreTest.row(detail, R.id.tv_mobile, "13900000022") != null);
        // The first receiver still being listed shows that the second page is appended, not put in
        // place of the first.
        assertNotNull(com.fenvatix.modulepay.OrderCentreTest.row(detail, R.id.tv_mobile, "13900000001"));
    }

    @Test
    public void theRedPacketDetailShowsItsCountsAgainAfterAReload() throws Exception {
        // p8 is a copy of p3, so it starts with the same counts, 20 and 18.
        JSONObject promotion = new JSONObject(ApiServer.store().find("promotions", "id", "p3").toString()).put("id", "p8");
        ApiServer.store().save("promotions", "id", promotion);
        ManagerActivity detail = Robolectric.buildActivity(ManagerActivity.class,
                new Intent("com.fenvatix.redpaperdetail").putExtra("id", "p8")).setup().get();
        waitFor(() -> shows(detail, "共20个，剩余18个"));
        // The same object is changed to remain 17 and saved again, and then the fragment is told
        // to reload; the screen must show the new count rather than keep the first answer.
        ApiServer.store().save("promotions", "id", promotion.put("remain_num", "17"));
        ((RedPaperDetailFragment) detail.getSupportFragmentManager().findFragmentById(android.R.id.content)).reloadData();
        waitFor(() -> shows(detail, "共20个，剩余17个"));
    }

    @Test
    public void anInstitutionOffersADiscountOnACourse() throws Exception {
        ManagerActivity admin = Robolectric.buildActivity(ManagerActivity.class,
                new Intent("com.fenvatix.redpaperadmin")).setup().get();
        admin.findViewById(R.id.fh20_title_rightgroup).performClick();
        Intent apply = shadowOf(admin).getNextStartedActivityForResult().intent;
        EditRedDetailActivity editor = Robolectric.buildActivity(EditRedDetailActivity.class, apply).setup().get();
        Spinner items = editor.findViewById(R.id.sp_condition);
        waitFor(() -> items.getCount() == 1);
        // Choosing a course as the target fills the spinner with a second item, which is then
        // selected; idling lets the spinner's selection listener run before the type changes.
        editor.findViewById(R.id.rb_course).performClick();
        assertEquals(2, items.getCount());
        items.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.rb_discount).performClick();
        // With discount chosen the unit reads %, so the 85 given to submit below is a percentage,
        // stored as amount 85 under type courses.
        assertEquals("%", ((TextView) editor.findViewById(R.id.tv_unit)).getText().toString());
        submit(editor, "85", "5");
        JSONObject applied = ApiServer.store().find("promotions", "name", "少儿英语启蒙折扣");
        assertEquals("courses", applied.getString("type"));
        assertEquals("85", applied.getString("amount"));
    }

    @Test
    public void anActionWithoutAPageClosesTheScreen() {
        ManagerActivity manager = Robolectric.buildActivity(ManagerActivity.class,
                new Intent("com.fenvatix.eventadmin")).setup().get();
        // The activity finishes during setup when its action has no page.
        assertTrue(manager.isFinishing());
    }
}
