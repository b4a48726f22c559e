/*
 * Click listener that calls finish on the given InstitutionTeacherListFragment; the list's page
 * frame uses it as its back button.
 */
package com.fenvatix.module.common;

import android.view.View;

/*
结束InstitutionTeacherListFragment的View.OnClickListener
 */
class FragmentFinishListener implements View.OnClickListener {
    final InstitutionTeacherListFragment fragment;

    FragmentFinishListener(final InstitutionTeacherListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.finish();
    }
}
