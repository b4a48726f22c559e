/*
 * Sets a loaded avatar bitmap on its view on the UI thread. It skips the bitmap when it is null or
 * recycled, or when the host activity has been destroyed by then.
 */
package com.fenvatix.friends;

import android.graphics.Bitmap;
import android.widget.ImageView;

class SetBitmapRunnable implements Runnable{
	final FriendsFragment owner;
	final Bitmap bitmap;
	final ImageView imageView;
	SetBitmapRunnable(FriendsFragment friendsFragment,Bitmap bitmap,ImageView imageView){
		owner = friendsFragment;
		this.bitmap = bitmap;
		this.imageView = imageView;
	}
	@Override
	public void run() {
		if(bitmap != null &&!bitmap.isRecycled()&&!owner.hostActivity.isDestroy()){
			imageView.setImageBitmap(bitmap);
		}
	}

}
