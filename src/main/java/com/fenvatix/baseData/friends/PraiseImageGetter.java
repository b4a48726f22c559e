/*
 * Supplies the drawable for the img tag in FeedData's praise text. It loads the praise icon for
 * every source but sets its bounds to the intrinsic size only when the source is
 * praise_textview_left.
 */
package com.fenvatix.baseData.friends;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.fenvatix.familyeducation.R;

class PraiseImageGetter implements Html.ImageGetter {
    final FeedData feed;
    final Context context;

    PraiseImageGetter(FeedData feed, Context context) {
        this.feed = feed;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable d = this.context.getResources().getDrawable(R.drawable.praise_textview_left);
        if (source.equals("praise_textview_left")) {
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        }
        return d;
    }
}
