/*
 * Routes SDK results to the listener stored in FuseSDK.userlistenerinfo, and holds the fallback
 * exit and the role-data hook. send reads the listener on each call, so a listener registered
 * later still receives later events.
 */
package com.EldaLio.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.EldaLio.common.ExitListener;
import com.EldaLio.common.ExtraDataInfo;
import com.EldaLio.common.UserApiListenerInfo;

/**
 * Hands the SDK's results to the listener that the game registered with FuseSDK.setUserListener.
 */
public class LSDK {
    private static final LSDK instance = new LSDK();

    public static LSDK getInstance() {
        return instance;
    }

    /** 0 and 1: init succeeded or failed, with its message; 1001: server login, with its LoginDao. */
    public void send(int code, Object obj) {
        UserApiListenerInfo listener = FuseSDK.userlistenerinfo;
        // With no listener registered, events are dropped, not queued, so the game must register
        // before init.
        if (listener == null) {
            return;
        }
        // Only codes 0, 1 and 1001 are delivered; any other code is ignored, and onLogout is never
        // called from here.
        switch (code) {
            case 0:
            case 1:
                listener.onInit(code, obj);
                break;
            case 1001:
                listener.onLogin(obj);
                break;
        }
    }

    /** The exit when the channel init did not succeed. */
    public void exit(Activity activity, ExitListener exitListener) {
        // The listener hears the exit before finish is called, while the activity is still alive;
        // a null exitListener throws before the activity finishes.
        exitListener.ExitSuccess("exit");
        activity.finish();
    }

    public static void setExtData(Context context, ExtraDataInfo extraDataInfo) {
        // Only logs; this method sends nothing to the channel.
        Log.i(FuseSDK.TAG, "setExtData: " + extraDataInfo.getScene_Id() + " role " + extraDataInfo.getRoleId() + " " + extraDataInfo.getRoleName());
    }
}
