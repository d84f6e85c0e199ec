/*
 * Prepares process-wide state before any activity runs. It installs MultiDex, restores the saved
 * language from preferences, and publishes itself, a default SharedPreferences, a DownloadDatabase
 * and a VD_Data_Base through static fields that other code reads. On API 28 and above it also
 * gives WebView a data directory suffix named after the process.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_OtherFun;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.downloader.hdvideo.HDVideo_AdManageApplication;

import app.data.VD_Data_Base;
import app.database.DownloadDatabase;

import java.util.List;

import keyboard.AppUtils;

public class Video_VD_DclassApp extends HDVideo_AdManageApplication {
    public static List<String> languageNames;
    public static String[] languageCodes;
    public static Video_VD_DclassApp instance;
    public static DownloadDatabase appHelper;
    public static String savedLanguage;
    public SharedPreferences prefs;

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        try {
            MultiDex.install(this);
        } catch (Exception e2) {
            // The failure is rethrown as an unchecked exception carrying the original message,
            // which aborts application startup.
            throw new RuntimeException("MultiDex installation failed (" + e2.getMessage() + ").");
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The stored "psr" value fills savedLanguage only when it is still null or empty, and an
        // empty stored value leaves it unchanged.
        if (savedLanguage == null || savedLanguage.isEmpty()) {
            String readPref = AppUtils.readPref("psr");
            if (!readPref.isEmpty()) {
                savedLanguage = readPref;
            }
        }
        // instance is assigned before prefs is built because getDefaultSharedPreferences is given
        // instance as its context.
        instance = this;
        if (this.prefs == null) {
            this.prefs = PreferenceManager.getDefaultSharedPreferences(instance);
        }
        super.onCreate();
        appHelper = new DownloadDatabase(this);
        VD_Data_Base.helper = new VD_Data_Base(this);
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                // Any exception from setting the suffix is swallowed so that startup continues.
                WebView.setDataDirectorySuffix(Application.getProcessName());
            } catch (Exception e) {
            }
        }
    }
}
