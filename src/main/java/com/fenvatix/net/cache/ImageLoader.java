/*
 * Loads and saves bitmaps through a task queue and reports results back through a MessageListener.
 * loadImage and saveBitmapAs build a LoadImageTask or SaveImageTask and schedule it on the
 * executor. The task's execute decodes or writes the image, then calls deliverBitmap or
 * notifyFailure, which wrap the caller's PadMessage with a result in a new PadMessage. Receivers
 * unpack that with getOriginalMessage, getBitmap and getSavedPath, chosen by the what code.
 * Decoded bitmaps go into a shared RecyclingLruCache whose recycler is BitmapRecycler2, and
 * release stops the executor and clears that cache.
 */
package com.fenvatix.net.cache;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.fenvatix.familyeducation.R;
import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.fenvatix.net.http.FixedWorkerPool;
import com.fenvatix.net.http.SingleThreadQueue;
import com.fenvatix.net.http.Task;
import com.fenvatix.net.http.TaskQueue;
import com.fenvatix.common.io.BitmapLoader;
import com.fenvatix.util.image.ImageUtils;
import com.fenvatix.common.io.BitmapSampler;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取图片的组件
 *
 */
public class ImageLoader {

	/**
	 * The what code for results that carry a String: save outcomes and the SD-card error text,
	 * read back by getSavedPath.
	 */
	private final int MSG_BITMAP_RESULT = 1000;
	/**
	 * The what code for load results that carry a Bitmap, possibly null, read back by getBitmap.
	 */
	private final int MSG_PATH_RESULT = 2000;

	private TaskQueue executor;

	/**
	 * Holds decoded bitmaps keyed by file path, asset path, resource id text or URI string, as
	 * chosen in LoadImageTask.execute.
	 */
	private RecyclingLruCache<String, Bitmap> cache;
	private Context context;
	private String savePathFormat;
	private String saveFailMessage;
	/**
	 * Base folder for both loads and saves; names are appended to it directly, so it must end with
	 * a slash.
	 */
	public String imageDir;



	public ImageLoader(Context context, int threadNum) {

		this.context = context;
		// 初始化要保存到的位置
		savePathFormat = context.getResources().getString(
				R.string.save_path_wzg);
		saveFailMessage = context.getResources().getString(
				R.string.save_path_fail_wzg);
		imageDir = BitmapLoader.getInstance().getRootPath() + "/fenvatix/Image/";
		this.context = context;
		// A threadNum of 1 or less, including 0 or a negative value, gets the single-thread queue.
		if (threadNum > 1) {
			executor = new FixedWorkerPool(threadNum);
		} else {
			executor = new SingleThreadQueue();
		}

		executor.setLifo(true);
		cache = new RecyclingLruCache<String, Bitmap>(2);

		// Entries handed to the recycler go to BitmapRecycler2, which recycles their bitmaps.
		cache.setRecycler(new BitmapRecycler2(this));

	}

	public ImageLoader(Context context) {
		this(context, 1);
	}

	/**
	 * Stops the executor and drops the cache. loadImage and saveBitmapAs schedule on the executor,
	 * so they must not be called after this. A second call does nothing because executor is
	 * already null.
	 */
	public void release() {
		if (executor != null) {
			executor.stop();
			executor = null;

			if (cache != null) {
				cache.clear();
				cache = null;
			}

		}
	}

	public String saveBitmap(MessageListener callback, PadMessage message,
			Bitmap bitmap, boolean savAlbum) {
		return saveBitmapAs(callback, message, bitmap, savAlbum, null);
	}

	/**
	 * Returns the target path at once, before the save task has run. Returns null when the bitmap
	 * is null or recycled, when callback is null, or when savAlbum is set without a mounted SD
	 * card. Without a name, the file is fenvatix_<millis>.jpg under imageDir.
	 */
	public String saveBitmapAs(MessageListener callback, PadMessage message,
			Bitmap bitmap, boolean savAlbum, String savePathHasPostfix) {

		if (bitmap != null && bitmap.isRecycled() == false && callback != null) {
			// An album save needs mounted external storage; otherwise the caller gets the error
			// text at once through notifyFailure, and null is returned.
			if (savAlbum && !isSdCardMounted()) {

				String msg = "请装载sd卡";
				notifyFailure(msg, callback, message);

			} else {
				String savePath = null;
				if (TextUtils.isEmpty(savePathHasPostfix)) {
					// Default names differ only by the millisecond timestamp.
					savePath = imageDir + "fenvatix_"
							+ System.currentTimeMillis() + ".jpg";
				} else {
					savePath = imageDir + savePathHasPostfix;

				}

				SaveImageTask task = new SaveImageTask(callback, message,
						bitmap, savePath);
				// savAlbum is set on the field after construction; SaveImageTask.execute reads it
				// to decide on the MediaStore insert.
				task.savAlbum = savAlbum;

				executor.schedule(task);

				return savePath;

			}
		}

		return null;

	}

	private boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * @param imageName
	 *            为文件名 ( ex: IMG_PERSON/FenvatixAssistant/122332.JPEG )
	 */
	public void loadImage(MessageListener callback, PadMessage message,
			String imageName, int outWidth, int outHeight) {
		// With an empty name or a null callback nothing is scheduled and the callback never hears
		// back. Otherwise the name is appended to imageDir and loaded in file mode, so the cache
		// key is that full path.
		if (!TextUtils.isEmpty(imageName) && callback != null) {
			String path = imageDir + imageName;
			LoadImageTask task = new LoadImageTask(callback, message, path,
					outWidth, outHeight, false);
			executor.schedule(task);
		}
	}

	/**
	 * Wraps the caller's message and a text into a MSG_BITMAP_RESULT message. SaveImageTask also
	 * sends its success text through here, so the text is not always an error.
	 */
	private void notifyFailure(String msg, MessageListener callback,
			PadMessage message) {
		PadMessage padMessage = new PadMessage();
		padMessage.what = MSG_BITMAP_RESULT;

		Object[] array = new Object[2];
		array[0] = message;
		array[1] = msg;
		padMessage.obj = array;

		callback.updataMessage(padMessage);
	}

	private void deliverBitmap(String key, Bitmap bitmap,
			MessageListener callback, PadMessage message) {

		// A bitmap with a side below 1 is recycled and reported as null rather than cached.
		if (bitmap != null
				&& (bitmap.getWidth() < 1 || bitmap.getHeight() < 1)) {
			bitmap.recycle();
			bitmap = null;
		}

		if (bitmap != null) {
			// Only non-null bitmaps reach the cache, under the key picked by execute.
			cache.put(key, bitmap);
		}

		// The listener always gets a MSG_PATH_RESULT, with the caller's message in slot 0 and the
		// bitmap or null in slot 1.
		PadMessage padMessage = new PadMessage();
		padMessage.what = MSG_PATH_RESULT;
		Object[] objs = new Object[2];
		objs[0] = message;
		objs[1] = bitmap;
		padMessage.obj = objs;

		callback.updataMessage(padMessage);

	}

	/**
	 * Slot 0 holds the caller's message for both result codes; any other what returns null.
	 */
	public PadMessage getOriginalMessage(PadMessage m) {
		if (m.what == MSG_BITMAP_RESULT || m.what == MSG_PATH_RESULT) {
			Object[] objs = (Object[]) m.obj;
			return (PadMessage) objs[0];
		}

		return null;
	}

	public PadMessage getMessage(PadMessage m) {
		return getOriginalMessage(m);
	}

	public String getSavedPath(PadMessage m) {
		if (m.what == MSG_BITMAP_RESULT) {
			Object[] objs = (Object[]) m.obj;
			return (String) objs[1];
		}

		return null;
	}

	public Bitmap getBitmap(PadMessage m) {
		if (m.what == MSG_PATH_RESULT) {
			Object[] objs = (Object[]) m.obj;
			return (Bitmap) objs[1];
		}

		return null;
	}

	/**
	 * Shrinks only when the bitmap exceeds the target on some side and the larger of the two
	 * ratios rounds below 1, which means it is under 0.5. Example: 2000x1000 into 400x400 gives
	 * max(0.2, 0.4) = 0.4, which rounds to 0, so it zooms. 1000x800 into 400x400 gives 0.5, which
	 * rounds to 1, so the bitmap is returned unchanged. When a new bitmap is made the input is
	 * recycled, so callers must use the return value.
	 */
	Bitmap scaleBitmap(Bitmap bitmap, int outWidth, int outHeight)
			throws Exception, OutOfMemoryError {

		final int destWidth = bitmap.getWidth();
		final int destHeight = bitmap.getHeight();

		if (destWidth > outWidth || destHeight > outHeight) {
			float f = Math.max((float) outWidth / destWidth, (float) outHeight
					/ destHeight);
			if (Math.round(f) < 1) {
				Bitmap zoomBitmap = ImageUtils.zoomBitmap(bitmap,
						outWidth, outHeight);
				if (zoomBitmap != bitmap && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
				bitmap = zoomBitmap;
			}
		}

		return bitmap;
	}

	/**
	 * 从 assets 读取图片，读取原图失败时按采样率重新解码
	 * @return 图片
	 */
	public Bitmap loadAsset(String filename, int outWidth, int outHeight) {

		Bitmap newBitmap = null;
		if (filename != null) {

			// Plain full-size decode first. Only an exception or OutOfMemoryError leads to the
			// sampled path below; a null decode result is returned as is.
			try (InputStream in = context.getAssets().open(filename))// 尝试读取原图
			{
				newBitmap = BitmapFactory.decodeStream(in);

			} catch (OutOfMemoryError | Exception ex) {

				// A bounds-only pass fills options with the image size, so decodeAssetSampled can
				// compute inSampleSize. If the asset cannot be opened here, null is returned.
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				try (InputStream in = context.getAssets().open(filename)) {
					BitmapFactory.decodeStream(in, null, options);
				} catch (IOException ioEx) {
					return newBitmap;
				}
				options.inJustDecodeBounds = false;
				// try decode with inSampleSize
				int outHight = outWidth * outHeight;
				newBitmap = decodeAssetSampled(filename, options,
						outWidth, outHeight);

				// zoom for small screen
				if (outHight > 360000) {
				} else if (newBitmap == null) {
					newBitmap = decodeAssetSampled(filename, options, 600, 600);
					if (newBitmap == null) {
						newBitmap = decodeAssetSampled(filename, options, 380,
								380);
						if (newBitmap == null) {
							newBitmap = decodeAssetSampled(filename, options,
									300, 300);
						}
					}
				}
			}
		}

		return newBitmap;
	}

	/**
	 * Recomputes inSampleSize from the bounds in opts for the given target, then decodes. Any
	 * exception or OutOfMemoryError yields null, which drives the retry ladder in loadAsset.
	 */
	private Bitmap decodeAssetSampled(String path, BitmapFactory.Options opts,
			int outWidth, int outHeight) {
		opts.inSampleSize = BitmapSampler.computeSampleSize(opts, outWidth,
				outHeight);

		Bitmap bitmap = null;
		try (InputStream in = context.getAssets().open(path)) {
			bitmap = BitmapFactory.decodeStream(in, null, opts);
		} catch (OutOfMemoryError ex) {
		} catch (Exception ex) {
		}
		return bitmap;
	}

	/**
	 * Decodes one image in execute and hands it to deliverBitmap; mode picks both the source and
	 * the cache key.
	 */
	class LoadImageTask extends Task {
		private final int MODE_RESOURCE = 10;
		private final int MODE_FILE = 20;
		private final int MODE_URI = 30;
		private final int MODE_ASSET = 40;

		private MessageListener callback;
		private PadMessage message;
		private Uri uri;
		private int rid;
		private String path;
		private int outWidth, outHeight;
		private int mode;

		private LoadImageTask(MessageListener callback, PadMessage message,
				Uri uri, int rid, String path, int outWidth, int outHeight) {
			this.callback = callback;
			this.message = message;
			this.uri = uri;
			this.rid = rid;
			this.path = path;
			this.outWidth = outWidth;
			this.outHeight = outHeight;
		}

		/**
		 * This constructor sets only asset or file mode; rid and uri stay 0 and null.
		 */
		public LoadImageTask(MessageListener callback, PadMessage message,
				String path, int outWidth, int outHeight, boolean isasset) {

			this(callback, message, null, 0, path, outWidth, outHeight);

			if (isasset == true) {
				mode = MODE_ASSET;
			} else {
				mode = MODE_FILE;
			}

		}

		@Override
		public void onStart() {
		}

		@Override
		public void execute() {

			Bitmap bitmap;
			String key = null;

			// Keys are the resource id as text, the file or asset path, or the URI string. Any
			// other mode delivers null with a null key, which is never cached.
			switch (mode) {
			case MODE_RESOURCE:
				bitmap = loadFromResource(context, rid, outWidth, outHeight);
				key = rid + "";
				break;

			case MODE_FILE:
				bitmap = loadFromPath(path, outWidth, outHeight);
				key = path;
				break;

			case MODE_URI:
				bitmap = loadFromUri(context, uri, outWidth, outHeight);
				key = uri.toString();
				break;
			case MODE_ASSET:
				key = path;
				bitmap = loadAsset(path, outWidth, outHeight);
				break;

			default:
				bitmap = null;
			}

			deliverBitmap(key, bitmap, callback, message);
		}

		@Override
		public void onFinish() {

		}

		// please use with MODE_URI
		private Bitmap loadFromUri(Context context, Uri uri, int outWidth,
				int outHeight) {
			// Same scheme as loadAsset: a bounds pass, a sampled decode at the requested size,
			// then, for areas up to 360000, retries at 600, 380 and 300 while decoding fails. If
			// the bounds pass cannot open the stream, null is returned at once.
			Bitmap newBitmap = null;
			if (uri != null) {
				ContentResolver resolver = context.getContentResolver();
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				try (InputStream in = resolver.openInputStream(uri)) {
					BitmapFactory.decodeStream(in, null, options);
				} catch (IOException ex) {
					ex.printStackTrace();
					return null;
				}
				options.inJustDecodeBounds = false;
				// try decode with inSampleSize
				int outHight = outWidth * outHeight;
				newBitmap = decodeUri(resolver, uri, options, outWidth,
						outHeight);

				// zoom for small screen
				if (outHight > 360000) {
				} else if (newBitmap == null) {
					newBitmap = decodeUri(resolver, uri, options, 600, 600);
					if (newBitmap == null) {
						newBitmap = decodeUri(resolver, uri, options, 380, 380);
						if (newBitmap == null) {
							newBitmap = decodeUri(resolver, uri, options, 300,
									300);
							newBitmap = decodeUri(resolver, uri, options, 300,
									300);
						}
					}
				}
			}

			return newBitmap;
		}

		private Bitmap decodeUri(ContentResolver resolver, Uri uri,
				BitmapFactory.Options opts, int outWidth, int outHeight) {
			// inSampleSize is recomputed on every call from the bounds kept in opts, so each retry
			// size gets its own sampling.
			opts.inSampleSize = BitmapSampler.computeSampleSize(opts, outWidth,
					outHeight);

			Bitmap bitmap = null;
			try (InputStream in = resolver.openInputStream(uri)) {
				bitmap = BitmapFactory.decodeStream(in, null, opts);
			} catch (Throwable t) {
				// decoding errors are ignored, null is returned
			}
			return bitmap;
		}

		/**
		 * Decodes through BitmapLoader.decodeFile with the target size, then tries scaleBitmap. A
		 * decode failure returns null. If scaling throws or returns null, the decoded bitmap is
		 * returned unscaled; a null decode makes scaleBitmap throw and so also ends with null.
		 */
		private Bitmap loadFromPath(String path, int outWidth, int outHeight) {
			Bitmap bitmap = null;
			if (path != null) {
				Bitmap newBitmap = null;
				try {
					newBitmap = BitmapLoader.decodeFile(path, true, outWidth,
							outHeight, true);
					bitmap = newBitmap;

				} catch (Exception | OutOfMemoryError e) {
					return bitmap;
				}

				try {
					bitmap = scaleBitmap(newBitmap, outWidth, outHeight);
					if (bitmap == null) {
						bitmap = newBitmap;
					}
				} catch (OutOfMemoryError e) {
					bitmap = newBitmap;
				} catch (Exception e) {
					bitmap = newBitmap;
				}
			}

			return bitmap;
		}

		/**
		 * Full-size resource decode followed by scaleBitmap. On any exception or OutOfMemoryError
		 * it falls back to a bounds pass and sampled decodes, using the same 600, 380, 300 ladder
		 * for areas up to 360000.
		 */
		private Bitmap loadFromResource(Context context, int resId,
				int outWidth, int outHeight) {
			Bitmap newBitmap;
			try {
				Bitmap decoded = BitmapFactory.decodeResource(
						context.getResources(), resId);
				newBitmap = scaleBitmap(decoded, outWidth, outHeight);
				if (newBitmap == null) {
					newBitmap = decoded;
				}
			} catch (OutOfMemoryError | Exception ex) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeResource(context.getResources(), resId,
						options);
				int outHight = outWidth * outHeight;
				options.inJustDecodeBounds = false;
				newBitmap = decodeResource(context, resId, outWidth,
						outHeight, options);

				if (outHight > 360000) {
				} else if (newBitmap == null) {

					newBitmap = decodeResource(context, resId, 600, 600,
							options);
					if (newBitmap == null) {
						newBitmap = decodeResource(context, resId, 380, 380,
								options);
						if (newBitmap == null) {
							newBitmap = decodeResource(context, resId, 300,
									300, options);
						}
					}

				}

			}
			return newBitmap;
		}

		private Bitmap decodeResource(Context context, int resId,
				int outWidth, int outHeight, BitmapFactory.Options opts) {

			// Only OutOfMemoryError is caught here; other exceptions from decodeResource propagate
			// to the caller.
			opts.inSampleSize = BitmapSampler.computeSampleSize(opts, outWidth, outHeight);
			Bitmap bitmap = null;
			try {
				bitmap = BitmapFactory.decodeResource(context.getResources(),
						resId, opts);
			} catch (OutOfMemoryError ex) {

			}

			return bitmap;
		}
	}

	/**
	 * Writes one bitmap to fileName, optionally adds it to the MediaStore, and reports the outcome
	 * text through notifyFailure.
	 */
	class SaveImageTask extends Task {
		private final int MODE_BITMAP = 10;
		private final int MODE_PATH = 20;

		private MessageListener callback;
		private PadMessage message;
		private Object data;
		private String fileName;
		private int mode;
		boolean savAlbum;

		public SaveImageTask(MessageListener callback, PadMessage message,
				Bitmap data, String savePath) {
			this.callback = callback;
			this.message = message;
			this.data = data;
			fileName = savePath;
			// This constructor always picks MODE_BITMAP, so data holds a Bitmap.
			mode = MODE_BITMAP;
		}

		@Override
		public void onStart() {

		}

		@Override
		public void execute() {

			BitmapLoader manager = BitmapLoader.getInstance();
			boolean success = false;

			switch (mode) {
			case MODE_BITMAP:
				// save to sdcard
				success = manager.saveBitmap(fileName, (Bitmap) data,
						100);

				// save to gallery
				if (success && savAlbum) {

					// The album insert runs only after the file is written. A null URL or a
					// FileNotFoundException turns the result into failure, while the written file
					// stays on disk.
					try {
						String url = MediaStore.Images.Media.insertImage(
								context.getContentResolver(), fileName, "", "");
						if (url != null) {
							success = true;
						} else {
							success = false;
						}
					} catch (FileNotFoundException e) {
						success = false;
					}

				}

				break;

			case MODE_PATH:
				success = manager.saveFile(fileName, (String) data);
				break;

			}

			// On success the text is savePathFormat filled with fileName; otherwise it is
			// saveFailMessage. Both go out as MSG_BITMAP_RESULT, readable with getSavedPath.
			String resultMessage = saveFailMessage;
			if (success) {
				resultMessage = String.format(savePathFormat, fileName);
			}

			notifyFailure(resultMessage, callback, message);
		}

		@Override
		public void onFinish() {

		}

	};

}
