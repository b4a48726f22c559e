package com.fenvatix.main.courser;

import com.obvivo.SubjectSelector;

/**
 * Stores the group pick in coverUrl, which submit requires, and the item pick in price.
 */
class SubjectSelectListener
    implements SubjectSelector.SubjectListener
{

    final CreateCourserFragment owner;

    SubjectSelectListener(CreateCourserFragment fragment)
    {
        owner = fragment;
    }

    public void onGroupSelected(String s, String s1)
    {
        owner.courseRequest.coverUrl = s1;
    }

    public void onItemSelected(String s, String s1)
    {
        owner.courseRequest.price = s1;
    }
}
