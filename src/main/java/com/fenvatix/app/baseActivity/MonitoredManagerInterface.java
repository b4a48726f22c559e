/*
 * Defines the contract between MonitoredActivity and helper objects that follow its lifecycle.
 * LifeCycleListener lists the callbacks the activity forwards, while the outer interface exposes
 * listener registration, toasts and state queries. LifeCycleAdapter supplies do-nothing defaults,
 * registers itself with the activity when constructed and unregisters in finish, so a subclass
 * overrides only the callbacks it needs.
 */
package com.fenvatix.app.baseActivity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;

public interface MonitoredManagerInterface {

    public abstract static class LifeCycleAdapter implements LifeCycleListener {
        public final MonitoredActivity mActivity;

        /**
         * The activity must be a MonitoredActivity or the cast throws ClassCastException;
         * registration is posted, so the adapter joins the listener list only after the activity's
         * handler runs.
         */
        public LifeCycleAdapter(MonitoredManagerInterface activity) {
            mActivity = (MonitoredActivity) activity;
            activity.addLifeCycleListener(this);
        }

        public final void runOnUiThread(Runnable runnable) {
            mActivity.runOnUiThread(runnable);
        }

        @Override
        public void onActivityCreated(MonitoredManagerInterface activity) {

        }

        @Override
        public void onActivityResult(MonitoredManagerInterface activity,
                int requestCode, int resultCode, Intent data) {

        }

        @Override
        public void onActivityStarted(MonitoredManagerInterface activity) {

        }

        @Override
        public void onActivityResumed(MonitoredManagerInterface activity) {

        }

        @Override
        public void onActivityPaused(MonitoredManagerInterface activity) {

        }

        @Override
        public void onActivityStopped(MonitoredManagerInterface activity) {

        }

        /**
         * Returning false lets the back event reach later listeners and then the activity.
         */
        @Override
        public boolean onBackPressed() {
            return false;
        }

        /**
         * Returning null lets later listeners or the activity create the dialog.
         */
        @Override
        public Dialog onCreateDialog(int id) {
            return null;
        }

        @Override
        public void onNewIntent(Intent intent) {

        }

        @Override
        public void onLowMemory(MonitoredManagerInterface activity) {

        }

        @Override
        public void finish() {
            // Removal is posted, and when the activity handles it, this adapter's onReleaseSource
            // is called.
            mActivity.removeLifeCycleListener(this);
        }
    }

    interface LifeCycleListener {

        abstract public void onActivityCreated(
                MonitoredManagerInterface activity);

        abstract public void onActivityResult(MonitoredManagerInterface activity,
                int requestCode, int resultCode, Intent data);

        abstract public void onActivityStarted(MonitoredManagerInterface activity);

        abstract public void onActivityResumed(MonitoredManagerInterface activity);

        abstract public void onActivityPaused(MonitoredManagerInterface activity);

        abstract public void onActivityStopped(MonitoredManagerInterface activity);

        /**
         * Return true to consume the back press so that no later listener or default handling sees
         * it.
         */
        abstract public boolean onBackPressed();

        abstract public Dialog onCreateDialog(int id);

        abstract public void onNewIntent(Intent intent);

        /**
         * Called when the listener is removed and when the activity releases its resources.
         */
        abstract public void onReleaseSource();

        /**
         * Called by a helper to detach itself; the adapter implementation unregisters from its
         * activity.
         */
        abstract public void finish();

        abstract public void onLowMemory(MonitoredManagerInterface activity);
    }

    abstract public void cancelToast();

    abstract public void addLifeCycleListener(LifeCycleListener listener);

    abstract public void removeLifeCycleListener(LifeCycleListener listener);

    public void showToast(CharSequence text);

    public void showToast(int resid);

    public void showToast(CharSequence text, int duration);

    public void showToast(CharSequence text, int duration, int Gravity);

    public void showToast(int resid, int duration);

    public boolean isResume();

    public boolean isDestroy();

    MonitoredActivity getMyContext();

    Resources getResources();

    void runOnUiThread(Runnable runnable);
    
    LayoutInflater getLayoutInflater();
    public boolean isReaseSource();
}
