/*
 * Wraps the Umeng social SDK to share one item to several platforms. The constructor gets the
 * social service and registers WeChat, QZone and WeChat moments handlers, then sets the panel's
 * platform order and removes some platforms. shareAll logs an analytics event and calls
 * shareToPlatforms. That method builds content for each platform from the same title, text,
 * picture and link, registers it, and opens the share panel.
 */
package com.fenvatix.newframe.share;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;

import com.fenvatix.familyeducation.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.TencentWbShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class ShareHelper {
	private Activity activity;
	private UMSocialService socialService = null;
	private final String wxAppId = "YOUR_WEIXIN_APP_ID";
	private final String qqAppId = "YOUR_QQ_APP_ID";
	private final String qqAppKey = "YOUR_QQ_APP_KEY";
	
	public ShareHelper(Activity activity){
		this.activity = activity;
		socialService = UMServiceFactory.getUMSocialService("com.umeng.share",RequestType.SOCIAL);
		configurePlatforms();
	}
	
	private void configurePlatforms(){
		socialService.getConfig().setPlatformOrder(SHARE_MEDIA.SINA,SHARE_MEDIA.QQ,SHARE_MEDIA.RENREN);
		UMWXHandler wxHandler = new UMWXHandler(activity,wxAppId);
		// Each handler must be added to the SDK before its platform can appear in the panel.
		wxHandler.addToSocialSDK();
		QZoneSsoHandler qq = new QZoneSsoHandler(activity, qqAppId, qqAppKey);
		qq.addToSocialSDK();
		
		// second WeChat handler targets the moments (circle) timeline
		UMWXHandler friendWx = new UMWXHandler(activity,wxAppId);
		friendWx.setToCircle(true);
		friendWx.addToSocialSDK();
		
		socialService.getConfig().setPlatformOrder(SHARE_MEDIA.SINA,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.QZONE,SHARE_MEDIA.QQ,SHARE_MEDIA.RENREN);
		socialService.getConfig().removePlatform(SHARE_MEDIA.EMAIL,SHARE_MEDIA.RENREN,SHARE_MEDIA.DOUBAN,SHARE_MEDIA.QQ,SHARE_MEDIA.TENCENT);
	}
	
	private void shareToPlatforms(String title, String shareContent,String picUrl,String shareUrl){
		String content;
		// Builds the plain text. Null shareContent gives shareUrl alone; an empty shareUrl gives
		// shareContent alone; otherwise the two are joined by a comma, so "a" and "u" give "a,u".
		if( shareContent == null ){
			content = shareUrl;
		}else if( TextUtils.isEmpty(shareUrl) ){
			content = shareContent;
		}else {
			content = shareContent + "," + shareUrl;
		}
		// An empty or null title falls back to shareContent, which may itself be null.
		if(title == null || "".equals(title)){
			title = shareContent;
		}
		// Returns without opening the panel when there is neither text nor picture. A non-null
		// shareContent with no shareUrl leaves content as shareContent alone.
		if(TextUtils.isEmpty(content) && TextUtils.isEmpty(picUrl)){
			return;
		}
		
		UMImage urlImage = null;
		// An image is built only when picUrl is set. Its tap target is shareUrl, or the picture
		// itself when there is no shareUrl.
		if(!TextUtils.isEmpty(picUrl)){
			urlImage = new UMImage(activity, picUrl);
			Resources resources = activity.getResources();
			urlImage.setTitle(resources.getString(R.string.fh20_share_content_title));
			if( TextUtils.isEmpty(shareUrl) ){
				urlImage.setTargetUrl(picUrl);
			}else {
				urlImage.setTargetUrl(shareUrl);
			}
		}
		
		// WeChat, moments and QZone each get title, raw shareContent and shareUrl as separate
		// fields, plus the image when one exists.
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setTitle(title);
		weixinContent.setShareContent(shareContent);
		weixinContent.setTargetUrl(shareUrl);
		if( urlImage != null ){
			weixinContent.setShareImage(urlImage);
		}
		socialService.setShareMedia(weixinContent);
		
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(shareContent);
		circleMedia.setTitle(title);
		circleMedia.setTargetUrl(shareUrl);
		if( urlImage != null ){
			circleMedia.setShareImage(urlImage);
		}
		socialService.setShareMedia(circleMedia);
		
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(shareContent);
		qzone.setTargetUrl(shareUrl);
		qzone.setTitle(title);
		if( urlImage != null ){
			qzone.setShareImage(urlImage);
		}
		socialService.setShareMedia(qzone);
		
		// urlImage may be null here when no picture was given. Tencent Weibo and the default
		// content both get the combined text.
		TencentWbShareContent tWbMedia  = new TencentWbShareContent(urlImage);
		tWbMedia.setShareContent(content);
		socialService.setShareMedia(tWbMedia);
		
		socialService.setShareContent(content);
		socialService.openShare(activity, false);
	}
	
	public void shareAll(String title, String shareText,String picUrl,String shareUrl){
		// The event is logged even when shareToPlatforms returns early without opening the panel.
		MobclickAgent.onEvent(activity, "ShareAll");
		shareToPlatforms(title, shareText,picUrl,shareUrl);
	}
}
