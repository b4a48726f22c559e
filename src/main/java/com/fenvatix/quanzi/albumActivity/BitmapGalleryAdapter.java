/*
 * Supplies the album view with bitmaps for each position of an image list, serving cached bitmaps
 * and otherwise requesting a load. getBitmap looks a key up in a small recycling cache and submits
 * a load tagged with the index and key. ImageResponseListener receives the result, caches it under
 * that key and posts a message to a main-looper ImageHandler. The handler calls onImageLoaded,
 * which tells the registered position listener to redraw that index. release clears the cache and
 * recycles the placeholder.
 */
package com.fenvatix.quanzi.albumActivity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.net.cache.RecyclingLruCache;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.ResponseData;
import com.fenvatix.quanzi.albumImage.AlbumView;
import com.fenvatix.quanzi.albumImage.ImageProvider;

public class BitmapGalleryAdapter
        extends ImageProvider
        implements AlbumView.ScrollEndListener
{
    public final String tag = "com.fenvatix.test.GalleryAdapter";
    private BitmapLoader loader;                //bitmap加载工具
    private ImageProvider.ImageLabelSource source;
    private Bitmap placeholderBitmap;           //占位Bitmap
    private RecyclingLruCache<String, Bitmap> bitmapCache;//Bitmap容器
    private Handler mainHandler;
    /**
     * ImageHandler checks for the literal 10000, so the two values must stay equal or loaded
     * images never trigger a refresh.
     */
    private final int notifyMessageId = 10000;
    private ImageResponseListener responseListener;
    private ImageProvider.PositionListener dataChangeListener;

    //初始化loader
    //初始化mian线程handler，加载线程回调
    public BitmapGalleryAdapter(
            BitmapLoader loader, ImageProvider.ImageLabelSource source, Bitmap placeholderBitmap
    ) {
        // The handler is bound to the main looper, so onImageLoaded and the listener it calls run
        // on the UI thread, whichever thread delivers the load response.
        mainHandler = new ImageHandler(this, Looper.getMainLooper());
        responseListener = new ImageResponseListener();
        // The cache is built with 5 and given a BitmapRecycler, so bitmaps the cache hands to its
        // recycler are freed with Bitmap.recycle.
        bitmapCache = new RecyclingLruCache<String, Bitmap>(5);
        bitmapCache.setRecycler(new BitmapRecycler(this));
        this.loader = loader;
        this.source = source;
        this.placeholderBitmap = placeholderBitmap;
    }

    //根据url从内存获取图片
    //没有则异步加载图片
    @Override
    public Bitmap getBitmap(int it) {
        String key = source.getImageKey(it);
        // The cache is keyed by the image key, not the load URL, so one entry serves whatever URL
        // the source builds for that image.
        Bitmap bitmap = bitmapCache.get(key);
        if (bitmap == null) {
            // On a miss the loader is asked directly and a load is also submitted; the response is
            // put into the cache under the key and triggers a refresh.
            bitmap = loader.loadBitmap(key);
            // The message id carries the image index, so the response can notify that position,
            // and data the key, so it is cached under the image it was loaded for.
            PadMessage params = new PadMessage(it);
            params.data = key;
            loader.submitLoad(responseListener, params, source.getImageUrl(it));
            // With a null placeholder, which MoreImageFragment passes, a miss can return null, so
            // callers must check.
            if (bitmap == null)
                bitmap = placeholderBitmap;
        }
        return bitmap;
    }

    @Override
    public int getCount() {
        return source.getCount();
    }

    @Override
    public void setPositionListener(ImageProvider.PositionListener listener) {
        dataChangeListener = listener;
    }

    @Override
    public void onScrollEnd() {

    }

    //图片加载完毕的监听handler提醒刷新
    final void onImageLoaded(int it) {
        System.out.println("第" + it + "图片取回 notifyDataSetChanged");
        // A load that returns after deletions shortened the list past its index has no position.
        if (dataChangeListener != null && it < getCount()) {
            dataChangeListener.onPositionChanged(it);
        }
    }

    //bitmap加载线程监听：把Bitmap放入缓存 handler刷新
    private final class ImageResponseListener
            implements MessageListener {
        @Override
        public void updataMessage(PadMessage m) {
            if (bitmapCache != null) {
                // m.obj carries the original request message at index 0 and the response at index
                // 1.
                Object[] data = (Object[]) m.obj;
                ResponseData response = (ResponseData) data[1];
                // Only code 3 is treated as a loaded bitmap; any other code leaves the cache
                // untouched and sends no refresh.
                if (response.code == 3) {
                    Bitmap responseBitmap = (Bitmap) response.body;
                    PadMessage requestMessage = (PadMessage) data[0];
                    String key = (String) requestMessage.data;
                    bitmapCache.put(key, responseBitmap);
                    Message message = Message.obtain();
                    message.what = notifyMessageId;
                    // arg1 carries the index from the request's what, which getBitmap set through
                    // the PadMessage constructor.
                    message.arg1 = requestMessage.what;
                    // The result is posted rather than handled directly because this callback
                    // comes from the bitmap loading thread.
                    mainHandler.sendMessage(message);
                }

            }
        }
    }

    /**
     * Called from the fragment's onReleaseSource.
     */
    public void release() {
        //释放回收池
        if (bitmapCache != null)
            bitmapCache.clear();
        if (placeholderBitmap != null) {
            placeholderBitmap.recycle();
            placeholderBitmap = null;
        }
    }

}
