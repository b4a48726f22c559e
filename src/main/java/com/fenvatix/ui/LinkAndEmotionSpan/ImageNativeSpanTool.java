package com.fenvatix.ui.LinkAndEmotionSpan;

import android.os.SystemClock;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class ImageNativeSpanTool {

	public static String olfhimg="olfh://showbigimg";
	
	public final String TAG="com.fenvatix.ui.LinkAndEmotionSpan.ImageNativeSpanTool";
	
	public static Hashtable<String,String> imghash=new Hashtable<String, String>();
	
	private static final AtomicLong imgSeq=new AtomicLong();
	
	/**
	 * Returns a placeholder tag and remembers the real tag for it. The thread CPU time and a sequence
	 * number appended to the src keep repeated placeholders for one url apart.
	 */
	public static String generaterNativeImg(String url,String nativePath){
		String imgID="<img src="+"\""+url+SystemClock.currentThreadTimeMillis()+"_"+imgSeq.incrementAndGet() +"\""+"/>";
		String imgPath="<p>"+"<img src=\""+nativePath+"\"/>"+"</p>";
		imghash.put(imgID, imgPath);
		return imgID;
	}
	
	public static String generaterImgTag(String nativePath,boolean neednextline){
		StringBuffer imgID=new StringBuffer();
		if(neednextline){
			imgID.append("<br/>");
		}
		imgID.append("<img src="+"\""+nativePath+"\""+"/>");
		return imgID.toString();
	}
		
	public static String replaceString(String contentString){
		if(!imghash.isEmpty()){
			for (Map.Entry<String, String> entry:imghash.entrySet()) {
				contentString = contentString.replace(entry.getKey(), entry.getValue());
			}
			// The map is emptied after one pass, so each placeholder is substituted only once.
			imghash.clear();
		}
		return contentString;
	}
}
