package com.solsavio.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.ValueCallback;

import com.tencent.smtt.export.external.extension.proxy.ProxyWebChromeClientExtension;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * WebView that applies one fixed settings set from every constructor. It answers every
 * file-chooser entry point by logging only.
 */
public class XWebView extends WebView implements FileChooserChromeClient.FileChooserCallback {

    public XWebView(Context context) {
        super(context);
        initSettings();
    }


    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    public final void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Local file access stays on, but the next two lines stop file URLs from reading other
        // files or other origins.
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setSupportMultipleWindows(true);
        settings.setGeolocationEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(false);
        settings.setDefaultTextEncodingName("utf-8");
        // Pinned at 100 so page text ignores the system font scale.
        settings.setTextZoom(100);
        settings.setDefaultFontSize(16);

        // 文件选择回调，仅记录日志
        setWebChromeClientExtension(new ProxyWebChromeClientExtension() {
            @Override
            public void openFileChooser(ValueCallback<Uri[]> valueCallback, String acceptType, String capture) {
                Log.e("xwebview", "ProxyWebChromeClientExtension: ");
            }
        });

    }

    @Override
    public boolean showFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        Log.e("xwebview", "openFileChooserCallBackAndroid5: ");
        // Reports the request as not handled, and valueCallback is never invoked here.
        return false;
    }

    @Override
    public void openFileChooserCallback(com.tencent.smtt.sdk.ValueCallback<Uri> valueCallback, String acceptType) {
        Log.e("xwebview", "openFileChooserCallBack: " + acceptType);
    }

    /**
     * Passes null params to the current chrome client. Does nothing when no client is set.
     */
    public void setFileChooserCallback(com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback) {
        if (getWebChromeClient() != null) {
            getWebChromeClient().onShowFileChooser(this, filePathCallback, null);
        }
    }


    public XWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public XWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

}
