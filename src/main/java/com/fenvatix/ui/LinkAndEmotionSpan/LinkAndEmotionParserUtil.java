/*
 * Turns message text into a SpannableStringBuilder with clickable links, clickable web images and
 * emotion images. The single shared instance runs three passes in order. The HTML pass may replace
 * the builder with the tag-free result of Html.fromHtml, and the emotion and plain-link passes
 * then match on that result, so their offsets fit the final text. Link spans of both kinds share
 * one color resource and route clicks through LinkRouter.
 */
package com.fenvatix.ui.LinkAndEmotionSpan;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenvatix.deeplink.LinkRouter;
import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.FaceEmotion.EmotionTools;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkAndEmotionParserUtil {

	public final String TAG="com.fenvatix.ui.LinkAndEmotionSpan.LinkAndEmotionParserUtil";
	private static final String REX_LINK = "(http://|https://|ftp://|www\\.){1}[a-zA-Z_0-9\\-]+(\\.[a-zA-Z_0-9\\-]+)+(/[#&\\n\\-=?\\+\\%/\\.\\w]+)?";
	
	private static final String REX_IMG = "<img.*src=(.*?)[^>]*?>";
	
	private static final String REX_HTML_LINK ="[<a[^>]*href=(\"([^\"]*)\"|'([^']*)'|([^\\s>]*))[^>]*>(.*?)</a>|<img.*src=(.*?)[^>]*?>]";

	private static final String REX_HTML = "<([^>]*)>"; //匹配html标签的正则表达式
	
	private static final String REX_EMOTION = "\\([a-zA-Z0-9\u4e00-\u9fa5]+?\\)";
	
	private static final String REX_RRURL_LINK = "http://rrurl.cn/[a-z0-9A-Z]{6}";

	private static final String REX_METION_USER = "@{1}([^@()]+?)\\({1}\\d+?\\){1}";

	private static final String REX_USER_ID = "\\(\\d+?\\)";

	private boolean flag = false;
	
	private static LinkAndEmotionParserUtil instance=null;
	/**
	 * Created lazily on first call; synchronized so that concurrent first calls still build only
	 * one instance.
	 */
	public static synchronized LinkAndEmotionParserUtil getInstance(){
		if(instance==null){
			instance=new LinkAndEmotionParserUtil();
		}
		return instance;
	}
	
	/**
	 * 解析文本中的超链接，及表情
	 * @param activity
	 * @param text
	 * @return
	 */
	public SpannableStringBuilder parserLinkAndEmotion(
			MonitoredActivity activity,String text,HtmlImageGetter iamgegetter,TextView textView){
		SpannableStringBuilder builder;
		// Null text yields an empty builder and skips all three passes.
		if(text==null){
			builder= new SpannableStringBuilder("");
		}else{
			builder = new SpannableStringBuilder(text);
			
			if(builder!=null)
			{
				// The HTML pass runs first because it can return a new builder; the later passes
				// add spans to whatever it returns.
				builder=parseHtmlHrefLinkUrl(activity, builder,iamgegetter);
				parseEmotion(activity, builder,textView);
				parseLinkURL(activity,  builder);
			}
		}
		return builder;
	}

	private SpannableStringBuilder parseHtmlHrefLinkUrl(Context context,
			SpannableStringBuilder builder,HtmlImageGetter iamgegetter) {
		Pattern pattern = Pattern.compile(REX_HTML, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(builder);
		// 空文本同样交给Html解析
		if (!TextUtils.isEmpty(builder) && !matcher.find())
		{
			return builder;
		} 
		SpannableStringBuilder ssb = (SpannableStringBuilder)Html.fromHtml(builder.toString(), iamgegetter, null);
		URLSpan[] spans = ssb.getSpans(0,ssb.length(), URLSpan.class);
		if(spans.length>0){
			for (URLSpan urlSpan : spans) {

				int start=ssb.getSpanStart(urlSpan);
				int end=ssb.getSpanEnd(urlSpan);
				// URLSpan is itself a ClickableSpan, so this removes the URLSpan along with any
				// other clickable span in its range before the styled span replaces it.
				ClickableSpan[] cspans=ssb.getSpans(start, end, ClickableSpan.class);
				if(cspans.length!=0){
					for (ClickableSpan clickableSpan : cspans) {
						ssb.removeSpan(clickableSpan);
					}									
				}

				int color = context.getResources().getColor(R.color.navy_blue2);
				String href = urlSpan.getURL();

				TextViewClickableSpan clickableSpan = new TextViewClickableSpan(color, href);
				ssb.setSpan(clickableSpan, start, end,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}

		ImageSpan[] imgSpans = ssb.getSpans(0,ssb.length(), ImageSpan.class);
		if(imgSpans.length>0){
			ArrayList<String> alImgSrc = new ArrayList<String>();

			for (ImageSpan imgSpan : imgSpans) {

				String imgLink = imgSpan.getSource();

				if (!TextUtils.isEmpty(imgLink) && (imgLink.toLowerCase().startsWith("http://")) )
				{
					alImgSrc.add(imgLink);	
					int start=ssb.getSpanStart(imgSpan);
					int end=ssb.getSpanEnd(imgSpan);
					ClickableSpan[] cspans=ssb.getSpans(start, end, ClickableSpan.class);
					// An image already inside a link keeps the link as its only click action.
					if(cspans.length==0){
						// All image clickables share the one alImgSrc list, which keeps growing
						// during this loop. By click time it holds every http image source in the
						// text.
						imgSpanClickable clickableSpan = new imgSpanClickable(context, imgLink, alImgSrc);
						ssb.setSpan(clickableSpan, start, end,
								Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			}
		}
		return ssb;
	}

	private SpannableStringBuilder parseEmotion(MonitoredActivity activity,SpannableStringBuilder builder,TextView text){
		if(TextUtils.isEmpty(builder)){
			return builder;
		}
		Pattern pattern = Pattern.compile(REX_EMOTION);
		Matcher matcher = pattern.matcher(builder);
		while(matcher.find())
		{    	 
			String emotionkey=matcher.group();
			// Parenthesized text that is not a known emotion key stays as plain text.
			if(EmotionTools.getInstance(activity).hashEmotion.containsKey(emotionkey)){
				builder.setSpan(EmotionTools.getInputFace(emotionkey,text), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); //表情占位

			}
		}
		return builder;
	}


	private SpannableStringBuilder parseLinkURL(Context context, SpannableStringBuilder builder ) {
		String text = builder.toString();
		if(TextUtils.isEmpty(text)){
			return builder;
		}

		// 1.匹配短链
		boolean isRRURL = false;
		Pattern pattern = Pattern.compile(REX_RRURL_LINK);
		Matcher matcher = pattern.matcher(text);

		// Matching runs on a String snapshot. setSpan leaves the characters unchanged, so the
		// match offsets stay valid for the builder.
		while (matcher.find()) {

			String url = matcher.group();
			startLinkWithBrowser(context, url, builder, matcher.start(), matcher.end());
			isRRURL = true; //匹配到短链
		}

		// If any short link was found, general links are not searched at all, so other links in
		// the same text stay plain.
		if (!isRRURL) {
			//如果没有找到短链，去找普通链接
			pattern = Pattern.compile(REX_LINK, Pattern.CASE_INSENSITIVE);
			matcher = pattern.matcher(text);
			while (matcher.find()) {

				String url = matcher.group();
				if ( null != url && !url.startsWith("http://") && !url.startsWith("HTTP://") 
						&& !url.startsWith("https://") && !url.startsWith("HTTPS://")
						&& !url.startsWith("ftp://") && !url.startsWith("FTP://"))
				{

					String tempUrl = "http://" + url;
					startLinkWithBrowser(context, tempUrl, builder, matcher.start(), matcher.end());
				}
				else
				{
					startLinkWithBrowser(context, url, builder, matcher.start(), matcher.end());
				}
			}
		}
		return builder;
	}

	private void startLinkWithBrowser(Context context , String url, SpannableStringBuilder builder, int start, int end)
	{
		// Attaches the shared link style over start..end; the click itself is handled later by
		// TextViewClickableSpan.
		int color = context.getResources().getColor(R.color.navy_blue2);
		TextViewClickableSpan clickableSpan = new TextViewClickableSpan(color, url);
		builder.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	private class imgSpanClickable extends ClickableSpan{
		private Context context;
		private String source;
		private ArrayList<String> imageUrls;
		public imgSpanClickable(Context context,String source, ArrayList<String> imageUrls) {
			 this.context = context;
			 this.source = source;
			 this.imageUrls = imageUrls;
		}
		
		@Override
		public void onClick(View widget) {
			// Opens the preview with the clicked source and the shared list of all http image
			// sources.
			LinkRouter.openImagePreview(context,source,imageUrls);
		}

	}
}
