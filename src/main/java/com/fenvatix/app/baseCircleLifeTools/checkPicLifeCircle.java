/*
 * Lets a screen get a picture from the camera or the image picker, optionally crop it to a square,
 * optionally let the user rotate it, and hand the bitmap and its file path to a getPicListener. An
 * upload method shows a two-item dialog, and the chosen goto method stores the listener and starts
 * an external activity with one of five request codes. onActivityResult routes each result by that
 * code to the crop, save, decode or album handlers. State passes between these calls through
 * fields: mImageCaptureUri holds the file the camera writes to, photoUri holds its media store
 * entry, and listener receives the result in updataPic. When neeEditImg is set, showEditPage takes
 * over delivery by showing EditImageFragment, whose submit button rotates, saves and delivers the
 * image.
 */
package com.fenvatix.app.baseCircleLifeTools;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.v4.app.FragmentTransaction;
import android.mysupport.v4.app.MyFragmentActivity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvatix.app.baseActivity.MonitoredManagerInterface;
import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.c.ResourceIds;
import com.fenvatix.common.io.BitmapLoader;
import com.fenvatix.g.d.BitmapUtil;
import com.fenvatix.util.image.ImageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 进入获取图片的生命周期管理器
 *
 */
public class checkPicLifeCircle extends MonitoredManagerInterface.LifeCycleAdapter {
	public final String TAG = "com.fenvatix.app.baseCircleLifeTools.checkPicLifeCircle";

	private MyFragmentActivity fragmentActivity;

	/**
	 * Request codes passed to startActivityForResult; onActivityResult switches on them, so each
	 * value must stay distinct. Codes 2 and 3 lead into the crop step, which comes back with code
	 * 1, while codes 4 and 5 skip cropping.
	 */
	private static final int REQUEST_CODE_STAR_CUT_PHOTO = 1;
	private static final int REQUEST_CODE_STAR_UPLOAD_FROM_GALLERY = 2;
	private static final int REQUEST_CODE_STAR_UPLOAD_FROM_CAMERA = 3;
	private static final int REQUEST_CODE_STAR_IPHOTO = 4;// 拍照且不裁剪的请求码
	private static final int REQUEST_CODE_STAR_ALBUM = 5;// 从相册获取且不裁剪的请求码
	
	/**
	 * Receiver of the final bitmap; both goto methods replace it, so only the most recent caller
	 * is notified.
	 */
	private getPicListener listener;
	
	/**
	 * When true, showEditPage intercepts each delivery from the result handlers and opens the
	 * rotate-and-confirm page instead of calling updataPic directly.
	 */
	private boolean neeEditImg = true;

	/**
	 * File URI in the app image directory that the camera is told to write into; takePic sets it
	 * and treatIphoto reads the file back.
	 */
	private Uri mImageCaptureUri;
	/**
	 * Content URI returned when treatIphoto registers the captured file with the media store;
	 * decodeCapturedPhoto decodes from it, and the crop path passes it to cutPhoto.
	 */
	private Uri photoUri;
	
	/**
	 * Defaults to showing the edit page.
	 */
	public checkPicLifeCircle(MyFragmentActivity context) {
		this(context,true);
	}
	
	/**
	 * 是否需要编辑页面
	 * @param context
	 * @param needEditpage
	 */
	public checkPicLifeCircle(MyFragmentActivity context,boolean needEditpage){
		super(context);
		this.neeEditImg = needEditpage;
		fragmentActivity =  context;
	}

	private void set_getPicListener(getPicListener listener) {
		this.listener = listener;
	}

	/**
	 * 用户单击操作之后，才调用该方法，得到图片
	 */
	public void upload(final getPicListener listener, final Runnable runnable,
			final int radio) {
		String title = mActivity.getResources().getString(
				ResourceIds.string.PhotoUploadLogic_upload_photo);
		new AlertDialog.Builder(mActivity.getMyContext())
				.setTitle(title)
				.setItems(ResourceIds.array.photo_get_events,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								switch (which) {
								case 0:
									// Photos are written to external storage, so without mounted
									// storage only a toast is shown.
									if (Environment.getExternalStorageState()
											.equals(Environment.MEDIA_MOUNTED)) {
										gotoTakePic(false, listener);
									} else {
										mActivity.showToast(
												ResourceIds.string.PhotoUploadLogic_java_1);
									}
									break;
								case 1:
									{
										// A non-null runnable replaces the album choice: it runs
										// and finish() follows. Without one, the album opens
										// without cropping.
										if(runnable != null){
											runnable.run();
											finish();
										}else {
											gotoNativeAlbum(false, listener);	
										}
									}
									break;
								default:
									break;
								}
							}
						}).show();
	}

	/**
	 * Shows the same two-item dialog but passes needCut to both the camera and album paths, so the
	 * caller decides on cropping.
	 */
	public void upload(final boolean needCut, final getPicListener listener) {
		String title = mActivity.getResources().getString(
				ResourceIds.string.PhotoUploadLogic_upload_photo);
		new AlertDialog.Builder(mActivity.getMyContext())
				.setTitle(title)
				.setItems(ResourceIds.array.photo_get_events,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								// Item 0 takes a photo; item 1 opens the album.
								switch (which) {
								case 0:
									gotoTakePic(needCut, listener);
									break;
								case 1:
									gotoNativeAlbum(needCut, listener);
									break;
								default:
									break;
								}
							}
						}).show();
	}

	/**
	 * 在新页面获取本地图片
	 * 
	 * @param needCut
	 */
	final void gotoNativeAlbum(boolean needCut,
			getPicListener listener) {
		set_getPicListener(listener);
		Intent intent = new Intent();
		// API levels below 19 use ACTION_GET_CONTENT and 19 and above use ACTION_OPEN_DOCUMENT,
		// whose document URIs cutPhoto later converts to file paths when it can.
		if(Build.VERSION.SDK_INT < 19){
			intent.setAction(Intent.ACTION_GET_CONTENT);
		}else{
			intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
		}
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		// The request code is the only record of whether cropping was wanted when the result comes
		// back.
		mActivity.getMyContext().startActivityForResult(intent,
				needCut ? REQUEST_CODE_STAR_UPLOAD_FROM_GALLERY : REQUEST_CODE_STAR_ALBUM);
	}

	/**
	 * 在新页面拍摄图片
	 * 
	 * @param needCut
	 */
	final void gotoTakePic(boolean needCut, getPicListener listener) {
		set_getPicListener(listener);
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			takePic(needCut);
			// Cleared after launching the camera so decodeCapturedPhoto and cutPhoto never reuse the content
			// URI from an earlier capture.
			photoUri = null;
		} else {
			mActivity.showToast("请装载sd卡");
		}

	}

	/**
	 * Builds a unique file such as fenvatix_<millis>.jpg in the app image directory and stores its
	 * URI in mImageCaptureUri. It then asks the camera app to write the full-size photo there,
	 * with the request code recording the crop choice.
	 */
	private void takePic(boolean needCUt) {
		String dirPath = "";
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		dirPath = BitmapLoader.getInstance().getRootPath()
				+ "/fenvatix/Image/";
		File file = new File(dirPath);
		if (!file.exists()) {
			file.mkdirs();
		}
		mImageCaptureUri = Uri
				.fromFile(new File(file,
						"fenvatix_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));

		intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
		mActivity.getMyContext().startActivityForResult(intent, 
				needCUt ? REQUEST_CODE_STAR_UPLOAD_FROM_CAMERA : REQUEST_CODE_STAR_IPHOTO);

	}

	@Override
	public void onActivityResult(MonitoredManagerInterface manager,
			int requestCode, int resultCode, Intent intent) {
		// Any result other than -1 (Activity.RESULT_OK), including a cancelled crop, ends the flow
		// with a toast and finish(), so the handlers below only see successful results.
		if (resultCode != -1) {
			mActivity.showToast("取消图片选择");
			finish();
			return;
		}
		switch (requestCode) {
		case REQUEST_CODE_STAR_CUT_PHOTO:// 头像裁剪结果
			savePhoto(intent);
			break;
		case REQUEST_CODE_STAR_UPLOAD_FROM_GALLERY:// 相册选择的图片 并需裁剪
			// Gallery URIs may be document URIs, so cutPhoto is asked to convert them to file URIs
			// first.
			Uri galleryimg = intent.getData();
			cutPhoto(galleryimg, true);
			break;
		case REQUEST_CODE_STAR_UPLOAD_FROM_CAMERA:
			// Passing false makes treatIphoto register the captured file and return early, leaving
			// photoUri set for the crop request. If the file was empty, photoUri stays null and
			// cutPhoto starts nothing.
			treatIphoto(resultCode, intent, false);
			cutPhoto(photoUri, false);
			break;
		case REQUEST_CODE_STAR_IPHOTO:// 本地图片 拍照
			// Passing true makes treatIphoto decode the photo and deliver it without cropping.
			treatIphoto(resultCode, intent, true);
			break;
		case REQUEST_CODE_STAR_ALBUM:// 本地图片
			loadAlbumPhoto(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 保存裁剪之后的图片
	 * 
	 * @param picdata
	 */
	private void savePhoto(Intent picdata) {
		// The crop activity was asked for return-data, so the cropped 360x360 bitmap arrives in
		// the data extra rather than as a file.
		if (picdata == null) {
			mActivity.showToast("本地图片获取失败");
		}else {
			Bitmap photo = (Bitmap) picdata.getParcelableExtra("data");
			if(photo == null){
				mActivity.showToast("本地图片获取失败");
			}else if (!showEditPage(photo,null)){
				// The bitmap is written to the external image directory as a full-quality JPEG and
				// registered with the media store only when no edit page is shown. Any failure
				// leaves out null, so the listener still gets the bitmap, with a null path.
				File out = null;
				try {
					ContentValues values = new ContentValues();
					String dirPath = "";
					dirPath = Environment.getExternalStorageDirectory()
							+ "/fenvatix/Image/";
					File file = new File(dirPath);
					if (!file.exists()) {
						file.mkdirs();
					}
					String fileName = "fenvatix_head"
							+ String.valueOf(System.currentTimeMillis()) + ".jpg";
					out = new File(file, fileName);
					if (out != null) {
						FileOutputStream outputStream = new FileOutputStream(out);
						photo.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
						outputStream.close();
						values.put(MediaStore.Images.Media.DATA, out.getPath());
						values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
						mActivity.getMyContext().getContentResolver()
						.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
					}
				} catch (Exception e) {
					out = null;
				}
				updataPic(photo, out == null ? null : out.getAbsolutePath());
			}
		}
	}

	/**
	 * 处理照相之后的数据
	 * 
	 * @param resultCode
	 * @param picdata
	 * @param needCut
	 */
	private void treatIphoto(int resultCode, Intent picdata,
			boolean needCut) {
		Bitmap fileitem = null;
		String path = null;
		switch (resultCode) {
		case -1:
			// Without a capture file, the photo comes only from decodeCapturedPhoto, which falls
			// back to the thumbnail in the data extra.
			if (mImageCaptureUri == null) {
				if (picdata != null) {
					fileitem = decodeCapturedPhoto(picdata.getExtras());
				} else {
					fileitem = decodeCapturedPhoto(null);
				}
			} else {
				// A missing or zero-length file means the camera wrote nothing; the file is
				// removed, path stays null and photoUri stays null.
				ContentValues values = new ContentValues();
				File file = new File(mImageCaptureUri.getPath());
				if (file.exists() && file.length() > 0) {
					values.put(MediaStore.Images.Media.DATA,
							mImageCaptureUri.getPath());
					values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
					photoUri = mActivity.getMyContext().getContentResolver()
							.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
									values);
					path = file.getAbsolutePath();
				} else {
					if (file.exists()) {
						file.delete();
					}
				}
				// With true (the no-crop request) the photo is decoded and delivered below; with
				// false (the crop request) the method stops here and onActivityResult continues
				// with cutPhoto.
				if (needCut) {
					if (picdata != null) {
						fileitem = decodeCapturedPhoto(picdata.getExtras());
					} else {
						fileitem = decodeCapturedPhoto(null);
					}
				} else {
					// 需裁剪时由裁剪结果继续处理
					return;
				}
			}
			break;
		case 0: // 取消拍照
			mActivity.showToast("取消拍照");
			break;
		default: {
			mActivity.showToast("拍照异常");
		}
			break;
		}
		// Example: a nonzero-length fenvatix_123.jpg gives path set to that file plus the decoded
		// bitmap, and both go to the edit page or straight to the listener. The cancel and error
		// cases reach here with a null bitmap.
		if (!showEditPage(fileitem,path)){
			updataPic(fileitem, path);
		}
	}

	/**
	 * 读取拍照得到的图片
	 * 
	 * @param extras
	 * @return
	 */
	private Bitmap decodeCapturedPhoto(Bundle extras) {
		// Decodes from the media store entry within 1024 by 1024 and uses the camera's small
		// data-extra bitmap only if that yields nothing. photoUri is null when no entry was
		// inserted.
		Bitmap photo = ImageUtils.decode(mActivity.getMyContext(), photoUri, true,
				1024, 1024,false);
		if (photo == null && extras != null) {
			photo = (Bitmap) extras.get("data");
		}
		if (photo == null) {
			mActivity.showToast("拍照失败");
		}
		return photo;
	}

	/**
	 * 裁剪图片
	 * 
	 * @param uri
	 */
	private void cutPhoto(Uri uri,boolean needChange) {
		// A null URI starts no crop, so the flow ends without reaching the listener.
		if(uri != null){
			// On API levels above 18, an album URI is swapped for a file URI when
			// SelectImageDocument resolves a non-empty path; otherwise the original URI is kept.
			if(needChange && Build.VERSION.SDK_INT > 18){
				String path = SelectImageDocument.getPath(mActivity, uri);
				if(!TextUtils.isEmpty(path)){
					try {
						uri = Uri.fromFile(new File(path));
					} catch (Exception e) {
					}
				}
			}
			// Requests a 1:1 crop scaled to 360 by 360 and returned as a bitmap in the result
			// intent, which comes back with REQUEST_CODE_STAR_CUT_PHOTO.
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("scale", true);
			// aspectX aspectY 是宽高的比例
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			// outputX outputY 是裁剪图片宽高
			intent.putExtra("outputX", 360);
			intent.putExtra("outputY", 360);
			intent.putExtra("return-data", true);
			mActivity.getMyContext().startActivityForResult(intent,
					REQUEST_CODE_STAR_CUT_PHOTO);
		}
	}

	/**
	 * Finds a content URI's file path by reading the media store DATA column of the first row. A
	 * null cursor, a missing column or an empty value each give null, and a null URI also calls
	 * finish().
	 */
	private String getPath(Uri uri) {
		String path = null;
		if (null == uri) {
			mActivity.showToast("文件地址错误！！");
			finish();
			return null;
		} else {
			Cursor cursor = mActivity.getMyContext().getContentResolver()
					.query(uri, null, null, null, null);
			if (null == cursor) {
				path = null;
			} else {
				cursor.moveToFirst();
				try {
					path = cursor.getString(cursor
							.getColumnIndex(MediaStore.Images.Media.DATA));
				} catch (Exception e) {
					path = null;
				}
				cursor.close();
			}
			if (path == null || "".equals(path)) {
				return null;
			} else {
				return path;
			}
		}
	}

	/**
	 * 获得bitmap
	 * 
	 * @param intent
	 */
	private void loadAlbumPhoto(Intent intent) {
		String path = "";
		Uri uri = intent.getData();
		Bitmap bitmap = null;
		if (null == uri) {
			mActivity.showToast("文件地址错误！！");
			finish();
		} else {
			// The picked image is decoded within 1024 by 1024. Its path is looked up only after
			// decoding succeeds and may be null, which updataPic accepts.
			bitmap = ImageUtils.decode(mActivity.getMyContext(), uri, true, 1024,
					1024, false);
			if (bitmap == null) {
				mActivity.showToast("本地图片获取失败");
			} else {
				path = getPath(uri);
				// The edit page gets a null path, so showEditPage saves the bitmap itself instead
				// of reusing the album file.
				if(!showEditPage(bitmap,null)){
					updataPic(bitmap, path);
				}
			}
		}
	}
	
	/**
	 * Caches the bitmap in the activity under the path's hashCode, then hands it to the listener,
	 * which then owns it; with no listener the bitmap is recycled at once. The edit fragment also
	 * calls this on submit.
	 */
	final void updataPic(Bitmap bit,String filePath){
		if(filePath != null){
			fragmentActivity.putCacheBitmap(filePath.hashCode(), bit);
		}
		if(listener == null){
			BitmapUtil.recycle(bit);
		}else{
			listener.updataPic(bit, filePath);
		}
	}
	
	/**
	 * 是否直接显示编辑页面（true表示编辑页面，返回false则为普通页面）
	 * @param bit			图片
	 * @param imgFilePath	图片路径
	 */
	private boolean showEditPage(Bitmap bit,String imgFilePath){
		// The fragment reloads the image from a file, so a bitmap without a path is first saved
		// through the image controller. The bitmap is then recycled here, so callers must not use
		// it after a true return.
		if(neeEditImg){
			if(imgFilePath == null && bit != null){
				imgFilePath = mActivity.getImageController().saveBitmap(bit);
			}

			FragmentTransaction transaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
			EditImageFragment fragment = new EditImageFragment();
			Bundle argsBundle = new Bundle();
			argsBundle.putString("filePath", imgFilePath);
			fragment.setArguments(argsBundle);
			// The fragment is added over the whole content view and put on the back stack, so the
			// onBackPressed after submit removes it.
			transaction.add(android.R.id.content, fragment);
			transaction.addToBackStack("");
			transaction.commit();
			if(bit != null && !bit.isRecycled()){
				bit.recycle();
			}
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Full-screen page that shows the image named by its filePath argument, lets the user turn it
	 * in 90-degree steps and, on submit, writes the rotated copy and passes it to updataPic. Being
	 * an inner class lets its buttons reach the outer updataPic and listener.
	 */
	class EditImageFragment extends MyFragment{
		Bitmap bit;
		String imgPath;
		private View rootView;

		private EditImageFragment() {
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			Bundle argsBundle = getArguments();
			if(argsBundle != null){
				imgPath = argsBundle.getString("filePath");
			}
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {
			rootView = inflater.inflate(ResourceIds.layout.fh20_layout_publish_editimg, container,false);
			initView();
			return rootView;
		}
		
		private void initView(){
			// An empty click listener makes the root clickable, so taps are consumed here instead
			// of reaching the screen underneath.
			rootView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			((TextView)rootView.findViewById(
					ResourceIds.id.fh20_title_center_text))
					.setText(ResourceIds.string.fh20_editimage_title);
			final View view1 = rootView.findViewById(ResourceIds.id.fh20_title_leftgroup);
			final View view2 = rootView.findViewById(ResourceIds.id.fh20_edit_leftrotate);
			final View view3 = rootView.findViewById(ResourceIds.id.fh20_edit_rightrotate);
			final View view4 = rootView.findViewById(ResourceIds.id.fh20_quanzi_fatie_submit);
			imgView = 
					(ImageView)rootView.findViewById(ResourceIds.id.fh20_edit_choose_img);
			// The image is reloaded from the path within 1024 by 1024, because showEditPage
			// recycled the bitmap it was given.
			bit = BitmapLoader.decodeFile(imgPath, false,1024,1024,false);
			if(bit != null && !bit.isRecycled()){
				imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				imgView.setImageBitmap(bit);
			}
			View.OnClickListener onClickListener = new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(v == view1){
						finish();
					}else if(v == view2){
						leftRote();
					}else if(v == view3){
						rightRote();
					}else if(v == view4){
						// The order matters: confirm may replace bit and imgPath with the rotated
						// copy, updataPic then delivers them, and onBackPressed pops this
						// fragment.
						confirm();
						updataPic(bit,imgPath);
						getActivity().onBackPressed();
					}
				}
			};
			view1.setOnClickListener(onClickListener);
			view2.setOnClickListener(onClickListener);
			view3.setOnClickListener(onClickListener);
			view4.setOnClickListener(onClickListener);
		}
		
		/**
		 * Net rotation in degrees, changed by 90 on each press and applied to the bitmap only in
		 * confirm.
		 */
		private int degrees;
		private ImageView imgView;

		/**
		 * Turns only the on-screen preview by -90 degrees about the view's centre; the stored
		 * bitmap stays untouched until confirm.
		 */
		final void leftRote() {
			degrees -= 90;
	        final Matrix matrix = new Matrix();
	        matrix.setRotate(-90, imgView.getWidth() / 2f, imgView.getHeight() / 2f);
	        imgView.getImageMatrix().postConcat(matrix);
	        imgView.postInvalidate();
		}

		/**
		 * Mirror of leftRote, turning the preview by +90 degrees.
		 */
		final void rightRote() {
			degrees += 90;
			final Matrix matrix = new Matrix();
			matrix.setRotate(90, imgView.getWidth() / 2f, imgView.getHeight() / 2f);
			imgView.getImageMatrix().postConcat(matrix);
			imgView.postInvalidate();
		}

		/**
		 * Rotates the image by the accumulated angle and saves it as a new JPEG. Java's remainder
		 * keeps the sign, so four right turns give 360 % 360 = 0 and nothing happens, while five
		 * left turns give -450 % 360 = -90. The bitmap is reloaded from imgPath first when there
		 * is one; if that fails, the method returns and submit delivers the unrotated image. If
		 * rotate returns the same bitmap nothing is written, and a failed write sets imgPath to
		 * null.
		 */
		final void confirm() {
			degrees = degrees % 360;
			if(degrees != 0){
				if (imgPath != null) {
					Bitmap newImg = BitmapLoader.decodeFile(imgPath, false,1024,1024,false);
					if(newImg == null || newImg.isRecycled()){
						return;
					}
					BitmapUtil.recycle(bit);
					bit = newImg;
				}
				Bitmap newImg = BitmapUtil.rotate(bit,degrees);
				if (newImg != null && !newImg.isRecycled()) {
					if(newImg != bit){
						BitmapUtil.recycle(bit);
						bit = newImg;
						String dirPath = Environment.getExternalStorageDirectory()
								+ "/fenvatix/Image/";
						File file = new File(dirPath);
						if (!file.exists()) {
							file.mkdirs();
						}
						// The timestamp in the name gives each saved rotation its own file instead
						// of overwriting the source image.
						String fileName = "fenvatix_head"
								+ String.valueOf(System.currentTimeMillis()) + ".jpg";
						File out = new File(file, fileName);
						if(out != null){
							FileOutputStream outputStream = null;
							try {
								outputStream = new FileOutputStream(out);
								bit.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
								imgPath = out.getAbsolutePath();
							} catch (FileNotFoundException e) {
								e.printStackTrace();
								imgPath = null;
							}finally {
								if(outputStream != null){
									try {
										outputStream.close();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							}
						}
					}
				}
			}
		}

		@Override
		public void onReleaseSource() {
		}
	}
	
	@Override
	public void onReleaseSource() {
	
	}
	
	/**
	 * Receives the final bitmap from updataPic, together with its file path, which is null when no
	 * file was saved or found.
	 */
	public interface getPicListener {
		/** 注意：如果在这个接口没有恰当的处理bit，把bit置为空的话，系统并不会立即回收bit，需要手动bit.recycle()回收**/
		public void updataPic(Bitmap bit, String filePath);
	}
	
}
