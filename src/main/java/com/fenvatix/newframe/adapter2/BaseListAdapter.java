/*
 * Base for list adapters that keeps the backing list, a layout inflater and a bitmap loader, all
 * built from the same context, and reports the list size as the row count. Subclasses supply
 * getView and can read items, inflater, imageLoader and imageConfig directly. The display config
 * caps decoded images at 50 by 50.
 */
package com.fenvatix.newframe.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.fenvatix.newframe.toast.CustomToast;
import com.lidroid.xutils.bitmap.core.BitmapSize;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    /**
     * Static, so it holds the runtime class name of whichever adapter subclass was constructed
     * last, shared by every instance.
     */
    public static String className = "";
    /**
     * Kept by reference and must be non-null, since getCount calls size on it.
     */
    protected List<T> items;
    protected LayoutInflater inflater;
    public BitmapUtils imageLoader;
    protected BitmapDisplayConfig imageConfig;
    public Context context;

    public BaseListAdapter(Context context, List<T> list) {
        this.items = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        imageLoader = new BitmapUtils(context);

        imageConfig = new BitmapDisplayConfig();
        // Images loaded with imageConfig are limited to at most 50 by 50 pixels.
        imageConfig.setBitmapMaxSize(new BitmapSize(50, 50));

        className = this.getClass().getName();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so rows are read through the items field.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, e.g. row 3 has id 3.
        return position;
    }

    public void showToast(String str) {
        // A new toast is built on the adapter's context for each call.
        CustomToast toast = new CustomToast(context);
        toast.setText(str);
        toast.show();
    }
}
