/*
 * Handles the remote config response for the splash. On success it applies the config's flags to
 * AdManager, saves the two check flags, and passes the "admob" and "facebook" id objects to
 * loadAdsAndNavigate. On any failure it turns ads off and goes on through the same method.
 */
package com.downloader.hdvideo;

import android.app.Activity;
import android.content.Context;

import ads.AdManager;
import ads.LaunchTarget;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.lang.reflect.Field;
import java.util.Iterator;

import org.json.JSONObject;

public final class SplashLoadCallback implements Response.Listener<String>, Response.ErrorListener {

    public final LaunchTarget target;
    public final HDVideo_SplashActivity splashActivity;
    public final Activity host;
    public final int attempt;

    public SplashLoadCallback(HDVideo_SplashActivity activity, Activity host, int attempt, LaunchTarget target) {
        this.splashActivity = activity;
        this.host = host;
        this.attempt = attempt;
        this.target = target;
    }

    /**
     * The config's "flags" object names AdManager's settings by field name; "app_needInternet"
     * and "developerDialog" are kept in "ad_pref" for the next start's gates. The ad ids of
     * "admob" and "facebook" go on to the ad loads.
     */
    @Override
    public void onResponse(String response) {
        JSONObject config;
        try {
            config = new JSONObject(response);
            JSONObject flags = config.optJSONObject("flags");
            if (flags != null) {
                for (Iterator<String> keys = flags.keys(); keys.hasNext(); ) {
                    String name = keys.next();
                    // Each key must be a public static field of AdManager, because null is passed
                    // as the target. An unknown name throws and the whole response counts as
                    // failed, but fields set before it keep their new values. For example,
                    // "adsEnabled": 1 goes through setInt, and fields of any type other than int
                    // or long receive the string value.
                    Field field = AdManager.class.getField(name);
                    if (field.getType() == int.class) field.setInt(null, flags.getInt(name));
                    else if (field.getType() == long.class) field.setLong(null, flags.getLong(name));
                    else field.set(null, flags.getString(name));
                }
            }
            // These top-level keys sit outside "flags"; when one is missing, the current value is
            // kept.
            AdManager.spareFlagO = config.optInt("app_needInternet", AdManager.spareFlagO);
            AdManager.spareFlagT = config.optInt("developerDialog", AdManager.spareFlagT);
            host.getSharedPreferences("ad_pref", Context.MODE_PRIVATE).edit()
                    .putInt("app_needInternet", AdManager.spareFlagO)
                    .putInt("developerDialog", AdManager.spareFlagT)
                    .apply();
        } catch (Exception e) {
            // Any parse or reflection error takes the error path. The return stops
            // loadAdsAndNavigate from also running below, so it runs only once.
            onErrorResponse(null);
            return;
        }
        // A missing object reaches loadAdsAndNavigate as null; if ads are on, reading ids from it
        // throws inside that method's own catch.
        HDVideo_SplashActivity.loadAdsAndNavigate(splashActivity,
                config.optJSONObject("admob"), config.optJSONObject("facebook"), target);
    }

    /**
     * Without a config the app goes on with ads off.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // With adsEnabled at 0, loadAdsAndNavigate reads no ids, so the null objects are never
        // used, and it posts the launch after 2500 ms.
        AdManager.adsEnabled = 0;
        HDVideo_SplashActivity.loadAdsAndNavigate(splashActivity, null, null, target);
    }
}
