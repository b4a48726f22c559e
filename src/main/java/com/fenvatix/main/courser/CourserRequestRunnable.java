/*
 * Sends a save request for the create fragment's courseRequest, passing the fragment's handler to
 * receive the response.
 */
package com.fenvatix.main.courser;

class CourserRequestRunnable implements Runnable {

	final CreateCourserFragment fragment;

	CourserRequestRunnable(CreateCourserFragment createcoursefragment) {
		this.fragment = createcoursefragment;
	}

	@Override
	public void run() {
		fragment.netHelper.requestSaveCoursesInfo(fragment.courseRequest, fragment.handler, null);
	}
}
