/*
 * Hosts the game and forwards each lifecycle, intent, activity-result, focus, configuration,
 * permission and key event to the PlatformApi that PlatformProxy builds in onCreate. Every forward
 * runs after the superclass has done its own handling. The platformApi field is set once in
 * onCreate, so every later callback depends on that call having come first. onKeyUp lets the
 * bridge claim a key before the activity sees it, and back goes to the bridge instead of the
 * activity.
 */
package com.ralrevex.platformlibrary;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.unity3d.player.UnityPlayerActivity;

/** The game activity that the splash opens (action m5144): it sets the bridge going and passes its lifecycle on. */
public class MainActivity extends UnityPlayerActivity {
    private PlatformApi platformApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must follow super.onCreate and come before any other callback, because every
        // override below dereferences platformApi; PlatformProxy keeps this same instance, and the
        // engine's calls use it.
        platformApi = PlatformProxy.getInstance().createPlatformApi(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        platformApi.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        platformApi.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        platformApi.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        platformApi.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        platformApi.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        platformApi.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        platformApi.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        platformApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        platformApi.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        platformApi.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        platformApi.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The bridge sees the key first, and the superclass handles it only when the bridge
        // answers false.
        return platformApi.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    /** Back goes to the bridge alone, so that the SDK's exit dialog decides. */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the activity does not finish by itself; the base
        // PlatformApi does nothing here, so a subclass must act or back is ignored.
        platformApi.onBackPressed();
    }
}
