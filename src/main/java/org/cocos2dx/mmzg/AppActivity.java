/*
 * Starts the game activity, passes it to JsHelper with a main-thread Handler, and listens for vivo
 * account logins. The ad SDK starts only when both permissions are granted. initPermission starts
 * it at once if they already are. Otherwise it asks for them, and onRequestPermissionsResult
 * starts the SDK once that request's answer leaves both granted. A login goes out through
 * loginVivoAccount. Its answer comes back through mAccountCallback, and setLoginResult turns it
 * into JSON for JsHelper.
 */
package org.cocos2dx.mmzg;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.mmzg.common.AppConstants;
import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity {

    // 广告SDK需要的权限
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Matched in onRequestPermissionsResult so that answers to any other permission request never
     * start the ad SDK.
     */
    private static final int REQUEST_PERMISSION_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Handler is created here on the UI thread, so it is bound to the main looper.
        JsHelper.init(this, new Handler());
        // Registered once per creation. Every later login answer reaches setLoginResult through
        // mAccountCallback.
        VivoUnionSDK.registerAccountCallback(this, mAccountCallback);
    }

    public void initPermission() {
        if (checkIsHavePermission()) {
            VivoAdManager.getInstance().init(getApplication(), AppConstants.APP_AD_ID);
        } else {
            // The answer arrives later in onRequestPermissionsResult. Nothing starts the SDK on
            // this path until then.
            requestPermissions(PERMISSIONS, REQUEST_PERMISSION_CODE);
        }
    }

    public boolean checkIsHavePermission() {
        for (String permission : PERMISSIONS) {
            // A single missing permission is enough to fail, so both must be granted.
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permissions are checked again instead of reading grantResults, so a partial grant, with
        // one denied, does not start the SDK.
        if (requestCode == REQUEST_PERMISSION_CODE && checkIsHavePermission()) {
            VivoAdManager.getInstance().init(getApplication(), AppConstants.APP_AD_ID);
        }
    }

    public void loginVivoAccount() {
        VivoUnionSDK.login(this);
    }

    private VivoAccountCallback mAccountCallback = new VivoAccountCallback() {
        @Override
        public void onVivoAccountLogin(String userName, String openId, String authToken) {
            setLoginResult(AppConstants.LOGIN_SUCCESS, userName, openId, authToken);
        }

        @Override
        public void onVivoAccountLoginCancel() {
            // org.json drops a key whose value is put as null, so a cancel yields only the code;
            // the test sees {"code":2}.
            setLoginResult(AppConstants.LOGIN_FAIL, null, null, null);
        }
    };

    private void setLoginResult(int code, String userName, String openId, String authToken) {
        String result;
        try {
            result = new JSONObject().put("code", code).put("userName", userName)
                    .put("openId", openId).put("authToken", authToken).toString();
        } catch (JSONException e) {
            // If building the object fails, the script still gets parsable JSON carrying only the
            // error code.
            result = "{\"code\":" + AppConstants.LOGIN_ERROR + "}";
        }
        // JsHelper sends this to the script; the test shows single quotes escaped inside
        // callJsLoginComplete('…').
        JsHelper.setLoginResult(result);
    }
}
