// Stand-in for the vivo ad SDK (no ad service here): a reward video that is ready once the SDK is started and plays
// through when shown.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd {

    private final Activity mActivity;
    private final AdParams mParams;
    private final UnifiedVivoRewardVideoAdListener mListener;
    private MediaListener mMediaListener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        mActivity = activity;
        mParams = params;
        mListener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        mMediaListener = mediaListener;
    }

    public void loadAd() {
        VivoAdError error = VivoAdManager.getInstance().checkLoad(mActivity, mParams);
        if (error != null) {
            mListener.onAdFailed(error);
        } else {
            mListener.onAdReady();
        }
    }

    /**
     * In this stub the video starts, completes and closes before showAd returns; with the vivo SDK
     * these events follow actual playback.
     */
    public void showAd(Activity activity) {
        mListener.onAdShow();
        if (mMediaListener != null) {
            mMediaListener.onVideoStart();
            mMediaListener.onVideoCompletion();
        }
        mListener.onAdClose();
    }
}
