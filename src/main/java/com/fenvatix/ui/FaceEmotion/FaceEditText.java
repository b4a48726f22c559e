/*
 * An EditText that shows emotion codes and inserted images as inline ImageSpans. The underlying
 * text stays as plain markers such as "(哭)", "<name>" or the string from ImageNativeSpanTool.
 * setShowContent scans a whole message with a regex, while addFace, addLocalImage and
 * addlocalImage insert one marker at the cursor. Each insert covers the marker with a span and
 * moves the cursor after it. Local images are decoded through a chain of fallbacks, trying smaller
 * sizes when decoding fails or runs out of memory.
 */
package com.fenvatix.ui.FaceEmotion;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.fenvatix.common.io.BitmapLoader;
import com.fenvatix.common.util.DensityUtil;
import com.fenvatix.util.input.KeyboardUtils;
import com.fenvatix.ui.LinkAndEmotionSpan.ImageNativeSpanTool;
import com.fenvatix.ui.LinkAndEmotionSpan.URLDrawable;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FaceEditText extends EditText implements TextWatcher {

	private static String TAG = FaceEditText.class.getSimpleName();
	private static final boolean DEBUG = false;

	public FaceEditText(Context context) {
		super(context);
		addTextChangedListener(this);
	}

	public FaceEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		addTextChangedListener(this);
	}

	public FaceEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		addTextChangedListener(this);
	}

	protected void onFinishInflate() {

		super.onFinishInflate();

	};

	public void setShowContent(CharSequence message) {

		if (message != null) {
			SpannableStringBuilder spannable = new SpannableStringBuilder(message);
			setFaceContent(spannable);
			setText(spannable);
		}

	}

	// Replaces emotion codes such as "(name)" with face image spans
	private void setFaceContent(SpannableStringBuilder spannable) {

		if (spannable != null) {

			// Matches the shortest run of ASCII letters, digits or CJK ideographs inside
			// parentheses. Each match gets a span, even a code EmotionTools does not know.
			Pattern pattern = Pattern.compile("\\([a-zA-Z0-9\u4e00-\u9fa5]+?\\)");

			Matcher matcher = pattern.matcher(spannable);
			while (matcher.find()) {

				int start = matcher.start();
				int end = matcher.end();
				String str = matcher.group();
				ImageSpan face = EmotionTools.getInputFace(str, this);
				if (face != null) {

					spannable.setSpan(face, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				}

			}

		}

	}

	/**
	 * Side length in dip for bitmaps inserted by addLocalImage.
	 */
	private final int imgWidth = 30;

	private ImageSpan span;

	/**
	 * With no cursor (-1), the code goes at the end. For example, in "ab" with the cursor at 1,
	 * inserting "(哭)" spans 1 to 4 and leaves the cursor at 4.
	 */
	public void addFace(String emotionName) {

		if (emotionName != null) {

			int cursor = getSelectionEnd();
			Editable editable = getText();
			if (cursor < 0) {
				cursor = editable.length();
			}
			editable.insert(cursor, emotionName);

			span = EmotionTools.getInputFace(emotionName, FaceEditText.this);
			if (span != null) {
				editable.setSpan(span, cursor, cursor + emotionName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				setSelection(cursor + emotionName.length());

			}

		}

	}

	/**
	 * The returned "<name>" string is the text the image span covers, drawn as a square 30 dip per
	 * side.
	 */
	public String addLocalImage(Bitmap bimap, String name) {

		final BitmapDrawable bitmapDrawable = new URLDrawable(new BitmapDrawable(bimap));
		int width = DensityUtil.dip2px(imgWidth, getContext());
		bitmapDrawable.setBounds(0, 0, width, width);
		ImageSpan span = new ImageSpan(bitmapDrawable, android.text.style.DynamicDrawableSpan.ALIGN_BOTTOM);

		String info = generaterImageEmotion(name);
		int cursor = getSelectionEnd();
		Editable editable = getText();
		if (cursor < 0) {
			cursor = editable.length();
		}
		editable.insert(cursor, info);
		editable.setSpan(span, cursor, cursor + info.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		setSelection(cursor + info.length());

		return info;

	}

	private String generaterImageEmotion(String str) {
		return "<" + str + ">";
	}

	/**
	 * If decoding fails or runs out of memory, the error is printed and nothing is inserted.
	 */
	public void addlocalImage(String urlPath, String id) {
		ImageSpan span = null;
		try {
			// The arguments ask for a 100×100 target with origin=true, so readUriToBitmap skips
			// its 384 fallback and goes from 100 straight to 300.
			Bitmap bitmap = readNative(urlPath, true, 100, 100, false);
			span = new ImageSpan(new BitmapDrawable(bitmap), android.text.style.DynamicDrawableSpan.ALIGN_BOTTOM);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (span != null) {

			String info = ImageNativeSpanTool.generaterNativeImg(urlPath, id);
			int cursor = getSelectionEnd();
			Editable editable = getText();
			if (cursor < 0) {
				cursor = editable.length();
			}
			editable.insert(cursor, info);
			editable.setSpan(span, cursor, cursor + info.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			setSelection(cursor + info.length());

		}

	}

	private Bitmap readNative(String info, boolean down,
			int withd, int newWithd, boolean mustWithd) throws Exception,
			OutOfMemoryError {

		Bitmap bitmap;
		if (info.startsWith("content://")) {
			bitmap = readUriToBitmap(getContext().getContentResolver(), Uri.parse(info), down, withd,
					newWithd, mustWithd);
		} else {
			bitmap = BitmapLoader.loadBitmap(info, down, withd, withd,
					mustWithd);
		}

		return bitmap;
	}

	/**
	 * Tries in order: a full decode if mustWithd is set, then the requested size, then 384×384
	 * (only when origin is false and withd is over 380), then 300×300. The first non-null bitmap
	 * wins. A null uri returns null.
	 */
	private Bitmap readUriToBitmap(ContentResolver resolver, Uri uri, boolean origin,
			int withd, int newWithd, boolean mustWithd) throws Exception,
			OutOfMemoryError {
		if (uri != null) {
			Bitmap bitmap = null;

			if (mustWithd) {
				try {

					if (uri != null) {
						try (InputStream stream = resolver.openInputStream(uri)) {
							bitmap = BitmapFactory.decodeStream(stream);
						}
						if (bitmap != null) {
							return bitmap;
						}
					}

				} catch (OutOfMemoryError error) {
					error.printStackTrace();
				}

			}
			// Read only the image bounds first, then decode scaled down
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Fills only outWidth and outHeight without allocating pixels. Each decode opens a new
			// stream because the previous one was consumed.
			options.inJustDecodeBounds = true;
			try (InputStream stream = resolver.openInputStream(uri)) {
				BitmapFactory.decodeStream(stream, null, options);
			}
			// Must be reset before the real decodes, or they would return no bitmap.
			options.inJustDecodeBounds = false;

			if (withd > 0) {
				bitmap = readUriBitmap(resolver, uri, options, withd, newWithd);
				if (bitmap != null) {
					return bitmap;
				}
			}

			if (!origin && withd > 0 && withd > 380) {
				bitmap = readUriBitmap(resolver, uri, options, 384, 384);
			}

			if (bitmap == null)
				bitmap = readUriBitmap(resolver, uri, options, 300, 300);

			return bitmap;
		}

		return null;
	}

	/**
	 * Mutates the shared options by setting inSampleSize from the bounds read earlier and the
	 * target size. An out-of-memory error returns null so the caller can try a smaller size.
	 */
	private Bitmap readUriBitmap(ContentResolver resolver, Uri uri,
			BitmapFactory.Options options, int withd, int newWithd) throws Exception {

		Bitmap bitmap = null;
		options.inSampleSize = KeyboardUtils.calculateInSampleSize(options, withd, newWithd);
		try (InputStream stream = resolver.openInputStream(uri)) {
			bitmap = BitmapFactory.decodeStream(stream, null, options);
		} catch (OutOfMemoryError e) {
			// out of memory: return null
		}
		return bitmap;
	}

	private TextChangedListener listener;

	public void setTextChangedListener(TextChangedListener listener) {
		this.listener = listener;
	}

	public static interface TextChangedListener {
		public void textChanged(int length);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {

		// This one method is both the TextView override and the TextWatcher callback registered in
		// every constructor, so TextView calls it in each role for one edit. The listener gets the
		// full text length, not the size of the change.
		super.onTextChanged(s, start, before, count);
		if (listener != null) {
			listener.textChanged(s.length());
		}

	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void draw(Canvas canvas) {

		super.draw(canvas);

	}

}
