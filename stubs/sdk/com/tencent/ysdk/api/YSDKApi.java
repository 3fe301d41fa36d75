// Stand-in for Tencent YSDK's API, which can't be had here: it keeps the user listener and stores no login.
package com.tencent.ysdk.api;

import android.util.Log;

import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

public class YSDKApi {
    public static final String TAG = "YSDKApi";
    private static UserListener userListener;

    public static void setUserListener(UserListener listener) {
        Log.i(TAG, "setUserListener");
        userListener = listener;
    }

    /** For tests: the listener that setUserListener kept. */
    public static UserListener getUserListener() {
        return userListener;
    }

    public static void getLoginRecord(UserLoginRet ret) {
        Log.i(TAG, "getLoginRecord");
        ret.flag = UserLoginRet.NO_RECORD;
    }
}
