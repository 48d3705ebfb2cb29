/*
 * Full-screen translucent page that loads the "url" extra into a WebView and closes itself when
 * that extra is missing or empty. The close button finishes at once, while back first walks the
 * WebView history. The WebView follows the activity's pause, resume and destroy, and finish drops
 * the exit animation.
 */
package org.cocos2dx.mmzg.common;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.qimo.mmzg.vivo.R;

public class ComWebActivity extends Activity {

    private WebView wb;
    private ImageView backBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_webview);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        String url = "";

        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
        }

        // Returning here leaves wb null. An activity finished in onCreate goes straight to
        // onDestroy, which checks wb before destroying it.
        if (url == null || TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        backBtn = findViewById(R.id.close);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        initWebview(url);
    }

    @Override
    public void onBackPressed() {
        if (wb != null && wb.canGoBack()) {
            wb.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        wb.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        wb.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wb != null) {
            wb.destroy();
            wb = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both animations removes the exit transition, matching the no-animation flag
        // JsHelper uses when it starts this activity.
        overridePendingTransition(0, 0);
    }


    /**
     * Must run after setContentView, since it looks up the WebView in that layout. JavaScript is
     * enabled for the loaded page.
     */
    public void initWebview(String url) {
        wb = findViewById(R.id.com_web);
        wb.setWebViewClient(webViewClient);
        WebSettings webSettings = wb.getSettings();
        webSettings.setJavaScriptEnabled(true); // 支持js
        //设置是否支持缩放
        webSettings.setSupportZoom(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        //禁止字体变大
        webSettings.setTextZoom(100);
        wb.loadUrl(url);
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets this WebView load followed links itself instead of handing them
            // to another app.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    };

}
