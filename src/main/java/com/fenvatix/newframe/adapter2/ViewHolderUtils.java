/*
 * Caches child-view lookups for a row view in a SparseArray kept as that view's tag, so repeated
 * lookups on a recycled row skip findViewById.
 */
package com.fenvatix.newframe.adapter2;

import android.util.SparseArray;
import android.view.View;

/**
 * 在 view 的 tag 中缓存子 view 的查找结果
 */
public class ViewHolderUtils {
    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View view, int id) {
        // Expects the tag to be unset or already this SparseArray; any other tag object makes this
        // cast fail.
        SparseArray<View> views = (SparseArray<View>) view.getTag();
        if (views == null) {
            views = new SparseArray<View>();
            view.setTag(views);
        }
        View childView = views.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            views.put(id, childView);
        }
        return (T) childView;
    }
}
