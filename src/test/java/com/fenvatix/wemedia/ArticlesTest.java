/*
 * Robolectric tests for the articles screens, checked against the ApiServer store. One test opens
 * the main tabs on index 2 and pages through the category pager. The other opens an article's
 * detail screen, praises the article and posts a comment. Each test logs user 1001 in, polls the
 * view tree with waitFor and findText, and then checks the records the store holds. The article
 * helper builds the detail screen from the intent that WeMediaActivity.showWemediaDetail starts.
 */
package com.fenvatix.wemedia;

import static com.fenvatix.friends.SocialTestSupport.login;
import static com.fenvatix.friends.SocialTestSupport.shownMessage;
import static com.fenvatix.friends.SocialTestSupport.stored;
import static com.fenvatix.friends.SocialTestSupport.waitFor;
import static com.fenvatix.wode.WodeTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.fenvatix.familyeducation.R;
import com.fenvatix.main.MainTabelActivity;
import com.fenvatix.wemedia.homeFragment.WeMediaActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {

    /**
     * Robolectric does not launch started activities itself. A plain host activity therefore calls
     * showWemediaDetail, and the intent it captures is used to build the WeMediaActivity for the
     * given article id.
     */
    private static Activity article(String id) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WeMediaActivity.showWemediaDetail(host, id);
        Intent intent = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(WeMediaActivity.class, intent).setup().get();
    }

    @Test
    public void articlesTabShowsMyCategoriesAndTheRecommendedPage() throws Exception {
        login("1001");
        // The second argument of createIntent picks the starting tab, and the test expects index 2
        // to be the articles tab.
        Activity main = Robolectric.buildActivity(MainTabelActivity.class,
                MainTabelActivity.createIntent(RuntimeEnvironment.getApplication(), 2)).setup().get();
        // 1001 subscribes to 育儿 and 心理; the recommended page lists the themes.
        waitFor(() -> findText(main.getWindow().getDecorView(), "心理") != null);
        waitFor(() -> findText(main.getWindow().getDecorView(), "家庭教育") != null);
        // Each category page shows its own articles inside the pager.
        ViewPager pager = main.findViewById(R.id.root_viewpager);
        // Slot 0 is null because the loop starts at page 1; pages 1 and 2 each have one article
        // title that must appear on that page.
        String[] titles = {null, "如何培养孩子的阅读习惯", "孩子厌学怎么办"};
        for (int page = 1; page < titles.length; page++) {
            // Passing false switches the page without smooth scrolling, so no animation has to run
            // before the page is current.
            pager.setCurrentItem(page, false);
            // A page's container id is category_head_tab_viewpager_min_id plus the page index; for
            // example, page 2 looks up min_id + 2.
            View container = pager.findViewById(R.id.category_head_tab_viewpager_min_id + page);
            // The lambda below can only capture effectively final locals, so the title for this
            // page is copied out of the array first.
            String title = titles[page];
            waitFor(() -> container != null && findText(container, title) != null);
        }
    }

    @Test
    public void readAnArticleThenLikeItAndComment() throws Exception {
        login("1001");
        Activity page = article("a2");
        waitFor(() -> findText(page.getWindow().getDecorView(), "初中物理怎么学") != null);
        page.findViewById(R.id.praise_button).performClick();
        // The praise counts as done when the message shown matches fh50_article_praise_success,
        // and 1001 must then be the only entry in the praises array of a2.
        waitFor(() -> page.getString(R.string.fh50_article_praise_success).equals(shownMessage()));
        assertEquals("[\"1001\"]", ApiServer.store().find("articles", "id", "a2").getJSONArray("praises").toString());

        ((EditText) page.findViewById(R.id.comment_edittext)).setText("讲得很清楚");
        page.findViewById(R.id.submit_comment_button).performClick();
        // The wait only proves the comment reached the store. The list is fetched again so the
        // first match can be checked for article_id a2.
        waitFor(() -> !stored("articleComments", c -> "讲得很清楚".equals(c.optString("content"))).isEmpty());
        List<JSONObject> stored = stored("articleComments", c -> "讲得很清楚".equals(c.optString("content")));
        assertEquals("a2", stored.get(0).getString("article_id"));
        assertNotNull(page);
    }
}
