package com.fenvatix.friends;

import static com.fenvatix.friends.SocialTestSupport.findText;
import static com.fenvatix.friends.SocialTestSupport.login;
import static com.fenvatix.friends.SocialTestSupport.waitFor;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.fenvatix.main.MainTabelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FriendsTabTest {

    @Test
    public void friendsTabShowsTheMomentsOfTheUserAndFriends() throws Exception {
        login("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTabelActivity.class).putExtra("index", 1);
        Activity main = Robolectric.buildActivity(MainTabelActivity.class, intent).setup().get();
        waitFor(() -> findText(main.getWindow().getDecorView(), "今天的数学课大家表现很好") != null);
        assertNotNull(findText(main.getWindow().getDecorView(), "周末带孩子去了科技馆"));
    }
}
