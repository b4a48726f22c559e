package com.fenvatix.newframe.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Picture helpers of the screens.
 */
class CommonUtils {

	/** The picture cut to a circle of the given diameter (scaled to fill it). */
	static Bitmap loadCroppedBitmap_CircleBitmap(Bitmap bitmap, int diameter) {
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, diameter, diameter, true);
		Bitmap out = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		new Canvas(out).drawCircle(diameter / 2f, diameter / 2f, diameter / 2f, paint);
		return out;
	}
}
