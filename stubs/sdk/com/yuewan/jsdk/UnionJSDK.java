// Stand-in for the channel SDK, which can't be had here. Every call is logged under TAG; calls with a
// callback answer from what they were given, or with the answer a test has set for the next call.
package com.yuewan.jsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.yuewan.jsdk.Model.IAPI.IJcallBack;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;

import org.json.JSONObject;

public class UnionJSDK {
    public static final String TAG = "UnionJSDK";
    private static final UnionJSDK instance = new UnionJSDK();
    private final Map<String, Queue<Object[]>> nextAnswers = new HashMap<>();
    private IJcallBack switchingAccountCallback;

    public static UnionJSDK getInstance() {
        return instance;
    }

    /** For tests only: the next call of that name answers code and obj, once. */
    public void answerNext(String call, int code, JSONObject obj) {
        nextAnswers.computeIfAbsent(call, k -> new ArrayDeque<>()).add(new Object[]{code, obj});
    }

    private void log(String call, Object... args) {
        Log.i(TAG, call + " " + Arrays.toString(args));
    }

    private void answer(String call, int code, JSONObject obj, IJcallBack callBack) {
        Object[] next = nextAnswers.getOrDefault(call, new ArrayDeque<>()).poll();
        if (next != null) {
            code = (Integer) next[0];
            obj = (JSONObject) next[1];
        }
        callBack.onFinished(code, obj);
    }

    private static JSONObject json(String name, Object value) {
        try {
            return new JSONObject().put(name, value);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void init(Activity activity, int screenCode, IJcallBack callBack) {
        log("init", screenCode);
        answer("init", screenCode == 183 || screenCode == 611 ? 909 : 910, null, callBack);
    }

    public void setStartSwitchingAccountCallback(IJcallBack callBack) {
        log("setStartSwitchingAccountCallback");
        switchingAccountCallback = callBack;
    }

    public void switchingAccount(Activity activity) {
        log("switchingAccount", activity);
        if (switchingAccountCallback != null) {
            switchingAccountCallback.onFinished(0, null);
        }
    }

    /** 355 is the login page, which logs in with a new authorize_code; 273 confirms the exit. */
    public void invokeAction(Activity activity, int action, Object data, IJcallBack callBack) {
        log("invokeAction", action);
        if (action == 355) {
            answer("invokeAction", 951, json("authorize_code", UUID.randomUUID().toString()), callBack);
        } else if (action == 273) {
            answer("invokeAction", 322, null, callBack);
        }
    }

    /** Billing: unpaid unless a test has set the next answer. */
    public void onPay(Activity activity, HashMap<String, Object> payMap, IJcallBack callBack) {
        log("onPay", payMap);
        answer("onPay", 645, json("msg", "未支付: " + payMap.get("cp_trade_no")), callBack);
    }

    public void logReport(Activity activity, int type, HashMap<String, String> paramMap) {
        log("logReport", type, paramMap);
    }

    public void updateRoleInfo(Activity activity, HashMap<String, Object> userMap, IJcallBack callBack) {
        log("updateRoleInfo", userMap);
        boolean hasRole = userMap.get("role_id") != null;
        answer("updateRoleInfo", hasRole ? 0 : 1, hasRole ? null : new JSONObject(userMap), callBack);
    }

    public void initUserInfo(String token, String uid, String name) {
        log("initUserInfo", token, uid, name);
    }

    public void onShowFloatWidget(Activity activity) {
        log("onShowFloatWidget", activity);
    }

    public void onCloseFloatWidget() {
        log("onCloseFloatWidget");
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        log("onCreate", activity);
    }

    public void onStart(Activity activity) {
        log("onStart", activity);
    }

    public void onResume(Activity activity) {
        log("onResume", activity);
    }

    public void onPause(Activity activity) {
        log("onPause", activity);
    }

    public void onStop(Activity activity) {
        log("onStop", activity);
    }

    public void onRestart(Activity activity) {
        log("onRestart", activity);
    }

    public void onDestroy(Activity activity) {
        log("onDestroy", activity);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        log("onNewIntent", activity, intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult", activity, requestCode, resultCode, data);
    }

    public void onBackPressed(Activity activity) {
        log("onBackPressed", activity);
    }
}
