package android.mysupport.v4.app;

import com.fenvatix.app.baseActivity.MonitoredActivity;

/**
 * The program's base activity for fragment screens. Its chain is MonitoredActivity (lifecycle
 * listeners, bitmap cache, GPS service, fling-to-back, integral toasts) over MyBaseActivity
 * (NetControl, BitmapLoader and ImageLoader per activity, toasts, orientation and full-screen
 * switches, receiver registry, one-time onReleaseSource) over support-v4's FragmentActivity, so
 * network helpers and life-cycle adapters that take a MonitoredManagerInterface accept it.
 */
public abstract class MyFragmentActivity extends MonitoredActivity {
}
