/*
 * Opens the starting intent's data URL in an InAppBrowser dialog; the activity sets no layout of
 * its own.
 */
package com.gardavan.my06;

import android.app.Activity;
import android.os.Bundle;

import org.apache.cordova.inappbrowser.InAppBrowser;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new InAppBrowser(this).open(getIntent().getDataString());
    }
}
