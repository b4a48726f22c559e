/*
 * Checks pages that AppActivity, and in one case WeMediaActivity, hosts by intent action. For each
 * page it waits until the page shows its data, then waits until a specific view group inside it
 * shows an expected text. open is the only helper, and its wait is the whole check for the top-ten
 * authors page.
 */
package com.fenvatix.main.commActivity;

import static com.fenvatix.wode.WodeTestSupport.findText;
import static com.fenvatix.wode.WodeTestSupport.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenvatix.familyeducation.R;
import com.fenvatix.wemedia.homeFragment.WeMediaActivity;
import com.fenvatix.wode.WodeTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pages their container hosts by its action: each finds the views it looks into and shows its data. */
@RunWith(RobolectricTestRunner.class)
public class ActionPagesTest {

    /**
     * The intent carries only the action, with no component, and the page is returned only once
     * some view under the decor view shows the given text. Callers therefore look up views on a
     * page that has already loaded.
     */
    private static Activity open(Class<? extends Activity> host, String action, String shows) throws Exception {
        Activity page = Robolectric.buildActivity(host, new Intent(action)).setup().get();
        waitFor(() -> findText(page.getWindow().getDecorView(), shows) != null);
        return page;
    }

    @Test
    public void activitiesByCategoryTeacherSearchAndTopTenAuthorsShowTheirData() throws Exception {
        WodeTestSupport.login("1001");
        Activity activities = open(AppActivity.class, "com.fenvatix.wode.app.AppActivity/commonaActivityListHome", "亲子科学营");
        // Looks for 全部 inside the category group rather than anywhere on the page, which shows
        // that this group in particular was filled.
        View tabs = activities.findViewById(R.id.fh20_quanzi_category_group_items);
        waitFor(() -> findText(tabs, "全部") != null);

        // The 智能排序 text is awaited twice: first anywhere on the page, then inside the sort and
        // search key group.
        Activity teachers = open(AppActivity.class, "com.fenvatix.wode.app.AppActivity/FindTeacherPage", "智能排序");
        View filters = teachers.findViewById(R.id.fh40_sort_search_key_group);
        waitFor(() -> findText(filters, "智能排序") != null);

        // The returned activity is not used; open returning at all, after 李老师 appears, is the
        // check.
        open(WeMediaActivity.class, "com.fenvatix.wemedia.homeFragment.WeMediaActivity/show_topten_authorlist", "李老师");
    }
}
