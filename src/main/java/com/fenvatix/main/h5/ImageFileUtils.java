/*
 * Image and file helpers. saveCompressedImage chains decodeSampled, rotateByExif (readExifAngle,
 * then rotateBitmap) and writeBytesToFile to store an upright PNG copy of a photo. It stops with
 * null when decoding or writing gives null; an unreadable EXIF angle gives 0. The delete helpers
 * remove one file or a whole folder tree, with deleteDirectory and deleteContents calling each
 * other for subfolders.
 */
package com.fenvatix.main.h5;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFileUtils {


	public static File saveCompressedImage(String imagePaht,String outputPath){
		Bitmap bitmap = decodeSampled(imagePaht);
		if (bitmap == null)
			return null;
		Bitmap rotated = rotateByExif(imagePaht, bitmap);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		rotated.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte [] b_array = baos.toByteArray();
		try {
			return writeBytesToFile(b_array, outputPath);
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			// With angle 0, createBitmap may return the source object itself, so rotated and
			// bitmap can be one bitmap; the isRecycled check stops it being recycled twice.
			if(rotated != null && !rotated.isRecycled())
				rotated.recycle();
			if(bitmap != null && !bitmap.isRecycled())
				bitmap.recycle();
		}
		return null;
	}

	/**
	 * 根据照片的Exif角度将照片旋转回去
	 */
	private static Bitmap rotateByExif(String imagePath, Bitmap mBitmap) {
		int angle = readExifAngle(imagePath);
		return rotateBitmap(angle, mBitmap);
	}


	/**
	 * The bitmap is rotated about its origin and createBitmap shifts the result back into view, so
	 * for 90 or 270 the sides swap: a 200x150 input comes out 150x200.
	 */
	public static Bitmap rotateBitmap(int angle, Bitmap mBitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		System.out.println("angle2=" + angle);
		// 创建新的图片，matrix 可用于旋转、缩放、平移
		return Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(),
				mBitmap.getHeight(), matrix, true);
	}

	public static int readExifAngle(String imagePath) {
		ExifInterface exifInterface;
		int exifNum;
		int angle = 0;
		try {
			// 读取图片中相机方向信息
			exifInterface = new ExifInterface(imagePath);
			exifNum = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			// Only the three pure rotations map to degrees; normal, mirrored and transposed
			// orientations, a missing tag (read as NORMAL) and an unreadable file all give 0.
			switch (exifNum) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					angle = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					angle = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					angle = 270;
					break;
				default:
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return angle;
	}

	/**
	 * 将字节数据写入到指定文件中
	 */
	public static File writeBytesToFile(byte[] b, String outputFile) {
		// ret is cleared when the write or the close fails, so null is returned for a failed write.
		File ret = null;
		BufferedOutputStream stream = null;
		try {
			ret = new File(outputFile);
			FileOutputStream fstream = new FileOutputStream(ret);
			stream = new BufferedOutputStream(fstream);
			stream.write(b);
		} catch (Exception e) {
			e.printStackTrace();
			ret = null;
		} finally {
			if (stream != null) {
				try {
					// Closing the buffered stream flushes it and closes the FileOutputStream too,
					// so bytes still buffered are written here, and a failure here also means a
					// bad file.
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
					ret = null;
				}
			}
		}
		return ret;
	}

	public static Bitmap decodeSampled(String imagePath) {

		BitmapFactory.Options options = new BitmapFactory.Options();

		// This first pass fills only outWidth and outHeight and returns no bitmap, which is why
		// the file is decoded again below.
		options.inJustDecodeBounds = true;

		//是否抖动
		options.inDither = false;
		// 同时设置才会有效
		options.inPurgeable = true;
		// 当系统内存不够时候图片自动被回收
		options.inInputShareable = true;

		Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);

		final int MAX_WIDTH = 200, MAX_HEIGHT = 200;

		int sc = 1, reqHeight, reqWidth;

		// The smaller of the two rounded ratios becomes the sample size. For 1000x600, the width
		// ratio is 5 and the height ratio is 3, so sc is 3; the decoder rounds that down to the
		// power of two 2, giving about 500x300. A very narrow image can give 0, which the decoder
		// treats as 1.
		if (options.outHeight > MAX_HEIGHT || options.outWidth > MAX_WIDTH) {
			reqHeight = Math.round((float) options.outHeight / (float) MAX_HEIGHT);

			reqWidth = Math.round((float) options.outWidth / (float) MAX_WIDTH);

			sc = reqHeight < reqWidth ? reqHeight : reqWidth;
		}
		Log.i("scale", "scal =" + sc);
		options.inJustDecodeBounds = false;
		// 计算压缩比
		options.inSampleSize = sc;
		Bitmap decoded = BitmapFactory.decodeFile(imagePath, options);
		bitmap = decoded == null ? null : decoded.copy(Bitmap.Config.ARGB_8888, false);

		return bitmap;
	}


	/**
	 * 删除文件
	 * @param filePath 文件路径
     */
	public static void deleteFile(String filePath){
		if(!TextUtils.isEmpty(filePath)){
			File ff = new File(filePath);
			if (ff.exists()) {
				ff.delete();
				ff = null;
			}
		}
	}

	/**
	 * 删除文件夹及所有内容
	 */
	public static void deleteDirectory(String path) {
		// File.delete removes only an empty folder, so the contents go first; a null path throws
		// inside the try and is only logged.
		try {
			deleteContents(path);//删除完里面所有内容
			String filePath = path.toString();
			File myDelFile = new File(filePath);
			myDelFile.delete(); //删除空文件夹
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除文件夹里面的所有内容，有子文件夹时返回true
	 */
	public static boolean deleteContents(String path) {
		// Returns true when at least one subfolder was found; a path that is missing or is not a
		// folder returns false and deletes nothing.
		boolean flag = false;
		File file = new File(path);
		if(file.exists() && file.isDirectory()){
			String[] tempList = file.list();
			File temp = null;
			for (int i = 0; i < tempList.length; i++) {
				if (path.endsWith(File.separator)) {
					temp = new File(path + tempList[i]);
				} else {
					temp = new File(path + File.separator + tempList[i]);
				}
				if (temp.isFile()) {
					temp.delete();
				}
				if (temp.isDirectory()) {
					deleteContents(path + "/" + tempList[i]);//先删除文件夹里面的文件
					deleteDirectory(path + "/" + tempList[i]);//再删除空文件夹
					flag = true;
				}
			}
		}
		return flag;
	}


}
