/*
 * Tests the circle composer (PublishActivity) and the full-screen picture viewer
 * (MoreImageActivity) end to end under Robolectric: replies with gallery pictures, voice posts,
 * the activity and broadcast forms, and saving and loading pictures. The gallery is fed by
 * seedPicture, which registers MediaStoreImages under the MediaStore authority and inserts one PNG
 * row, so pickFromGallery can walk ImagesActivity's folder and picture screens. Results between
 * activities are passed by hand: each test captures the started intent, builds the next activity
 * from it, and feeds the result code and intent back with receiveResult. Outcomes are checked in
 * the ApiServer store or, for pictures, through shown.
 */
package com.fenvatix.quanzi;

import static com.fenvatix.friends.SocialTestSupport.login;
import static com.fenvatix.friends.SocialTestSupport.waitFor;
import static com.fenvatix.wode.MyCardsTest.find;
import static com.fenvatix.wode.WodeTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvatix.calendarcard.CalendarCard;
import com.fenvatix.calendarcard.CellData;

import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.fenvatix.audio.showActivity.Sound_Data;
import com.fenvatix.locationImageDirectsFragment.ImagesActivity;
import com.fenvatix.quanzi.albumActivity.MoreImageActivity;
import com.fenvatix.ui.quanziImageViews.QuanziImageViews;
import com.fenvatix.main.commActivity.MyRecordSoundFragment;

import com.fenvatix.familyeducation.R;
import com.fenvatix.friends.SocialTestSupport;
import com.fenvatix.quanzi.Pubish.PublishActivity;
import com.fenvatix.quanzi.groupInfo.QuanziCommActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CircleComposerTest {

    /** The device's pictures: MediaStore's images table, which Robolectric lacks, on SQLite. */
    public static class MediaStoreImages extends ContentProvider {
        /**
         * An in-memory SQLite database, made in onCreate and held for as long as this provider
         * instance lives.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // The columns carry MediaStore's image column names, so queries that project those
            // constants find them here.
            db.execSQL("create table images (_id integer primary key, _data text, _size integer, title text,"
                    + " _display_name text, mime_type text, datetaken integer, bucket_display_name text, orientation integer)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // A distinct query parameter of exactly "true" makes the query SELECT DISTINCT;
            // selection, arguments and order pass straight through, with no grouping or limit.
            return db.query("true".equals(uri.getQueryParameter("distinct")), "images", columns, selection, args, null, null, order, null);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the given uri; SQLite reports a failed insert as -1,
            // and that id is appended the same way.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Deleting and updating change nothing and report zero rows.
         */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A picture in the camera folder of the device's MediaStore; its path. */
    static String seedPicture() throws Exception {
        // Registering under MediaStore.AUTHORITY makes the resolver's calls on MediaStore's image
        // URIs reach MediaStoreImages.
        Robolectric.setupContentProvider(MediaStoreImages.class, MediaStore.AUTHORITY);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "IMG_0001.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 40×30 PNG is written so the file has a length to record in the SIZE column
            // and something to decode.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        values.put(MediaStore.Images.Media.SIZE, file.length());
        values.put(MediaStore.Images.Media.TITLE, "IMG_0001");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.DATE_TAKEN, 1714960000000L);
        // "Camera" is the folder name that pickFromGallery looks for in the gallery.
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
        values.put(MediaStore.Images.Media.ORIENTATION, 0);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getPath();
    }

    /** The row of a list or grid that holds the view. */
    static View row(View view) {
        // The climb stops at the view whose direct parent is the list or grid, which is the item
        // view that takes the click. The view must sit inside an AbsListView; otherwise the climb
        // runs past the top and fails.
        while (!(view.getParent() instanceof AbsListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The add tile opens the gallery: its folders, then the folder's pictures; the first is checked and handed back. */
    static void pickFromGallery(Activity composer) throws Exception {
        ((ViewGroup) composer.findViewById(R.id.fh30_chooseimage_gridview)).getChildAt(0).performClick();
        // Child 0 is the add tile only while no picture is chosen. Once one is, child 0 is the
        // picture and the add tile follows, as the review test shows.
        Intent pick = shadowOf(composer).getNextStartedActivityForResult().intent;
        Activity gallery = Robolectric.buildActivity(ImagesActivity.class, pick).setup().get();
        // The folder list loads off the main thread, so the Camera folder is waited for before it
        // is tapped.
        waitFor(() -> findText(gallery.getWindow().getDecorView(), "Camera") != null);
        // Tapping the folder's row switches the same gallery activity to that folder's pictures,
        // where the first check icon belongs to the first picture.
        row(findText(gallery.getWindow().getDecorView(), "Camera")).performClick();
        waitFor(() -> gallery.findViewById(R.id.fh30_images_check_icon) != null);
        gallery.findViewById(R.id.fh30_images_check_icon).performClick();
        ((View) findText(gallery.getWindow().getDecorView(), gallery.getString(R.string.fh20_completeinfo_submit)).getParent()).performClick();
        // The gallery is expected to finish on the submit press, which makes its result code and
        // intent readable.
        assertTrue(gallery.isFinishing());
        // The gallery's own result code is passed on, not an assumed RESULT_OK.
        shadowOf(composer).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
    }

    @Test
    public void pictureChosenForAReplyIsReviewedAndRemovedBeforeSending() throws Exception {
        // The picture is seeded before the composer opens, so the gallery's query finds it.
        seedPicture();
        login("1001");
        Activity composer = Robolectric.buildActivity(PublishActivity.class, replyIntent()).setup().get();
        pickFromGallery(composer);
        ViewGroup photos = composer.findViewById(R.id.fh30_chooseimage_gridview);
        // Idling the main looper runs the grid's refresh after the result, so the child count
        // below is current.
        shadowOf(Looper.getMainLooper()).idle();
        // Two tiles: the chosen picture and the add tile.
        assertEquals(2, photos.getChildCount());

        // The picture's tile opens it full screen, where it is deleted.
        photos.getChildAt(0).performClick();
        // The request is kept so the viewer's result is delivered back under review.intent.
        ShadowActivity.IntentForResult review = shadowOf(composer).getNextStartedActivityForResult();
        Activity viewer = Robolectric.buildActivity(MoreImageActivity.class, review.intent).setup().get();
        viewer.findViewById(R.id.quanzi_browserimage_delete).performClick();
        // The delete confirmation dialog appears only after the looper runs, so it is idled before
        // getLatestAlertDialog.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(viewer::isFinishing);
        shadowOf(composer).receiveResult(review.intent, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // Only the add tile is left once the picture has been removed.
        assertEquals(1, photos.getChildCount());
    }

    @Test
    public void postPictureOpensFullScreenAndIsSavedToThePhone() throws Exception {
        // Saving needs mounted external storage; without it there is no folder for the picture to
        // land in.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        login("1003");
        // Post p2's seeded content is replaced with a type "2" body holding one image address, so
        // the post page draws a picture grid.
        ApiServer.store().find("posts", "id", "p2").put("content", new JSONObject().put("type", "2").put("data",
                new JSONObject().put("text", "欢迎家长带孩子参加").put("imageList", new JSONArray().put("http://www.learning-hub.example/upload/p2_1.png"))));
        Activity post = Robolectric.buildActivity(QuanziCommActivity.class,
                QuanziCommActivity.groupReplyListIntent(RuntimeEnvironment.getApplication(), "p2", "", 1000, "1")).setup().get();
        // The picture grid appears only after the post has loaded.
        waitFor(() -> find(post.getWindow().getDecorView(), QuanziImageViews.class) != null);
        find(post.getWindow().getDecorView(), QuanziImageViews.class).getChildAt(0).performClick();
        // The tapped picture starts the viewer without asking for a result, so
        // getNextStartedActivity finds its intent.
        Activity viewer = Robolectric.buildActivity(MoreImageActivity.class, shadowOf(post).getNextStartedActivity()).setup().get();

        // A long press offers saving the picture once it has loaded; it lands in the phone's pictures folder.
        View album = viewer.findViewById(R.id.album_contentpage_gallery_view);
        File folder = new File(Environment.getExternalStorageDirectory(), "fenvatix/Image");
        // The long press and the save item are retried in every round, because saving succeeds
        // only after the picture has loaded. listFiles gives null while the folder does not exist
        // yet, and a round passes only once a non-empty .jpg is in it.
        waitFor(() -> {
            album.performLongClick();
            findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                    viewer.getString(R.string.fh20_quanzi_saveimg)).performClick();
            File[] saved = folder.listFiles();
            return saved != null && saved.length > 0 && saved[0].getName().endsWith(".jpg") && saved[0].length() > 0;
        });
    }

    @Test
    public void httpsPictureOpensFullScreen() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ApiServer.start();
        // MoreImageActivity.start takes a list of addresses and the index to open on, here 0 for
        // the only one.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String address = "https://www.learning-hub.example/upload/p2_1.png";
        MoreImageActivity.start(host, new ArrayList<>(Arrays.asList(address)), 0);
        Activity viewer = Robolectric.buildActivity(MoreImageActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        // The picture at an https address is downloaded like any other and drawn from the file it is cached in.
        View album = viewer.findViewById(R.id.album_contentpage_gallery_view);
        // A cached picture is drawn from a file whose name ends in "dtd", the same ending built
        // from the address's hash code in the late-load test.
        waitFor(() -> shown(album).endsWith("dtd"));
    }

    private static Intent replyIntent() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // startReply starts the composer for a result, so the intent is read from the
        // started-for-result record.
        PublishActivity.startReply(host, "p1", "", false, 100, 200);
        return shadowOf(host).getNextStartedActivityForResult().intent;
    }

    @Test
    public void userRepliesToAPostWithAPictureFromTheGallery() throws Exception {
        seedPicture();
        login("1003");
        Activity post = Robolectric.buildActivity(QuanziCommActivity.class,
                QuanziCommActivity.groupReplyListIntent(RuntimeEnvironment.getApplication(), "p1", "", 1000, "1")).setup().get();
        // The reply button is used only once the post's text has loaded.
        waitFor(() -> findText(post.getWindow().getDecorView(), "答案是五天吗") != null);
        findText(post.getWindow().getDecorView(), post.getString(R.string.fh20_quanzi_woyaohuifu)).performClick();
        // The reply button starts the composer without asking for a result.
        Intent reply = shadowOf(post).getNextStartedActivity();
        Activity composer = Robolectric.buildActivity(PublishActivity.class, reply).setup().get();
        ((EditText) composer.findViewById(R.id.fh20_quanzi_fatie_content)).setText("画个图就明白了");

        pickFromGallery(composer);

        composer.findViewById(R.id.fh20_quanzi_fatie_submit).performClick();
        // The store is read only after the composer finishes, since the reply is looked for there.
        waitFor(composer::isFinishing);
        // Only user 1003's replies are kept, so seeded replies from other users cannot match.
        JSONObject stored = ApiServer.store().filter("replies", r -> "1003".equals(r.optString("user_id"))).get(0);
        assertEquals("p1", stored.getString("posts_id"));
        assertEquals("画个图就明白了", stored.getJSONObject("content").getJSONObject("data").getString("text"));
        // Exactly one image address is stored: the picture picked in the gallery.
        assertEquals(1, stored.getJSONObject("content").getJSONObject("data").getJSONArray("imageList").length());
    }

    @Test
    public void memberPublishesAVoicePostRecordedInTheComposer() throws Exception {
        login("1001");
        Activity composer = Robolectric.buildActivity(PublishActivity.class, publishIntent()).setup().get();
        // The title button swaps the text composer for the voice composer.
        composer.findViewById(R.id.fh20_title_rightgroup).performClick();
        // The looper is idled so the fragment swap has been committed before the voice fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager fragments = ((FragmentActivity) composer).getSupportFragmentManager();
        // The voice fragment's grandparent is the voice composer's container. Finding views inside
        // it keeps the lookups below off the text composer's views, which share the submit id and
        // others.
        View voice = (View) fragments.findFragmentById(R.id.fh30_publish_sound_group).getView().getParent().getParent();
        ((EditText) voice.findViewById(R.id.fh20_quanzi_fatie_subject)).setText("听听这道题");

        SocialTestSupport.recordTwoSeconds(composer, voice.findViewById(R.id.fh20_multimedia_clicksound_button));
        Sound_Data clip = ((MyRecordSoundFragment) fragments.findFragmentById(R.id.fh30_publish_sound_group)).getSoundData();
        // recordTime counts whole seconds: two seconds of recording give 2.
        assertEquals(2, clip.recordTime);

        voice.findViewById(R.id.fh20_quanzi_fatie_submit).performClick();
        waitFor(composer::isFinishing);
        JSONObject post = ApiServer.store().filter("posts", p -> "听听这道题".equals(p.optString("title"))).get(0);
        assertEquals("g1", post.getString("group_id"));
        // Type "5" is the content type a voice post is stored with.
        assertEquals("5", post.getJSONObject("content").getString("type"));
        JSONObject sound = post.getJSONObject("content").getJSONObject("data");
        assertEquals("2", sound.getJSONObject("sound_property").getString("voice_Time"));
        // The clip the server keeps holds the two seconds of 16-bit sound at 16 kHz.
        byte[] uploaded = ApiServer.store().file(new java.net.URL(sound.getString("sound")).getPath().substring(1));
        // voice_length must equal the byte count of the uploaded file.
        assertEquals(String.valueOf(uploaded.length), sound.getJSONObject("sound_property").getString("voice_length"));
        // At least 2 × 16000 × 2 = 64,000 bytes; ">=" allows a header or a few extra samples.
        assertTrue(uploaded.length >= 2 * 16000 * 2);
    }

    private static Intent publishIntent() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // startPublish starts the composer without asking for a result, for circle g1.
        PublishActivity.startPublish(host, "g1", "李老师数学圈", false);
        return shadowOf(host).getNextStartedActivity();
    }

    /** Nothing in the app opens the activity and broadcast forms: their host is started as its code reads the intent. */
    private static Activity form(String kind, String groupId) {
        // The action is the class name with the kind appended, so "HUODONG" gives the activity
        // form and "BROADCAST" the broadcast form. The group id extra may be null.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class)
                .setAction("com.fenvatix.quanzi.Pubish.PublishActivity" + kind).putExtra("group_id", groupId);
        return Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
    }

    @Test
    public void memberPublishesAnActivityWithADeadlineFromTheCalendar() throws Exception {
        login("1001");
        // With no group id the form has no circle yet, so one is picked on the title's wheel.
        Activity composer = form("HUODONG", null);
        // The circle is picked on the title's wheel once the user's circles have come.
        waitFor(() -> {
            // Each round of the wait clicks the title again, until a popup is showing.
            composer.findViewById(R.id.fh20_title_centergroup).performClick();
            PopupWindow wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return wheel != null && wheel.isShowing();
        });
        // The popup content's first child is taken as the bar, and its child 1 is pressed. The
        // later assertion that the post went to g1 is what ties this press to that circle.
        ViewGroup bar = (ViewGroup) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        bar.getChildAt(1).performClick();
        ((EditText) composer.findViewById(R.id.fh20_quanzi_fatie_subject)).setText("周日亲子数学游戏");
        ((EditText) composer.findViewById(R.id.fh20_quanzi_fatie_content)).setText("在社区活动室玩数独");
        ((EditText) composer.findViewById(R.id.fh30_quanzi_huodong_persons)).setText("12");

        // The deadline: the last day of the month the calendar opens on.
        composer.findViewById(R.id.fh30_activity_group).performClick();
        // Idling lets the calendar open before its views are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The climb goes grid, its parent, the CalendarCard, then the ViewPager that holds the
        // months.
        ViewPager months = (ViewPager) ((CalendarCard) composer.findViewById(R.id.cardGrid).getParent().getParent()).getParent();
        CalendarCard shown = null;
        // The pager holds several cards; the card with a cell click listener set is taken as the
        // shown one, and a later match replaces an earlier one.
        for (int i = 0; i < months.getChildCount(); i++) {
            CalendarCard card = (CalendarCard) months.getChildAt(i);
            shown = card.getOnCellItemClick() != null ? card : shown;
        }
        ViewGroup grid = shown.findViewById(R.id.cardGrid);
        View lastDay = null;
        // Every cell is walked, and each cell with a CellData date replaces the previous pick. So
        // lastDay ends as the last dated cell in grid order, while cells without a tag or date are
        // skipped.
        for (int row = 0; row < grid.getChildCount(); row++) {
            ViewGroup cells = (ViewGroup) grid.getChildAt(row);
            for (int i = 0; i < cells.getChildCount(); i++) {
                CellData cell = (CellData) cells.getChildAt(i).getTag();
                lastDay = cell != null && cell.getDate() != null ? cells.getChildAt(i) : lastDay;
            }
        }
        lastDay.performClick();
        // The expected text uses the same yyyy-MM-dd pattern as the form, built from the tapped
        // cell's own date.
        String deadline = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(((CellData) lastDay.getTag()).getDate().getTime());
        // Back closes the calendar and returns to the form, where the chosen deadline is shown.
        composer.onBackPressed();
        assertEquals(deadline, ((TextView) composer.findViewById(R.id.fh30_quanzi_activity_deadline)).getText().toString());

        composer.findViewById(R.id.fh30_quanzi_fatie_submit).performClick();
        waitFor(composer::isFinishing);
        JSONObject post = ApiServer.store().filter("posts", p -> "周日亲子数学游戏".equals(p.optString("title"))).get(0);
        assertEquals("g1", post.getString("group_id"));
        // Type "2" is the post type an activity is stored with; the deadline and head count go
        // under attach.
        assertEquals("2", post.getString("type"));
        assertEquals(deadline, post.getJSONObject("attach").getString("valid_time"));
        assertEquals("12", post.getJSONObject("attach").getString("recruit_num"));
    }

    @Test
    public void ownerBroadcastsToAChosenMember() throws Exception {
        login("1002");
        // User 1002 opens the broadcast form already bound to circle g1.
        Activity composer = form("BROADCAST", "g1");
        ((EditText) composer.findViewById(R.id.fh20_quanzi_fatie_subject)).setText("下周停课通知");
        ((EditText) composer.findViewById(R.id.fh20_quanzi_fatie_content)).setText("下周三的课改到周五");
        composer.findViewById(R.id.fh30_broadcast_group).performClick();
        View root = composer.getWindow().getDecorView();
        // The member list loads off the main thread, so the member's name is waited for first.
        waitFor(() -> findText(root, "王妈妈") != null);
        row(findText(root, "王妈妈")).performClick();
        // The confirm button is found by its label string and closes the chooser.
        findText(root, composer.getString(R.string.fh20_wode_logoutconfirm)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing a single member leaves the all-members box unchecked.
        assertFalse(((CheckBox) composer.findViewById(R.id.fh30_quanzi_broadcast_allperson)).isChecked());

        composer.findViewById(R.id.fh30_quanzi_fatie_submit).performClick();
        waitFor(composer::isFinishing);
        JSONObject post = ApiServer.store().filter("posts", p -> "下周停课通知".equals(p.optString("title"))).get(0);
        assertEquals("g1", post.getString("group_id"));
        // Only the one chosen member's id is stored, with no separator.
        assertEquals("1001", post.getString("receive_user_ids"));
    }

    @Test
    public void pictureDeletedWhileItLoadsIsNotShownForTheNextOne() throws Exception {
        // Three pictures on an image host; the first one's first load is held.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // hold releases the held response; served signals that the held response has been fully
        // written.
        CountDownLatch hold = new CountDownLatch(1), served = new CountDownLatch(1);
        AtomicBoolean held = new AtomicBoolean();
        // Port 0 lets the system pick a free loopback port, read back below from getAddress.
        HttpServer host = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        host.createContext("/", exchange -> {
            // Only the first request for a.png is held; compareAndSet lets any later request for
            // it pass at once.
            boolean first = exchange.getRequestURI().getPath().equals("/a.png") && held.compareAndSet(false, true);
            try {
                // A wait of 0 seconds returns at once, so only the first request can block, for up
                // to 30 seconds.
                hold.await(first ? 30 : 0, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // The handler may throw only IOException, so an interrupt is rethrown as one.
                throw new IOException(e);
            }
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
            // served is counted down only after the exchange is closed, so the test knows the
            // whole late response has gone out.
            if (first) {
                served.countDown();
            }
        });
        // A cached pool lets b.png and c.png be served while the a.png request is still blocked;
        // one handler thread would queue them behind it.
        host.setExecutor(Executors.newCachedThreadPool());
        host.start();
        try {
            String base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + host.getAddress().getPort() + "/";
            // nativeBrowserAction with a datas list opens the viewer on the three addresses, the
            // first shown first.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreImageActivity.class)
                    .setAction(MoreImageActivity.nativeBrowserAction)
                    .putStringArrayListExtra("datas", new ArrayList<>(Arrays.asList(base + "a.png", base + "b.png", base + "c.png")));
            Activity viewer = Robolectric.buildActivity(MoreImageActivity.class, intent).setup().get();
            View album = viewer.findViewById(R.id.album_contentpage_gallery_view);

            // The first picture is deleted while it loads; the second is shown in its place.
            viewer.findViewById(R.id.quanzi_browserimage_delete).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The expected cache name is "/", the hash code of b.png's full address, then "dtd".
            String second = "/" + (base + "b.png").hashCode() + "dtd";
            waitFor(() -> shown(album).endsWith(second));

            // The deleted picture arrives late; the second one stays.
            hold.countDown();
            // The check below runs only after a.png's response has been fully written.
            served.await();
            Thread.sleep(500); // the loader decodes it off the main thread
            // Idling runs anything the late load posted to the main thread before the check.
            shadowOf(Looper.getMainLooper()).idle();
            // On failure the message shows what was drawn instead.
            assertTrue(shown(album), shown(album).endsWith(second));
        } finally {
            // The server is stopped with no delay, in finally, so it is stopped even when an
            // assertion fails.
            host.stop(0);
        }
    }

    /** The picture the album view draws in place: the file it was read from (the loader keeps one per address). */
    private static String shown(View album) {
        // The bitmap takes the album view's laid-out size; createBitmap rejects a zero width or
        // height, so the view must already be measured.
        Canvas canvas = new Canvas(Bitmap.createBitmap(album.getWidth(), album.getHeight(), Bitmap.Config.ARGB_8888));
        album.draw(canvas);
        String[] drawn = shadowOf(canvas).getDescription().split("\n");
        // Robolectric's canvas keeps a text description of what was drawn, one line per entry. The
        // second line is returned, or "" while there is none, so endsWith checks fail until a
        // picture is drawn.
        return drawn.length > 1 ? drawn[1] : "";
    }
}
