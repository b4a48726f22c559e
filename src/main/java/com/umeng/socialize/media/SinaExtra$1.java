/*
 * Adapts a Weibo SDK request callback to a UMAuthListener for SINA with action code 2. A
 * successful response string is wrapped in a map under the key result, and a WeiboException is
 * wrapped in a Throwable and passed to onError.
 */
package com.umeng.socialize.media;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

final class SinaExtra$1 implements RequestListener
{
	final UMAuthListener listener;

	SinaExtra$1(UMAuthListener umauthlistener)
	{
		listener = umauthlistener;
	}

	@Override
	public void onComplete(String s)
	{
		Map map = new HashMap();
		map.put("result", s);
		listener.onComplete(SHARE_MEDIA.SINA, 2, map);
	}

	@Override
	public void onWeiboException(WeiboException exception)
	{
		listener.onError(SHARE_MEDIA.SINA, 2, new Throwable(exception));
	}
}
