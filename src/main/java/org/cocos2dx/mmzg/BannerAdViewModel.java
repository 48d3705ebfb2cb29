/*
 * Keeps one banner ad for AppActivity. init must store the activity before showAd is called.
 * showAd builds a request for the banner position and loads it with this object as listener.
 * onAdReady then places the returned view over the game at the bottom. destroyAd releases the ad
 * and takes its view out of the window. A failure is only logged and is not reported to the
 * script.
 */
package org.cocos2dx.mmzg;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import org.cocos2dx.mmzg.common.AppConstants;

public class BannerAdViewModel implements UnifiedVivoBannerAdListener {

    private UnifiedVivoBannerAd mVivoBannerAd;

    private View mAdView;

    private AppActivity mActivity;

    public void init(AppActivity activity) {
        mActivity = activity;
    }

    public void showAd() {
        Log.e("Banner", " showAd");
        AdParams.Builder builder = new AdParams.Builder(AppConstants.BANNER_POS_ID);
        // Passing this as listener is how the loaded view reaches onAdReady.
        mVivoBannerAd = new UnifiedVivoBannerAd(mActivity, builder.build(), this);
        mVivoBannerAd.loadAd();
    }

    public void destroyAd() {
        if (mVivoBannerAd != null) {
            mVivoBannerAd.destroy();
            mVivoBannerAd = null;
        }
        if (mAdView != null) {
            ((ViewGroup) mAdView.getParent()).removeView(mAdView);
            // Cleared so that a second destroyAd does nothing.
            mAdView = null;
        }
    }

    @Override
    public void onAdReady(View adView) {
        // 横幅放在游戏画面之上的底部
        mAdView = adView;
        // addContentView adds the banner on top of the existing content. Full width, its own
        // height and Gravity.BOTTOM pin it to the bottom edge.
        mActivity.addContentView(adView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        // Only logged; the script is not told the banner failed.
        Log.i("Banner", "onAdFailed: code=" + vivoAdError.getCode() + " msg=" + vivoAdError.toString());
    }
}
