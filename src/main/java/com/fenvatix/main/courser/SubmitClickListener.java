/*
 * Submit button handler: a tap calls submit on its CreateCourserFragment, which checks the form
 * and saves it.
 */
package com.fenvatix.main.courser;

import android.view.View;

class SubmitClickListener
    implements android.view.View.OnClickListener
{

    final CreateCourserFragment owner;

    SubmitClickListener(CreateCourserFragment fragment)
    {
        owner = fragment;
    }

    public void onClick(View view)
    {
        owner.submit();
    }
}
