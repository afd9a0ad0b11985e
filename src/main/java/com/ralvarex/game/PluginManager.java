/*
 * Holds a lazily created singleton whose init reads BuildConfig.PLUGINS, splits it on commas and
 * trims each entry. An entry equal to "Bugly" starts Bugly crash reporting with the build's app id
 * and debug flag. Other names are ignored.
 */
package com.ralvarex.game;

import android.app.Activity;

import com.ralvarex.game.game2.BuildConfig;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Starts each plugin named in BuildConfig.PLUGINS, a comma-separated list.
 */
public class PluginManager {
    private static PluginManager instance = null;

    public static PluginManager getInstance() {
        if(instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }

    public void init(Activity activity) {
        for (String plugin : BuildConfig.PLUGINS.split(",")) {
            // The match is exact and case-sensitive after trimming, so "Bugly, X" and " Bugly"
            // both match but "bugly" does not.
            if (plugin.trim().equals("Bugly")) {
                CrashReport.initCrashReport(activity.getApplicationContext(), BuildConfig.BUGLY_APPID, BuildConfig.DEBUG);
            }
        }
    }
}
