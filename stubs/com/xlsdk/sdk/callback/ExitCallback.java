// Stand-in for the xlsdk channel SDK (not served by any registry): written from PlatformHelperSDK's calls.
package com.xlsdk.sdk.callback;

public interface ExitCallback {
    void onExit(boolean isExit);
}
