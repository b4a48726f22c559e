package com.fenvatix.zixun;

import static com.fenvatix.friends.SocialTestSupport.findText;
import static com.fenvatix.friends.SocialTestSupport.login;
import static com.fenvatix.friends.SocialTestSupport.waitFor;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.fenvatix.deeplink.LinkRouter;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.slideview.FlipperLayout;
import com.fenvatix.zixun.homeFragment.ZixunRootActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Test
    public void newsLinkOpensTheListAndTheDrawerFiltersByCategory() throws Exception {
        login("1001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LinkRouter.openHrefLink(host, "appTarget://newsList");
        Activity news = Robolectric.buildActivity(ZixunRootActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> findText(news.getWindow().getDecorView(), "义务教育阶段减负新规发布") != null);
        // The user pulls the side drawer open; picking 升学资讯 there leaves only that category's news.
        waitFor(() -> findText(news.getWindow().getDecorView(), "升学资讯") != null);
        FlipperLayout drawer = (FlipperLayout) findText(news.getWindow().getDecorView(), "升学资讯").getRootView()
                .findViewById(R.id.fh20_zixun_home_grpup);
        drawer.clickSlideMove();
        waitFor(drawer::leftSlidecanClick);
        View row = findText(news.getWindow().getDecorView(), "升学资讯");
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        waitFor(() -> findText(news.getWindow().getDecorView(), "今年中考报名时间确定") != null);
        assertNull(findText(news.getWindow().getDecorView(), "义务教育阶段减负新规发布"));
    }
}
