// Stand-in for the vivo ad SDK (no ad service here): why an ad failed.
package com.vivo.mobilead.unified.base;

public class VivoAdError {

    private final int mCode;
    private final String mMsg;

    public VivoAdError(int code, String msg) {
        mCode = code;
        mMsg = msg;
    }

    public int getCode() {
        return mCode;
    }

    @Override
    public String toString() {
        return mMsg;
    }
}
