// Stand-in for the vivo account SDK (no sign-in service here): a login answers cancelled, unless a test's own call
// has set an account.
package com.vivo.unionsdk.open;

import android.app.Activity;

public class VivoUnionSDK {

    private static VivoAccountCallback sCallback;
    private static String[] sAccount;

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        sCallback = callback;
    }

    /**
     * Answers at once, showing no login screen.
     */
    public static void login(Activity activity) {
        if (sAccount == null) {
            sCallback.onVivoAccountLoginCancel();
        } else {
            sCallback.onVivoAccountLogin(sAccount[0], sAccount[1], sAccount[2]);
        }
    }

    /** For tests only: the account that the next logins answer with; null for none. */
    public static void setAccount(String userName, String openId, String authToken) {
        sAccount = userName == null ? null : new String[]{userName, openId, authToken};
    }
}
