/*
 * Serves as an abstract base for the app's fragment activities, tying lifecycle callbacks to
 * resource cleanup, orientation tracking, toast display and receiver bookkeeping. onCreate
 * registers the activity with the application. onStop or onDestroy then funnel into one guarded
 * release that frees the lazily built network and image loaders, runs the subclass release hooks,
 * unregisters every tracked broadcast receiver and removes the activity from the application. The
 * isPause and isReaseSource flags, set by the lifecycle methods, decide whether a toast may
 * appear. setContentView wraps each layout in one custom container that reports every touch
 * release.
 */
package com.fenvatix.app.baseActivity;

import android.support.v4.app.FragmentActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.common.view.TouchUpHandler;
import com.fenvatix.net.cache.BitmapLoader;
import com.fenvatix.net.cache.ImageLoader;
import com.fenvatix.net.controller.NetControl;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Hashtable;

public abstract class MyBaseActivity extends FragmentActivity {
    private Display display;

    /**
     * True when the screen is taller than wide; seeded in onCreate, then overwritten from the
     * Configuration on each resume and configuration change.
     */
    private boolean isPORTRAIT;

    /**
     * Set by the first finish() call; onStop reads it to choose the full release over the
     * pause-release hook.
     */
    private boolean isFinish;
    private boolean isPause;
    private boolean isDestroy;
    /**
     * Set once onMyReleaseSource has run; after that, toasts are suppressed and the release body
     * cannot run again.
     */
    private boolean isReaseSource;
    /**
     * Limits onRelease_Pause_Source to one call per stop; onResume clears it again.
     */
    private boolean pauseReleaseSource;
    private Toast nowToast;
    /**
     * Gravity used for the current toast, or -1 when the default position was used.
     */
    private int toastGravity = -1;
    /**
     * Uptime deadline in milliseconds for the second back press in checkExit; 0 means no press is
     * pending.
     */
    private long exitTime;
    private final long exitOverTime = 2000;

    private NetControl mynet = null;
    private ImageLoader saveReadController;
    private BitmapLoader imagecontroller = null;

    private ViewGroup flowView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager winMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        display = winMgr.getDefaultDisplay();
        // Only an initial guess: a 1080 by 1920 display yields portrait. onResume replaces it from
        // the Configuration before the activity is shown.
        isPORTRAIT = display.getWidth() < display.getHeight();
        isReaseSource = false;
        ((MyApplication) getApplication()).pushActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so change_LANDSCAPE or change_PORTRAIT fires each time the
        // activity returns, not only after a rotation.
        initPORTRAIT(getResources().getConfiguration());
        isPause = false;
        super.onResume();
        pauseReleaseSource = false;
        /** 友盟统计 */
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        isPause = true;
        super.onPause();
        /** 友盟统计 */
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        isPause = true;
        super.onStop();
        // An activity that called finish() gets the full release here, without waiting for
        // onDestroy; otherwise only the lighter pause hook runs.
        if (isFinish == true) {
            onMyReleaseSource();
        } else {
            pause_Release_Source();
        }
        System.gc();
    }

    public boolean isPauseReleaseSource() {
        return pauseReleaseSource;
    }

    private void pause_Release_Source() {
        if (pauseReleaseSource == false) {
            pauseReleaseSource = true;
            onRelease_Pause_Source();
        }
    }

    /**
     * Empty hook for subclasses; it runs at most once between a resume and the next stop that is
     * not part of finishing.
     */
    public void onRelease_Pause_Source() {

    }

    public int getWidth() {
        return display.getWidth();
    }

    public int getHeight() {
        return display.getHeight();
    }

    public boolean current_isPORTRAIT() {
        return isPORTRAIT;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initPORTRAIT(newConfig);
    }

    private void initPORTRAIT(Configuration newConfig) {
        // An explicit orientation wins. The keyboard checks apply only when orientation is neither
        // landscape nor portrait, and they treat an exposed hardware keyboard as landscape. If
        // nothing matches, isPORTRAIT keeps its old value and no callback fires.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横向布局
            isPORTRAIT = false;
            change_LANDSCAPE();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖向布局
            isPORTRAIT = true;
            change_PORTRAIT();
        } else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
            isPORTRAIT = false;
            change_LANDSCAPE();
        } else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
            isPORTRAIT = true;
            change_PORTRAIT();
        }
    }

    public void change_LANDSCAPE() {
        // 横向
    }

    public void change_PORTRAIT() {
        // 竖向
    }

    /**
     * Locks the activity to whichever orientation isPORTRAIT currently reports.
     */
    public void set_DEFAULT_Orientation() {
        if (isPORTRAIT) {
            set_PORTRAIT();
        } else {
            set_LANDSCAPE();
        }
    }

    public void set_LANDSCAPE() {
        // 0--横向布局
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void set_PORTRAIT() {
        // 1--竖向布局
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void set_UNSPECIFIED() {
        // -1
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    public void set_FullScreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void cancel_FullScreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void finish() {
        // Only the first call reaches super.finish(), and none does after onDestroy, so repeated
        // finish calls are ignored.
        if (isFinish == false && isDestroy == false) {
            isFinish = true;
            super.finish();
        }
    }

    /**
     * Double-press exit. A first call at uptime 10000 sets the deadline to 12000, shows str and
     * returns false. A second call at 11500 performs the back action, clears the deadline, calls
     * popAllActivityExceptOne with null and returns true. A second call at 12500 instead starts a
     * new two-second window.
     */
    public boolean checkExit(String str) {
        if (SystemClock.uptimeMillis() > exitTime) {
            exitTime = SystemClock.uptimeMillis() + exitOverTime;
            showToast(str);
            return false;
        } else {
            super.onBackPressed();
            exitTime = 0;
            MyApplication.getApplication().popAllActivityExceptOne(null);
            return true;
        }
    }

    /**
     * Returns isReaseSource, so it is already true after a finish-time release in onStop, before
     * onDestroy has run.
     */
    public boolean isDestroy() {
        return isReaseSource;
    }

    @Override
    protected void onDestroy() {
        // Exceptions from the superclass are swallowed so that the release below still runs.
        try {
            super.onDestroy();
        } catch (Exception e) {
        }
        isPause = true;
        // The flag keeps a second onDestroy away from release. onMyReleaseSource has its own
        // isReaseSource guard, so nothing runs twice after an earlier release in onStop.
        if (isDestroy == false) {
            isDestroy = true;
            onMyReleaseSource();
        }
    }

    @Override
    public void onLowMemory() {
        // The subclass hook runs before the superclass handler.
        onLowMemory_ReleaseSource();
        super.onLowMemory();
    }

    protected void onLowMemory_ReleaseSource() {

    }

    /**
     * Set by supportExit_noCloseToast so that release leaves the current toast showing.
     */
    private boolean notClosetToast;

    public void supportExit_noCloseToast() {
        notClosetToast = true;
    }

    /**
     * Created on first use and bound to this activity; release destroys it and nulls the field.
     */
    public final NetControl getNetControl() {
        if (mynet == null) {
            mynet = new NetControl(this);
        }
        return mynet;
    }

    /**
     * Built lazily in the same way as getNetControl, and released and nulled during resource
     * release.
     */
    public BitmapLoader getImageController() {
        if (imagecontroller == null) {
            imagecontroller = BitmapLoader.create(this, 2);
        }
        return imagecontroller;
    }

    public ImageLoader getSave_Read_Controller() {
        if (saveReadController == null) {
            saveReadController = new ImageLoader(this);
        }
        return saveReadController;
    }

    public boolean isReaseSource() {
        return isReaseSource;
    }

    /**
     * Single release path shared by onStop (after finish) and onDestroy; the isReaseSource check
     * turns every later call into a no-op.
     */
    private void onMyReleaseSource() {
        if (isReaseSource == false) {
            isReaseSource = true;
            if (notClosetToast == false) {
                cancelToast();
            }
            if (mynet != null) {
                mynet.destroy();
                mynet = null;
            }
            if (saveReadController != null) {
                saveReadController.release();
                saveReadController = null;
            }
            if (imagecontroller != null) {
                imagecontroller.release();
                imagecontroller = null;
            }
            // The subclass hooks run after the shared loaders are freed: onMonitoredReleaseSource
            // first, then onReleaseSource.
            onMonitoredReleaseSource();
            onReleaseSource();
            System.gc();
            // Receivers are removed through super.unregisterReceiver, which bypasses this class's
            // override; the override would otherwise change the list being iterated. Each failure
            // is swallowed so the rest still get unregistered, and both collections are then
            // cleared at once.
            if (isEmptyBroadcast() == false) {
                // 释放广播资源
                for (broadCastEnty item : mBroadcastReceiver) {
                    if (item.isUnRegister == false) {
                        item.isUnRegister = true;
                        try {
                            super.unregisterReceiver(item.receiver);
                        } catch (Exception e) {
                        }
                    }
                }
                mBroadcastReceiver.clear();
                mReceivers.clear();
            }
            MyApplication.getApplication(getApplication()).popActivity(this);
        }
    }

    protected abstract void onMonitoredReleaseSource();

    public abstract void onReleaseSource();

    /**
     * Returns the window's content frame, which after setContentView holds flowView rather than
     * the layout itself.
     */
    public ViewGroup get_ContentView() {
        return (ViewGroup) this.getWindow().findViewById(android.R.id.content);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is inflated with flowView as parent so that its root gets layout params from
        // that container, then attached by hand. Each call adds another child to the same
        // flowView.
        creatFloatView();
        View content = getLayoutInflater().inflate(layoutResID, flowView, false);
        flowView.addView(content);
        super.setContentView(flowView);
    }

    @Override
    public void setContentView(View view) {
        creatFloatView();
        flowView.addView(view);
        super.setContentView(flowView);
    }

    /**
     * Created once per activity and reused by later setContentView calls, so earlier children stay
     * and overlap at the top-left.
     */
    private void creatFloatView() {
        if (flowView == null) {
            flowView = new ViewGroup(this) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // super sets this container's own size from the specs, which with MATCH_PARENT
                    // is the full content area. Each child is then measured with the parent's
                    // specs unchanged, whatever its own layout params say.
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    int childCount = getChildCount();
                    if (childCount >= 1) {
                        for (int i = 0; i < childCount; i++) {
                            View childView = getChildAt(i);
                            childView.measure(widthMeasureSpec, heightMeasureSpec);
                        }
                    }
                }

                @Override
                protected void onLayout(boolean changed, int l, int t, int r, int b) {
                    int childCount = getChildCount();
                    if (childCount >= 1) {
                        for (int i = 0; i < childCount; i++) {
                            View childView = getChildAt(i);
                            // Every child is placed at the top-left corner at its measured size.
                            childView.layout(0, 0, childView.getMeasuredWidth(), childView.getMeasuredHeight());
                        }
                    }
                }

                @Override
                public boolean dispatchTouchEvent(MotionEvent ev) {
                    // Reported before normal dispatch, so TouchUpHandler sees every finger release
                    // even when a child consumes the event.
                    if (ev.getAction() == MotionEvent.ACTION_UP) {
                        TouchUpHandler.onTouchUp(MyBaseActivity.this);
                    }
                    return super.dispatchTouchEvent(ev);
                }

            };
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            flowView.setLayoutParams(layoutParams);
        }
    }

    /**
     * @param duration 0 为普通; 1 为长;
     */
    public void showToast(final CharSequence text, int duration, int gravity) {
        // Toasts are built on the main thread. Calls from other threads are posted with
        // runOnUiThread and run later, when the pause and release flags may have changed.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    mshowToast(text, duration, gravity);
                }
            });
        } else {
            mshowToast(text, duration, gravity);
        }
    }

    /**
     * @param duration 0 为普通; 1 为长;
     */
    public void showToast(int id, int duration) {
        showToast(getResources().getString(id), duration);
    }

    public void showToast(int id) {
        // The resource-id variant defaults to the short duration.
        showToast(id, 0);
    }

    public void showToast(CharSequence text) {
        // Null or empty text is ignored; non-empty text is shown with the long duration.
        if (!TextUtils.isEmpty(text)) {
            showToast(text, 1);
        }
    }

    /**
     * @param duration 0 为普通; 1 为长;
     */
    public void showToast(CharSequence text, int duration) {
        showToast(text, duration, -1);
    }

    /**
     * @param duration 0 为普通; 1 为长;
     */
    final void mshowToast(CharSequence text, int duration, int gravity) {
        // Nothing shows after release or while paused. nativeToast is consulted only after those
        // checks, and a true result skips the built-in toast.
        if (isReaseSource == false && isPause == false && nativeToast(text, duration, gravity) == false) {
            {
                boolean longtoast;
                // 1 means long and 0 means short; any other value is read as milliseconds, so 3500
                // gives a long toast and 1500 a short one.
                if (duration == 1) {
                    longtoast = true;
                } else if (duration == 0) {
                    longtoast = false;
                } else {
                    if (duration > 2000) {
                        longtoast = true;
                    } else {
                        longtoast = false;
                    }
                }
                // If the old toast had a custom gravity and this call asks for the default (-1),
                // the old toast is discarded and a fresh one is created, so the old gravity does
                // not carry over.
                if (nowToast != null && gravity == -1 && toastGravity != -1) {
                    nowToast.cancel();
                    nowToast = null;
                }
                // Otherwise the single Toast instance is reused and its text replaced, so rapid
                // calls update one toast rather than queueing several.
                if (nowToast == null) {
                    nowToast = Toast.makeText(this, text, longtoast ? 1 : 0);
                } else {
                    nowToast.setText(text);
                    nowToast.setDuration(longtoast ? 1 : 0);
                }
                if (gravity != -1) {
                    nowToast.setGravity(gravity, 0, 0);
                }
                toastGravity = gravity;
                nowToast.show();
            }
        }
    }

    /**
     * Return true to show the text some other way and suppress the built-in toast.
     */
    protected abstract boolean nativeToast(final CharSequence text, int duration, int gravity);

    public void cancelToast() {
        if (nowToast != null) {
            nowToast.cancel();
            nowToast = null;
        }
    }

    // --------------------- 广播相关 ---------------------------
    private class broadCastEnty {
        IntentFilter filter;
        BroadcastReceiver receiver;
        boolean isUnRegister;
    }

    /**
     * List in registration order, used to unregister everything at release; mReceivers indexes the
     * same entries by receiver for duplicate checks and single removal.
     */
    private ArrayList<broadCastEnty> mBroadcastReceiver;

    private Hashtable<BroadcastReceiver, broadCastEnty> mReceivers;

    private boolean isEmptyBroadcast() {
        return mBroadcastReceiver == null || mBroadcastReceiver.isEmpty();
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        Intent intent = null;
        // Both collections are created together, so a non-null list implies a non-null map.
        if (mBroadcastReceiver == null) {
            mBroadcastReceiver = new ArrayList<broadCastEnty>();
            mReceivers = new Hashtable<BroadcastReceiver, broadCastEnty>();
        }
        if (receiver != null) {
            // A receiver already tracked is not registered again, and the call returns null rather
            // than any sticky intent. A null receiver also returns null without reaching super.
            if (mReceivers.containsKey(receiver) == false) {
                intent = super.registerReceiver(receiver, filter);
                broadCastEnty tempEnty = new broadCastEnty();
                tempEnty.receiver = receiver;
                tempEnty.filter = filter;
                tempEnty.isUnRegister = false;
                mBroadcastReceiver.add(tempEnty);
                mReceivers.put(receiver, tempEnty);
            }
        }
        return intent;
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler) {
        Intent intent = null;
        if (mBroadcastReceiver == null) {
            mBroadcastReceiver = new ArrayList<broadCastEnty>();
            mReceivers = new Hashtable<BroadcastReceiver, broadCastEnty>();
        }
        if (receiver != null) {
            if (mReceivers.containsKey(receiver) == false) {
                // Same bookkeeping as the two-argument form, with the permission and handler
                // passed through.
                intent = super.registerReceiver(receiver, filter, broadcastPermission, scheduler);
                broadCastEnty tempEnty = new broadCastEnty();
                tempEnty.receiver = receiver;
                tempEnty.filter = filter;
                tempEnty.isUnRegister = false;
                mBroadcastReceiver.add(tempEnty);
                mReceivers.put(receiver, tempEnty);
            }
        }
        return intent;
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        if (receiver != null) {
            // Only receivers registered through these overrides are forwarded to super; any other
            // receiver is ignored without error.
            if (mReceivers != null && mReceivers.containsKey(receiver) == true) {
                broadCastEnty removedEnty = mReceivers.remove(receiver);
                mBroadcastReceiver.remove(removedEnty);
                super.unregisterReceiver(receiver);
            }
        }
    }
    // --------------------- 广播相关 ---------------------------
}
