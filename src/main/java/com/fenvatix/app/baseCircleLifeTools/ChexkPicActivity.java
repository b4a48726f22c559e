/*
 * Lets a calling activity obtain one image from the camera or from a gallery/document picker,
 * optionally crop it to a square, let the user rotate it, and get back the saved file path. show()
 * starts the activity, onCreate opens a two-item picker dialog, and each choice launches an
 * external activity whose request code decides which branch of onActivityResult handles the
 * result. Every branch ends in showEditPage, which overlays EditImageFragment. On confirm, the
 * fragment calls updataPic, which sets the caller's result code with a "filePath" extra and
 * finishes. The fields mImageCaptureUri and photoUri carry the camera output between the launch
 * and the result callbacks.
 */
package com.fenvatix.app.baseCircleLifeTools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.mysupport.v4.app.MyFragmentActivity;
import android.support.v4.app.FragmentTransaction;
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

import com.fenvatix.app.baseFragment.MyFragment;
import com.fenvatix.familyeducation.R;
import com.fenvatix.common.io.BitmapLoader;
import com.fenvatix.g.d.BitmapUtil;
import com.fenvatix.util.image.ImageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ChexkPicActivity extends MyFragmentActivity {

    @Override
    public void onReleaseSource()
    {
    }

    /**
     * 
     * @param resultCode  result code handed back with the picked image; the picker dialog only opens when it is positive
     */
    public static void show(Activity parent, boolean needCut , int requestCode,int resultCode)
    {
        // The extras written here are read back in onCreate; "resultCode" is later used by
        // updataPic as the code passed to setResult.
        Intent intent = new Intent(parent, ChexkPicActivity.class);
        intent.putExtra("resultCode", resultCode);
        intent.putExtra("needCut", needCut);
        // Example: show(parent, true, 10, 5) makes the parent receive onActivityResult with
        // requestCode 10, resultCode 5 and a "filePath" extra once the user confirms an image.
        parent.startActivityForResult(intent, requestCode);
    }

    public final String TAG = ChexkPicActivity.class.getName();
    /**
     * File URI the camera is told to write to in takePic; treatIphoto reads the photo from this
     * path.
     */
    private Uri mImageCaptureUri;
    /**
     * Code returned to the caller through setResult; it stays -1 unless the launching intent
     * supplies one, and updataPic treats -1 as "finish without a result".
     */
    private int resultCode = -1;
    boolean  needCut = false;
    /**
     * Never changed in this class, so showEditPage always opens the editor and returns true.
     */
    private boolean neeEditImg = true;
    /**
     * MediaStore content URI for the registered camera photo, set in treatIphoto and consumed by
     * decodeCapturedPhoto and cutPhoto.
     */
    private Uri     photoUri;
    private AlertDialog dialog;// 弹出选择窗口

    /**
     * Each code below selects one branch of onActivityResult: 1000 crop result, 2000 gallery then
     * crop, 3000 camera then crop, 4000 camera without crop, 5000 gallery without crop.
     */
    private static final int REQUEST_CODE_STAR_CUT_PHOTO            = 1000;// 截图
    private static final int REQUEST_CODE_STAR_UPLOAD_FROM_GALLERY  = 2000;// 上传本中选
    private static final int REQUEST_CODE_STAR_UPLOAD_FROM_CAMERA   = 3000;// 上传本地拍照
                                                                           // 需要截图
    private static final int REQUEST_CODE_STAR_IPHOTO               = 4000;// 上传本地拍照
                                                                           // 直接显示
    private static final int REQUEST_CODE_STAR_ALBUM                = 5000;// 4.4

    @Override
    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        Intent intent = getIntent();
        if (intent != null)
        {
            // With a value of zero or less, no dialog is shown and nothing here finishes the
            // activity.
            resultCode = intent.getIntExtra("resultCode", -1);
            needCut = intent.getBooleanExtra("needCut", false);
            if(resultCode>0)
            {
                showDialog();
            }
        }

    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
    }

    private void showDialog()
    {
        String title = getResources().getString(R.string.PhotoUploadLogic_upload_photo);
        // Dismisses any earlier picker so only one dialog is held in the field at a time.
        if (dialog != null) dialog.dismiss();
        dialog = new AlertDialog.Builder(ChexkPicActivity.this).setTitle(title)
                .setItems(R.array.photo_get_events, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // The positions match the entries of R.array.photo_get_events: 0 opens the
                        // camera, 1 opens the gallery, and any other index ends the activity.
                        switch (which)
                        {
                            case 0:
                                dialog.dismiss();
                                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                                {
                                    gotoTakePic(needCut);
                                }
                                else
                                {
                                    showToast(R.string.PhotoUploadLogic_java_1);
                                    finish();
                                }
                                break;
                            case 1:// 上传照片
                                dialog.dismiss();
                                gotoNativeAlbum(needCut);
                                break;
                            default:// 其他忽略
                                finish();
                                break;
                        }
                    }
                }).show();
        // Backing out of the picker ends the activity, so the user is not left on an empty screen.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog)
            {
                finish();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog)
            {
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    final void gotoNativeAlbum(boolean iscut)
    {
        Intent intent = new Intent();

        // API 19 is Android 4.4; from there on the document picker is used, and its URIs are
        // resolved to paths in cutPhoto and getPath.
        if (Build.VERSION.SDK_INT < 19)
        {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }
        else
        {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        }
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");

        // The needCut flag is encoded in the request code, so onActivityResult can tell cropped
        // and uncropped gallery picks apart.
        startActivityForResult(intent, iscut ? REQUEST_CODE_STAR_UPLOAD_FROM_GALLERY : REQUEST_CODE_STAR_ALBUM);

    }

    final void gotoTakePic(boolean iscut)
    {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            takePic(iscut);
            // Clear the previous capture's media URI, so decodeCapturedPhoto and cutPhoto only see the one
            // inserted for this capture.
            photoUri = null;
        }
        else
        {
            showToast("请装载sd卡");
        }
    }

    private void takePic(boolean iscut)
    {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The camera target directory is built on the BitmapLoader storage path, while savePhoto
        // and confirm write under Environment.getExternalStorageDirectory().
        String FamilyEducationPath = BitmapLoader.getInstance().getStoragePath();
        FamilyEducationPath = FamilyEducationPath + "/fenvatix/Image/";
        File f = new File(FamilyEducationPath);
        if (!f.exists())
        {
            f.mkdirs();
        }
        // The timestamp in the name gives each capture its own file, for example
        // fenvatix_1700000000000.jpg.
        File file = new File(f, "fenvatix_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        mImageCaptureUri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
        // As with the gallery, the crop choice travels in the request code: 3000 leads to cropping
        // and 4000 to direct display.
        startActivityForResult(intent, iscut ? REQUEST_CODE_STAR_UPLOAD_FROM_CAMERA : REQUEST_CODE_STAR_IPHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Drops the picker reference; every branch below either launches another activity or ends
        // in the editor or finish().
        if (dialog != null)
        {
            dialog.dismiss();
            dialog = null;
        }
        // Any result other than RESULT_OK, including a cancelled crop, ends the activity without
        // calling setResult, so the caller receives RESULT_CANCELED.
        if (resultCode != RESULT_OK)
        {
            showToast("取消图片选择");
            finish();
            return;
        }
        switch (requestCode)
        {
            case REQUEST_CODE_STAR_UPLOAD_FROM_CAMERA:
                // With showNow false, treatIphoto only registers the file and sets photoUri; the
                // crop is then started from that content URI.
                treatIphoto(resultCode, data, false);
                cutPhoto(photoUri, false);
                break;

            case REQUEST_CODE_STAR_CUT_PHOTO:
                savePhoto(data);
                break;

            case REQUEST_CODE_STAR_IPHOTO:
                treatIphoto(resultCode, data, true);
                break;
            case REQUEST_CODE_STAR_UPLOAD_FROM_GALLERY:// 相册裁剪
                // Gallery picks with cropping go straight to the crop activity with the picker's
                // URI, which cutPhoto may turn into a file URI.
                cutPhoto(data.getData(), true);
                break;
            case REQUEST_CODE_STAR_ALBUM:                // 4.4以后使用新的相册控件
                loadAlbumPhoto(data);
                break;
            default :
                finish();
                break;
        }
    }

    // 相册裁剪后保存
    private void savePhoto(Intent data)
    {
        // Reads the square bitmap that the crop activity returned inline, because cutPhoto asked
        // for "return-data".
        if (data == null)
        {
            showToast("本地图片获取失败");
            finish();
            return;
        }
        Bitmap photo = data.getParcelableExtra("data");
        if (photo == null)
        {
            showToast("本地图片获取失败");
            finish();
            return;
        }
        // showEditPage returns true while neeEditImg is true, so the file writing below runs only
        // when editing is turned off.
        if(showEditPage(photo, null))
        {
            return;
        }
        File  sourceFile = null;
        try
        {
            // 为了将该图片插入到系统图库，需要使用ContentValues
            ContentValues values = new ContentValues();

            // 文件路径
            String filePath = Environment.getExternalStorageDirectory() + "/fenvatix/Image/";
            File f = new File(filePath);
            if (!f.exists())
            {
                f.mkdirs();
            }
            // The "fenvatix_head" prefix and the timestamp make a new file for each save.
            sourceFile = new File(f, "fenvatix_head" + String.valueOf(System.currentTimeMillis()) + ".jpg");

            if (sourceFile != null)
            {
                FileOutputStream fos = new FileOutputStream(sourceFile);
                photo.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
                values.put(MediaStore.Images.Media.DATA, sourceFile.getPath());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

                // Inserting the path into MediaStore makes the saved JPEG visible in the system
                // gallery.
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        catch (Exception e)
        {
            // On any write or insert failure, the bitmap is still passed on, but with a null path.
            sourceFile = null;
        }
        updataPic(photo,sourceFile == null ? null : sourceFile.getAbsolutePath());
    }

    // 拍照处理
    private void treatIphoto(int resultCode, Intent data, boolean showNow)
    {
        Bitmap bmp = null;
        String filePath = null;
        switch (resultCode)
        {
            // Both callers in onActivityResult pass a code already checked to be RESULT_OK, so
            // this case is the one taken.
            case RESULT_OK:
                // With no capture URI held, there is no file to register; the bitmap comes from
                // photoUri or the small "data" extra, and filePath stays null, so showEditPage has
                // to save the bitmap itself.
                if (mImageCaptureUri == null)
                {
                    if (data != null)
                    {
                        bmp = decodeCapturedPhoto(data.getExtras());
                    }
                    else
                    {
                        bmp = decodeCapturedPhoto(null);
                    }
                }
                else
                {
                    // 正常获取
                    ContentValues values = new ContentValues();
                    File sourceFile = new File(mImageCaptureUri.getPath());
                    // The camera can leave a missing or zero-length file; an empty file is deleted
                    // and photoUri stays null, having been cleared in gotoTakePic.
                    if (sourceFile.exists() && sourceFile.length() > 0)
                    {
                        values.put(MediaStore.Images.Media.DATA, mImageCaptureUri.getPath());
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                        // The returned content URI is what decodeCapturedPhoto decodes and what cutPhoto
                        // crops.
                        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        filePath = sourceFile.getAbsolutePath();
                    }
                    else
                    {
                        if (sourceFile.exists())
                        {
                            sourceFile.delete();
                        }
                    }
                    // when the photo is cropped afterwards, the caller continues with cutPhoto
                    if (!showNow)
                    {
                        return;
                    }
                    else
                    {
                        // Decoding happens only on the direct-display path (request 4000), after
                        // the photo has been registered in MediaStore.
                        if (bmp == null)
                        {
                            if (data != null)
                            {
                                bmp = decodeCapturedPhoto(data.getExtras());
                            }
                            else
                            {
                                bmp = decodeCapturedPhoto(null);
                            }
                        }
                    }
                }
                break;

            case RESULT_CANCELED:
                showToast("取消拍照");
                break;

            default:
                showToast("拍照异常");
                break;
        }
        if(showEditPage(bmp, filePath))
        {
            return;
        }
        updataPic(bmp, filePath);
    }

    private Bitmap decodeCapturedPhoto(Bundle bundle)
    {
        // Tries the full-size image through photoUri first, passing 1024 by 1024 to
        // ImageUtils.decode, and falls back to the camera's inline "data" bitmap from the extras.
        Bitmap bmp = ImageUtils.decode(ChexkPicActivity.this, photoUri, true,
                1024, 1024, false);
        if (bmp == null && bundle != null)
        {
            bmp = (Bitmap) bundle.get("data");
        }
        if (bmp == null)
        {
            showToast("拍照失败");
        }
        return bmp;
    }

    private void cutPhoto(Uri uri, boolean isNativiePic)
    {
        // A null URI, for example when the camera file was empty, returns without starting the
        // crop activity.
        if (uri == null)
        {
            return;
        }
        // On API 19 and later, a picked document is resolved to a real path where possible, and
        // the crop activity is given a file URI; if no path is found, the original content URI is
        // kept.
        if (isNativiePic && Build.VERSION.SDK_INT > 18)
        {
            String path = SelectImageDocument.getPath(this, uri);
            if (!TextUtils.isEmpty(path))
            {
                try
                {
                    uri = Uri.fromFile(new File(path));
                }
                catch (Exception e)
                {
                }
            }
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // Together with aspectX and aspectY set to 1, this requests a 360 by 360 square, which
        // comes back as the "data" extra read by savePhoto.
        int out = 360;
        intent.putExtra("outputX", out);
        intent.putExtra("outputY", out);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CODE_STAR_CUT_PHOTO);
    }

    private String getPath(Uri uri)
    {
        String path = null;
        if (uri == null)
        {
            showToast("文件地址错误！！");
            finish();
        }
        else
        {
            // Reads the "_data" column of the first row; a missing column or an empty cursor is
            // swallowed by the catch, and the result is then null.
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null)
            {
                cursor.moveToFirst();
                try
                {
                    path = cursor.getString(cursor.getColumnIndex("_data"));
                }
                catch (Exception e1)
                {
                }
                cursor.close();
            }
            // An empty string is turned into null, so callers only need to check for null.
            if (path == null || "".equals(path))
            {
                path = null;
            }
        }
        return path;
    }

    // 4.4以后通过图册获取的图片
    private void loadAlbumPhoto(Intent data)
    {
        // Used for uncropped gallery picks; the bitmap is decoded straight from the picker URI,
        // passing 1024 by 1024 to ImageUtils.decode.
        Uri uri = data.getData();
        if (uri == null)
        {
            showToast("文件地址错误！！");
            finish();
        }
        else
        {
            Bitmap photo = ImageUtils.decode(ChexkPicActivity.this, uri, true, 1024,
                    1024, false);
            if (photo == null)
            {
                showToast("本地图片获取失败");
                finish();
                return;
            }
            // The path may be null for URIs with no "_data" column; showEditPage then saves the
            // decoded bitmap to get a path.
            String path = getPath(uri);
            if(showEditPage(photo, path))
            {
                return;
            }
            updataPic(photo, path);
        }
    }

    final void updataPic(Bitmap photo, String filePath)
    {
        // The bitmap is cached under the hash of its path before it is recycled just below.
        if(filePath != null)
        {
            putCacheBitmap(filePath.hashCode(), photo);
        }
        BitmapUtil.recycle(photo);
       
        // This is the field set from the launch intent, not the activity result code; -1 means the
        // caller asked for no result.
        if(resultCode == -1)
        {
            BitmapUtil.recycle(photo);
            finish();
        }
        else
        {
            Intent intent = new Intent();
            // Only the path goes back to the caller; the bitmap itself is not returned.
            intent.putExtra("filePath", filePath);
            setResult(resultCode, intent);
            finish();
        }
    }
    private boolean showEditPage(Bitmap photo , String filePath){
        if(!neeEditImg)
        {
            return false;
        }
        // The fragment receives only a path, so a bitmap without a file is saved through the image
        // controller first.
        if(filePath == null && photo != null)
        {
            filePath =  getImageController().saveBitmap(photo);
        }
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        EditImageFragment f = new EditImageFragment();
        Bundle args = new Bundle();
        args.putString("filePath", filePath);
        f.setArguments(args);
        // The fragment is laid over the whole content area, because this activity sets no layout
        // of its own.
        t.add(android.R.id.content, f);
        t.commit();// 提交;
        // The fragment reloads the image from filePath, so the bitmap passed in is no longer
        // needed here.
        if(photo != null && !photo.isRecycled())
        {
            photo.recycle();
        }
        return true;
    }

    /**
     * Editor overlay that shows the image at imgPath and lets the user rotate it by quarter turns;
     * on confirm it writes the rotated copy and hands the path back to the activity.
     */
    public static class EditImageFragment extends MyFragment
    {
        private View        rootView;
        private ImageView   imgView;
        /**
         * Net rotation in degrees: positive for clockwise and negative for counter-clockwise, in
         * steps of 90, normalised only in confirm.
         */
        private int         degrees;
        String              imgPath;
        Bitmap              bit;

        @Override
        public void onReleaseSource()
        {
        }

        @Override
        public void onCreate(Bundle paramBundle)
        {
            super.onCreate(paramBundle);
            Bundle args = getArguments();
            if (args != null)
            {
                imgPath = args.getString("filePath");
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            rootView = inflater.inflate(R.layout.fh20_layout_publish_editimg, container, false);
            initView();
            return rootView;
        }

        private void initView()
        {
            // no-op listener so the root view consumes clicks
            rootView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                }
            });
            ((TextView) rootView.findViewById(R.id.fh20_title_center_text))
                    .setText(R.string.fh20_editimage_title);
            final View leftGroup = rootView.findViewById(R.id.fh20_title_leftgroup);
            imgView = (ImageView) rootView.findViewById(R.id.fh20_edit_choose_img);
            // Passes 1024 by 1024 to BitmapLoader.load; if loading fails, the view stays empty but
            // the buttons still work.
            bit = BitmapLoader.load(imgPath, false, 1024, 1024, false);
            if (bit != null && !bit.isRecycled())
            {
                imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imgView.setImageBitmap(bit);
            }
            final View leftRotateView = rootView.findViewById(R.id.fh20_edit_leftrotate);
            final View rightRotateView = rootView.findViewById(R.id.fh20_edit_rightrotate);
            final View confirmView = rootView.findViewById(R.id.fh20_quanzi_fatie_submit);

            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    if (v == leftGroup)
                    {
                        // The back control finishes the whole activity without calling updataPic,
                        // so the caller gets no result.
                        getActivity().finish();
                    }
                    else if (v == leftRotateView)
                    {
                        leftRote();
                    }
                    else if (v == rightRotateView)
                    {
                        rightRote();
                    }
                    else if (v == confirmView)
                    {
                        // confirm may replace both bit and imgPath with the rotated copy before
                        // they are passed to updataPic.
                        confirm();
                        ((ChexkPicActivity) getActivity()).updataPic(bit, imgPath);
                        getActivity().finish();
                    }

                }
            };
            leftGroup.setOnClickListener(listener);
            leftRotateView.setOnClickListener(listener);
            rightRotateView.setOnClickListener(listener);
            confirmView.setOnClickListener(listener);
        }
        
        /**
         * Only the on-screen matrix is turned here, around the view centre; the bitmap is rotated
         * once, in confirm, by the accumulated degrees.
         */
        final void leftRote(){
            degrees  = degrees -90;
            Matrix  matrix  = new Matrix();
            matrix.setRotate(-90, imgView.getWidth()/2.0f, imgView.getHeight()/2.0f);
            imgView.getImageMatrix().postConcat(matrix);
            imgView.postInvalidate();
        }
        final void rightRote(){
            degrees  = degrees + 90;
            Matrix  matrix  = new Matrix();
            matrix.setRotate(90, imgView.getWidth()/2.0f, imgView.getHeight()/2.0f);
            imgView.getImageMatrix().postConcat(matrix);
            imgView.postInvalidate();
        }
        
        final void confirm(){
            // Java's % keeps the sign: four right turns give 360 % 360 = 0 and return early, three
            // give 270, and one left turn gives -90, which is passed to rotate unchanged.
            degrees = degrees%360;
            if(degrees == 0)
            {
                return;
            }
            if(imgPath != null)
            {
                // Reloads a fresh bitmap from the file, so the rotation starts from the saved
                // image and not from the displayed one.
                Bitmap bitmap =  BitmapLoader.load(imgPath, false, 1024, 1024, false);
                if(bitmap == null || bitmap.isRecycled())
                {
                    return ;
                }
                BitmapUtil.recycle(bit);
                bit = bitmap;
            }
            Bitmap bitmap =  BitmapUtil.rotate(bit, degrees);
            // If rotate fails or returns the same object, the unrotated bitmap and the old imgPath
            // are kept.
            if(bitmap == null  || bitmap.isRecycled() || bitmap == bit )
            {
                return;
            }
            BitmapUtil.recycle(bit);
            bit = bitmap;
            File sourceFile = null;
            // 文件路径
            String filePath = Environment.getExternalStorageDirectory() + "/fenvatix/Image/";
            File f = new File(filePath);
            if (!f.exists())
            {
                f.mkdirs();
            }
            // The rotated image goes to a new timestamped file. imgPath only switches to it once
            // the stream opens; if it cannot be opened, imgPath becomes null.
            sourceFile = new File(f, "fenvatix_head" + String.valueOf(System.currentTimeMillis()) + ".jpg");
            if (sourceFile != null)
            {
                FileOutputStream fos  = null;
                try
                {
                    // If the file cannot be opened, imgPath becomes null, and updataPic then
                    // returns the bitmap without a path and skips the cache.
                    fos = new FileOutputStream(sourceFile);
                    bit.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    imgPath = sourceFile.getAbsolutePath();
                }
                catch (FileNotFoundException e)
                {
                    e.printStackTrace();
                    imgPath = null;
                }
                finally{
                    if(fos != null) {
                        try
                        {
                            fos.close();
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }}
                }
               
            }
        }
    }
}
