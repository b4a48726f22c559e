/*
 * Maps emotion codes such as "(微笑)" to GIF files under the assets "face/" folder and builds image
 * spans that draw them. A singleton built by getInstance fills hashEmotion from two parallel
 * arrays. getFaceInfo returns a decoded FaceInfo from the static gifdatas cache if present, or a
 * new undecoded one pointing at the asset. getInputFace wraps that FaceInfo in a FaceDrawable and
 * an ImageSpan for a TextView.
 */
package com.fenvatix.ui.FaceEmotion;

import android.text.style.ImageSpan;
import android.widget.TextView;

import com.fenvatix.app.baseActivity.MonitoredActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Hashtable;

public class EmotionTools {

	public static Hashtable<String, String> hashEmotion;

	/**
	 * emotions[i] maps to emotionImg[i]; the constructor walks emotions by index, so emotionImg
	 * must be at least as long.
	 */
	public static String[] emotions = { "(大笑)" // 0
	, "(微笑)" // 1
	, "(哭)"// 2
	, "(惊讶)"// 3
	, "(生气)"// 4
	, "(难过)"// 5
	, "(害羞)"// 6
	, "(困)"// 7
	, "(书呆子)"// 8
	, "(调皮)"// 9
	, "(谄笑)"// 10
	, "(生病)"// 11
	, "(尴尬)"// 12
	, "(汗)"// 13
	, "(惊恐)"// 14
	, "(囧)"// 15
	, "(吐)"// 16
	, "(酷)"// 17
	, "(流口水)"// 18
	, "(猫猫笑)"// 19
	, "(晕)"// 20
	, "(色)"// 21
	, "(可爱)"// 22
	, "(吃饭)"// 23
	, "(口罩)"// 24
	, "(淘气)"// 25
	, "(吻)"// 26
	, "(住嘴)"// 27
	, "(敲打)"// 28
	, "(厉害)"// 29
	, "(邪恶)"// 30
	, "(胜利)"// 31
	, "(拜拜)"// 32
	, "(动听)"// 33
	, "(抓狂)"// 34
	, "(委屈流泪)"// 35
	, "(可怜)"// 36
	, "(奋斗)" // 37

	};

	public static String[] emotionImg = { "face/1.gif" // 0
	, "face/2.gif" // 1
	, "face/3.gif"// 2
	, "face/4.gif"// 3
	, "face/5.gif"// 4
	, "face/6.gif"// 5
	, "face/7.gif"// 6
	, "face/8.gif"// 7
	, "face/9.gif"// 8
	, "face/10.gif"// 9
	, "face/11.gif"// 10
	, "face/12.gif"// 11
	, "face/13.gif"// 12
	, "face/14.gif"// 13
	, "face/15.gif"// 14
	, "face/16.gif"// 15
	, "face/17.gif"// 16
	, "face/18.gif"// 17
	, "face/19.gif"// 18
	, "face/20.gif"// 19
	, "face/21.gif"// 20
	, "face/22.gif"// 21
	, "face/23.gif"// 22
	, "face/24.gif"// 23
	, "face/25.gif"// 24
	, "face/26.gif"// 25
	, "face/27.gif"// 26
	, "face/28.gif"// 27
	, "face/29.gif"// 28
	, "face/30.gif"// 29
	, "face/31.gif"// 30
	, "face/32.gif"// 31
	, "face/33.gif"// 32
	, "face/34.gif"// 33
	, "face/35.gif"// 34
	, "face/36.gif"// 35
	, "face/37.gif"// 36
	, "face/38.gif"// 37

	};

	/**
	 * Filled by FaceInfo once every GIF frame is decoded, keyed by emotion code; later lookups
	 * reuse the decoded bitmaps.
	 */
	public static Hashtable<String, FaceInfo> gifdatas;

	public static void saveGifData(String name, FaceInfo info) {

		if (gifdatas == null) {
			gifdatas = new Hashtable<String, FaceInfo>();
		}

		gifdatas.put(name, info);

	}

	public static FaceInfo getGifData(String name) {
		return gifdatas == null ? null : gifdatas.get(name);
	}

	

	/**
	 * Each call replaces the remembered activity with the caller's, held weakly so the singleton
	 * does not keep a finished activity alive.
	 */
	public static EmotionTools getInstance(MonitoredActivity context) {

		if (emotionInstance == null) {
			emotionInstance = new EmotionTools();
		}
		emotionInstance.contextRef = new WeakReference<MonitoredActivity>(context);
		return emotionInstance;
	}

	private WeakReference<MonitoredActivity> contextRef;
	private static EmotionTools emotionInstance;

	private EmotionTools() {
		// hashEmotion is static but rebuilt here, which happens only once because the constructor
		// runs only for the first getInstance call.
		hashEmotion = new Hashtable<String, String>();

		for (int i = 0; i < emotions.length; i++) {
			hashEmotion.put(emotions[i], emotionImg[i]);
		}

	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	/**
	 * On a cache miss, an unknown code gets a FaceInfo with a null assetsPath, so it never loads
	 * an image and draws nothing.
	 */
	public FaceInfo getFaceInfo(String name) {
		FaceInfo info = getGifData(name);
		if (info == null) {
			info = new FaceInfo(contextRef == null ? null : contextRef.get());
			info.assetsPath = hashEmotion.get(name);
			info.name = name;
		}
		return info;
	}

	public ArrayList<FaceInfo> getAllFaceInfo() {
		ArrayList<FaceInfo> list = new ArrayList<FaceInfo>();
		for (int i = 0; i < emotions.length; i++) {
			FaceInfo info = getFaceInfo(emotions[i]);
			list.add(info);
		}

		return list;
	}

	public static ImageSpan getInputFace(String str, TextView view) {

		// The view's context must be a MonitoredActivity, otherwise this cast throws.
		FaceInfo info = getInstance((MonitoredActivity) view.getContext()).getFaceInfo(str);
		FaceDrawable localDrawable = new FaceDrawable(info);
		localDrawable.setView(view);
		ImageSpan imageSpan = new ImageSpan(localDrawable, android.text.style.DynamicDrawableSpan.ALIGN_BOTTOM);
		return imageSpan;
	}

}
