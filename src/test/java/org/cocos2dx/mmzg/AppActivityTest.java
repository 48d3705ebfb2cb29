/*
 * Robolectric tests call JsHelper's static entry points against an AppActivity started through its
 * full lifecycle, with the stubbed vivo SDKs and engine below it. Every script sent to the game
 * collects in Cocos2dxJavascriptJavaBridge.scripts. Work posted through runOnGLThread runs only
 * when the main looper is idled, which lastScript does. setUp resets the static state so no test
 * sees another's scripts or view models.
 */
package org.cocos2dx.mmzg;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge.scripts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import com.qimo.mmzg.vivo.R;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.cocos2dx.mmzg.common.ComWebActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.UUID;

/** The script's calls into JsHelper, with AppActivity started as Android starts it. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * Prefix of every script call these tests expect the game to receive.
     */
    private static final String JS = "cc.Mgr.PlatformController.";

    private AppActivity activity;

    @Before
    public void setUp() {
        // Static lists and fields outlive a single test, so they are cleared before each one.
        scripts.clear();
        JsHelper.mViewModel = null;
        JsHelper.mBannerModel = null;
        // setup() drives the activity through creation to resumed, so onCreate has already handed
        // it to JsHelper.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** Runs what waits for the GL thread; the last script the game heard, or null. */
    private String lastScript() {
        // Runs runnables posted to the main looper, which the stub's runOnGLThread uses, so their
        // scripts are recorded before reading.
        shadowOf(Looper.getMainLooper()).idle();
        return scripts.isEmpty() ? null : scripts.get(scripts.size() - 1);
    }

    private void grantAdPermissions() {
        // Grants on the application's shadow so that checkSelfPermission answers granted for both
        // permissions.
        shadowOf(activity.getApplication()).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
    }

    private Intent protocolIntent(String url) {
        JsHelper.showProtocolWebView(url);
        lastScript();
        // The intent JsHelper started; getNextStartedActivity also removes it from the shadow's
        // queue.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startWiresTheActivityAndBothAdViewModels() {
        assertSame(activity, JsHelper.m_Activity);
        assertNotNull(JsHelper.mViewModel);
        assertNotNull(JsHelper.mBannerModel);
    }

    @Test
    public void deviceIdIsTheSameUuidEveryTime() {
        String id = JsHelper.getDeviceId();
        // A round trip through UUID.fromString gives the same text only for a canonical UUID. The
        // second call proves the id is stable.
        assertEquals(id, UUID.fromString(id).toString());
        assertEquals(id, JsHelper.getDeviceId());
    }

    @Test
    public void commonDialogCannotBeCancelledAndItsButtonAnswersTheScript() {
        JsHelper.showCommonDialog("提示", "网络异常", "好的");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(dialog).getTitle());
        assertEquals("网络异常", shadowOf(dialog).getMessage());
        assertFalse(shadowOf(dialog).isCancelable());
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("好的", button.getText());
        button.performClick();
        assertEquals(JS + "dialogCallJS()", lastScript());
    }

    @Test
    public void guestModeDialogTellsTheScriptWhichButtonWasChosen() {
        JsHelper.showGuestModeDialog("游客模式");
        Button verify = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("实名认证", verify.getText());
        verify.performClick();
        // The negative button (实名认证) answers 1; the positive one below answers 0.
        assertEquals(JS + "dialogCallJSToGuestMode(1)", lastScript());

        JsHelper.showGuestModeDialog("游客模式");
        Button ok = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("确定", ok.getText());
        ok.performClick();
        assertEquals(JS + "dialogCallJSToGuestMode(0)", lastScript());
    }

    @Test
    public void protocolPageLoadsTheUrlAndCloseFinishesIt() {
        String url = "file:///android_asset/protocol.html";
        // Launches the web page with the exact intent JsHelper built, so the URL check covers how
        // the intent was filled in.
        ComWebActivity web = Robolectric.buildActivity(ComWebActivity.class, protocolIntent(url)).setup().get();
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.com_web)).getLastLoadedUrl());
        web.findViewById(R.id.close).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void protocolPageWithoutUrlFinishesAtOnce() {
        // Only create() runs: an empty URL must make the page finish during onCreate.
        assertTrue(Robolectric.buildActivity(ComWebActivity.class, protocolIntent("")).create().get().isFinishing());
    }

    @Test
    public void agreeingAsksForTheAdPermissionsAndStartsTheAdSdkOnceGranted() {
        // Permissions are not granted yet, so agreeing takes the request branch of initPermission.
        JsHelper.setAgreeUserProtocol();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        grantAdPermissions();
        int granted = PackageManager.PERMISSION_GRANTED;
        // Passes the request's own code back, which onRequestPermissionsResult requires before
        // starting the ad SDK.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{granted, granted});
        JsHelper.showRewardVideo();
        assertEquals(JS + "callJsRewardVideoSuccess()", lastScript());
    }

    @Test
    public void rewardVideoNeedsThePermissionsAndFailsUntilTheAdSdkIsStarted() {
        JsHelper.showRewardVideo();
        // Without the permissions no script is sent at all.
        assertNull(lastScript());

        grantAdPermissions();
        JsHelper.showRewardVideo();
        // Permissions alone do not start the SDK, so the stubbed load check fails and the script
        // hears of the failure.
        assertEquals(JS + "callJsRewardVideoFail()", lastScript());

        // With permissions already granted, agreeing starts the SDK directly.
        JsHelper.setAgreeUserProtocol();
        JsHelper.showRewardVideo();
        assertEquals(JS + "callJsRewardVideoSuccess()", lastScript());
    }

    @Test
    public void bannerShowsAtTheBottomOfTheWindowUntilHidden() {
        // Granting first makes agreeing start the SDK at once, so the banner can load.
        grantAdPermissions();
        JsHelper.setAgreeUserProtocol();
        ViewGroup content = activity.findViewById(android.R.id.content);

        JsHelper.showBanner();
        // The content view had no children before, so the banner is its only child.
        assertEquals(1, content.getChildCount());
        View banner = content.getChildAt(0);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);

        JsHelper.hideBanner();
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void loginAnswersTheScriptWithItsResultEscaped() {
        JsHelper.login();
        // No account is set, so the login answers cancelled and only the code reaches the script.
        assertEquals(JS + "callJsLoginComplete('{\"code\":2}')", lastScript());

        VivoUnionSDK.setAccount("O'Brien", "open-1", "token-1");
        JsHelper.login();
        // Reset at once, since the stub's account is static and would otherwise answer later
        // tests' logins.
        VivoUnionSDK.setAccount(null, null, null);
        // The apostrophe in the name is escaped as \' so the JSON fits inside the single-quoted
        // script argument.
        assertEquals(JS + "callJsLoginComplete('{\"code\":1,\"userName\":\"O\\'Brien\","
                + "\"openId\":\"open-1\",\"authToken\":\"token-1\"}')", lastScript());
    }
}
