/*
 * Checks that one row of the news list, found through the news test's helpers, shows its browse
 * count and its source text.
 */
package com.fenvatix.zixun;

import static com.fenvatix.friends.SocialTestSupport.login;
import static com.fenvatix.wode.WodeTestSupport.findText;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsRowTextTest {

    @Test
    public void aNewsRowShowsItsBrowseCountAndSource() throws Exception {
        login("1001");
        Activity news = NewsTest.newsList();
        // row climbs to the whole list item, so both texts must sit inside that same item.
        View row = NewsTest.row(news, "义务教育阶段减负新规发布");
        assertNotNull(findText(row, "浏览 1200"));
        assertNotNull(findText(row, "来源：教育日报"));
    }
}
