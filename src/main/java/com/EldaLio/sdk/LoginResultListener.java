/*
 * Handles the backend response to FuseSDK's private login. On success it parses the JSON into a
 * LoginDao and sends it to LSDK with code 1001. It then copies the channel code and token into
 * FuseSDK, initializes the channel user with them, posts the float widget to the UI thread and
 * finally sets both login flags. Errors are only toasted.
 */
package com.EldaLio.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.EldaLio.remote.bean.LoginDao;
import com.EldaLio.remote.retrofit.progress.SubscriberOnNextListener;
import com.google.gson.Gson;
import com.yuewan.jsdk.UnionJSDK;

class LoginResultListener implements SubscriberOnNextListener<String> {

    final FuseSDK sdk;
    final Context context;
        
    LoginResultListener(final FuseSDK sdk,final Context context) {
        this.sdk = sdk;
        this.context = context;
    }
            
    public void onError(String e) {
        Toast.makeText(context, e, Toast.LENGTH_SHORT).show();
    }

    public void onNext(String json) {
        Log.i(FuseSDK.TAG, " 登录成功");
        LoginDao loginDao = new Gson().fromJson(json, LoginDao.class);
        LSDK.getInstance().send(1001, loginDao);

        this.sdk.mUid = loginDao.getChannelCode();
        // A null getExtInfoDao throws here, before the login flags are set.
        this.sdk.accessToken = loginDao.getExtInfoDao().getToken();
        String name = loginDao.getUserName();
        UnionJSDK.getInstance().initUserInfo(sdk.accessToken, sdk.mUid, name);
        ((Activity) context).runOnUiThread(new ShowFloatWidgetOnLoginTask(this));

        sdk.isLogin = true;
        sdk.isLoginSuccess = true;
    }
}
