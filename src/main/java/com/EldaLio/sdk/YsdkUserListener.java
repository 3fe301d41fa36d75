/*
 * Handles YSDK login notifications for FuseSDK. Flag 0 re-enters FuseSDK.login only while
 * isLoginCall is set; otherwise it just logs the stored login record. Every other flag reopens the
 * channel login page through restartLogin, and most also show a toast. Wakeup and relation
 * notifications are ignored. Each path uses FuseSDK.mContext, so init must already have stored an
 * Activity.
 */
package com.EldaLio.sdk;

import android.app.Activity;
import android.widget.Toast;

import com.EldaLio.utils.LLog;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

class YsdkUserListener implements UserListener {

    final FuseSDK sdk;

    YsdkUserListener(final FuseSDK sdk) {
        this.sdk = sdk;
    }

    // 重新调起登录界面
    private void restartLogin() {
        sdk.login((Activity) sdk.mContext);
    }

    public void OnLoginNotify(UserLoginRet ret) {
        LLog.e("  生命周期 -- ========================================OnLoginNotify=======================================");
        LLog.e("生命周期 -- 返回码  ======》   " + ret.flag);
        // Codes without a case fall to default, which reopens login with only a log line.
        switch (ret.flag) {
            case 0:  //--本地有登录信息并登录成功后返回
                if (sdk.isLoginCall) {
                    // 需要联网第三方进行校验
                    sdk.login((Activity) sdk.mContext);
                } else {
                    // Fills a fresh UserLoginRet from getLoginRecord only to log it; no login
                    // starts on this branch.
                    UserLoginRet loginRecord = new UserLoginRet();
                    YSDKApi.getLoginRecord(loginRecord);
                    LLog.e("还未初始化   ret  " + loginRecord.toString());
                }
                break;
            case 1001:  //--用户取消授权
                Toast.makeText(sdk.mContext, "您已取消授权", Toast.LENGTH_SHORT).show();
                restartLogin();
                break;
            case 2003:  //--微信用户拒绝了授权
                Toast.makeText(sdk.mContext, "微信登录用户拒绝了授权，请重试", Toast.LENGTH_SHORT).show();
                restartLogin();
                break;
            case 2004:  //--微信登录失败
                LLog.e("微信登录失败，请重试");
                Toast.makeText(sdk.mContext, "微信登录失败，请重试", Toast.LENGTH_SHORT).show();
                restartLogin();
                break;
            case 1002: // QQ登录失败
                // Flags 1002 and 1003 share the same text, so the flag value is appended to tell
                // them apart.
                Toast.makeText(sdk.mContext, "QQ登录失败，请重试，code:" + ret.flag, Toast.LENGTH_SHORT).show();
                restartLogin();
                break;
            case 1003: // QQ登录失败
                Toast.makeText(sdk.mContext, "QQ登录失败，请重试，code:" + ret.flag, Toast.LENGTH_SHORT).show();
                restartLogin();
                break;
            case 1004: //  手机没有安装手Q
                LLog.e("手机未安装手Q，请安装后重试");
                Toast.makeText(sdk.mContext, "手机未安装手Q，请安装后重试", Toast.LENGTH_SHORT).show();
                restartLogin();
                break;
            case 1005: // 手机手Q版本太低
                LLog.e("手机手Q版本太低，请升级后重试");
                Toast.makeText(sdk.mContext, "手机手Q版本太低，请升级后重试", Toast.LENGTH_SHORT).show();
                restartLogin();
                break;
            case 2000: // 手机未安装微信
                LLog.e("手机未安装微信，请安装后重试");
                Toast.makeText(sdk.mContext, "手机未安装微信，请安装后重试", Toast.LENGTH_SHORT).show();
                restartLogin();
                break;
            case 2001: // 手机微信版本太低
                LLog.e("手机微信版本太低，请升级后重试");
                Toast.makeText(sdk.mContext, "手机微信版本太低，请升级后重试", Toast.LENGTH_SHORT).show();
                restartLogin();
                break;
            case 2002: // 微信用户取消授权
                Toast.makeText(sdk.mContext, "微信登录用户取消授权，请重试", Toast.LENGTH_SHORT).show();
                restartLogin();
                break;
            // Flag 3100 logs but shows no toast before reopening login.
            case 3100:// 登录态过期
                LLog.e("您尚未登录或者之前的登录已过期，请重试");
                restartLogin();
                break;
            case 3101:// 账号没有进行实名认证，请实名认证后重试
                LLog.e("您的账号没有进行实名认证，请实名认证后重试");
                Toast.makeText(sdk.mContext, "您的账号没有进行实名认证，请实名认证后重试", Toast.LENGTH_SHORT).show();
                restartLogin();
                break;
            default:
                LLog.e("显示登录界面");
                restartLogin();
                break;
        }
    }

    /**
     * Wakeup and relation events are accepted and ignored.
     */
    public void OnWakeupNotify(WakeupRet wakeupRet) {

    }

    public void OnRelationNotify(UserRelationRet userRelationRet) {

    }
}
