/*
 * Loads a URL into a JavaScript-enabled WebView, shows that view as the content of an
 * InAppBrowserDialog and hands the dialog this object, through which the system language code, a
 * check of the current page URL and closing are reached. checkIsSnapshot and closeDialog use the
 * view and dialog that open creates, so open must run first.
 */
package org.apache.cordova.inappbrowser;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

public class InAppBrowser {
    Context context;
    InAppBrowserDialog dialog;
    WebView inAppWebView;

    public InAppBrowser(Context context) {
        this.context = context;
    }

    public void open(String url) {
        inAppWebView = new WebView(context);
        inAppWebView.getSettings().setJavaScriptEnabled(true);
        // A plain client keeps the links that the page follows inside this browser
        inAppWebView.setWebViewClient(new WebViewClient());
        inAppWebView.loadUrl(url);
        dialog = new InAppBrowserDialog(context, android.R.style.Theme_NoTitleBar);
        dialog.setContentView(inAppWebView);
        dialog.setInAppBroswer(this);
        dialog.show();
    }

    /**
     * The system language's code in upper case. Taken from the language tag, since
     * Locale.getLanguage() still says "in" for Indonesian.
     */
    public String getLanguage() {
        // For a tag such as "ja-JP" the first part "ja" gives "JA".
        return Locale.getDefault().toLanguageTag().split("-")[0].toUpperCase(Locale.ROOT);
    }

    /**
     * True when the page shown now is a game-record page.
     */
    public boolean checkIsSnapshot() {
        String url = inAppWebView.getUrl();
        return url != null && url.contains("snapshot");
    }

    public void closeDialog() {
        dialog.dismiss();
        inAppWebView.destroy();
    }
}
