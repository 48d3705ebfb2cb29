// Stand-in for the vivo ad SDK's start (no ad service here): it records the application it was started for.
package com.vivo.mobilead.manager;

import android.app.Activity;
import android.app.Application;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {

    private static final VivoAdManager sInstance = new VivoAdManager();

    private Application mApplication;

    public static VivoAdManager getInstance() {
        return sInstance;
    }

    /**
     * mediaId is ignored here.
     */
    public void init(Application application, String mediaId) {
        mApplication = application;
    }

    /** Null when an ad may load for this activity, else why not. */
    public VivoAdError checkLoad(Activity activity, AdParams params) {
        if (mApplication != activity.getApplication()) {
            return new VivoAdError(402, "ad SDK not started, position " + params.getPositionId());
        }
        return null;
    }
}
