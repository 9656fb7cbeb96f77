/*
 * Hosts the in-app browser in a dialog and changes what the back key does. Without a linked
 * browser, back just dismisses the dialog. Otherwise the first press sets a flag and shows a
 * toast, and a press while the flag is still set asks the browser to close. The toast text depends
 * on the browser's language code and on whether it reports a snapshot page. A delayed task clears
 * the flag after 2000 ms.
 */
package org.apache.cordova.inappbrowser;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class InAppBrowserDialog extends Dialog {
    Context context;
    InAppBrowser inAppBrowser = null;
    boolean doubleBackToExitPressedOnce = false;
    String systemlang = "";

    public InAppBrowserDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Links the browser this dialog belongs to; until this is called, onBackPressed only dismisses
     * the dialog.
     */
    public void setInAppBroswer(InAppBrowser inAppBrowser) {
        this.inAppBrowser = inAppBrowser;
    }

    @Override
    public void onBackPressed() {
        // First press shows a localized hint; a second press within two seconds closes the browser
        if (inAppBrowser == null) {
            this.dismiss();
        } else {
            // The flag stays set only until the delayed reset below runs, so a second press counts
            // only inside that window.
            if (doubleBackToExitPressedOnce) {
                inAppBrowser.closeDialog();
            } else {
                doubleBackToExitPressedOnce = true;
                String doubleBackToExitText;
                String systemlang = inAppBrowser.getLanguage();
                systemlang = systemlang.trim();
                // Matching is exact and case-sensitive on upper-case two-letter codes after
                // trimming, so "zh" or "ZH-CN" falls through to the English text.
                if (systemlang.equals("ZH")) {
                    if (inAppBrowser.checkIsSnapshot())
                        doubleBackToExitText = "再按一次返回退出游戏记录页面";
                    else
                        doubleBackToExitText = "再按一次返回退出此游戏";
                } else if (systemlang.equals("MS")) {
                    if (inAppBrowser.checkIsSnapshot())
                        doubleBackToExitText = "Tekan Kembali lagi sekali tutup halaman rekod permainan";
                    else
                        doubleBackToExitText = "Tekan kembali lagi sekali tutup permainan ini";
                } else if(systemlang.equals("JA")){
                    if (inAppBrowser.checkIsSnapshot())
                        doubleBackToExitText = "ゲーム記録ページを閉じるにはもう一度バックボタンを押してください。";
                    else
                        doubleBackToExitText = "ゲームを終了するにはもう一度バックボタンを押してください。";
                }else if(systemlang.equals("ID")){
                    if (inAppBrowser.checkIsSnapshot())
                        doubleBackToExitText = "Tekan kembali untuk menutup halaman rekaman permainan ini.";
                    else
                        doubleBackToExitText = "Tekan kembali lagi untuk menutup permainan ini.";
                }else if(systemlang.equals("VI")){
                    if (inAppBrowser.checkIsSnapshot())
                        doubleBackToExitText = "Nhấn lại để đóng trang ghi chép trò chơi này.";
                    else
                        doubleBackToExitText = "Nhấn lại để đóng trò chơi này.";
                }
                else if(systemlang.equals("BN")){
                    if (inAppBrowser.checkIsSnapshot())
                        doubleBackToExitText = "খেলার রেকর্ড পেজ বন্ধ করতে আবার পিছনে চাপ দিন।";
                    else
                        doubleBackToExitText = "খেলা বন্ধ করতে আবার পিছনে চাপ দিন।";
                }
                else if (inAppBrowser.checkIsSnapshot())
                    doubleBackToExitText = "Press back again to close this game record page.";
                else
                    doubleBackToExitText = "Press back again to close this game.";


                Toast.makeText(context, doubleBackToExitText, Toast.LENGTH_SHORT).show();
                // The no-argument Handler binds to the calling thread's looper, which is the UI
                // thread for onBackPressed. The reset therefore runs there 2000 ms after the first
                // press, not after the latest one.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            }
        }
    }


}
