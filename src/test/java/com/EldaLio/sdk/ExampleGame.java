/*
 * A test Activity that drives the SDK as a game would. It sets appId and appKey, registers a
 * listener, then calls onCreate and init, and logs in from onInit once init reports 0. Each
 * callback is printed and appended to got, which the tests poll. Lifecycle calls are forwarded to
 * the SDK after super while the activity comes up and before super while it goes down. pay,
 * reportRole and logout give the tests fixed orders and role data to send.
 */
package com.EldaLio.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.EldaLio.common.ExtraDataInfo;
import com.EldaLio.common.UserApiListenerInfo;
import com.EldaLio.config.AppConfig;
import com.EldaLio.remote.bean.FuseInitDao;
import com.EldaLio.remote.bean.LoginDao;
import com.EldaLio.remote.bean.PayOrderDao;

import java.util.ArrayList;
import java.util.List;

/** The example game: the game's side of the SDK, and no more. It prints and keeps what it gets. */
public class ExampleGame extends Activity {
    /**
     * Shared with ExampleGameTest, which builds its LoginServer with this same key so that the
     * game's sign is accepted.
     */
    static final String APP_KEY = "example-key";
    /**
     * Filled on the main thread by the callbacks; the tests read it only after letting the main
     * looper run.
     */
    final List<String> got = new ArrayList<>();
    private final FuseSDK sdk = FuseSDK.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfig.appId = "example-game";
        AppConfig.appKey = APP_KEY;
        // Registered before init, since LSDK.send drops events while no listener is set.
        FuseSDK.setUserListener(new UserApiListenerInfo() {
            @Override
            public void onInit(int code, Object msg) {
                print("onInit " + code + " " + msg);
                if (code == 0) {
                    // Login starts only after a successful init, from inside the init callback.
                    sdk.login(ExampleGame.this);
                }
            }

            @Override
            public void onLogin(Object obj) {
                // The cast relies on LSDK.send passing a LoginDao with code 1001.
                LoginDao dao = (LoginDao) obj;
                print("onLogin " + dao.getChannelCode() + " " + dao.getUserName());
            }

            @Override
            public void onLogout(Object obj) {
                print("onLogout " + obj);
            }
        });
        sdk.onCreate(this);
        // In ExampleGameTest this sequence leaves exactly two entries in got, the init result and
        // then the login.
        sdk.init(this, new FuseInitDao());
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdk.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.onResume(this);
    }

    @Override
    protected void onPause() {
        // SDK calls come before super on pause, stop and destroy, the reverse of the order used on
        // start and resume.
        sdk.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        sdk.onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        sdk.onDestroy(this);
        super.onDestroy();
    }

    void pay(String orderId, String amount) {
        PayOrderDao order = new PayOrderDao();
        order.setOrderId(orderId);
        order.setServerId("s1");
        order.setRoleId("r1");
        order.setRoleName("勇者");
        order.setAmount(amount);
        order.setSubject("60 钻石");
        order.setProductId("diamond60");
        sdk.payment(this, order);
    }

    /**
     * Sends the same role each time with the chosen scene; ExampleGameTest calls it with
     * enterServer, createRole and levelUp.
     */
    void reportRole(String scene) {
        ExtraDataInfo info = new ExtraDataInfo();
        info.setScene_Id(scene);
        info.setRoleId("r1");
        info.setRoleName("勇者");
        info.setServerId("s1");
        info.setServerName("一区");
        info.setLevel("12");
        info.setBalance("60");
        info.setVip("1");
        info.setCurrency("60");
        sdk.setExtData(this, info);
    }

    void logout() {
        sdk.logout(this);
    }

    private void print(String line) {
        System.out.println("game: " + line);
        got.add(line);
    }
}
