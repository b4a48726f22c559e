/*
 * Puts a downloaded bitmap into its ImageView once the fragment's updataMessage has posted it to
 * the UI thread.
 */
package com.fenvatix.wemedia.homeFragment;

import android.graphics.Bitmap;
import android.widget.ImageView;

class SetBitmapRunnable2 implements Runnable{
	final ArticleDetailFragment fragment;
	final Bitmap bitmap;
	final ImageView imageView;
	
	SetBitmapRunnable2(ArticleDetailFragment fragment, Bitmap bitmap, ImageView imageView){
		this.fragment = fragment;
		this.bitmap = bitmap;
		this.imageView = imageView;
	}
	
	@Override
	public void run() {
		// The bitmap and activity are checked again when the runnable runs, since either may
		// change between posting and running.
		if(bitmap != null && !bitmap.isRecycled()
				&& !fragment.activity.isDestroy()){
			imageView.setImageBitmap(bitmap);
		}
	}
}
