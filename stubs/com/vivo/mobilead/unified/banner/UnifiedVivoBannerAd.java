// Stand-in for the vivo ad SDK (no ad service here): once the SDK is started, a banner is a placeholder strip.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoBannerAd {

    private final Activity mActivity;
    private final AdParams mParams;
    private final UnifiedVivoBannerAdListener mListener;
    private TextView mAdView;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        mActivity = activity;
        mParams = params;
        mListener = listener;
    }

    public void loadAd() {
        VivoAdError error = VivoAdManager.getInstance().checkLoad(mActivity, mParams);
        if (error != null) {
            mListener.onAdFailed(error);
            return;
        }
        mAdView = new TextView(mActivity);
        mAdView.setText("广告");
        mAdView.setTextColor(Color.WHITE);
        mAdView.setBackgroundColor(Color.rgb(21, 101, 192));
        mAdView.setGravity(Gravity.CENTER);
        mAdView.setMinHeight(120);
        // In this stub onAdReady fires before loadAd returns; the vivo SDK fetches ads over the
        // network and answers later.
        mListener.onAdReady(mAdView);
    }

    public void destroy() {
        mAdView = null;
    }
}
