/*
 * Holds the one process-wide bridge. The game activity calls createPlatformApi in onCreate, which
 * stores the application context and a new PlatformHelperSDK; the engine and the tests then reach
 * that object through getPlatformApi. getMetaDataValue needs the stored context, so
 * createPlatformApi must have run at least once.
 */
package com.ralrevex.platformlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Sets the bridge going for the game activity and reads the manifest's meta-data. */
public class PlatformProxy {
    private static final PlatformProxy instance = new PlatformProxy();
    private Context appContext;
    private PlatformApi platformApi;

    public static PlatformProxy getInstance() {
        return instance;
    }

    /** Creates the channel's PlatformApi for the game activity and initialises it. */
    public PlatformApi createPlatformApi(Activity activity) {
        appContext = activity.getApplicationContext();
        // Every call builds a fresh bridge, so a second game activity replaces the first one's,
        // and getPlatformApi returns only the newest.
        platformApi = new PlatformHelperSDK();
        platformApi.init(activity, PlatformHelperSDK.ONEKey, PlatformHelperSDK.ONESecret);
        return platformApi;
    }

    /** The PlatformApi that the engine calls. */
    public PlatformApi getPlatformApi() {
        return platformApi;
    }

    /** The application's meta-data value of that name as text, "" when absent. */
    public String getMetaDataValue(String name) {
        try {
            // Before createPlatformApi, appContext is null and this line throws a
            // NullPointerException, which is not caught.
            Bundle metaData = appContext.getPackageManager()
                    .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // aapt stores a numeric-looking value as an Integer, so getString would give null.
            if (metaData != null && metaData.containsKey(name)) {
                // String.valueOf also turns non-string values into text; for example, a value
                // stored as the Integer 2001 gives "2001".
                return String.valueOf(metaData.get(name));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
