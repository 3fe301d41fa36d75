/*
 * Builds the unsigned parameter map for the server login. TransformUtil.getParams then sorts and
 * signs it, so the insertion order here has no effect.
 */
package com.EldaLio.remote.http;

import android.content.Context;

import com.EldaLio.config.AppConfig;

import java.util.HashMap;

public class RequestParamsFactory {
    /** 服务器登录的参数 */
    public static HashMap<String, Object> getFuseLoginParamsData(Context context, String uid, String accessToken, String parUserName, String extra) {
        // A null argument is stored as null and later becomes the text "null" in the body, because
        // getParams uses String.valueOf.
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Read at call time, so appId must be set before login starts.
        params.put("app_id", AppConfig.appId);
        params.put("uid", uid);
        params.put("access_token", accessToken);
        params.put("par_user_name", parUserName);
        params.put("extra", extra);
        return params;
    }
}
