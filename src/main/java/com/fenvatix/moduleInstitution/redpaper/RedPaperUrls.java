/*
 * Static lookup of the promotion, headquarters, check-in, red prompt, integral and coupon
 * endpoints. Each method returns one fixed absolute URL string, and none is built from a shared
 * host. Changing the host therefore means editing every method.
 */
package com.fenvatix.moduleInstitution.redpaper;

import com.fenvatix.net.response.BaseUrls;

public class RedPaperUrls extends BaseUrls {
    /**
     * Fully qualified name of a class in this package, kept as a public, mutable string rather
     * than as a class reference.
     */
    public static String wrapperClassName = "com.fenvatix.moduleInstitution.redpaper.RedPaperWraper";

    //获取商户活动红包列表
    public static String getSellerPromotionListUrl() {
        return "http://www.learnhub.example/promotion/getPromotionListBySeller";
    }

    //获取机构总部信息
    public static String getHeadquartersInfoUrl() {
        return "http://www.learnhub.example/channel/getHeadquartersInfo";
    }

    //签到
    public static String getCheckinTaskUrl() {
        return "http://www.learnhub.example/member/checkinTask";
    }

    //获取我的专属红包
    public static String getMyRedPromptUrl() {
        return "http://www.learnhub.example/member/getMyRedPrompt";
    }

    //领取积分红包
    public static String getReceiveIntegralUrl() {
        return "http://www.learnhub.example/integral/receiveIntegral";
    }

    //积分任务列表
    public static String getIntegralTaskListUrl() {
        return "http://www.learnhub.example/integral/getIntegralTaskList";
    }
    //获取促销活动信息
    public static String getPromotionInfoUrl(){
        return "http://www.learnhub.example/promotion/getPromotionInfoBySeller";
    }

    //预约优惠券流程图
    public static String getCouponStepsUrl(){
        return "http://www.learnhub.example/weixin.php/Coupon/app_steps";
    }

    //预约优惠券接口
    public static String getCouponAppUrl(){
        return "http://www.learnhub.example/weixin.php/Coupon/app";
    }

    //我的优惠券页面
    public static String getMyCouponUrl(){
        // The strings returned for the my-coupon and invite-code pages end in a userId/ segment
        // with no value, so the user id has to be appended before use.
        return "http://www.learnhub.example/weixin.php/Coupon/mycoupon/userId/";
    }

    //邀请码url
    public static String getInviteCodeUrl(){
        return "http://www.learnhub.example/weixin.php/InviteCode/index/userId/";
    }

    //积分详情
    public static String getIntegralInfoUrl(){
        return "http://www.learnhub.example/weixin.php/App/integralInfo.html";
    }
}
