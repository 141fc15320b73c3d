package com.solsavio.common.widget;

import android.net.Uri;
import android.util.Log;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Chrome client that hands both file-chooser entry points to callback. callback is dereferenced
 * without a check, so it must be set before any chooser event.
 */
public class FileChooserChromeClient extends WebChromeClient {

    public FileChooserCallback callback;

    public FileChooserChromeClient(FileChooserCallback callback) {
        this.callback = callback;
    }

    public interface FileChooserCallback {

        boolean showFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

        void openFileChooserCallback(com.tencent.smtt.sdk.ValueCallback<Uri> uploadMsg, String acceptType);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Copies page console output into logcat, then leaves the return value to the base class.
        Log.e("xwebview", "onConsoleMessage: "+consoleMessage.message()+" -- From line "+consoleMessage.lineNumber()+ " of "+consoleMessage.sourceId() );
        return super.onConsoleMessage(consoleMessage);
    }

    public final void forwardFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> uploadMsg, String acceptType) {
        callback.openFileChooserCallback(uploadMsg, acceptType);
    }

    public final void launchFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> uploadMsg) {
        // Uses an empty accept type for callers that give none.
        forwardFileChooser(uploadMsg, "");
    }

    @Override
    public boolean onShowFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // The callback's return value decides whether the chooser counts as handled.
        return callback.showFileChooser(webView, filePathCallback, fileChooserParams);
    }

    @Override
    public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // capture is dropped and only acceptType is forwarded.
        forwardFileChooser(uploadMsg, acceptType);
    }

}
