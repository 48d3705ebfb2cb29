// Stand-in for the vivo account SDK (no sign-in service here): the login's answer.
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String userName, String openId, String authToken);

    void onVivoAccountLoginCancel();
}
