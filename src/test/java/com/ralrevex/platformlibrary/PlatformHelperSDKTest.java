/*
 * Robolectric tests that start the game activity through the manifest, call the bridge that
 * PlatformProxy keeps, and check two logs. Under the tag "Unity", UnityPlayer.UnitySendMessage
 * writes each answer as "object.method json". Under the tag "xlsdk", SDKEntry records what the
 * bridge handed it. Each test starts a game activity first, because the bridge exists only after
 * MainActivity.onCreate. The helpers read the last answer, the last SDK line with a prefix, and
 * the device id saved in shared preferences.
 */
package com.ralrevex.platformlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlatformHelperSDKTest {
    /**
     * The only format placeholder is %s, which String.format fills with the role event type.
     */
    private static final String ROLE = "{\"whatInfo\":\"extendInfoSubmit\",\"server_name\":\"S3\",\"role_name\":\"Hero\","
            + "\"uid\":42,\"server_id\":3,\"role_level\":7,\"reg_ts\":\"1700000000\",\"vip_level\":2,"
            + "\"user_own_coin\":500,\"powerNum\":900,\"infotype\":\"%s\"}";
    /**
     * In the pay test, this order is expected to reach the SDK with order_id as game_no and
     * pay_money=600.
     */
    private static final String ORDER = "{\"goods_des\":\"60 gems\",\"cost\":\"6.99\",\"format_price\":\"$6.99\",\"vip\":1,"
            + "\"openid\":\"acc\",\"level\":5,\"goods_id\":\"gem60\",\"goods_name\":\"Gems\",\"guide_id\":1,"
            + "\"cost_key\":\"k\",\"currency\":\"USD\",\"serverTime\":\"1700000000\",\"name\":\"n\","
            + "\"server_name\":\"S3\",\"role_name\":\"Hero\",\"vip_level\":2,\"count\":60,\"user_own_coin\":500,"
            + "\"uid\":42,\"server_id\":3,\"guide_name\":\"g\",\"role_level\":7,\"order_id\":\"ord-1\","
            + "\"price\":\"6.99\",\"reg_ts\":\"1700000000\",\"extendInfo\":\"x\"}";

    /** Starts the game activity that the manifest resolves the splash's intent to. */
    private ActivityController<? extends MainActivity> startGame() throws Exception {
        // Resolves action m5144 within this package, the same intent the splash sends, and builds
        // whatever activity class the manifest names for it; setup runs create, start and resume,
        // so the bridge exists before the test goes on.
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("m5144").setPackage(app.getPackageName());
        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(name).asSubclass(MainActivity.class), intent).setup();
    }

    private static PlatformHelperSDK api() {
        // The cast makes these tests depend on PlatformProxy building a PlatformHelperSDK; the
        // result is the bridge of the most recently started activity.
        return (PlatformHelperSDK) PlatformProxy.getInstance().getPlatformApi();
    }

    private static List<ShadowLog.LogItem> sent() {
        return ShadowLog.getLogsForTag("Unity");
    }

    /** The last message that the engine received. */
    private static JSONObject last() throws Exception {
        // A logged message is "PlatformManager.OnPlatformMessage {...}", so the JSON is everything
        // after the first space; with nothing logged yet, get(-1) throws.
        String msg = sent().get(sent().size() - 1).msg;
        return new JSONObject(msg.substring(msg.indexOf(' ') + 1));
    }

    /** The last thing the SDK logged that starts with the prefix, "" when none. */
    private static String sdkGot(String prefix) {
        // Each match overwrites the last one, so the newest matching line wins.
        String got = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("xlsdk")) {
            if (item.msg.startsWith(prefix)) {
                got = item.msg;
            }
        }
        return got;
    }

    private static String savedDeviceId() {
        // The tests expect the bridge to keep its device id in this preferences file under this
        // key; "" means nothing has been saved.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("UDATA_JX", Context.MODE_PRIVATE);
        return prefs.getString("rdid", "");
    }

    @Test
    public void initKeepsOneDeviceIdAcrossLaunches() throws Exception {
        startGame();
        assertEquals(1, api().isInited());
        String id = savedDeviceId();
        // The id must be 10 upper-case letters or digits.
        assertTrue(id, id.matches("[A-Z0-9]{10}"));
        assertEquals(id, api().device_id);

        // A second launch shares the preferences, so it must reuse the saved id instead of making
        // a new one.
        startGame();
        assertEquals(id, api().device_id);
        assertEquals(id, savedDeviceId());
    }

    @Test
    public void sdkInitAnswersWithDeviceVersionAndIp() throws Exception {
        startGame();
        api().sdkInit();
        JSONObject m = last();
        assertEquals("sdkInit", m.getString("func"));
        assertTrue(m.getBoolean("result"));
        assertEquals(savedDeviceId(), m.getString("deviceid"));
        assertEquals("1.0", m.getString("ver"));
        // The empty first alternative allows "" (IpHelper found no IPv4 address); otherwise the
        // value must be a dotted quad.
        assertTrue(m.getString("user_ip").matches("|\\d+\\.\\d+\\.\\d+\\.\\d+"));

        // Asked before the SDK's init callback: sdkInit returns at once, and the answer follows it.
        MainActivity activity = startGame().get();
        // Built by hand with the activity set but init not yet called, so sdkInit runs before the
        // SDK has reported success; the later init must then send the one pending answer.
        PlatformHelperSDK early = new PlatformHelperSDK();
        early.unityActivity = activity;
        early.unityContext = activity;
        int before = sent().size();
        early.sdkInit();
        early.init(activity, PlatformHelperSDK.ONEKey, PlatformHelperSDK.ONESecret);
        // Polls for up to 30 × 100 ms = 3 s, because the answer need not be logged by the time
        // init returns.
        for (int i = 0; i < 30 && sent().size() == before; i++) {
            Thread.sleep(100);
        }
        // Exactly one new message is allowed: the deferred sdkInit answer.
        assertEquals(before + 1, sent().size());
        assertEquals("sdkInit", last().getString("func"));
        assertEquals(savedDeviceId(), last().getString("deviceid"));
    }

    @Test
    public void getPlatformAnswersFromTheManifestAndDevice() throws Exception {
        startGame();
        api().getPlatform();
        JSONObject m = last();
        assertEquals("getPlatform", m.getString("func"));
        // The expected values come from the test manifest's meta-data and Robolectric's device,
        // which has no notch, so width plus height is 0.
        assertEquals("xlsdk", m.getString("platform"));
        assertEquals("xlsdk", m.getString("reg_channel"));
        assertEquals("1.0", m.getString("version_name"));
        assertEquals(1, m.getInt("version_code"));
        assertFalse(m.getBoolean("notch"));
        assertEquals(0, m.getInt("notchwidth") + m.getInt("notchheight"));
        assertEquals("2001", m.getString("product_key"));
        assertFalse(m.getString("cpu_name").isEmpty());
        assertFalse(m.getString("device").isEmpty());
        assertTrue(m.getBoolean("is_open_user_agreement"));
    }

    @Test
    public void logInAnswersTheAccountAndChannels() throws Exception {
        startGame();
        // SDKEntry.login calls back at once, so the answer is already logged when logIn returns.
        api().logIn();
        JSONObject m = last();
        assertEquals("logIn", m.getString("func"));
        assertTrue(m.getBoolean("result"));
        assertFalse(m.getString("uid").isEmpty());
        assertFalse(m.getString("token").isEmpty());
        assertEquals("xlsdk", m.getString("sdkChannel"));
        assertEquals("1001", m.getString("subSdkChannel"));
        assertEquals("2001", m.getString("product_key"));

        // isLogined answers through a message, not a return value.
        api().isLogined();
        assertEquals("isLogined", last().getString("func"));
        assertTrue(last().getBoolean("result"));
    }

    @Test
    public void loginErrorPaths() throws Exception {
        startGame();
        int before = sent().size();
        // A login payload that carries only a token must send nothing to the engine.
        api().loginOk("{\"token\":\"t\"}");
        assertEquals(before, sent().size());

        // A failure is answered under func logIn with result false and the reason as err.
        api().loginFailed("denied");
        JSONObject m = last();
        assertEquals("logIn", m.getString("func"));
        assertFalse(m.getBoolean("result"));
        assertEquals("denied", m.getString("err"));
    }

    @Test
    public void logOutAnswersThroughTheListener() throws Exception {
        startGame();
        api().logIn();
        // logOut's answer comes through the SDK's logout listener, so the bridge must have
        // registered one; after it, isLogined must report false.
        api().logOut("");
        assertEquals("logOut", last().getString("func"));
        assertTrue(last().getBoolean("result"));

        api().isLogined();
        assertFalse(last().getBoolean("result"));
    }

    @Test
    public void payIsUnpaidAndReportsMissingKeys() throws Exception {
        startGame();
        api().pay(ORDER);
        assertEquals("pay", last().getString("func"));
        // SDKEntry.pay always fails with -1, so every order is answered as unpaid.
        assertEquals(-1, last().getInt("result"));
        assertTrue(sdkGot("pay "), sdkGot("pay ").contains("game_no=ord-1, pay_money=600,"));

        JSONObject order = new JSONObject(ORDER);
        // Without order_id, the answer is still -1, and errmsg must start with the bridge's
        // payment-error prefix.
        order.remove("order_id");
        api().pay(order.toString());
        assertEquals(-1, last().getInt("result"));
        assertTrue(last().getString("errmsg").startsWith("支付异常"));
    }

    @Test
    public void sendInfoToPlatformUploadsRolesAndOpensShop() throws Exception {
        startGame();
        String[] types = {"createRole", "levelUp", "enterServer"};
        // createRole, levelUp and enterServer must map to types 1, 2 and 3, which the loop reads
        // as i + 1; the other fields reach GameRoleBean as text, for example uid 42 as roleid=42.
        for (int i = 0; i < types.length; i++) {
            api().sendInfoToPlatform(String.format(ROLE, types[i]));
            assertEquals("uploadUserInfo {type=" + (i + 1) + ", roleid=42, rolename=Hero, level=7, server_id=3,"
                    + " server_name=S3, hasGold=500, vip=2, sword=900, roleCreateTime=1700000000}",
                    sdkGot("uploadUserInfo"));
        }

        int uploads = ShadowLog.getLogsForTag("xlsdk").size();
        // Renaming powerNum to power must stop the upload: the count of xlsdk lines stays the
        // same.
        api().sendInfoToPlatform(String.format(ROLE, "levelUp").replace("\"powerNum\"", "\"power\""));
        assertEquals(uploads, ShadowLog.getLogsForTag("xlsdk").size());

        // openYiYuanApp must pass param1 to the SDK's openShop as ext.
        api().sendInfoToPlatform("{\"whatInfo\":\"openYiYuanApp\",\"param1\":\"gift\"}");
        assertEquals("openShop {ext=gift}", sdkGot("openShop"));
    }

    @Test
    public void backShowsTheExitDialogAndCancelKeepsTheGame() throws Exception {
        MainActivity game = startGame().get();
        // A full press, down then up, so the back key reaches MainActivity.onKeyUp and from there
        // the bridge and the SDK's exit dialog.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Cancel answers the exit callback with false; once the looper has run, the dialog is
        // closed and the activity is not finishing.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());
    }

    @Test
    public void showMessageShowsAToast() throws Exception {
        startGame();
        api().showMessage("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pauseReachesTheSdk() throws Exception {
        // ActivityController.pause drives MainActivity.onPause, which must reach
        // SDKEntry.sdkOnPause through the bridge.
        startGame().pause();
        assertEquals("sdkOnPause", sdkGot("sdkOnPause"));
    }
}
