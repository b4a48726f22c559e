package com.velbeVex.EditTeacherInfo;

import static com.fenvatix.wode.WodeTestSupport.findText;
import static com.fenvatix.wode.WodeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.familyeducation.R;
import com.fenvatix.modulepay.ui.PlaceOrderActivity;
import com.fenvatix.wode.WodeTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** On a teacher's page a parent calls the teacher, chats with him and starts buying lessons. */
@RunWith(RobolectricTestRunner.class)
public class TeacherContactTest {

    @Test
    public void aParentCallsChatsAndBuys() throws Exception {
        WodeTestSupport.login("1001");
        // Set before the page is built, so the message step runs with a chat token for user 1001
        // in place.
        MyApplication.chatToken = "token-1001";
        Intent intent = TeacherInfoActivity.buildTeacherInfoIntent(RuntimeEnvironment.getApplication(), "5001");
        TeacherInfoActivity page = Robolectric.buildActivity(TeacherInfoActivity.class, intent).setup().get();
        waitFor(() -> findText(page.getWindow().getDecorView(), "擅长思维训练和应用题") != null);

        page.findViewById(R.id.szjj_xizun_tel).performClick();
        // The dial intent is read from the application's shadow, while the chat and order intents
        // below are read from the activity's shadow.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13800001002", call.getDataString());
        // The dial intent is checked at once, but the call log reaches the store through a
        // request, so that part is waited for.
        waitFor(() -> WodeTestSupport.record("phoneCalls", "event_id", "5001") != null);

        page.findViewById(R.id.szjj_sixin).performClick();
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertTrue(chat.getDataString().startsWith("rong://"));
        assertTrue(chat.getDataString().contains("1002"));

        page.findViewById(R.id.btn_course_purchase).performClick();
        // A one-element array lets the lambda store the popup it found, because a lambda cannot
        // assign a local variable; the click afterwards uses that stored popup.
        PopupWindow[] order = new PopupWindow[1];
        // Waits until the newest popup is showing and holds its own btn_course_purchase. The page
        // has a view with the same id, so the click after this must go through the popup's content
        // view to reach the inner button.
        waitFor(() -> (order[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && order[0].isShowing() && order[0].getContentView().findViewById(R.id.btn_course_purchase) != null);
        order[0].getContentView().findViewById(R.id.btn_course_purchase).performClick();
        Intent buy = shadowOf(page).getNextStartedActivity();
        assertEquals(PlaceOrderActivity.class.getName(), buy.getComponent().getClassName());
        assertTrue(buy.getAction().endsWith("/teacherPlaceOrder"));
    }
}
