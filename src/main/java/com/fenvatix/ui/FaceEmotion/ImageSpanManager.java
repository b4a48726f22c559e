/*
 * Handles backspace for text holding emotion and image-id tokens: it inspects the text before the
 * cursor and removes a whole trailing <digits> or parenthesized token instead of one character.
 * Both end tests compare the end of the last regex match with the prefix length.
 */
package com.fenvatix.ui.FaceEmotion;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import com.fenvatix.app.baseActivity.MonitoredActivity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageSpanManager {

	/**
	 * Matches a parenthesized run of lowercase letters, digits or CJK characters, e.g. "(smile)".
	 */
	public static final String PATTERN ="\\([\u4e00-\u9fa5a-z0-9]+\\)";
	public static final Pattern REGEX = Pattern.compile(PATTERN);

	public static final Pattern at = Pattern.compile("@{1}([^@]+?)\\(\\d+?\\)");
	public static final String atPatter = "@{1}([^@]+?)\\(\\d+?\\)";
	
	private MonitoredActivity context;
	public ImageSpanManager(MonitoredActivity context){
		this.context=context;
	}
	private static final String REX_IMGID = "<\\d+>";
	private static final String REX_IMG = "<img.*src=(.*?)[^>]*?/>";
	public static final Pattern IMGID = Pattern.compile(REX_IMGID, Pattern.CASE_INSENSITIVE);
	public static final Pattern imageLink = Pattern.compile(REX_IMG, Pattern.CASE_INSENSITIVE);
	/**
	 * 删除表情时的删除动作
	 */
	public void deleteEditeContent(EditText edit,List<String> at) {
		// Prefix offsets equal offsets in the whole Editable because the prefix starts at 0, so
		// the deletes below can use them directly.
		int selectScreatPosition=edit.getSelectionEnd();
		String dString = edit.getText().toString();
		dString=dString.substring(0,selectScreatPosition);
		if(TextUtils.equals("", dString)||dString==null){
			return;
		}
		Editable edtext = edit.getEditableText();
		int contentLenth = dString.length();
		if(isContaintImageID(dString)){
			deleteSpanVoid(dString, IMGID, edtext);
		}else if (contentLenth == getPatherLastPosition(dString, REGEX)) {
			String reg = dString.substring(getPathernIndex(dString, REGEX));
			// With a list that lacks the token, only a known emotion key is deleted whole, and
			// anything else loses one character. A null list, or a list holding the token, deletes
			// the token whole.
			if(at!=null&&!at.contains(reg)){
				if(EmotionTools.getInstance(context).hashEmotion.containsKey(reg)){
					deleteSpanVoid(dString, REGEX, edtext);
				}else{
					edtext.delete(contentLenth-1, contentLenth);
				}
			}else{
				deleteSpanVoid(dString, REGEX, edtext);
			}
		}else{
			edtext.delete(contentLenth-1, contentLenth);
		}
	}
	public boolean isContainAt(String at){
		int contentLenth = at.length();
		return getPatherLastPosition(at, ImageSpanManager.at) == contentLenth;
	}
	private boolean isContaintImageID(String content) {
		int contentLenth = content.length();
		return getPatherLastPosition(content, IMGID) == contentLenth;
	}

	public void deleteSpanVoid(String content, Pattern pattern, Editable edtext) {
		int index = getPathernIndex(content, pattern);
		if (index >= 0) {
			edtext.delete(index, content.length());
		}
	}

	public String deleteLastChar(String content) {
		StringBuffer newBuffer = new StringBuffer(content);
		newBuffer.deleteCharAt(content.length() - 1);
		return newBuffer.toString();
	}

	/**
	 * Start of the last match, or 0 when nothing matches.
	 */
	public int getPathernIndex(String content, Pattern pattern) {
		int index = 0;
		// 定义要匹配的模式串
		Pattern p = pattern;
		Matcher matcher = p.matcher(content);
		while (matcher.find()) {
			index = matcher.start();
		}
		return index;
	}

	public int getPatherLastPosition(String content, Pattern pattern) {
		int index = 0;
		// 定义要匹配的模式串
		Pattern p = pattern;
		Matcher matcher = p.matcher(content);
		while (matcher.find()) {
			index = matcher.end();
		}
		return index;
	}

}
