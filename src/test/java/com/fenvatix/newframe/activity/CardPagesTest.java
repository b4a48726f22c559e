/*
 * Opens the year-card screens for logged-in user 1001 against ApiServer data through NewScreens'
 * start, intent and waitFor, then works their filter tabs and pagers. The checks read the lists
 * that the screens keep in their fields. Filters are driven through the expand-tab bar: openFilter
 * taps a tab and returns the popup it opens, and choose taps a row in that popup's list. Each wait
 * is on a list size or a text that shows the server's reply has been applied.
 */
package com.fenvatix.newframe.activity;

import static com.fenvatix.newframe.activity.NewScreens.intent;
import static com.fenvatix.newframe.activity.NewScreens.login;
import static com.fenvatix.newframe.activity.NewScreens.next;
import static com.fenvatix.newframe.activity.NewScreens.rows;
import static com.fenvatix.newframe.activity.NewScreens.start;
import static com.fenvatix.newframe.activity.NewScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.adapter.CardStatus;
import com.fenvatix.newframe.fragment.YearCardListFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import apiserver.ApiServer;

/** A year card's places: by category and province, in the card's page with its tabs, and what an upgrade brings. */
@RunWith(RobolectricTestRunner.class)
public class CardPagesTest {

    private static String text(Activity screen, int id) {
        // Throws if the view with this id is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the filter tab at index and returns the panel it shows. */
    private static View openFilter(Activity screen, int index) {
        ((ViewGroup) screen.findViewById(R.id.expandtab_view)).getChildAt(index).performClick();
        // The latest popup is the panel that the tab just opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps row i of the panel's list. */
    private static void choose(View panel, int i) {
        ListView list = panel.findViewById(R.id.listView);
        // getView builds a fresh row for index i, and clicking it fires the listener the adapter
        // attached, without the row being on screen.
        list.getAdapter().getView(i, null, list).performClick();
    }

    @Test
    public void aCardsPlacesNarrowToAProvince() throws Exception {
        login("1001");
        YearcardPlayActivity play = start(YearcardPlayActivity.class, intent(YearcardPlayActivity.class).putExtra("cardId", "card1"));
        // card1 has three places before any filter is applied.
        waitFor(() -> play.cardList.size() == 3);
        assertTrue(CardStatus.hasCard);

        // Row 1 in the second tab's panel narrows the list to the one place in that province.
        choose(openFilter(play, 1), 1);
        waitFor(() -> play.cardList.size() == 1);
        assertEquals("天津海洋馆", play.cardList.get(0).name);
    }

    @Test
    public void tappingTheCardsPageWhenItsDetailFailedToLoadDoesNothing() throws Exception {
        login("1001");
        YearCardTabActivity card = start(YearCardTabActivity.class, intent(YearCardTabActivity.class)
                .putExtra("cardId", "gone").putExtra("myCardId", "m1"));
        // "gone" has no card detail, so the page shows its error text, and the taps that follow
        // must start nothing.
        waitFor(() -> NewScreens.text(card.getWindow().getDecorView()).contains("卡不存在"));
        card.findViewById(R.id.description_layout).performClick();
        card.recommendTab.performClick();
        assertEquals(null, shadowOf(card).getNextStartedActivity());
    }

    @Test
    public void theCardsPageListsARightsCategoryAndFiltersItByProvinces() throws Exception {
        login("1001");
        YearCardTabActivity card = start(YearCardTabActivity.class, intent(YearCardTabActivity.class)
                .putExtra("cardId", "card1").putExtra("myCardId", "m1"));
        waitFor(() -> card.tabFragments != null && ((YearCardListFragment) card.tabFragments[0]).rows.size() == 2);
        // The indicator lists each category with its count, and the first tab's two rows match the
        // first category's count of 2.
        assertTrue(NewScreens.text(card.findViewById(R.id.indicator)).startsWith("博物馆(2)\n手工(1)"));

        android.support.v4.view.ViewPager pager = card.findViewById(R.id.id_stickynavlayout_viewpager);
        // Moves to the second page and back before the sort tab's label is checked.
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        assertEquals("次数最多", card.nearbyTab.getText().toString());

        View provinces = openFilter(card, 3);
        choose(provinces, 1);
        // The province choice takes effect only after the panel's complete button is tapped.
        provinces.findViewById(R.id.bt_complete).performClick();
        waitFor(() -> ((YearCardListFragment) card.tabFragments[0]).rows.size() == 1);
        // Each row holds the place name and its district, joined by two spaces.
        assertEquals(Arrays.asList("天津海洋馆  天津滨海新区"), ((YearCardListFragment) card.tabFragments[0]).rows);
    }

    @Test
    public void choosingASubCategoryOnTheCardsPageFiltersItsList() throws Exception {
        login("1001");
        YearCardTabActivity card = start(YearCardTabActivity.class, intent(YearCardTabActivity.class)
                .putExtra("cardId", "card1").putExtra("myCardId", "m1"));
        waitFor(() -> card.tabFragments != null && ((YearCardListFragment) card.tabFragments[0]).rows.size() == 2);
        android.support.v4.view.ViewPager pager = card.findViewById(R.id.id_stickynavlayout_viewpager);
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);

        choose(openFilter(card, 0), 1);
        waitFor(() -> ((YearCardListFragment) card.tabFragments[0]).rows.isEmpty());
    }

    @Test
    public void aCardWithAThirdCategoryOpensWithItsCourseAndStoreTabs() throws Exception {
        login("1001");
        JSONArray categories = ApiServer.store().list("cardCategories");
        // A third category is added to the shared store for this test only, and the finally block
        // removes it again.
        categories.put(new JSONObject().put("id", "sport").put("name", "运动"));
        try {
            YearCardTabActivity card = start(YearCardTabActivity.class, intent(YearCardTabActivity.class)
                    .putExtra("cardId", "card1").putExtra("myCardId", "m1"));
            waitFor(() -> card.tabFragments != null && ((YearCardListFragment) card.tabFragments[1]).rows.size() == 1);
            // The exact match shows that the indicator still lists only the two categories.
            assertEquals("博物馆(2)\n手工(1)", NewScreens.text(card.findViewById(R.id.indicator)));
        } finally {
            categories.remove(categories.length() - 1);
        }
    }

    @Test
    public void anUpgradeShowsTheNewRightsAndWhatIsLeftToPayButNotADowngrade() throws Exception {
        login("1001");
        UpgradeRightsEventActivity upgrade = start(UpgradeRightsEventActivity.class, intent(UpgradeRightsEventActivity.class)
                .putExtra("cityId", "110100").putExtra("currentCardId", "card2").putExtra("upgradeCardId", "card1"));
        waitFor(() -> upgrade.cardInfo != null);
        // Upgrading card2 to card1 shows 100 to pay, with 298 as the old price.
        assertEquals("100", text(upgrade, R.id.price_textview));
        assertEquals("原价298", text(upgrade, R.id.old_price_textview));
        assertEquals(2, upgrade.tabFragments.length);
        // The pay row leads to the card purchase list.
        upgrade.findViewById(R.id.pay_layout).performClick();
        next(upgrade, BuyCardListActivity.class);

        // With the two cards swapped the upgrade becomes a downgrade, and the page shows an error
        // instead.
        UpgradeRightsEventActivity down = start(UpgradeRightsEventActivity.class, intent(UpgradeRightsEventActivity.class)
                .putExtra("cityId", "110100").putExtra("currentCardId", "card1").putExtra("upgradeCardId", "card2"));
        waitFor(() -> "只能升级到更高的卡".equals(text(down, R.id.error_loading_text)));
    }

    @Test
    public void withTheHeaderScrolledAwayTheRightsPagerEndsAtThePagesBottom() throws Exception {
        login("1001");
        UpgradeRightsEventActivity upgrade = start(UpgradeRightsEventActivity.class, intent(UpgradeRightsEventActivity.class)
                .putExtra("cityId", "110100").putExtra("currentCardId", "card2").putExtra("upgradeCardId", "card1"));
        waitFor(() -> upgrade.cardInfo != null);
        View navLayout = upgrade.findViewById(R.id.navlayout);
        // Scrolling by the nav layout's full height moves the header out of view.
        navLayout.scrollTo(0, navLayout.getHeight());
        View pager = upgrade.findViewById(R.id.id_stickynavlayout_viewpager);
        // The pager's bottom less the scroll equals the layout's height, so the pager ends at the
        // visible bottom of the page.
        assertEquals(navLayout.getHeight(), pager.getBottom() - navLayout.getScrollY());
    }
}
