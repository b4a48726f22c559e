/*
 * Drives the circle intro, member list and edit screens of QuanziCommActivity under Robolectric,
 * and checks the results against the ApiServer store. Each test logs in as a user id, builds a
 * screen from an intent, and polls with waitFor until the expected text has rendered. It then acts
 * through the views and reads the stored JSON records. Robolectric only records activities that a
 * tap starts, so next() builds the following screen from that recorded intent. All tests read the
 * same seeded group g1, and the test that rewrites g1's categories restores them in a finally
 * block.
 */
package com.fenvatix.quanzi;

import static com.fenvatix.friends.SocialTestSupport.login;
import static com.fenvatix.friends.SocialTestSupport.waitFor;
import static com.fenvatix.wode.WodeTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;

import com.fenvatix.familyeducation.R;
import com.fenvatix.quanzi.groupInfo.QuanziCommActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import apiserver.ApiServer;

/** A circle's intro page, its members, editing and creating a circle. */
@RunWith(RobolectricTestRunner.class)
public class CircleInfoTest {

    /** Taps the view, or the nearest container around it that takes taps. */
    static void tap(View view) {
        // The walk stops only when it finds a click listener, so callers must pass a view that
        // sits inside something tappable.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The list row that holds the view. */
    static View row(View view) {
        // The walk stops at the direct child of the list, which is the row view the adapter
        // supplied, so findViewById on the result searches only that row.
        while (!(view.getParent() instanceof AbsListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Each call takes the next recorded intent out of the shadow's queue, so the tap that started
     * the screen must come just before it, with no other start in between. setup() runs create,
     * start and resume on the new activity.
     */
    private static Activity next(Activity from) {
        return Robolectric.buildActivity(QuanziCommActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** The circle's intro page, opened from the head of its posts. */
    private static Activity introOfMathCircle() throws Exception {
        // The intent opens g1's post list, and the circle's header text is tapped once it has
        // loaded.
        Activity page = Robolectric.buildActivity(QuanziCommActivity.class,
                QuanziCommActivity.groupPostListIntent(RuntimeEnvironment.getApplication(), "g1", "李老师数学圈")).setup().get();
        waitFor(() -> findText(page.getWindow().getDecorView(), "小学数学学习交流") != null);
        tap(findText(page.getWindow().getDecorView(), "小学数学学习交流"));
        // The intro is a second QuanziCommActivity, built from the intent that tapping the header
        // recorded.
        Activity intro = next(page);
        waitFor(() -> findText(intro.getWindow().getDecorView(), "圈主：李老师") != null);
        return intro;
    }

    @Test
    public void ownerSeesTheIntroAndRemovesAMember() throws Exception {
        login("1002");
        Activity intro = introOfMathCircle();
        // The seeded circle has two members, and the owner sees that count on the intro.
        assertNotNull(findText(intro.getWindow().getDecorView(), "成员：2人"));
        tap(intro.findViewById(R.id.fh30_groupinfo_members));
        waitFor(() -> findText(intro.getWindow().getDecorView(), "王妈妈") != null);
        // In this member list, the button of the other member's row is the remove control, and it
        // asks for confirmation first. Clicking the positive button of the latest alert dialog
        // confirms the removal.
        row(findText(intro.getWindow().getDecorView(), "王妈妈")).findViewById(R.id.fh20_wode_followuser_guanzhu_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The row disappears only after the removal has completed, so the wait must come before
        // the store check. Once it has, only the owner's id "1002" is left in members.
        waitFor(() -> findText(intro.getWindow().getDecorView(), "王妈妈") == null);
        assertEquals("[\"1002\"]", ApiServer.store().find("groups", "id", "g1").getJSONArray("members").toString());
    }

    @Test
    public void memberSeesNoRemoveButtonOnTheMembers() throws Exception {
        login("1001");
        Activity intro = introOfMathCircle();
        tap(intro.findViewById(R.id.fh30_groupinfo_members));
        // Waiting for the button to exist first makes sure the rows are inflated, because
        // findViewById returns null before that. The rows still carry the button, but it is hidden
        // for a plain member.
        waitFor(() -> intro.findViewById(R.id.fh20_wode_followuser_guanzhu_button) != null);
        assertFalse(intro.findViewById(R.id.fh20_wode_followuser_guanzhu_button).isShown());
    }

    @Test
    public void ownerEditsTheCircleFromItsIntro() throws Exception {
        login("1002");
        Activity intro = introOfMathCircle();
        tap(findText(intro.getWindow().getDecorView(), intro.getString(R.string.fh30_quanzi_quanziinfo_edit)));
        Activity edit = next(intro);
        EditText name = edit.findViewById(R.id.fh30_quanzi_name);
        // The edit screen fills the name field and the category from the store. Waiting for both
        // keeps the setText below from being overwritten by that load.
        waitFor(() -> "李老师数学圈".equals(name.getText().toString()) && findText(edit.getWindow().getDecorView(), "学科学习") != null);
        name.setText("李老师奥数圈");
        tap(findText(edit.getWindow().getDecorView(), edit.getString(R.string.fh20_wode_editinfo_save)));
        waitFor(edit::isFinishing);
        JSONObject group = ApiServer.store().find("groups", "id", "g1");
        assertEquals("李老师奥数圈", group.getString("name"));
        // Only the name changed, so the category stays at the seeded "2". This shows that the save
        // sends the current category back.
        assertEquals("2", group.getString("category_id"));
        // The intro opens again on the saved circle.
        assertEquals("g1", shadowOf(edit).getNextStartedActivity().getStringExtra("group_id"));
    }

    @Test
    public void ownerEditsACircleOfACategoryWithoutSubcategories() throws Exception {
        login("1002");
        // As the edit screen saves a category without children: itself as the subcategory.
        JSONObject saved = ApiServer.store().find("groups", "id", "g1");
        // put changes the JSONObject that find returned, and the test relies on that object being
        // the stored record. The category's id also becomes its subcategory id.
        saved.put("category_id", "3").put("child_category_id", "3");
        try {
            Activity intro = introOfMathCircle();
            tap(findText(intro.getWindow().getDecorView(), intro.getString(R.string.fh30_quanzi_quanziinfo_edit)));
            Activity edit = next(intro);
            // The edit screen has to show the category's label even though the category has no
            // separate subcategory.
            waitFor(() -> findText(edit.getWindow().getDecorView(), "公立学校") != null);
        } finally {
            // Putting back the seeded values 2 and 21 in finally keeps g1 as the other tests
            // expect, even when the wait fails.
            saved.put("category_id", "2").put("child_category_id", "21");
        }
    }

    @Test
    public void userCreatesACircleInTheFirstCategory() throws Exception {
        login("1004");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty group id opens the edit screen for a new circle rather than for an existing
        // one.
        QuanziCommActivity.startGroupEdit(host, "");
        Activity edit = next(host);
        // The first category's label shows by default, and this is the category the new circle is
        // saved under.
        waitFor(() -> findText(edit.getWindow().getDecorView(), "亲子教育") != null);
        ((EditText) edit.findViewById(R.id.fh30_quanzi_name)).setText("小明的科学圈");
        tap(findText(edit.getWindow().getDecorView(), edit.getString(R.string.fh20_wode_editinfo_save)));
        // The first save has a name but no brief introduction, and the screen stays open. The save
        // is refused until the introduction is filled in.
        assertFalse(edit.isFinishing());
        ((EditText) edit.findViewById(R.id.fh30_brief_introduction)).setText("一起做实验");
        tap(findText(edit.getWindow().getDecorView(), edit.getString(R.string.fh20_wode_editinfo_save)));
        waitFor(edit::isFinishing);
        // The new circle's id comes from the server, so the record is found by its owner instead.
        // get(0) takes the first circle that user 1004 owns.
        JSONObject group = ApiServer.store().filter("groups", g -> "1004".equals(g.optString("user_id"))).get(0);
        assertEquals("小明的科学圈", group.getString("name"));
        assertEquals("1", group.getString("category_id"));
        // The creator is stored among the new circle's members.
        assertTrue(group.getJSONArray("members").toString().contains("1004"));
    }
}
