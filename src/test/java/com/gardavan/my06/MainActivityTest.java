/*
 * Robolectric tests that launch MainActivity with a VIEW intent and send back key events to its
 * dialog. A first back on a browser dialog should show a language-dependent hint and keep it open,
 * and a second should dismiss it and destroy the WebView.
 */
package com.gardavan.my06;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.time.Duration;
import java.util.Locale;

import org.apache.cordova.inappbrowser.InAppBrowserDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Starts the app with a page's URL, as `am start -d URL` does, and presses back on its dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String GAME = "https://example.com/game/7";

    static Dialog start(String url) {
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup();
        // MainActivity shows no dialog itself, so the latest one is the browser dialog opened in
        // onCreate.
        return ShadowDialog.getLatestDialog();
    }

    static void pressBack(Dialog dialog) {
        // Both key down and key up are sent, since a dialog acts on back at key up after tracking
        // it at key down.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void gamePageClosesOnSecondBack() {
        Dialog dialog = start(GAME);
        // The content frame's first child is the WebView that open set as the dialog's content.
        WebView page = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(GAME, shadowOf(page).getLastLoadedUrl());

        pressBack(dialog);
        assertEquals("Press back again to close this game.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        pressBack(dialog);
        assertFalse(dialog.isShowing());
        assertTrue(shadowOf(page).wasDestroyCalled());
    }

    @Test
    @Config(qualifiers = "in")
    public void hintFollowsLanguageAndPage() {
        // The "in" qualifier makes the locale Indonesian, whose tag starts "id", so getLanguage
        // gives "ID"; the URL contains "snapshot", so the record wording is expected.
        pressBack(start("https://example.com/snapshot/7"));
        assertEquals("Tekan kembali untuk menutup halaman rekaman permainan ini.", ShadowToast.getTextOfLatestToast());

        Locale.setDefault(Locale.FRENCH);
        pressBack(start("https://example.com/snapshot/7"));
        assertEquals("Press back again to close this game record page.", ShadowToast.getTextOfLatestToast());

        Locale.setDefault(Locale.JAPANESE);
        pressBack(start(GAME));
        assertEquals("ゲームを終了するにはもう一度バックボタンを押してください。", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void hintShowsAgainTwoSecondsAfterFirstBack() {
        Dialog dialog = start(GAME);
        pressBack(dialog);
        // Advancing the main looper two seconds is expected to let the first press lapse, so the
        // next one shows the hint again instead of closing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        pressBack(dialog);
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void dialogWithNoBrowserIsDismissedAtOnce() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No browser is handed to this dialog, unlike in open, so back should dismiss it at once
        // without a toast.
        InAppBrowserDialog dialog = new InAppBrowserDialog(activity, android.R.style.Theme_NoTitleBar);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        pressBack(dialog);
        assertFalse(dialog.isShowing());
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
