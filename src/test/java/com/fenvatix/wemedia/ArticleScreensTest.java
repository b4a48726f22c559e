/*
 * Drives the article screens of MainTabelActivity, WeMediaActivity and KJSContentShowActivity,
 * checking them against the ApiServer store and the recorded share panel. Screens are started
 * through static starters or LinkRouter on a bare host activity, or through clicks. next() then
 * builds the recorded intent as the expected class. The helpers find a view by its text and climb
 * to the row, cell or page that handles the click, while shownUrl finds the WebView's loaded
 * address. Comment and author tests compare the screen with counts taken from the store, so they
 * hold whatever the seed data contains.
 */
package com.fenvatix.wemedia;

import static com.fenvatix.friends.SocialTestSupport.login;
import static com.fenvatix.friends.SocialTestSupport.shownMessage;
import static com.fenvatix.friends.SocialTestSupport.stored;
import static com.fenvatix.friends.SocialTestSupport.waitFor;
import static com.fenvatix.wode.WodeTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvatix.deeplink.LinkRouter;
import com.fenvatix.familyeducation.R;
import com.fenvatix.main.MainTabelActivity;
import com.fenvatix.wemedia.homeFragment.WeMediaActivity;
import com.sylaVia.KJSContentShowActivity;
import com.umeng.socialize.controller.UMSocialService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ArticleScreensTest {

    /**
     * The class is passed in because one screen can start another kind of activity, such as the
     * web page screen.
     */
    private static Activity next(Activity from, Class<? extends Activity> type) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /**
     * A plain activity serves only as the context that starts screens and records their intents.
     */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static MainTabelActivity articlesTab() throws Exception {
        MainTabelActivity main = Robolectric.buildActivity(MainTabelActivity.class,
                MainTabelActivity.createIntent(RuntimeEnvironment.getApplication(), 2)).setup().get();
        waitFor(() -> findText(main.getWindow().getDecorView(), "心理") != null);
        // Starts queued while the tab was loading are cleared, so the next started intent is the
        // one the test's own click produced.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** The page of the articles tab that shows the category tabs. */
    private static View tabView(MainTabelActivity main) {
        View v = findText(main.getWindow().getDecorView(), "心理");
        // The climb stops at the first ancestor with id rootview, and that page holds the tab's
        // add button and title groups.
        while (v.getId() != R.id.rootview) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The list row that shows the given text. */
    private static View row(Activity screen, String text) {
        View v = findText(screen.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof ListView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The grid cell that shows the given text. */
    private static View cell(View grid, String text) {
        View v = findText(grid, text);
        // Climbs to the grid's direct child, so the click reaches the cell's item handler.
        while (v.getParent() != grid) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static String shownUrl(Activity h5) throws Exception {
        waitFor(() -> find(h5.getWindow().getDecorView()) != null
                && shadowOf(find(h5.getWindow().getDecorView())).getLastLoadedUrl() != null);
        // The WebView is searched again on return, and its last loaded address is read from the
        // Robolectric shadow.
        return shadowOf(find(h5.getWindow().getDecorView())).getLastLoadedUrl();
    }

    /**
     * Searches depth-first in child order and returns the first WebView it finds. A view that is
     * not a ViewGroup ends the loop at once, and null is returned when the tree holds no WebView.
     */
    public static WebView find(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            WebView found = find(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void chooseMyCategoriesFromTheArticlesTab() throws Exception {
        login("1001");
        MainTabelActivity main = articlesTab();
        tabView(main).findViewById(R.id.add_imageview).performClick();
        Intent manage = shadowOf(main).getNextStartedActivity();
        Activity manager = Robolectric.buildActivity(WeMediaActivity.class, manage).setup().get();
        waitFor(() -> findText(manager.findViewById(R.id.other_categorys_gridView), "升学") != null);
        // Tapping a category in "my" grid moves it out, and tapping one in the other grid moves it
        // in.
        cell(manager.findViewById(R.id.my_categorys_gridView), "心理").performClick();
        cell(manager.findViewById(R.id.other_categorys_gridView), "升学").performClick();
        manager.findViewById(R.id.fh20_title_rightgroup).performClick();
        waitFor(manager::isFinishing);
        // After the title button saves, the user's subscriptions are exactly "1" and "2", in that
        // order.
        assertEquals("[\"1\",\"2\"]", ApiServer.store().find("users", "id", "1001").getJSONArray("subscriptions").toString());
    }

    @Test
    public void searchArticlesFromTheArticlesTab() throws Exception {
        login("1001");
        MainTabelActivity main = articlesTab();
        tabView(main).findViewById(R.id.fh20_title_rightgroup).performClick();
        Activity search = next(main, WeMediaActivity.class);
        ((EditText) search.findViewById(R.id.fh40_layout_search_hint)).setText("物理");
        // The query typed in the search box runs when the right-hand group is clicked.
        search.findViewById(R.id.search_rightgroup).performClick();
        waitFor(() -> findText(search.getWindow().getDecorView(), "初中物理怎么学") != null
                && findText(search.getWindow().getDecorView(), "如何培养孩子的阅读习惯") == null);
    }

    @Test
    public void collectAnArticleThenTakeItBack() throws Exception {
        login("1001");
        Activity host = host();
        WeMediaActivity.showWemediaDetail(host, "a3");
        Activity page = next(host, WeMediaActivity.class);
        waitFor(() -> findText(page.getWindow().getDecorView(), "孩子厌学怎么办") != null);
        page.findViewById(R.id.select_button).performClick();
        // Each tap on select_button toggles collection. The store changes before the success
        // message is checked.
        waitFor(() -> ApiServer.store().find("users", "id", "1001").optJSONArray("collections").toString().contains("a3"));
        waitFor(() -> page.getString(R.string.fh50_article_collection_success).equals(shownMessage()));
        page.findViewById(R.id.select_button).performClick();
        waitFor(() -> !ApiServer.store().find("users", "id", "1001").optJSONArray("collections").toString().contains("a3"));
    }

    @Test
    public void shareAnArticleOpensTheSharePanelAndIsRecorded() throws Exception {
        login("1001");
        Activity host = host();
        WeMediaActivity.showWemediaDetail(host, "a2");
        Activity page = next(host, WeMediaActivity.class);
        waitFor(() -> findText(page.getWindow().getDecorView(), "初中物理怎么学") != null);
        page.findViewById(R.id.fh20_title_rightgroup).performClick();
        // The share panel is given the article's summary, a comma, and the article page address
        // for a2.
        assertEquals("从生活中的现象入手……,http://www.learning-hub.example/weixin.php/App/article.html?id=a2",
                UMSocialService.openedShare());
        // The share is also stored as an event for article a2 under the current user.
        waitFor(() -> !stored("shares", e -> "a2".equals(e.optString("event_id"))).isEmpty());
        assertEquals("1001", stored("shares", e -> "a2".equals(e.optString("event_id"))).get(0).optString("user_id"));
    }

    @Test
    public void allCommentsThenReplyToOne() throws Exception {
        login("1002");
        Activity host = host();
        WeMediaActivity.showWemediaDetail(host, "a1");
        Activity page = next(host, WeMediaActivity.class);
        waitFor(() -> findText(page.getWindow().getDecorView(), "如何培养孩子的阅读习惯") != null);
        page.findViewById(R.id.more_comment_layout).performClick();
        Activity comments = next(page, WeMediaActivity.class);
        waitFor(() -> findText(comments.findViewById(R.id.fh50_list), "很有用，已经开始亲子共读了") != null);
        // The number of comments before the try is kept, to prove that the empty submit below
        // stores nothing.
        int before = stored("articleComments", c -> true).size();
        // Tapping a comment row makes its author the reply target for the next submit.
        row(comments, "很有用，已经开始亲子共读了").performClick();
        comments.findViewById(R.id.submit_comment_button).performClick();
        // Submitting an empty box shows the prompt asking for content and sends nothing.
        waitFor(() -> "请输入评论内容".equals(shownMessage()));
        assertEquals(before, stored("articleComments", c -> true).size());
        EditText box = comments.findViewById(R.id.comment_edittext);
        box.append("谢谢");
        comments.findViewById(R.id.submit_comment_button).performClick();
        waitFor(() -> !stored("articleComments", c -> "谢谢".equals(c.optString("content"))).isEmpty());
        // The stored reply points at the author of the tapped comment, user 1001.
        assertEquals("1001", stored("articleComments", c -> "谢谢".equals(c.optString("content"))).get(0).optString("reply_user_id"));
        waitFor(() -> findText(comments.findViewById(R.id.fh50_list), "回复") != null);
    }

    @Test
    public void topTenArticlesThenAllByViews() throws Exception {
        login("1001");
        Activity host = host();
        LinkRouter.openHrefLink(host, "appTarget://popularArticleList");
        Activity top = next(host, WeMediaActivity.class);
        waitFor(() -> findText(top.getWindow().getDecorView(), "孩子厌学怎么办") != null);
        ListView list = (ListView) row(top, "如何培养孩子的阅读习惯").getParent();
        // indexOfChild gives the order of the visible rows, so the first article has to sit above
        // the second in the list.
        assertTrue(list.indexOfChild(row(top, "如何培养孩子的阅读习惯")) < list.indexOfChild(row(top, "孩子厌学怎么办")));
        top.findViewById(R.id.fh20_title_rightgroup).performClick();
        // The title button opens the full list of articles.
        Activity all = next(top, WeMediaActivity.class);
        waitFor(() -> findText(all.getWindow().getDecorView(), "初中物理怎么学") != null);
    }

    @Test
    public void authorsThenContributingAuthorsAndTheirRules() throws Exception {
        login("1001");
        Activity host = host();
        WeMediaActivity.showAuthorList(host);
        Activity authors = next(host, WeMediaActivity.class);
        waitFor(() -> findText(authors.getWindow().getDecorView(), "赵老师") != null);

        LinkRouter.openHrefLink(host, "appTarget://tougaoAuthorList");
        Activity contributors = next(host, WeMediaActivity.class);
        waitFor(() -> findText(contributors.getWindow().getDecorView(), "李老师") != null);
        // The contributing list is opened through a link route and leaves out an author who is on
        // the full list.
        assertNull(findText(contributors.getWindow().getDecorView(), "赵老师"));
        contributors.findViewById(R.id.fh20_title_rightgroup).performClick();
        // The title button opens a web page screen, and its loaded address is checked.
        String url = shownUrl(next(contributors, KJSContentShowActivity.class));
        assertTrue(url, url.contains("/weixin.php/App/weMedia.html"));
    }

    @Test
    public void anAuthorsFiguresAreCountedFromTheStoreAndANewCommentCounts() throws Exception {
        login("1001");
        Activity host = host();
        WeMediaActivity.showAuthorList(host);
        Activity authors = next(host, WeMediaActivity.class);
        waitFor(() -> findText(authors.getWindow().getDecorView(), "李老师") != null);
        List<String> articles = new ArrayList<>();
        stored("articles", a -> "1002".equals(a.optString("user_id"))).forEach(a -> articles.add(a.optString("id")));
        // The expected figures come from the store: the number of articles by user 1002, and the
        // number of comments on those articles. For example, 2 articles with 3 comments show
        // "2篇文章" and "3".
        int comments = stored("articleComments", c -> articles.contains(c.optString("article_id"))).size();
        View row = row(authors, "李老师");
        assertEquals(articles.size() + "篇文章", ((TextView) row.findViewById(R.id.fh50_wemedia_number_textView)).getText().toString());
        assertEquals(String.valueOf(comments), ((TextView) row.findViewById(R.id.fh50_wemedia_comment_textview)).getText().toString());

        WeMediaActivity.showWemediaDetail(host, "a3");
        Activity page = next(host, WeMediaActivity.class);
        waitFor(() -> findText(page.getWindow().getDecorView(), "孩子厌学怎么办") != null);
        ((EditText) page.findViewById(R.id.comment_edittext)).setText("说得对");
        // Comments on a3 count toward this author, so one new comment raises the figure by one.
        page.findViewById(R.id.submit_comment_button).performClick();
        waitFor(() -> !stored("articleComments", c -> "说得对".equals(c.optString("content"))).isEmpty());

        WeMediaActivity.showAuthorList(host);
        Activity again = next(host, WeMediaActivity.class);
        waitFor(() -> findText(again.getWindow().getDecorView(), "李老师") != null);
        // Reopening the author list recounts the comments, and the new comment is included.
        assertEquals(String.valueOf(comments + 1), ((TextView) row(again, "李老师").findViewById(R.id.fh50_wemedia_comment_textview)).getText().toString());
    }

    @Test
    public void helpPageFromTheArticlesTab() throws Exception {
        login("1001");
        MainTabelActivity main = articlesTab();
        // The left title group opens the help page in a web page screen.
        tabView(main).findViewById(R.id.fh20_title_leftgroup).performClick();
        assertTrue(shownUrl(next(main, KJSContentShowActivity.class)).contains("/weixin.php/App/weMedia.html"));
    }
}
