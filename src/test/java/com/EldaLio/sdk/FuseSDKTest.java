/*
 * Unit tests of FuseSDK that read its effects from UnionJSDK's logged calls and from toasts. They
 * cover the screen code and failure path of init, both exit paths, the payment amount and result
 * toasts, and lifecycle forwarding. FuseSDK and UnionJSDK are singletons, so an answer queued with
 * answerNext goes to the next call of that name, whichever test makes it.
 */
package com.EldaLio.sdk;

import static com.EldaLio.sdk.TestHost.channelCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;

import com.EldaLio.common.UserApiListenerInfo;
import com.EldaLio.remote.bean.FuseInitDao;
import com.EldaLio.remote.bean.PayOrderDao;
import com.yuewan.jsdk.UnionJSDK;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FuseSDKTest {
    private final FuseSDK sdk = FuseSDK.getInstance();
    private final List<String> got = new ArrayList<>();

    private Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Registers a listener that records init results, then inits a new activity; with good=false
     * the init answer is first set to code 1.
     */
    private Activity initedActivity(boolean good) {
        FuseSDK.setUserListener(new UserApiListenerInfo() {
            @Override
            public void onInit(int code, Object msg) {
                got.add("onInit " + code + " " + msg);
            }
        });
        if (!good) {
            // Queued before init, so init's callback receives 1 and the listener then gets onInit
            // 1.
            UnionJSDK.getInstance().answerNext("init", 1, null);
        }
        Activity activity = activity();
        sdk.init(activity, new FuseInitDao());
        return activity;
    }

    @Test
    public void initPassesScreenCodeAndReportsFailure() {
        // Orientation decides the screen code: the test expects landscape to pass 183 and portrait
        // 611.
        RuntimeEnvironment.setQualifiers("+land");
        initedActivity(true);
        RuntimeEnvironment.setQualifiers("+port");
        initedActivity(false);
        // channelCalls matches by prefix, so both init calls are listed in call order.
        assertEquals(List.of("init [183]", "init [611]"), channelCalls("init"));
        assertEquals(List.of("onInit 0 初始化成功", "onInit 1 初始化失败"), got);
    }

    @Test
    public void exitWithoutGoodInitGoesToLSDK() {
        // After a failed init, exit goes to LSDK.exit: the listener gets "exit", the activity
        // finishes, and no confirmation action is invoked.
        Activity activity = initedActivity(false);
        sdk.exit(activity, got::add);
        assertEquals(List.of("onInit 1 初始化失败", "exit"), got);
        assertTrue(activity.isFinishing());
        assertTrue(channelCalls("invokeAction").isEmpty());
    }

    @Test
    public void exitAfterGoodInitWaitsForConfirmation() {
        Activity activity = initedActivity(true);
        // A 0 answer to the confirmation keeps the game running, with no exit message and no
        // finish.
        UnionJSDK.getInstance().answerNext("invokeAction", 0, null);
        sdk.exit(activity, got::add);
        assertEquals(List.of("onInit 0 初始化成功"), got);
        assertFalse(activity.isFinishing());

        // 322 ends the process: the manager refuses that exit, so the test sees it.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // No answer is queued this time, so UnionJSDK's own reply to the confirmation is used.
            sdk.exit(activity, got::add);
            fail();
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Cleared in finally so that later tests do not run under this manager.
            System.setSecurityManager(null);
        }
        // The listener and finish ran before System.exit, as the assertions after the catch show,
        // and the float widget was closed exactly once.
        assertEquals("exit", got.get(1));
        assertTrue(activity.isFinishing());
        assertEquals(1, channelCalls("onCloseFloatWidget").size());
    }

    @Test
    public void paymentSendsFenAndShowsPaid() {
        PayOrderDao order = new PayOrderDao();
        order.setOrderId("o-1");
        // Expected on the channel as total_fee=1200; the queued answer 989 leads to the 支付成功
        // toast.
        order.setAmount("12.99");
        UnionJSDK.getInstance().answerNext("onPay", 989, null);
        sdk.payment(activity(), order);
        assertTrue(channelCalls("onPay").get(0).contains("total_fee=1200"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // a failure without a result object shows nothing
        UnionJSDK.getInstance().answerNext("onPay", 645, null);
        sdk.payment(activity(), order);
        // shownToastCount counts every toast so far, so a count of 1 means the 645 answer added
        // none.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void lifecycleForwardsLaunchIntentAndBackToLastActivity() {
        // The launch intent should be passed on through onNewIntent together with the first
        // activity.
        Intent launch = new Intent("com.EldaLio.LAUNCH");
        Activity first = Robolectric.buildActivity(Activity.class, launch).setup().get();
        sdk.onCreate(first);
        assertEquals(List.of("onNewIntent [" + first + ", " + launch + "]"), channelCalls("onNewIntent"));
        Activity second = activity();
        // onResume records second as the current activity, so onBackPressed, which takes no
        // activity, is forwarded with second.
        sdk.onResume(second);
        sdk.onBackPressed();
        assertEquals(List.of("onBackPressed [" + second + "]"), channelCalls("onBackPressed"));
    }
}
