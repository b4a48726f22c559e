/*
 * Routes the choice made in the image-source dialog: item 0 starts the camera and item 1 the image
 * picker, matching the order of the dialog's items.
 */
package com.fenvatix.main.h5;

import android.content.DialogInterface;

class ImageSourceClickListener implements DialogInterface.OnClickListener {
	
	final H5WebFragment fragment;
	
	ImageSourceClickListener(H5WebFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			fragment.takePhoto();
			break;
		case 1:
			fragment.pickImage();
			break;
		default:
			break;
		}
	}
}
