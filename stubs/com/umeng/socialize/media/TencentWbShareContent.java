// Stand-in for the Umeng social SDK's Tencent Weibo share content (see BaseShareContent).
package com.umeng.socialize.media;

public class TencentWbShareContent extends BaseShareContent {
    public TencentWbShareContent(UMImage image) {
        setShareImage(image);
    }
}
