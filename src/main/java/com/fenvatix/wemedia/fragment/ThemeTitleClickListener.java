/*
 * Opens the article list of a theme when its title bar is tapped, passing the theme id, its name
 * and the fixed value 3 to WeMediaActivity.
 */
package com.fenvatix.wemedia.fragment;

import android.view.View;

import com.fenvatix.baseData.wemedia.ThemeArticleData;
import com.fenvatix.wemedia.homeFragment.WeMediaActivity;

class ThemeTitleClickListener implements View.OnClickListener {
    final WeMediaHomeFragment fragment;
    final ThemeArticleData theme;

    ThemeTitleClickListener(WeMediaHomeFragment fragment, ThemeArticleData theme) {
        this.fragment = fragment;
        this.theme = theme;
    }

    @Override
    public void onClick(View v) {

        WeMediaActivity.showArticleListByCategory(fragment.activity, theme.themeInfo.id, theme.themeInfo.name,
                3);
    }
}
