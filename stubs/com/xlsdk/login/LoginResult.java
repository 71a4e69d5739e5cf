// Stand-in for the xlsdk channel SDK (not served by any registry): written from PlatformHelperSDK's calls.
package com.xlsdk.login;

public class LoginResult {
    private final String uid;
    private final String token;

    public LoginResult(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
