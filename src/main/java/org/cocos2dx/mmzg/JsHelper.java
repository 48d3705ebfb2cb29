/*
 * Static bridge between the Cocos JavaScript layer and the Android activity. Script calls these
 * methods to show dialogs, open a web page, start login and drive reward and banner ads. Results
 * go back to script as JS source passed to evalString. Dialogs and banners are driven on the UI
 * thread, while script is always evaluated on the GL thread, so handlers hop between runOnUiThread
 * and runOnGLThread.
 */
package org.cocos2dx.mmzg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.cocos2dx.mmzg.common.ComWebActivity;

public class JsHelper {

    public static AppActivity m_Activity = null;

    public static RewardVideoAdViewModel mViewModel;

    public static BannerAdViewModel mBannerModel;

    public static Handler mHandler = null;

    /**
     * Must run before any other method. It casts the activity to AppActivity and binds both ad
     * models to it, and every later call reads these static fields.
     */
    public static void init(Activity activity, Handler handler) {
        m_Activity = (AppActivity) activity;
        mHandler = handler;
        mViewModel = new RewardVideoAdViewModel();
        mViewModel.init(m_Activity);
        mBannerModel = new BannerAdViewModel();
        mBannerModel.init(m_Activity);
    }

    public static String getDeviceId() {
        String serial = Build.SERIAL;
        // Because % binds tighter than + and the left operand is already a String, each term is
        // appended as one digit rather than summed. A BOARD of length 7 adds "7" and a BRAND of
        // length 12 adds "2", giving "35" plus thirteen digits, fifteen characters in all.
        String devIdShort = "35" +
                Build.BOARD.length() % 10 +
                Build.BRAND.length() % 10 +
                Build.CPU_ABI.length() % 10 +
                Build.DEVICE.length() % 10 +
                Build.DISPLAY.length() % 10 +
                Build.HOST.length() % 10 +
                Build.ID.length() % 10 +
                Build.MANUFACTURER.length() % 10 +
                Build.MODEL.length() % 10 +
                Build.PRODUCT.length() % 10 +
                Build.TAGS.length() % 10 +
                Build.TYPE.length() % 10 +
                Build.USER.length() % 10;
        // Each int hash is sign-extended into one 64-bit half, so a hash of -1 fills its half with
        // ff bytes. toString gives the usual 8-4-4-4-12 hex form, and the same build properties
        // always give the same string.
        UUID deviceUuid = new UUID(devIdShort.hashCode(), serial.hashCode());
        return deviceUuid.toString();
    }

    public static void showCommonDialog(final String title, final String message, final String positiveText) {
        m_Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder dialog = new AlertDialog.Builder(m_Activity);
                dialog.setTitle(title);
                dialog.setMessage(message);
                dialog.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The click arrives on the UI thread, so the script call is posted to the
                        // GL thread, where the JS engine runs.
                        m_Activity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                String cmd = "cc.Mgr.PlatformController.dialogCallJS()";
                                Cocos2dxJavascriptJavaBridge.evalString(cmd);
                            }
                        });
                    }
                });

                // Without this, back or an outside tap could close the dialog without any callback
                // reaching script.
                dialog.setCancelable(false);
                AlertDialog alertDialog = dialog.create();
                alertDialog.show();
            }
        });
    }

    /**
     * Same pattern as showCommonDialog but with a fixed title and two buttons. The negative button
     * passes 1 to dialogCallJSToGuestMode and the positive one passes 0, so script tells the
     * choices apart by that argument.
     */
    public static void showGuestModeDialog(final String message){
        m_Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder dialog = new AlertDialog.Builder(m_Activity);
                dialog.setTitle("温馨提示");
                dialog.setMessage(message);
                dialog.setNegativeButton("实名认证", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        m_Activity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                String cmd = "cc.Mgr.PlatformController.dialogCallJSToGuestMode(1)";
                                Cocos2dxJavascriptJavaBridge.evalString(cmd);
                            }
                        });
                    }
                });
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        m_Activity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                String cmd = "cc.Mgr.PlatformController.dialogCallJSToGuestMode(0)";
                                Cocos2dxJavascriptJavaBridge.evalString(cmd);
                            }
                        });
                    }
                });
                dialog.setCancelable(false);
                AlertDialog alertDialog = dialog.create();
                alertDialog.show();
            }
        });
    }

    /**
     * Opens ComWebActivity on the given url with no launch animation. That activity also drops its
     * exit animation, and it closes at once when the url is null or empty.
     */
    public static void showProtocolWebView(final String url) {
        m_Activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(m_Activity, ComWebActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("url",url);
                m_Activity.startActivity(intent);
            }
        });
    }

    public static void login() {
        // 登录逻辑
        m_Activity.loginVivoAccount();
    }

    // 回调执行登录JS
    public static void setLoginResult(String result) {
        // 转义后放入JS单引号字符串
        final String fResult = result == null ? null : result.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        // Escaping does backslashes first so that the backslashes added for quotes and newlines
        // are not doubled again: it's becomes it\'s and a\b becomes a\\b. A null result is
        // concatenated as the four letters null, so script receives the string 'null'.
        final String script = "cc.Mgr.PlatformController.callJsLoginComplete('" + fResult + "')";
        m_Activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.e("login", script);
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    //隐私协议回调/////////////////////////////////////////////////////////////////////////////////
    public static void setAgreeUserProtocol(){
        m_Activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                m_Activity.initPermission();
            }
        });
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 广告逻辑
    //////////////////////////////////////////////////////////////////////////////////////////////////
    // 显示激励视频
    public static void showRewardVideo() {
        // Without the permission, nothing loads and script gets no callback. With it, loadVideo
        // sends a request, and the video is shown when the SDK reports it ready.
        if (m_Activity.checkIsHavePermission()){
            mViewModel.loadVideo();
        }
    }

    /**
     * Showing and destroying the banner both pass the permission check first and run on the UI
     * thread, because the banner is a view.
     */
    public static void showBanner() {
        if (m_Activity.checkIsHavePermission()){
            m_Activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBannerModel.showAd();
                }
            });
        }

    }

    public static void hideBanner(){
        if (m_Activity.checkIsHavePermission()){
            m_Activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBannerModel.destroyAd();
                }
            });
        }
    }

}
