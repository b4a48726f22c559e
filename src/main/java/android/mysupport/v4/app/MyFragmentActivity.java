package android.mysupport.v4.app;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.fenvatix.app.baseActivity.MonitoredActivity;

import java.util.ArrayList;

/**
 * The program's base activity for fragment screens. Its chain is MonitoredActivity (lifecycle
 * listeners, bitmap cache, GPS service, fling-to-back, integral toasts) over MyBaseActivity
 * (NetControl, BitmapLoader and ImageLoader per activity, toasts, orientation and full-screen
 * switches, receiver registry, one-time onReleaseSource) over support-v4's FragmentActivity, so
 * network helpers and life-cycle adapters that take a MonitoredManagerInterface accept it.
 */
public abstract class MyFragmentActivity extends MonitoredActivity {
    private final ArrayList<Fragment> attachedFragments = new ArrayList<Fragment>();

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        attachedFragments.add(fragment);
    }

    /**
     * Fragments start pickers through their activity (e.g. ChexkPicActivity.show(activity, ...)),
     * so a result of a request the activity started reaches every fragment still added too.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode >> 16) == 0) {
            for (Fragment fragment : new ArrayList<Fragment>(attachedFragments)) {
                if (fragment.isAdded()) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }
}
