/*
 * Tests the news list opened by the newsList link: searching it, collecting an item while reading,
 * and filtering by category from the side drawer. newsList starts the list through the link router
 * and waits for a known headline. row climbs from a text to its list row. Each test checks that
 * one headline is present and another absent to tell the results apart.
 */
package com.fenvatix.zixun;

import static com.fenvatix.friends.SocialTestSupport.login;
import static com.fenvatix.friends.SocialTestSupport.waitFor;
import static com.fenvatix.wode.WodeTestSupport.findText;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.view.View;
import android.widget.ListView;

import com.fenvatix.deeplink.LinkRouter;
import com.fenvatix.modulegenearch.requst.SpecificActivity;
import com.fenvatix.wode.city.Ciyt_SchoolChooseActivity;
import com.sylaVia.KJSContentShowActivity;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.slideview.FlipperLayout;
import com.fenvatix.zixun.homeFragment.ZixunRootActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * Routes the link from a bare host so the started intent can be taken from the host's shadow
     * and built into the list screen.
     */
    static Activity newsList() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LinkRouter.openHrefLink(host, "appTarget://newsList");
        Activity news = Robolectric.buildActivity(ZixunRootActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Returns only after a known headline is shown, so callers can use the list at once.
        waitFor(() -> findText(news.getWindow().getDecorView(), "义务教育阶段减负新规发布") != null);
        return news;
    }

    static View row(Activity screen, String text) {
        View row = findText(screen.getWindow().getDecorView(), text);
        // Stops at the view whose direct parent is a ListView, which is the whole row.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void searchNewsFromTheListsSearchBox() throws Exception {
        login("1001");
        Activity news = newsList();
        news.findViewById(R.id.fh30_input_group).performClick();
        // The search box starts the same chooser activity used for schools, built here from the
        // intent the list started.
        Activity search = Robolectric.buildActivity(Ciyt_SchoolChooseActivity.class, shadowOf(news).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.fh20_wode_inputsearch_school)).setText("中考");
        search.findViewById(R.id.fh20_wode_city_search).performClick();
        // Both conditions together prove the filter: the matching headline appears and the other
        // is gone.
        waitFor(() -> findText(search.getWindow().getDecorView(), "今年中考报名时间确定") != null
                && findText(search.getWindow().getDecorView(), "义务教育阶段减负新规发布") == null);
    }

    @Test
    public void collectANewsItemWhileReadingThenSeeItInMyCollectedNews() throws Exception {
        login("1001");
        Activity news = newsList();
        row(news, "义务教育阶段减负新规发布").performClick();
        Activity reading = Robolectric.buildActivity(KJSContentShowActivity.class, shadowOf(news).getNextStartedActivity()).setup().get();
        reading.findViewById(R.id.footer_view_group_right).performClick();
        // The right footer button in the reader adds the item id n1 to the user's collections in
        // the store.
        waitFor(() -> ApiServer.store().find("users", "id", "1001").optJSONArray("collections").toString().contains("n1"));

        // The collected-news screen, as its host shows it for a user.
        Intent collected = new Intent(news, SpecificActivity.class).setAction("com.caldeVan.Requst.SpecificTeachershowCollectionNews")
                .putExtra("querryUserID", "1001");
        Activity mine = Robolectric.buildActivity(SpecificActivity.class, collected).setup().get();
        waitFor(() -> findText(mine.getWindow().getDecorView(), "义务教育阶段减负新规发布") != null);
        // Only the collected item may appear in the collected list.
        assertNull(findText(mine.getWindow().getDecorView(), "今年中考报名时间确定"));
    }

    @Test
    public void newsLinkOpensTheListAndTheDrawerFiltersByCategory() throws Exception {
        login("1001");
        Activity news = newsList();
        // The user pulls the side drawer open; picking 升学资讯 there leaves only that category's news.
        waitFor(() -> findText(news.getWindow().getDecorView(), "升学资讯") != null);
        // Looks up the drawer layout from the root view that holds the category label.
        FlipperLayout drawer = findText(news.getWindow().getDecorView(), "升学资讯").getRootView()
                .findViewById(R.id.fh20_zixun_home_grpup);
        // clickSlideMove opens the drawer, and the wait on leftSlidecanClick holds until its side
        // can take clicks.
        drawer.clickSlideMove();
        waitFor(drawer::leftSlidecanClick);
        View row = findText(news.getWindow().getDecorView(), "升学资讯");
        // The same climb to a ListView row that row performs.
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The category filter keeps the exam headline and drops the other one.
        waitFor(() -> findText(news.getWindow().getDecorView(), "今年中考报名时间确定") != null);
        assertNull(findText(news.getWindow().getDecorView(), "义务教育阶段减负新规发布"));
    }
}
