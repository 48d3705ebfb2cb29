// Stand-in for the vivo ad SDK (no ad service here): an ad request's parameters.
package com.vivo.mobilead.unified.base;

public class AdParams {

    private final String mPosId;

    private AdParams(String posId) {
        mPosId = posId;
    }

    public String getPositionId() {
        return mPosId;
    }

    public static class Builder {

        private final String mPosId;

        public Builder(String posId) {
            mPosId = posId;
        }

        public AdParams build() {
            return new AdParams(mPosId);
        }
    }
}
