// Stand-in for the Umeng social SDK's platform list (sign-in and share targets named by the app).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, TENCENT, RENREN, DOUBAN, EMAIL
}
