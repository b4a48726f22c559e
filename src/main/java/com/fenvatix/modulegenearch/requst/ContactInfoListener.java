/*
 * Receives picks from a SubjectSelector and writes the extra value into the fragment's shared
 * requestData. The name arguments are ignored.
 */
package com.fenvatix.modulegenearch.requst;

import com.obvivo.SubjectSelector;

class ContactInfoListener implements SubjectSelector.SubjectListener {
    final CreateRequestFragment fragment;


    ContactInfoListener(CreateRequestFragment par1) {
        fragment = par1;
    }

    @Override
    public void onItemSelected(String firstName, final String aExtra) {
        // An item pick overwrites subject only. firstSubject keeps whatever an earlier group pick
        // stored.
        fragment.requestData.subject = aExtra;
    }

    @Override
    public void onGroupSelected(String aName, final String aExtra) {
        // For a group selection the extra value goes into firstSubject.
        fragment.requestData.firstSubject = aExtra;
    }
}
