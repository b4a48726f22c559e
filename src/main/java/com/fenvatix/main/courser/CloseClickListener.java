/*
 * Closes the course form: tapping the view this is attached to calls finish on its
 * CreateCourserFragment.
 */
package com.fenvatix.main.courser;

import android.view.View;

class CloseClickListener
    implements android.view.View.OnClickListener
{

    final CreateCourserFragment owner;

    CloseClickListener(CreateCourserFragment fragment)
    {
        owner = fragment;
    }

    public void onClick(View view)
    {
        owner.finish();
    }
}
