/*
 * Loads and plays one reward video per request and reports the result to script. A load failure or
 * playback error calls callJsRewardVideoFail, and playback reaching its end calls
 * callJsRewardVideoSuccess. loadVideo builds a new ad each time and registers both this object and
 * the media listener, and onAdReady shows whatever ad the field holds at that moment. Every script
 * call is posted to the GL thread.
 */
package org.cocos2dx.mmzg;

import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.cocos2dx.mmzg.common.AppConstants;

public class RewardVideoAdViewModel implements UnifiedVivoRewardVideoAdListener {

    private UnifiedVivoRewardVideoAd mVivoVideoAd;

    private AppActivity mActivity;

    public void init(AppActivity activity) {
        mActivity = activity;
    }

    public void loadVideo(){
        Log.e("Video", " loadVideo");
        AdParams.Builder builder = new AdParams.Builder(AppConstants.REWARD_VIDEO_POS_ID);
        // The media listener is set separately, and the reward result comes from its
        // onVideoCompletion, not from this object's callbacks.
        mVivoVideoAd = new UnifiedVivoRewardVideoAd(mActivity, builder.build(), this);
        //发现Media监听需要手动设置下
        mVivoVideoAd.setMediaListener(mediaListener);
        if(mVivoVideoAd != null){
            mVivoVideoAd.loadAd();
        }
    }

    public void destroyVideo(){

    }

    /**
     * Showing straight from the ready callback makes the video play as soon as it loads, with no
     * separate show step from script.
     */
    @Override
    public void onAdReady() {
        //需要在调用广告预请求接口，当成功回调后，调用此接口展示广告。另外需要设置当前Activity，
        // 否则无法展示广告。
        mVivoVideoAd.showAd(mActivity);
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        Log.i("Video", "onAdFailed: code=" + vivoAdError.getCode() + " msg=" + vivoAdError.toString());
        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String cmd = "cc.Mgr.PlatformController.callJsRewardVideoFail()";
                Cocos2dxJavascriptJavaBridge.evalString(cmd);
            }
        });
    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onAdShow() {

    }

    /**
     * Field initializers run during construction, so this listener already exists before any
     * loadVideo hands it to the ad.
     */
    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.i("Video", "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.i("video", "onVideoPause....");
        }

        @Override
        public void onVideoPlay() {
            Log.i("Video", "onVideoPlay....");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.i("Video", "onVideoError: msg=" + vivoAdError.toString() + " code=" + vivoAdError.getCode());
            mActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    String cmd = "cc.Mgr.PlatformController.callJsRewardVideoFail()";
                    Cocos2dxJavascriptJavaBridge.evalString(cmd);
                }
            });
        }

        @Override
        public void onVideoCompletion() {
            Log.i("Video", "onVideoCompletion");
            mActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    String cmd = "cc.Mgr.PlatformController.callJsRewardVideoSuccess()";
                    Cocos2dxJavascriptJavaBridge.evalString(cmd);
                }
            });
        }
    };
}
