/*
 * Base of the channel bridge: the engine calls the abstract methods, the game activity forwards
 * its lifecycle into the empty hooks, and subclasses answer through UnitySendMessage. Every answer
 * is JSON text addressed to PlatformManager.OnPlatformMessage. init must run before anything that
 * uses unityActivity or unityContext. Platform names come from the manifest through PlatformProxy.
 */
package com.ralrevex.platformlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The engine's view of a channel: the calls it makes, the lifecycle the game activity passes on,
 * and the helpers that send answers back to the engine.
 */
public abstract class PlatformApi {
    /** The engine's game object and method that receive every answer. */
    static final String UNITY_OBJECT = "PlatformManager", UNITY_METHOD = "OnPlatformMessage";

    protected Activity unityActivity;
    protected Context unityContext;
    protected final IpHelper ipHelper = new IpHelper();

    public void init(Context context, String appId, String appKey) {
        unityContext = context;
        // The cast throws ClassCastException for a context that is not an Activity, such as the
        // application context; this base version ignores appId and appKey.
        unityActivity = (Activity) context;
    }

    public abstract void sdkInit();

    public abstract void sdkInitSuccessCallBack();

    public abstract void sendInfoToPlatform(String params);

    public abstract void logIn();

    public abstract void logOut(String param);

    public abstract void isLogined();

    public abstract int isInited();

    public abstract void pay(String params);

    public abstract void fireBaseEvent(String params);

    public abstract void getPlatform();

    public abstract boolean isOpenUserAgreement();

    public abstract void agreeUserAgreement();

    public abstract void exitGame();

    public abstract void openUrl(String url);

    public void onStart() {}

    public void onRestart() {}

    public void onStop() {}

    public void onNewIntent(Intent intent) {}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    public void onResume() {}

    public void onPause() {}

    public void onDestroy() {}

    public void onWindowFocusChanged(boolean focus) {}

    public void onBackPressed() {}

    public void onConfigurationChanged(Configuration newConfig) {}

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

    /**
     * False lets MainActivity pass the key on to its superclass; a subclass returns true to
     * consume it.
     */
    public Boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public void UnitySendMessage(String json) {
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, UNITY_METHOD, json);
    }

    public String getPlatFormName() {
        // The value is read from the application's meta-data, so it is "" when the key is absent
        // and never null.
        return PlatformProxy.getInstance().getMetaDataValue("platform_name");
    }

    public String getPlatFormSubName() {
        return PlatformProxy.getInstance().getMetaDataValue("platform_sub_name");
    }

    /**
     * Adds version_name (trimmed, "" when the package has none) and version_code to the caller's
     * object; if the package cannot be found, both keys stay missing and the NameNotFoundException
     * does not escape.
     */
    public void getVersion(Activity activity, JSONObject json) throws JSONException {
        try {
            PackageInfo pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            json.put("version_name", trim(pi.versionName));
            json.put("version_code", pi.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public String trim(String text) {
        // Null becomes "", so callers can put the result into JSON without a null check.
        return text == null ? "" : text.trim();
    }
}
