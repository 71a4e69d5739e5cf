/*
 * Connects a game's platform layer to a third-party login and payment SDK taken from SDKEntry, and
 * turns that SDK's callbacks into JSON messages sent back through UnitySendMessage, each tagged
 * with a "func" key. init reads channel and game ids from manifest meta-data, starts SDK
 * initialisation and registers a logout listener. The init callback fills the device, version and
 * IP fields that sdkInit later reports, and sets the flag that sdkInit polls. Login, logout,
 * payment and role-info requests from the game are passed to the SDK, mostly on the UI thread.
 * Activity lifecycle events are relayed to the SDK alongside the superclass handlers, and the
 * login flag, uid and token are shared between the callbacks and the reporting methods.
 */
package com.ralrevex.platformlibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.xlsdk.bean.GameRoleBean;
import com.xlsdk.bean.PayInfo;
import com.xlsdk.login.LoginResult;
import com.xlsdk.sdk.SDKEntry;
import com.xlsdk.sdk.callback.ExitCallback;
import com.xlsdk.sdk.callback.InitCallback;
import com.xlsdk.sdk.callback.LoginCallback;
import com.xlsdk.sdk.callback.LogoutCallback;
import com.xlsdk.sdk.callback.PayCallback;

import java.util.Iterator;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformHelperSDK extends PlatformApi {
    final static String ONEKey = "YOUR_ONE_KEY", ONESecret = "YOUR_ONE_SECRET";
    private String TAG = "PlatformHelperMISdk";
    private boolean isLogined = false;
    public boolean mRepeatCreate = false;

    private boolean OneSDKInited = false;
    /**
     * Written by onInitSuccess and read by the polling thread that sdkInit may start, so volatile
     * makes the write visible to that thread.
     */
    private volatile boolean OneSDKInitedOk = false;
    /**
     * The SDK singleton is fetched when this object is constructed, so every call in this class
     * goes to the same SDKEntry instance.
     */
    private SDKEntry _oneSDK = SDKEntry.getSdkInstance();
    private String loginData = "";
    boolean _isSDKLogined = false;
    String and_id = "";
    String device_id = "";
    String imei = "";
    String oa_id = "";
    String tokenId = "";
    String versionName = "";
    String ip_addr = "";
    /**
     * Sent unchanged in the login message; nothing in this class assigns it, so it stays "0".
     */
    String is_CS = "0";

    String userUID   = "";

    String subChannelID = "";
    String productKey = "";

    private AlertDialog alertUserAgreementAlertDialog = null;

    @Override
    public void init(Context context, String appId, String appKey) {
        super.init(context, appId, appKey);
        Log.i("TAG", "initSdk");
        // Both ids come from manifest meta-data and are reported later: the channel id as
        // subSdkChannel on login, and the game id as product_key on login and in getPlatform.
        subChannelID = PlatformProxy.getInstance().getMetaDataValue("xlsdk_channel_id");

        productKey = PlatformProxy.getInstance().getMetaDataValue("xlsdk_game_id");
        Log.i("TAG", subChannelID + " " + productKey);

        // The result arrives asynchronously through the init callback, and sdkInit waits on the
        // flag that callback sets. sdkOnCreate and the logout listener are set up right after
        // initialisation is requested.
        _oneSDK.initSdk(unityActivity, GetInitSDKListener(), true);

        _oneSDK.sdkOnCreate(unityActivity);

        _oneSDK.setSDKLogoutListener(unityActivity, GetLogoutSDKListener());
    }

    /**
     * On success, sets both init flags and fills the device fields: a persisted random id,
     * upper-cased and copied into and_id, plus the package versionName and an IP address. Failure
     * and error only log, so the flags stay false and sdkInit's polling thread stops after about
     * ten seconds without sending anything.
     */
    private InitCallback GetInitSDKListener() {
        return new InitCallback() {

            @Override
            public void onInitSuccess(int code, String msg) {
                Log.i("TAG", "onInitSuccess");
                OneSDKInited = true;
                OneSDKInitedOk = true;

                // device_id starts empty, so the first successful init loads the id saved in
                // shared preferences, or creates and saves a new one.
                if (device_id.equals(""))
                    device_id = getSavedDevID();

                getSavedDevID();
                device_id = device_id.toUpperCase();
                and_id = device_id;

                PackageManager pm = unityActivity.getPackageManager();
                PackageInfo pi;
                try {
                    pi = pm.getPackageInfo(unityActivity.getPackageName(), 0);
                    // If the package lookup throws, versionName keeps its previous value, which is
                    // "" by default, and that empty value is what sdkInit reports as "ver".
                    versionName = pi.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                ip_addr = ipHelper.getOneIP(unityActivity);

            }

            @Override
            public void onInitFailed(int code, String msg) {
                Log.i("TAG", "onInitFailed");
            }

            @Override
            public void onInitError(String msg) {
                Log.i("TAG", "onInitError");

            }
        };
    }

    /**
     * A successful logout clears the login flag before telling the game, so a later isLogined
     * reports false; a failed logout changes nothing and sends no message.
     */
    private LogoutCallback GetLogoutSDKListener() {
        return new LogoutCallback() {
            @Override
            public void onLogoutSuccess() {
                _isSDKLogined = false;
                _SDKLogOutOK();
            }

            @Override
            public void onLogoutFailed() {
            }
        };
    }

    /**
     * Only code 0 on success is forwarded. The SDK uid and token are stored, wrapped as
     * {"uid":…,"token":…} and handed to loginOk, which parses that string again. A success with
     * any other code sends nothing to the game, and failures and errors go to loginFailed with the
     * SDK's message.
     */
    private LoginCallback GetLoginListener() {
        return new LoginCallback() {
            @Override
            public void onLoginSuccess(int code, LoginResult loginResult) {
                if (code == 0) {
                    oa_id = loginResult.getUid();
                    tokenId = loginResult.getToken();
                    JSONObject js = new JSONObject();
                    try {
                        js.put("uid", oa_id);
                        js.put("token", tokenId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    loginOk(js.toString());

                }
            }

            @Override
            public void onLoginFailed(int code, String message) {
                loginFailed(message);
            }

            @Override
            public void onLoginError(String errorMessage) {
                loginFailed(errorMessage);
            }

        };
    }

    /**
     * Maps SDK payment outcomes onto the game's pay message: success becomes result 0 with a fixed
     * success text, and failure or error becomes -1 with the SDK's text. The SDK's own code is not
     * passed on.
     */
    private PayCallback GetPayListener() {
        return new PayCallback() {
            @Override
            public void onPaySuccess(int code, String msg) {
                handleBuyResult(0, "支付成功");
            }

            @Override
            public void onPayFailed(int code, String msg) {
                handleBuyResult(-1, msg);
            }

            @Override
            public void onPayError(String errorMessage) {
                handleBuyResult(-1, errorMessage);
            }


        };
    }

    public void showMessage(String message) {
        Toast.makeText(unityContext, message, Toast.LENGTH_LONG).show();
    }

    /**
     * If init has already succeeded, the result is reported at once on the caller's thread.
     * Otherwise a background thread waits for it, and in that case sdkInitSuccessCallBack runs on
     * that thread rather than the UI thread.
     */
    @Override
    public void sdkInit() {
        if (OneSDKInitedOk) {
            sdkInitSuccessCallBack();
        } else {
            //使用异步进行验证
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int timeoutCount = 10;
                    // Starting from 10, the pre-decrement runs the body for the values 9 down to
                    // 0, which is ten checks. Each check sleeps one second before reading the
                    // flag, so success is reported one to ten seconds after the call, and nothing
                    // is sent once the checks run out.
                    while (--timeoutCount >= 0) {
                        try {
                            Thread.sleep(1000);
                            if (OneSDKInitedOk) {
                                sdkInitSuccessCallBack();
                                break;
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * The device fields hold what onInitSuccess stored. oaid and uid stay empty strings until a
     * login succeeds, because only the login path assigns oa_id and userUID. Any exception is
     * swallowed, so no sdkInit message is sent if building the JSON fails.
     */
    @Override
    public void sdkInitSuccessCallBack() {
        Log.i("TAG", "sdkInitSuccessCallBack");
        try {
            JSONObject json = new JSONObject();
            json.put("func", "sdkInit");
            json.put("result", true);
            json.put("noplatform", false);
            json.put("platform", "android");
            json.put("sdkver", "1.2.5.1");
            json.put("deviceid", device_id);
            json.put("androidid", and_id);
            json.put("oaid", oa_id);
            json.put("imei", imei);
            json.put("fchannel", "xlsdk");
            json.put("subChannel", "xlsdk");
            json.put("user_ip", ip_addr);
            json.put("uid", userUID);
            json.put("ver", versionName);

            UnitySendMessage(json.toString());
        } catch (Exception ex) {
        }
    }

    public void _SDKLogIn() {
        unityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i("TAG", "_SDKLogIn");

                // The outcome comes back through a new login callback, which calls loginOk or
                // loginFailed.
                _oneSDK.login(unityActivity, GetLoginListener());
            }
        });
    }

    /**
     * Parsing runs on the UI thread. "extendInfoSubmit" uploads role details, "openYiYuanApp"
     * opens the SDK shop with param1 as its extra data, and any other whatInfo value is ignored.
     * If a required key is missing, getString or getInt throws JSONException, which is logged, and
     * nothing reaches the SDK.
     */
    @Override
    public void sendInfoToPlatform(final String params) {
        Log.d("INFO-SEND", params);
        unityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(params);
                    String whatInfo = json.getString("whatInfo");
                    if (whatInfo.equals("extendInfoSubmit")) {
                        String serverName = json.getString("server_name");
                        String roleName = json.getString("role_name");
                        long uid = json.getLong("uid");
                        int serverId = json.getInt("server_id");
                        int roleLevel = json.getInt("role_level");
                        String roleCreateTime = json.getString("reg_ts");
                        String infoType = json.getString("infotype");
                        int vip = json.getInt("vip_level");
                        int ownCoin = json.getInt("user_own_coin");
                        int powerNum = json.getInt("powerNum");
                        GameRoleBean roleBean = new GameRoleBean();
                        // The infotype values createRole, levelUp and enterServer map to type "1",
                        // "2" and "3"; any other value leaves the type unset but still uploads the
                        // bean.
                        if (infoType.equals("createRole")) {
                            roleBean.setType("1");
                        } else if (infoType.equals("levelUp")) {
                            roleBean.setType("2");
                        } else if (infoType.equals("enterServer")) {
                            roleBean.setType("3");
                        }
                        // The bean takes strings, so numbers are converted by concatenation; for
                        // example, uid 12345 becomes "12345".
                        roleBean.setRoleid("" + uid);
                        roleBean.setRolename(roleName);
                        roleBean.setLevel("" + roleLevel);
                        roleBean.setServer_id("" + serverId);
                        roleBean.setServer_name(serverName);
                        roleBean.setHasGold("" + ownCoin);
                        roleBean.setVip("" + vip);
                        roleBean.setSword("" + powerNum);
                        roleBean.setRoleCreateTime(roleCreateTime);

                        _oneSDK.uploadUserInfo(unityActivity,roleBean);

                    } else if (whatInfo.equals("openYiYuanApp")) {
                        String data = json.getString("param1");
                        GameRoleBean roleBean = new GameRoleBean();
                        roleBean.setExt(data);
                        _oneSDK.openShop(unityActivity,roleBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void logIn() {
        _SDKLogIn();
    }

    /**
     * Runs on the UI thread because the SDK logout callback may arrive on another thread.
     */
    private void _SDKLogOutOK() {
        unityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject logoutJson = new JSONObject();
                try {
                    logoutJson.put("func", "logOut");
                    logoutJson.put("result", true);
                    Log.d(TAG, "send game login out " + logoutJson.toString());
                    UnitySendMessage(logoutJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void logOut(String param) {
        // The game learns the outcome only through the logout listener registered in init, which
        // sends the logOut message on success.
        _SDKLogout();
    }

    /**
     * Sends {"func":"logIn","result":false,"err":msg} on the calling thread, which is the thread
     * the SDK login callback runs on.
     */
    public void loginFailed(String msg) {
        JSONObject loginJson = new JSONObject();
        try {
            loginJson.put("func", "logIn");
            loginJson.put("result", false);
            loginJson.put("err", msg);
            Log.d(TAG, "send game login data is " + loginJson.toString());
            UnitySendMessage(loginJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The login flag and loginData are set before parsing. If params has no "uid", getString
     * throws after that point: the flag stays true, but no login message is sent. On success,
     * userUID is stored and later reported by sdkInit, and the fixed channel fields together with
     * the device ids from init are added to the same object.
     */
    public void loginOk(String params) {
        try {
            _isSDKLogined = true;
            loginData = params;
            JSONObject loginJson = new JSONObject(params);
            userUID = loginJson.getString("uid");
            loginJson.put("func", "logIn");
            loginJson.put("result", true);
            loginJson.put("regChannelDis", "xlsdk");
            loginJson.put("subChannel", "xlsdk");
            loginJson.put("sdkChannel", "xlsdk");
            loginJson.put("configChannel", "xlsdk");
            loginJson.put("subSdkChannel", subChannelID);
            loginJson.put("product_key", productKey);
            loginJson.put("platform", "xlsdk");
            loginJson.put("android_id", and_id);
            loginJson.put("device_id", device_id);
            loginJson.put("oa_id", oa_id);
            loginJson.put("is_CS", is_CS);
            Log.d(TAG, "send game login data is " + loginJson.toString());
            UnitySendMessage(loginJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private boolean _isSDKLogined() {
        return _isSDKLogined;
    }

    private void _SDKLogout() {
        unityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _oneSDK.logOut();
            }
        });
    }

    protected void switchedAccount() {
        unityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject switchJson = new JSONObject();
                try {
                    switchJson.put("func", "switchedAccount");
                    switchJson.put("result", true);
                    Log.d(TAG, "send game login out " + switchJson.toString());
                    UnitySendMessage(switchJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reports the login flag, which loginOk sets to true and a successful SDK logout sets back to
     * false.
     */
    @Override
    public void isLogined() {
        JSONObject loginJson = new JSONObject();
        try {
            loginJson.put("func", "isLogined");
            loginJson.put("result", _isSDKLogined());
            UnitySendMessage(loginJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 1 once onInitSuccess has run and 0 before that or after an init failure.
     */
    @Override
    public int isInited() {
        if (OneSDKInitedOk) {
            return 1;
        }
        return 0;
    }

    @Override
    public void onStart() {
        // The SDK is notified before the superclass handler here and in the other lifecycle relays
        // below; onConfigurationChanged and onRequestPermissionsResult call the superclass first.
        _oneSDK.sdkOnStart(unityActivity);
        super.onStart();
    }

    @Override
    public void onRestart() {
        _oneSDK.sdkOnRestart(unityActivity);
        super.onRestart();
    }

    @Override
    public void onStop() {
        _oneSDK.sdkOnStop(unityActivity);
        super.onStop();
    }

    @Override
    public void onNewIntent(Intent intent) {
        _oneSDK.sdkOnNewIntent(unityActivity, intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes activity results to the SDK so that screens it starts, such as login or payment,
        // can deliver their outcome.
        _oneSDK.handleResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        _oneSDK.sdkOnResume(unityActivity);
        super.onResume();
    }

    @Override
    public void onPause() {
        _oneSDK.sdkOnPause(unityActivity);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        _oneSDK.sdkOnDestroy(unityActivity);
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean focus) {
        super.onWindowFocusChanged(focus);
    }

    /** 返回键*/
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The SDK shows its own exit flow after the superclass handler has run. When it reports
        // isExit true, System.exit(0) ends the whole process; when it reports false, nothing more
        // happens.
        _oneSDK.exitGame(unityActivity, new ExitCallback() {
            @Override
            public void onExit(boolean isExit) {
                if(isExit){
                    System.exit(0);
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        _oneSDK.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        _oneSDK.onRequestPermissionsResult(unityActivity,requestCode, permissions, grantResults);
    }

    @Override
    public Boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returns false for every key, so key-up events are not marked as handled here.
        return false;
    }

    /**
     * Every listed key is read with getString, getInt or getLong, so if any one is missing or has
     * the wrong type, an exception is thrown and reported as pay result -1 with an exception text.
     * Many of the fields read are not passed to the SDK.
     */
    @Override
    public void pay(final String params) {

        try {
            JSONObject json = new JSONObject(params);
            String goodsDesc = json.getString("goods_des");
            String goodsPrice = json.getString("cost");
            String formatPrice = json.getString("format_price");
            int vip = json.getInt("vip");
            String account = json.getString("openid");
            int level = json.getInt("level");
            String goodsId = json.getString("goods_id");
            String goodsShortName = json.getString("goods_name");
            int guideId = json.getInt("guide_id");
            String costKey = json.getString("cost_key");
            String currency = json.getString("currency");
            String serverTime = json.getString("serverTime");
            String name = json.getString("name");
            String serverName = json.getString("server_name");
            String roleName = json.getString("role_name");
            int vipLevel = json.getInt("vip_level");
            int count = json.getInt("count");
            int ownCoin = json.getInt("user_own_coin");
            long uid = json.getLong("uid");
            int serverId = json.getInt("server_id");
            String guideName = json.getString("guide_name");
            int roleLevel = json.getInt("role_level");
            String payId = json.getString("order_id");
            // The price string is parsed as a double, truncated to an int, and then multiplied by
            // 100; for example, "6.99" becomes 6 and then 600, and "30" becomes 3000.
            int priceVal = (int)Double.valueOf(json.getString("price")).doubleValue();
            priceVal = priceVal * 100;
            String regTs = json.getString("reg_ts");
            String extendInfo   = json.getString("extendInfo");

            Log.d("extendInfo",extendInfo);

            Log.d("tag", "aaaaaa  " + oa_id  + " " +uid + " " + roleName + " "+roleLevel + " "+ serverId + " " + serverName  +" " + payId + " " + priceVal + " " + goodsDesc + " " + goodsShortName + " " + goodsId + " " + extendInfo);


            PayInfo info = new PayInfo();


            // The SDK user id is the oa_id from login, and the role id is the game's numeric uid,
            // so a payment made before any login sends an empty user id.
            info.setUid(""+oa_id);
            info.setRole_id(""+uid);
            info.setRole_name(roleName);
            info.setRole_level(""+roleLevel);
            info.setServer_id(""+serverId);
            info.setServer_name(serverName);
            info.setGame_no(payId);
            info.setPay_money(""+priceVal);
            info.setOrder_desc(goodsDesc);
            info.setOrder_name(goodsShortName);
            info.setProduct_name(goodsShortName);
            info.setProduct_id(goodsId);
            info.setExt(extendInfo);

            // The outcome arrives later through the pay callback, which sends the pay message
            // through handleBuyResult.
            _oneSDK.pay(info, GetPayListener(), unityActivity);

        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
            handleBuyResult(-1, "支付异常 " + ex.getMessage());
        }
    }

    /**
     * Shared by the pay callback and pay's exception path; if building the JSON fails, the
     * exception is swallowed and no message is sent.
     */
    private void handleBuyResult(int result, String errMsg) {
        JSONObject payJson = new JSONObject();
        try {
            payJson.put("func", "pay");
            payJson.put("result", result);
            payJson.put("errmsg", errMsg);
            Log.d("handleBuyResult", payJson.toString());
            UnitySendMessage(payJson.toString());
        } catch (JSONException ex) {
        }
    }

    /**
     * Only handled when "name" is present. Four level and price keys are stored as ints, "value"
     * and "af_revenue" as floats, and every other key, including name, as a string. A non-numeric
     * value under an int or float key throws, and the exception is logged.
     */
    @Override
    public void fireBaseEvent(final String params) {
        try {
            JSONObject json = new JSONObject(params);
            if (json.has("name")) {
                Bundle mBundle = new Bundle();
                String eventName = json.getString("name");

                Iterator<String> iterator = json.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (
											"level".equals(key) ||
                                            "af_level".equals(key) ||
                                            "vng_ge_vip_level".equals(key) ||
                                            "vng_ge_item_price".equals(key)) {
                        mBundle.putInt(key, json.getInt(key));
                    } else if (
											"value".equals(key) || "af_revenue".equals(key)) {
                        mBundle.putFloat(key, (float) json.getDouble(key));
                    } else {
                        mBundle.putString(key, json.getString(key));
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("fireBaseEvent ERROR", ex.getMessage());
        }
    }

    /**
     * Picks each character independently from 36 uppercase letters and digits using
     * java.util.Random. For example, length 10 gives ten such characters, and length 0 gives "".
     */
    public static String generateRandomString(int length) {
        StringBuilder s = new StringBuilder(length);
        Random random = new Random();

        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        for (int i = 0; i < length; i++) {
            char c = chars.charAt(random.nextInt(chars.length()));
            s.append(c);
        }
        return s.toString();
    }

    /**
     * On the first call, a 10-character id is generated and saved with commit, which writes
     * synchronously. Later calls return the saved value, so the id stays the same across launches
     * until the app's data is cleared.
     */
    public String getSavedDevID() {
        SharedPreferences prefs = unityContext.getSharedPreferences("UDATA_JX", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        String devId = prefs.getString("rdid", "");
        if (devId.equals("")) {

            devId = generateRandomString(10);
            edit.putString("rdid", devId);
            edit.commit();
        }
        return devId;
    }

    @Override
    public void getPlatform() {
        try {
            JSONObject json = new JSONObject();
            json.put("func", "getPlatform");
            json.put("platform", trim(this.getPlatFormName()));
            json.put("reg_channel", trim(this.getPlatFormSubName()));
            this.getVersion(this.unityActivity, json);
            json.put("device", trim(android.os.Build.MODEL));
            boolean hasNotch = NotchHelper.hasNotchScreen(this.unityActivity);
            json.put("notch", hasNotch);
            // The array returned by notchScreenSize holds the notch width at index 0 and its
            // height at index 1.
            int[] notchSize = NotchHelper.notchScreenSize(this.unityActivity);
            json.put("notchwidth", notchSize[0]);
            json.put("notchheight", notchSize[1]);
            json.put("product_key", productKey);
            json.put("cpu_name", PlatformUtil.GetCPU());
            json.put("is_open_user_agreement", isOpenUserAgreement());

            Log.e("TAG", json.toString());

            UnitySendMessage(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Because this returns true, getPlatform reports is_open_user_agreement as true.
     */
    @Override
    public boolean isOpenUserAgreement() {
        return true;
    }

    private void alertUserAgreement(){
    }

    @Override
    public void agreeUserAgreement(){
    }

    /**
     * Back-key exits go through the SDK exit flow in onBackPressed, not through this method.
     */
    @Override
    public void exitGame() {
    }

    @Override
    public void openUrl(String url) {
    }

}
