package com.fenvatix.main.courser;

import com.obvivo.SubjectSelector;

/**
 * Stores the group pick in firstSubject, which submit requires, and the item pick in subject.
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
        owner.courseRequest.firstSubject = s1;
    }

    public void onItemSelected(String s, String s1)
    {
        owner.courseRequest.subject = s1;
    }
}
