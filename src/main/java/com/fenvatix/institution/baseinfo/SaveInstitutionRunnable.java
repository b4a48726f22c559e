/*
 * The work of the save job: it sends the fragment's requestParams through netHelper and stores the
 * returned request so it can be cancelled.
 */
package com.fenvatix.institution.baseinfo;

class SaveInstitutionRunnable implements Runnable {
    final InstitutionBaseInfoFragment fragment;

    SaveInstitutionRunnable(InstitutionBaseInfoFragment instBaseInfoFragment) {
        this.fragment = instBaseInfoFragment;
    }

    @Override
    public void run() {
        // Reads requestParams when the job runs, so the draft must be complete before runWithJob
        // starts it.
        fragment.netRequest = fragment.netHelper.updateInstitution(fragment.requestParams, fragment.handler, null);
    }
}
