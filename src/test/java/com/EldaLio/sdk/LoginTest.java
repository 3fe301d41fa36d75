/*
 * Tests login against a LoginServer whose key differs from AppConfig.appKey, so every server login
 * is refused with 签名错误 and onLogin never fires. Further tests cover the YSDK login notifications
 * and the format of the signed parameters.
 */
package com.EldaLio.sdk;

import static com.EldaLio.sdk.TestHost.channelCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.EldaLio.common.UserApiListenerInfo;
import com.EldaLio.config.AppConfig;
import com.EldaLio.remote.bean.FuseInitDao;
import com.EldaLio.remote.retrofit.util.TransformUtil;
import com.EldaLio.server.LoginServer;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.yuewan.jsdk.UnionJSDK;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final FuseSDK sdk = FuseSDK.getInstance();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private LoginServer server;
    private boolean loggedIn;

    @Before
    public void refusingServer() throws Exception {
        // Paired with "other-key" below, so the server's check of the sign always fails.
        server = new LoginServer(0, "server-key");
        AppConfig.baseUrl = server.url();
        AppConfig.appKey = "other-key";
        FuseSDK.setUserListener(new UserApiListenerInfo() {
            @Override
            public void onLogin(Object dao) {
                loggedIn = true;
            }
        });
        // Logout first so that the login state starts false whatever an earlier test left behind.
        sdk.logout(activity);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void failedLoginsShowTheirMessageAndReopenThePage() throws Exception {
        // Queued answers are used in order, one per opening of the login page: one with a msg, one
        // with an empty object, one with null.
        UnionJSDK.getInstance().answerNext("invokeAction", 1, new JSONObject().put("msg", "网络异常"));
        UnionJSDK.getInstance().answerNext("invokeAction", 1, new JSONObject());
        UnionJSDK.getInstance().answerNext("invokeAction", 1, null);
        sdk.login(activity);
        // A msg is shown with " ！！" appended; without a msg the toast is 登录失败！！.
        assertTrue(ShadowToast.showedToast("网络异常 ！！"));
        assertTrue(ShadowToast.showedToast("登录失败！！"));
        // the fourth page logs in, and the server refuses the sign
        assertEquals(4, channelCalls("invokeAction [355]").size());
        // The refusal arrives on the main looper, so waitFor idles it until the toast appears.
        TestHost.waitFor(() -> ShadowToast.showedToast("签名错误"));
        assertFalse(loggedIn);
        assertFalse(sdk.getLoginState());
    }

    @Test
    public void ysdkNotificationsReadTheRecordOrReopenLogin() throws Exception {
        // init registers the user listener that the notifications below are sent to.
        sdk.init(activity, new FuseInitDao());
        // A new UserLoginRet starts with flag 0.
        UserLoginRet ret = new UserLoginRet();
        YSDKApi.getUserListener().OnLoginNotify(ret);
        List<ShadowLog.LogItem> ysdkCalls = ShadowLog.getLogsForTag(YSDKApi.TAG);
        // With flag 0 the SDK reads the stored login record, which reports none here, and no login
        // page is opened.
        assertEquals("getLoginRecord", ysdkCalls.get(ysdkCalls.size() - 1).msg);
        assertTrue(channelCalls("invokeAction").isEmpty());

        // With flag 1001 the SDK shows 您已取消授权 and opens the login page once; the server then
        // refuses that login.
        ret.flag = 1001;
        YSDKApi.getUserListener().OnLoginNotify(ret);
        assertTrue(ShadowToast.showedToast("您已取消授权"));
        assertEquals(1, channelCalls("invokeAction [355]").size());
        TestHost.waitFor(() -> ShadowToast.showedToast("签名错误"));
    }

    @Test
    public void paramsAreSortedAndSigned() throws Exception {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // Inserted out of order; getParams must still put access_token first.
        params.put("uid", "");
        params.put("access_token", "a b&c");
        byte[] md5 = MessageDigest.getInstance("MD5")
                .digest("access_token=a b&c&uid=key".getBytes(StandardCharsets.UTF_8));
        // The body shows form encoding: the space becomes + and the & becomes %26.
        assertEquals("access_token=a+b%26c&uid=&sign=" + String.format("%032x", new BigInteger(1, md5)),
                TransformUtil.getParams(params, "key"));
    }
}
