/*
 * Encodes text with ZXing into a 400 by 400 bit matrix and copies it, pixel by pixel, into an ARGB
 * bitmap.
 */
package com.fenvatix.util.tools;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QrCodeUtils {

	private static final int SIZE = 400;

	/** A black-on-white QR code of the text. */
	public static Bitmap createQrCode(String text) throws WriterException {
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
		int[] pixels = new int[SIZE * SIZE];
		for (int y = 0; y < SIZE; y++) {
			for (int x = 0; x < SIZE; x++) {
				// Row-major order: pixel (x, y) goes to index y * SIZE + x, the layout
				// createBitmap reads with width SIZE.
				pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
	}
}
