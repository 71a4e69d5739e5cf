// Stand-in for the xlsdk channel SDK, a sign-in and billing service that no registry serves: written
// from PlatformHelperSDK's calls. It signs in with a made-up account, never takes payment, and logs
// what it receives under the tag "xlsdk".
package com.xlsdk.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.xlsdk.bean.GameRoleBean;
import com.xlsdk.bean.PayInfo;
import com.xlsdk.login.LoginResult;
import com.xlsdk.sdk.callback.ExitCallback;
import com.xlsdk.sdk.callback.InitCallback;
import com.xlsdk.sdk.callback.LoginCallback;
import com.xlsdk.sdk.callback.LogoutCallback;
import com.xlsdk.sdk.callback.PayCallback;

import java.util.Arrays;
import java.util.Random;
import java.util.UUID;

public class SDKEntry {
    private static final String TAG = "xlsdk";
    private static final SDKEntry instance = new SDKEntry();
    private LogoutCallback logoutListener;

    public static SDKEntry getSdkInstance() {
        return instance;
    }

    public void initSdk(Activity activity, InitCallback callback, boolean landscape) {
        Log.i(TAG, "initSdk landscape=" + landscape);
        callback.onInitSuccess(0, "init success");
    }

    public void setSDKLogoutListener(Activity activity, LogoutCallback listener) {
        logoutListener = listener;
    }

    public void login(Activity activity, LoginCallback callback) {
        String uid = String.valueOf(100000000 + new Random().nextInt(900000000));
        Log.i(TAG, "login uid=" + uid);
        callback.onLoginSuccess(0, new LoginResult(uid, UUID.randomUUID().toString()));
    }

    public void logOut() {
        Log.i(TAG, "logOut");
        if (logoutListener != null) {
            logoutListener.onLogoutSuccess();
        }
    }

    public void uploadUserInfo(Activity activity, GameRoleBean role) {
        Log.i(TAG, "uploadUserInfo " + role);
    }

    public void openShop(Activity activity, GameRoleBean role) {
        Log.i(TAG, "openShop " + role);
    }

    /** Billing is not rebuilt here: every order is answered as unpaid. */
    public void pay(PayInfo info, PayCallback callback, Activity activity) {
        Log.i(TAG, "pay " + info);
        callback.onPayFailed(-1, "unpaid: no billing service here");
    }

    public void exitGame(Activity activity, final ExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExit(true);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExit(false);
                    }
                })
                .show();
    }

    public void sdkOnCreate(Activity activity) { Log.i(TAG, "sdkOnCreate"); }

    public void sdkOnStart(Activity activity) { Log.i(TAG, "sdkOnStart"); }

    public void sdkOnRestart(Activity activity) { Log.i(TAG, "sdkOnRestart"); }

    public void sdkOnResume(Activity activity) { Log.i(TAG, "sdkOnResume"); }

    public void sdkOnPause(Activity activity) { Log.i(TAG, "sdkOnPause"); }

    public void sdkOnStop(Activity activity) { Log.i(TAG, "sdkOnStop"); }

    public void sdkOnDestroy(Activity activity) { Log.i(TAG, "sdkOnDestroy"); }

    public void sdkOnNewIntent(Activity activity, Intent intent) { Log.i(TAG, "sdkOnNewIntent " + intent); }

    public void handleResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "handleResult " + requestCode + " " + resultCode);
    }

    public void onConfigurationChanged(Configuration newConfig) { Log.i(TAG, "onConfigurationChanged"); }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions));
    }
}
