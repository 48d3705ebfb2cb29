/*
 * Holds the ad SDK app and placement IDs used to build ad requests, plus integer codes for login
 * outcomes.
 */
package org.cocos2dx.mmzg.common;

public class AppConstants {

    //运营后台申请的AppID
    public static final String APP_AD_ID = "YOUR_APP_AD_ID";
    //视频广告PosID
    public static final String REWARD_VIDEO_POS_ID = "YOUR_REWARD_VIDEO_POS_ID";
    //横幅广告PosID
    public static final String BANNER_POS_ID = "YOUR_BANNER_POS_ID";

    // 登录结果
    public static final int LOGIN_SUCCESS = 1; // 成功
    public static final int LOGIN_FAIL = 2; // 失败
    public static final int LOGIN_ERROR = 3; // 异常


}
