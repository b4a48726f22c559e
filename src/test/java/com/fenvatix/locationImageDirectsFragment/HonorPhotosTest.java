/*
 * Exercises the teaching-photo screen reached from the teacher centre. Helpers find the screen's
 * GridView by walking the view tree, count the cells its adapter offers, and count the honors
 * records the API server replacement holds for a user. Each test starts from honorsScreen, which
 * logs in teacher 1002 and waits for the two seeded photos. The tests then check that an upload,
 * the six-photo cap and a delete change both the grid and the store, and that a selection dropped
 * by leaving delete mode is not deleted.
 */
package com.fenvatix.locationImageDirectsFragment;

import static com.fenvatix.wode.WodeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.main.commActivity.AppActivity;
import com.fenvatix.wode.WodeTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import apiserver.ApiServer;

/** A teacher uploads a teaching photo and deletes one from the teacher centre. */
@RunWith(RobolectricTestRunner.class)
public class HonorPhotosTest {

    /**
     * Depth-first search that returns the first GridView met, counting the view itself; null when
     * the tree holds none.
     */
    private static GridView grid(View v) {
        if (v instanceof GridView) {
            return (GridView) v;
        }
        // The instanceof test in the loop condition ends the loop at once for leaf views, so the
        // cast is only reached for groups.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            GridView found = grid(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static int shown(Activity page) {
        GridView grid = grid(page.getWindow().getDecorView());
        // Counts zero while no grid or adapter is attached yet, so a waitFor on this keeps polling
        // instead of throwing.
        return grid == null || grid.getAdapter() == null ? 0 : grid.getAdapter().getCount();
    }

    private static int stored(String userId) throws Exception {
        // Counts stored honors whose user_id equals the given id; optString keeps records without
        // the field from matching.
        return ApiServer.store().filter("honors", h -> userId.equals(h.optString("user_id"))).size();
    }

    /** Teacher 1002 opens the teaching photos from the teacher centre; the seed's two show. */
    private static ImagesActivity honorsScreen() throws Exception {
        WodeTestSupport.login("1002");
        Activity centre = Robolectric.buildActivity(AppActivity.class,
                AppActivity.teacherCenterIntent(RuntimeEnvironment.getApplication())).setup().get();
        centre.findViewById(R.id.fh30_teacher_honour).performClick();
        ImagesActivity honors = WodeTestSupport.follow(centre, ImagesActivity.class);
        waitFor(() -> shown(honors) == 2);
        return honors;
    }

    @Test
    public void aTeacherUploadsAndDeletesTeachingPhotos() throws Exception {
        ImagesActivity honors = honorsScreen();

        WodeTestSupport.clickText(honors, "上传图片");
        // The upload button starts a picker for a result; its action is checked here, and its
        // intent is reused to hand back the chosen file.
        ShadowActivity.IntentForResult picker = shadowOf(honors).getNextStartedActivityForResult();
        assertEquals("com.fenvatix.locationImageDirectsFragment.ImagesActivityimageDirects", picker.intent.getAction());
        File photo = File.createTempFile("honor", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        // The screen reads the chosen files from the paths string-list extra returned with result
        // code 200.
        shadowOf(honors).receiveResult(picker.intent, 200, new Intent().putStringArrayListExtra("paths", paths));
        waitFor(() -> shown(honors) == 3);
        assertEquals(3, stored("1002"));

        // Six photos at most: four more are refused, none is stored.
        WodeTestSupport.clickText(honors, "上传图片");
        picker = shadowOf(honors).getNextStartedActivityForResult();
        // The same list grows from one path to four. With three photos stored, four more would
        // make seven, above the six allowed.
        paths.add(photo.getPath());
        paths.add(photo.getPath());
        paths.add(photo.getPath());
        shadowOf(honors).receiveResult(picker.intent, 200, new Intent().putStringArrayListExtra("paths", paths));
        waitFor(() -> "最多上传6张图片".equals(WodeTestSupport.shownMessage()));
        // The refusal is whole: the count stays at 3 and is not topped up to 6.
        assertEquals(3, stored("1002"));

        WodeTestSupport.clickText(honors, "删除图片");
        GridView grid = grid(honors.getWindow().getDecorView());
        // In delete mode a tap on a cell marks it; the first cell is expected to be seed photo h1,
        // which the last assert shows is gone.
        grid.getChildAt(0).performClick();
        WodeTestSupport.clickText(honors, "确认删除");
        waitFor(() -> shown(honors) == 2);
        assertEquals(2, stored("1002"));
        assertNull(ApiServer.store().find("honors", "id", "h1"));
    }

    /**
     * Marks the first cell, cancels delete mode, re-enters and marks the second. Exactly one photo
     * may go, so the cancelled mark must not carry over.
     */
    @Test
    public void aChoiceDroppedByLeavingDeleteModeIsNotDeleted() throws Exception {
        ImagesActivity honors = honorsScreen();
        int before = stored("1002");

        WodeTestSupport.clickText(honors, "删除图片");
        grid(honors.getWindow().getDecorView()).getChildAt(0).performClick();
        WodeTestSupport.clickText(honors, "取消");
        WodeTestSupport.clickText(honors, "删除图片");
        grid(honors.getWindow().getDecorView()).getChildAt(1).performClick();
        WodeTestSupport.clickText(honors, "确认删除");
        // Waits for any drop below two, then the store count proves that only one record was
        // removed.
        waitFor(() -> shown(honors) < 2);
        assertEquals(before - 1, stored("1002"));
    }
}
