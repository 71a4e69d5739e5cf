// Stand-in for the xlsdk channel SDK (not served by any registry): written from PlatformHelperSDK's calls.
package com.xlsdk.sdk.callback;

public interface InitCallback {
    void onInitSuccess(int code, String msg);

    void onInitFailed(int code, String msg);

    void onInitError(String msg);
}
