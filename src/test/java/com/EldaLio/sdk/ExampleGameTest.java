/*
 * Plays the example game end to end against a LoginServer: init and login, one payment, three role
 * reports, then logout. It checks the results through got, toasts, the login state and the
 * channel's logged calls.
 */
package com.EldaLio.sdk;

import static com.EldaLio.sdk.TestHost.channelCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.EldaLio.config.AppConfig;
import com.EldaLio.server.LoginServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Runs the example game against the login server stand-in: init, login, payment, role reports, logout. */
@RunWith(RobolectricTestRunner.class)
public class ExampleGameTest {
    @Test
    public void gameRunsThroughTheSdk() throws Exception {
        // Sends the logs that Robolectric captures to stdout, so the channel's calls are visible
        // while the test runs.
        ShadowLog.stream = System.out;
        // Built with the game's APP_KEY so that the sign on the login request matches.
        LoginServer server = new LoginServer(0, ExampleGame.APP_KEY);
        // Must be set before the activity starts, because the login is sent from within setup and
        // RetrofitUtil reads baseUrl at that moment.
        AppConfig.baseUrl = server.url();
        try {
            ExampleGame game = Robolectric.buildActivity(ExampleGame.class).setup().get();
            // The login result is posted to the main looper, so waitFor idles it until both init
            // and login are in got.
            TestHost.waitFor(() -> game.got.size() == 2);
            assertEquals("onInit 0 初始化成功", game.got.get(0));
            String[] login = game.got.get(1).split(" ");
            assertEquals("onLogin", login[0]);
            // The user name is "player_" plus the channel code, e.g. "onLogin 42 player_42" splits
            // into onLogin, 42 and player_42.
            assertEquals("player_" + login[1], login[2]);
            assertTrue(FuseSDK.getInstance().getLoginState());
            assertEquals(1, channelCalls("onShowFloatWidget").size());

            game.pay("order-1", "6");
            // With no answer queued, the payment ends unpaid, and the toast shows the order id.
            assertEquals("未支付: order-1", ShadowToast.getTextOfLatestToast());

            game.reportRole("enterServer");
            game.reportRole("createRole");
            game.reportRole("levelUp");
            List<String> reports = channelCalls("logReport");
            assertTrue(reports.get(0).startsWith("logReport [634, "));
            // The report carries uid equal to the channel code seen in onLogin.
            assertTrue(reports.get(0).contains("uid=" + login[1]));
            assertTrue(reports.get(1).startsWith("logReport [353, "));
            assertTrue(channelCalls("updateRoleInfo").get(0).contains("money=60"));

            game.logout();
            // Logout reaches onLogout with "logout" as its argument and clears the login state.
            assertEquals("onLogout logout", game.got.get(2));
            assertFalse(FuseSDK.getInstance().getLoginState());
        } finally {
            server.stop();
        }
    }
}
