/*
 * Base class for the app's services. It registers itself with the application on creation and, on
 * destroy, runs a single teardown that notifies a lifecycle listener and releases the lazily
 * created network and image helpers. The teardown then calls the subclass's onReleaseSource,
 * removes the service from the application's record and unregisters every broadcast receiver still
 * tracked. Receivers registered through this class are kept in a list and a Hashtable, so each is
 * registered once and can be undone at teardown. Bound clients reach the instance through
 * MyBinder.
 */
package com.fenvatix.app.baseStruct;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.net.cache.ImageLoader;
import com.fenvatix.net.controller.NetControl;

import java.util.ArrayList;
import java.util.Hashtable;

public abstract class MyService extends Service implements MyToolsInterface {
    /**
     * Shared by all instances, so with several subclasses it reflects the last onStart or
     * onDestroy of any of them.
     */
    public static boolean isAlive = false;

    /**
     * One registered receiver; isUnRegister keeps teardown from unregistering it twice.
     */
    private class broadCastEnty {
        BroadcastReceiver receiver;
        boolean isUnRegister;
    }

    private LifeCycleListenerInterface lifeCycleListener;
    private final boolean isDebug = false;
    private MyBinder mBinder = new MyBinder();
    private static final String TAG = "MyService";
    private BitmapLoader imagecontroller;
    private NetControl netController;
    private ImageLoader saveReadController;
    /**
     * Keeps registration order for teardown, while mReceivers maps each receiver to its entry for
     * duplicate checks; both are created together on the first register call.
     */
    private ArrayList<broadCastEnty> mBroadcastReceiver;
    private Hashtable<BroadcastReceiver, broadCastEnty> mReceivers;
    /**
     * isDestroy guards onDestroy, isRelease guards the teardown, and isEixt marks the service as
     * stopping, set by finish() or by the teardown.
     */
    private boolean isDestroy;
    private boolean isEixt;
    private boolean isRelease;

    @Override
    public IBinder onBind(Intent arg0) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((MyApplication) getApplication()).pushService(this);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        isAlive = true;
        super.onStart(intent, startId);

    }

    @Override
    public void onDestroy() {
        // A second onDestroy returns early, so the teardown and super.onDestroy run once.
        if (isDestroy)
            return;
        isDestroy = true;
        isAlive = false;
        onMyReleaseSource();
        super.onDestroy();
    }

    public boolean isDestroy() {
        return isEixt;
    }

    /**
     * Calls stopSelf at most once and not after destroy, because isEixt is set before the call.
     */
    public void finish() {
        if (isEixt || isDestroy)
            return;
        isEixt = true;
        stopSelf();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    public abstract void onReleaseSource();

    /**
     * The listener hears onDestroyed while the helpers are still live, the subclass releases its
     * resources after the helpers, and receivers are unregistered last.
     */
    private void onMyReleaseSource() {
        if (isRelease)
            return;
        isEixt = true;
        isRelease = true;
        if (lifeCycleListener != null)
            lifeCycleListener.onDestroyed(this);
        if (netController != null)
            netController.destroy();
        if (imagecontroller != null)
            imagecontroller.release();
        if (saveReadController != null)
            saveReadController.release();
        onReleaseSource();
        ((MyApplication) getApplication()).popService(this);
        if (!isEmptyBroadcast()) {
            for (broadCastEnty enty : mBroadcastReceiver) {
                if (!enty.isUnRegister) {
                    enty.isUnRegister = true;
                    // An exception from one unregister is ignored, so the remaining receivers are
                    // still unregistered.
                    try {
                        super.unregisterReceiver(enty.receiver);
                    } catch (Exception e) {
                    }
                }
            }
            mBroadcastReceiver.clear();
            mReceivers.clear();
        }
    }

    private boolean isEmptyBroadcast() {
        return mBroadcastReceiver == null || mBroadcastReceiver.isEmpty();
    }

    /**
     * A null receiver or one already tracked is not registered again and yields null. For example,
     * registering R with filter A and then R with filter B leaves only A in effect. The null check
     * comes first because Hashtable rejects null keys.
     */
    @Override
    public Intent registerReceiver(BroadcastReceiver receiver,
                                   IntentFilter filter) {
        if (mBroadcastReceiver == null) {
            mBroadcastReceiver = new ArrayList<broadCastEnty>();
            mReceivers = new Hashtable<BroadcastReceiver, broadCastEnty>();
        }
        if (receiver != null && !mReceivers.containsKey(receiver)) {
            Intent intent = super.registerReceiver(receiver, filter);
            broadCastEnty enty = new broadCastEnty();
            enty.receiver = receiver;
            enty.isUnRegister = false;
            mBroadcastReceiver.add(enty);
            mReceivers.put(receiver, enty);
            return intent;
        }
        return null;
    }

    /**
     * Same tracking as the two-argument form, with a permission and handler passed through.
     */
    @Override
    public Intent registerReceiver(BroadcastReceiver receiver,
                                   IntentFilter filter, String broadcastPermission,
                                   Handler scheduler) {
        if (mBroadcastReceiver == null) {
            mBroadcastReceiver = new ArrayList<broadCastEnty>();
            mReceivers = new Hashtable<BroadcastReceiver, broadCastEnty>();
        }
        if (receiver != null && !mReceivers.containsKey(receiver)) {
            Intent intent = super.registerReceiver(receiver, filter,
                    broadcastPermission, scheduler);
            broadCastEnty enty = new broadCastEnty();
            enty.receiver = receiver;
            enty.isUnRegister = false;
            mBroadcastReceiver.add(enty);
            mReceivers.put(receiver, enty);
            return intent;
        }
        return null;
    }

    /**
     * Only receivers registered through this class are passed on and others are ignored; the entry
     * leaves both collections, so teardown skips it.
     */
    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        if (receiver != null && mReceivers != null && mReceivers.containsKey(receiver)) {
            broadCastEnty enty = mReceivers.remove(receiver);
            mBroadcastReceiver.remove(enty);
            super.unregisterReceiver(receiver);
        }
    }

    /**
     * Created on the first request and reused until teardown releases it.
     */
    @Override
    public BitmapLoader getImageController(int bitmapConfigType) {
        if (imagecontroller == null)
            imagecontroller = BitmapLoader.create(this, 2);
        return imagecontroller;
    }

    @Override
    public ImageLoader getSave_Read_Controller() {
        if (saveReadController == null)
            saveReadController = new ImageLoader(this);
        return saveReadController;
    }

    /**
     * Lets a client bound to the service get the instance and call it directly.
     */
    public class MyBinder extends Binder {
        public MyService getService() {
            return MyService.this;
        }
    }

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    public NetControl getNetControl() {
        // Created on first use and destroyed at teardown.
        return netController != null ? netController : (netController = new NetControl(
                this));
    }

    @Override
    public void setLifeCycleListenerInterface(
            LifeCycleListenerInterface lifeCycleListener) {
        this.lifeCycleListener = lifeCycleListener;
    }
}
