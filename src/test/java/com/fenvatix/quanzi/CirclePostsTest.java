package com.fenvatix.quanzi;

import static com.fenvatix.friends.SocialTestSupport.findText;
import static com.fenvatix.friends.SocialTestSupport.login;
import static com.fenvatix.friends.SocialTestSupport.waitFor;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.fenvatix.quanzi.groupInfo.QuanziCommActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CirclePostsTest {

    @Test
    public void circlePageListsItsPosts() throws Exception {
        login("1001");
        Activity page = Robolectric.buildActivity(QuanziCommActivity.class,
                QuanziCommActivity.groupPostListIntent(RuntimeEnvironment.getApplication(), "g1", "李老师数学圈")).setup().get();
        waitFor(() -> findText(page.getWindow().getDecorView(), "本周数学思维题") != null);
        assertNotNull(findText(page.getWindow().getDecorView(), "周末数学游园会"));
    }
}
