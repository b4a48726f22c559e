/*
 * Drives a card's live-show screens through Robolectric against the ApiServer replacement, and
 * checks both what the screens show and what the server's store holds afterwards. Each test logs a
 * user in with login and opens screens with start or next. Server replies arrive on request
 * threads and are applied only when the main looper is idled, so every step that waits on a reply
 * polls with waitFor. The tests follow a show from the card's list into its detail, take back a
 * praise and add a comment; check taps on the comment list's header; and post a new show with one
 * picture.
 */
package com.fenvatix.newframe.activity;

import static com.fenvatix.newframe.activity.NewScreens.intent;
import static com.fenvatix.newframe.activity.NewScreens.login;
import static com.fenvatix.newframe.activity.NewScreens.next;
import static com.fenvatix.newframe.activity.NewScreens.rows;
import static com.fenvatix.newframe.activity.NewScreens.start;
import static com.fenvatix.newframe.activity.NewScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.GridView;
import android.widget.EditText;
import android.widget.ListView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.event.LiveshowActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import apiserver.ApiServer;

/** Live shows (现场秀) of a card: the list, one show with its comments, praise and commenting. */
@RunWith(RobolectricTestRunner.class)
public class LiveshowScreensTest {

    @Test
    public void aCardsShowsListAndOneShowIsPraisedAndCommented() throws Exception {
        login("1004");
        // The card id travels as the "cardId" extra, the same extra RightsEventDetailTest expects
        // when the detail's show link opens this list.
        LiveshowActivity list = start(LiveshowActivity.class, intent(LiveshowActivity.class).putExtra("cardId", "card1"));
        ListView shows = list.findViewById(R.id.xlv);
        // rows unwraps a HeaderViewListAdapter, so only the data rows are searched for the show's
        // text.
        waitFor(() -> rows(shows).stream().anyMatch(row -> row.contains("孩子第一次看到恐龙骨架")));

        LiveshowDetailActivity detail = start(LiveshowDetailActivity.class, intent(LiveshowDetailActivity.class).putExtra("showId", "s1"));
        // Both conditions matter: the detail must be loaded and hold exactly one comment, the
        // count before this test adds its own.
        waitFor(() -> detail.showDetail != null && detail.showComments.size() == 1);
        // The assertions expect user 1004 to have praised show s1 already, so the first click on
        // the praise icon withdraws the praise rather than adding one.
        assertEquals(1, detail.showDetail.show.praised);
        detail.zanImageView.performClick();
        waitFor(() -> detail.showDetail.show.praised == 0);
        // The store check proves the server dropped the praise: s1's praises array ends empty, not
        // only the screen flag.
        assertEquals(0, ApiServer.store().find("shows", "id", "s1").getJSONArray("praises").length());

        detail.findViewById(R.id.tv_publish).performClick();
        // Robolectric records started activities without launching them, so the compose intent is
        // read from the shadow and started by hand with start.
        Intent compose = shadowOf(detail).getNextStartedActivityForResult().intent;
        PublishLiveshowCommentActivity publish = start(PublishLiveshowCommentActivity.class, compose);
        // With no text entered, the publish click must be refused with a toast before anything is
        // sent.
        publish.getRightView().performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.content_edittext)).setText("周末一起去");
        // With text set, the same click sends the comment; the success toast comes after the
        // reply, hence the polling.
        publish.getRightView().performClick();
        waitFor(() -> "评论发表成功".equals(ShadowToast.getTextOfLatestToast()));

        // Handing the compose intent back to the detail with result code 0 and no data triggers
        // the reload; the new comment then shows as the second row.
        shadowOf(detail).receiveResult(compose, 0, null);
        waitFor(() -> detail.showComments.size() == 2);
        assertTrue(rows(detail.findViewById(R.id.xlv)).get(1).contains("周末一起去"));
    }

    @Test
    public void tappingTheShowHeaderAboveTheCommentsOpensNothing() throws Exception {
        login("1004");
        LiveshowDetailActivity detail = start(LiveshowDetailActivity.class, intent(LiveshowDetailActivity.class).putExtra("showId", "s1"));
        // At least one comment is needed so the list has its show header above the rows.
        waitFor(() -> detail.showDetail != null && !detail.showComments.isEmpty());
        ListView comments = detail.findViewById(R.id.xlv);
        // Positions below getHeaderViewsCount are header views; each one is clicked in turn.
        for (int i = 0; i < comments.getHeaderViewsCount(); i++) {
            comments.performItemClick(null, i, 0);
        }
        // getNextStartedActivity returns null when none of those clicks started a screen.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aHolderPostsAShowWithAPictureForTheCard() throws Exception {
        // User 1001 holds the card; the new show must be tied to that user's card m1, checked at
        // the end.
        login("1001");
        LiveshowActivity list = start(LiveshowActivity.class, intent(LiveshowActivity.class).putExtra("cardId", "card1"));
        list.findViewById(R.id.ll_publish_prise).performClick();
        RightsEventPublishShowActivity publish = next(list, RightsEventPublishShowActivity.class);
        ((EditText) publish.findViewById(R.id.submit_content_edittext)).setText("陶艺课上孩子做了一个小碗");
        // Text alone is refused: at least one picture is required, and the toast says so.
        publish.getRightView().performClick();
        assertEquals("最少选择一张照片哦~", ShadowToast.getTextOfLatestToast());

        GridView pictures = publish.findViewById(R.id.submit_image_gridviews);
        // Tapping the grid's first item starts a picker for a result.
        pictures.performItemClick(null, 0, 0);
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        // A real 8x8 PNG is written so the screen receives an existing, decodable image file.
        File photo = File.createTempFile("show", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        // The picker's answer is simulated with result code 200 and the photo's path in the
        // "paths" string list.
        shadowOf(publish).receiveResult(pick, 200, new Intent().putStringArrayListExtra("paths", paths));
        // One picked photo leaves the adapter counting 2 items.
        assertEquals(2, pictures.getAdapter().getCount());

        publish.getRightView().performClick();
        waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // The saved show is found by its exact content and must carry exactly one image, the one
        // picked.
        JSONObject show = ApiServer.store().find("shows", "content", "陶艺课上孩子做了一个小碗");
        assertEquals("m1", show.getString("my_card_id"));
        assertEquals(1, show.getJSONArray("images").length());
    }
}
