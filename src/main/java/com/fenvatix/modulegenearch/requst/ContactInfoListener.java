package com.fenvatix.modulegenearch.requst;

import com.obvivo.SubjectSelector;

class ContactInfoListener implements SubjectSelector.SubjectListener {
    final CreateRequestFragment activity;


    ContactInfoListener(CreateRequestFragment par1) {
        activity = par1;
    }

    @Override
    public void onItemSelected(String firstName, final String aExtra) {
        // Only the extra value is stored; the name argument is not kept.
        activity.requestData.subject = aExtra;
    }

    @Override
    public void onGroupSelected(String aName, final String aExtra) {
        // For a group selection the extra value goes into firstSubject.
        activity.requestData.firstSubject = aExtra;
    }
}
