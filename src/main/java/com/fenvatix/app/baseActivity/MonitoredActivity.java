/*
 * Base activity that forwards each lifecycle callback to registered LifeCycleListener objects. It
 * also keeps a ten-entry bitmap cache and lazily binds a GPSInfoService that resolves the device
 * position into address parts stored on the shared ClientInfo. Adding a listener, removing a
 * listener and requesting the GPS service do not act directly: each posts a message to a
 * main-looper Handler, so list changes and the service bind happen later on the main thread rather
 * than inside a running callback loop. onMonitoredReleaseSource clears the cache, drops pending
 * GPS callbacks, unbinds the service, purges queued messages and releases every listener. A left
 * fling acts as back unless the page is the home page or startObserVerFling was called.
 */
package com.fenvatix.app.baseActivity;

import android.app.Dialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import com.fenvatix.c.ResourceIds;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.cache.RecyclingLruCache;
import com.fenvatix.wode.integral.AddIntegralLifeCycle;
import com.fenlaTia.gpsService.GPSInfoService;
import com.drasaVel.appinfo.ClientInfo;
import com.drasaVel.appinfo.RequestSigner;
import com.drasaVel.appinfo.SettingStore;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * activity监测器，监测activity的生命状态 并且同时监测dialog的生命状态
 */
public abstract class MonitoredActivity extends MyBaseActivity implements
        GestureObserver.FlingListener, MonitoredManagerInterface {
    /**
     * Set by setHomePage; it turns off both the exit animation in finish and fling-to-back in
     * onFling.
     */
    private boolean homePage;

    /**
     * Receives the bound GPS service, either at once when it is already bound or later from the
     * handler once binding completes.
     */
    public interface getGpsServiceCallback {
        void setGpsService(GPSInfoService service);
    }

    public interface gpsDefaultObserver {
        void complete();
    }

    /**
     * Message codes handled by the oncreate handler; onMonitoredReleaseSource also uses them to
     * purge messages still queued.
     */
    private final int remove_listener = -100000;
    private final int add_listener = -3000000;
    private final int get_service = -4000000;
    /**
     * Set when the first get_service message starts binding, so later requests only queue their
     * callback instead of binding again.
     */
    boolean isGetGpsing;
    ServiceConnection connetin;
    GPSInfoService gps;
    private AddIntegralLifeCycle cycle;

    /**
     * 获取gps定位服务
     * 
     * @param obj
     *            此方法默认会自动初始化gps定位服务
     */
    public synchronized void getGpsService(getGpsServiceCallback obj) {
        // A bound service is handed over synchronously; otherwise a message is posted, and a null
        // callback still triggers the bind but is not queued.
        if (gps != null && obj != null) {
            obj.setGpsService(gps);
            return;
        } else {
            Message msg = Message.obtain();
            msg.what = get_service;
            msg.obj = obj;
            oncreate.sendMessage(msg);
            return;
        }
    }

    /**
     * 初始化gps定位服务
     * 
     * @param observer
     *            定位服务的初始化成功后调用的接口，如果不需要监听它初始化成功的接口可以传null
     */
    public void getGps(final gpsDefaultObserver observer) {
        final ClientInfo client = RequestSigner.getClientInfo();
        client.setScreenSize(getWidth(), getHeight());
        long time = SettingStore.getInstance().getTime();
        // The stored location counts as stale after five minutes (300000 ms); for example, a time
        // stored 6 minutes ago gives 360000 > 300000, so needEnable is true.
        final boolean needEnable = (System.currentTimeMillis() - time) > 60 * 5 * 1000 ? true
                : false;
        // A known and fresh location is reused without touching the service, and the observer
        // completes immediately.
        if (client.hasLocation && !needEnable) {
            if (observer != null) {
                observer.complete();
            }
        } else {
            getGpsService(new getGpsServiceCallback() {
                @Override
                public void setGpsService(final GPSInfoService service) {
                    // This branch runs when the location is stale or missing; when it is still
                    // fresh and a positive longitude is stored, only address parts are fetched for
                    // the stored coordinates, otherwise a new fix is requested first.
                    if (!needEnable && client.longitude > 0) {
                        service.fetchCodes(client.latitude, client.longitude,
                                new GPSInfoService.CodesCallback() {
                                    @Override
                                    public void setCodesList(
                                            ArrayList<String> parts) {
                                        // Results arriving after the activity is destroyed, or
                                        // with null parts, are dropped and the observer is never
                                        // called.
                                        if (!isDestroy() && parts != null) {
                                            client.hasLocation = true;
                                            client.addressParts = parts;
                                            if (observer != null) {
                                                observer.complete();
                                            }
                                        }
                                    }
                                });
                    } else {
                        service.getLocation(new GPSInfoService.LocationCallback() {
                            @Override
                            public void onLocation(final int latitude,
                                    final int longitude) {
                                // A latitude below 1 is treated as no fix, so nothing is stored
                                // and no address lookup follows.
                                if (!isDestroy() && latitude >= 1) {
                                    // setLocation takes longitude first, the reverse of the
                                    // fetchCodes argument order below.
                                    client.setLocation(longitude, latitude);
                                    service.fetchCodes(latitude, longitude,
                                            new GPSInfoService.CodesCallback() {
                                                @Override
                                                public void setCodesList(
                                                        ArrayList<String> parts) {
                                                    if (!isDestroy()
                                                            && parts != null) {
                                                        client.hasLocation = true;
                                                        client.addressParts = parts;
                                                        if (observer != null) {
                                                            observer.complete();
                                                        }
                                                    }

                                                }
                                            });
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void addLifeCycleListener(LifeCycleListener listener) {
        if (listener != null) {
            // The list is created here because the add_listener handler case skips adding when the
            // list is still null.
            if (mListeners == null) {
                mListeners = new ArrayList<MonitoredManagerInterface.LifeCycleListener>();
            }
            // The duplicate check runs when the message is posted and again when it is handled.
            if (!mListeners.contains(listener)) {
                Message msg = Message.obtain();
                msg.what = add_listener;
                msg.obj = listener;
                oncreate.sendMessage(msg);
            }
        }

    }

    @Override
    public void removeLifeCycleListener(LifeCycleListener listener) {
        // Removal is posted only for a listener currently in the list; the handler then calls its
        // onReleaseSource.
        if (listener != null && !isEmpty()) {
            if (mListeners.contains(listener)) {
                Message msg = Message.obtain();
                msg.what = remove_listener;
                msg.obj = listener;
                oncreate.sendMessage(msg);
            }
        }

    }

    public void setHomePage() {
        homePage = true;
        // Starts a location lookup with no observer to notify.
        getGps(null);
    }

    /**
     * Per-activity bitmap cache keyed by id; it is null before onCreate and after release.
     */
    private RecyclingLruCache<Long, Bitmap> mImgCache;

    /**
     * 缓存bitmap
     */
    public void putCacheBitmap(long id, Bitmap bitmap) {
        // Puts are ignored for recycled bitmaps and once the cache has been released.
        if (bitmap != null && !bitmap.isRecycled() && mImgCache != null) {
            mImgCache.put(id, bitmap);
        }
    }

    /**
     * Returns null on a miss and whenever the cache does not exist.
     */
    public Bitmap getCacheBitmap(long id) {
        Bitmap b = null;
        if (mImgCache != null) {
            b = mImgCache.get(id);
        }
        return b;
    }

    /**
     * 参数为10 的RecyclingLruCache<Long, Bitmap>
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImgCache = new RecyclingLruCache<Long, Bitmap>(10);
        // Bitmaps handed to this recycler are recycled unless they already are.
        mImgCache.setRecycler(new RecyclingLruCache.Recycler<Long, Bitmap>() {

            @Override
            public void recycle(Long key, Bitmap value) {
                if (value != null && !value.isRecycled()) {
                    value.recycle();
                }
            }
        });
        // The gesture observer reports flings back to this activity through onFling.
        gestureObserver = new GestureObserver(this);
        gestureObserver.setFlingListener(this);
        // Only listeners already in the list are told here; a listener added later is told in the
        // add_listener handler case instead.
        if (!isEmpty()) {
            for (LifeCycleListener listener : mListeners) {
                listener.onActivityCreated(this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!isEmpty()) {
            for (LifeCycleListener listener : mListeners) {
                listener.onActivityResult(this, requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The first listener returning true consumes the event, and both later listeners and the
        // default back handling are skipped.
        boolean flag = false;
        if (!isEmpty()) {
            for (LifeCycleListener listener : mListeners) {
                flag = listener.onBackPressed();
                if (flag) {
                    break;
                }
            }
        }
        if (!flag) {
            super.onBackPressed();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // The first listener returning a non-null dialog wins; if none does, the default
        // implementation creates it.
        Dialog dialog = null;
        if (!isEmpty()) {
            for (LifeCycleListener listener : mListeners) {
                dialog = listener.onCreateDialog(id);
                if (dialog != null) {
                    break;
                }
            }
            if (dialog == null) {
                dialog = super.onCreateDialog(id);
            }
        } else {
            dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!isEmpty()) {
            for (LifeCycleListener listener : mListeners) {
                listener.onNewIntent(intent);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!isEmpty()) {
            for (LifeCycleListener listener : mListeners) {
                listener.onActivityStarted(this);
            }
        }
    }

    /**
     * True between onResume and onPause; exposed through isResume().
     */
    private boolean isResume;

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        if (!isEmpty()) {
            for (LifeCycleListener listener : mListeners) {
                listener.onActivityResumed(this);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
        if (!isEmpty()) {
            for (LifeCycleListener listener : mListeners) {
                listener.onActivityPaused(this);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!isEmpty()) {
            for (LifeCycleListener listener : mListeners) {
                listener.onActivityStopped(this);
            }
        }
    }

    ArrayList<LifeCycleListener> mListeners;

    /**
     * True both before any listener was ever added and after the list is emptied.
     */
    private boolean isEmpty() {
        return mListeners == null || mListeners.isEmpty();
    }

    /**
     * Callbacks waiting for the service bind; after delivery the field is set to null, so the next
     * request starts a new list.
     */
    ArrayList<getGpsServiceCallback> Gpscallbacks;

    @Override
    protected void onMonitoredReleaseSource() {
        // Clearing the cache before nulling it lets its recycler handle the cached bitmaps.
        if (mImgCache != null) {
            mImgCache.clear();
            mImgCache = null;
        }
        if (Gpscallbacks != null) {
            Gpscallbacks.clear();
            Gpscallbacks = null;
        }
        if (connetin != null) {
            unbindService(connetin);
            connetin = null;
        }
        // Purging these messages keeps queued adds, removes or binds from running after release.
        oncreate.removeMessages(remove_listener);
        oncreate.removeMessages(add_listener);
        oncreate.removeMessages(get_service);
        if (!isEmpty()) {
            for (LifeCycleListener listener : mListeners) {
                listener.onReleaseSource();
            }
            // Listeners are told to release first, then dropped from the list.
            mListeners.clear();
        }
    }

    @Override
    public void onLowMemory() {
        if (!isEmpty()) {
            for (LifeCycleListener listener : mListeners) {
                listener.onLowMemory(this);
            }
        }
        // Listeners react to low memory before the default handling runs.
        super.onLowMemory();
    }

    @Override
    public MonitoredActivity getMyContext() {
        return this;
    }

    @Override
    public boolean isResume() {
        return isResume;
    }

    @Override
    public boolean isDestroy() {
        return super.isDestroy();
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        return super.getLayoutInflater();
    }

    /**
     * Bound to the main looper, so every list change and service bind it performs runs on the main
     * thread whichever thread posted it.
     */
    private Handler oncreate = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
            case get_service:
                if (Gpscallbacks == null) {
                    Gpscallbacks = new ArrayList<MonitoredActivity.getGpsServiceCallback>();
                }
                // The callback is queued even while a bind is in progress, so every request made
                // before the service connects is answered together.
                final getGpsServiceCallback obj = (getGpsServiceCallback) msg.obj;
                if (obj != null) {
                    Gpscallbacks.add(obj);
                }
                if (!isGetGpsing) {
                    isGetGpsing = true;
                    connetin = GPSInfoService
                            .connect(MonitoredActivity.this, new GPSInfoService.ServiceReadyListener() {
                                @Override
                                public void onMyGPSInfoService(
                                        final GPSInfoService gpsInfoService) {
                                    // Storing the service first lets later getGpsService calls
                                    // answer synchronously.
                                    gps = gpsInfoService;
                                    if (Gpscallbacks != null) {
                                        // If the activity is destroyed by the time the service
                                        // connects, queued callbacks are not called.
                                        if (!isDestroy()) {
                                            Iterator<getGpsServiceCallback> it = Gpscallbacks
                                                    .iterator();
                                            while (it.hasNext()) {
                                                getGpsServiceCallback g = it
                                                        .next();
                                                g.setGpsService(gpsInfoService);
                                            }
                                            Gpscallbacks = null;
                                        }
                                    }
                                }
                            });
                }
                break;
            case remove_listener:
                LifeCycleListener object = (LifeCycleListener) msg.obj;
                if (object != null) {
                    // The membership check repeats because the listener may have been removed
                    // between posting and handling.
                    if (mListeners.contains(object)) {
                        mListeners.remove(object);
                        object.onReleaseSource();
                    }

                }
                break;
            case add_listener:
                if (mListeners != null) {
                    LifeCycleListener lifeCycleListener = (LifeCycleListener) msg.obj;
                    if (lifeCycleListener != null && !mListeners.contains(lifeCycleListener)) {
                        mListeners.add(lifeCycleListener);
                        // A listener added after creation is told of creation here, so it still
                        // sees onActivityCreated.
                        lifeCycleListener.onActivityCreated(MonitoredActivity.this);
                    }
                }
                break;
            }
        }
    };
    private GestureObserver gestureObserver;
    private boolean isStartObserVer;
    public void startObserVerFling(){
    	isStartObserVer=true;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is shown to the gesture observer first; its result does not change what this
        // method returns.
        if (gestureObserver != null) {
            gestureObserver.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean isShowExitAnim = true;

    public boolean isShowExitAnim() {
        return isShowExitAnim;
    }

    public void setShowExitAnim(boolean isShowExitAnim) {
        this.isShowExitAnim = isShowExitAnim;
    }

    @Override
    public void finish() {
        super.finish();
         // The exit transition is skipped on the home page or when disabled through
         // setShowExitAnim.
         if (!homePage && isShowExitAnim) {
             R.anim anim = ResourceIds.anim;
             overridePendingTransition(R.anim.still_when_down,
		                        android.R.anim.slide_out_right);
        }
    }

    @Override
    protected boolean nativeToast(CharSequence text, int duration, int Gravity) {
        // Ensures cycle exists before use, since it is created lazily.
        getAddIntegralLifeCycle();
        // Toast text is shown through the AddIntegralLifeCycle instead, and returning true reports
        // it as handled.
        cycle.showMessageResult(text);
        return true;
        
    }

    /**
     * Created on first use and kept for the activity's lifetime.
     */
    public AddIntegralLifeCycle getAddIntegralLifeCycle() {
        if (cycle == null) {
            cycle = new AddIntegralLifeCycle(this);
        }
        return cycle;
    }

    @Override
    public void onFling(int direction) {
        // Only direction -1 is acted on, and then exactly as a back press, so listeners may still
        // consume it.
        if (!isStartObserVer&&!homePage ) {
            if (direction == -1) {
                onBackPressed();
            }
        }
    }

}
