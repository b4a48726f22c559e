/*
 * Shows an institution user, 1003 with role 3, its data statistics page. The test checks the sales
 * total and the order count, then follows the 下单 cell to the sold orders and their buyers. It then
 * follows the 评价 cell to the users who rated. Each screen reached by clickText is picked up with
 * follow before the next click, and each check waits for its text first.
 */
package com.fenvatix.main.commActivity;

import static com.fenvatix.wode.WodeTestSupport.findText;
import static com.fenvatix.wode.WodeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.drasaVel.appinfo.RequestSigner;
import com.fenvatix.familyeducation.R;
import com.fenvatix.modulepay.OrderCentreTest;
import com.fenvatix.wode.WodeTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An institution reads its data statistics and the users behind its ratings. */
@RunWith(RobolectricTestRunner.class)
public class DataStatisticTest {

    @Test
    public void statisticsAndTheUsersBehindOne() throws Exception {
        WodeTestSupport.login("1003");
        // Role 3 is set right after login, as InstitutionManageTest does for the same user.
        RequestSigner.getLoginInfo().updateRole(3);
        AppActivity stats = Robolectric.buildActivity(AppActivity.class,
                AppActivity.dataStatisticIntent(RuntimeEnvironment.getApplication())).setup().get();
        View page = stats.getWindow().getDecorView();
        // Waits for 评价 to appear before reading any figure, since the page fills after it resumes.
        waitFor(() -> findText(page, "评价") != null);
        assertEquals("￥1130.00", ((TextView) stats.findViewById(R.id.fh53_data_static_allsalesnum)).getText().toString());
        // The grandparent of the 下单 label is the cell holding both the label and its number, so
        // the lookup below reads that cell's count rather than the first fh30_statistic_num on the
        // page.
        View orders = (View) findText(page, "下单").getParent().getParent();
        assertEquals("5", ((TextView) orders.findViewById(R.id.fh30_statistic_num)).getText().toString());

        WodeTestSupport.clickText(stats, "下单");
        AppActivity sold = WodeTestSupport.follow(stats, AppActivity.class);
        waitFor(() -> OrderCentreTest.row(sold, R.id.order_number_textview, "o1") != null);
        // Each pair is an order number and the buyer name its row shows in fh40_institution_title.
        // All three orders o1 to o3 belong to 小明.
        String[][] buyers = {{"o1", "小明"}, {"o2", "小明"}, {"o3", "小明"}};
        for (String[] buyer : buyers) {
            // A row that is missing gives a null here and a NullPointerException on the next line,
            // rather than an assertion failure.
            View row = OrderCentreTest.row(sold, R.id.order_number_textview, buyer[0]);
            assertEquals(buyer[1], ((TextView) row.findViewById(R.id.fh40_institution_title)).getText().toString());
        }

        WodeTestSupport.clickText(stats, "评价");
        AppActivity raters = WodeTestSupport.follow(stats, AppActivity.class);
        waitFor(() -> findText(raters.getWindow().getDecorView(), "王妈妈") != null);
        // On the raters page the count view shows 1, and the rating time 2024-05-02 20:00 is shown
        // as text.
        assertEquals("1", ((TextView) raters.findViewById(R.id.fh30_statistic_num)).getText().toString());
        assertNotNull(findText(raters.getWindow().getDecorView(), "2024-05-02 20:00"));
    }
}
