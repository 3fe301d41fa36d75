/*
 * Helpers shared by the SDK tests: reading the channel's logged calls and waiting for results
 * posted to the main looper.
 */
package com.EldaLio.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yuewan.jsdk.UnionJSDK;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.robolectric.shadows.ShadowLog;

/** What reached the channel stand-in, and a wait for the server login's answer on the main looper. */
final class TestHost {
    /**
     * Keeps UnionJSDK log lines that start with call, so "init" would also match any other call
     * whose name begins with init, such as initUserInfo.
     */
    static List<String> channelCalls(String call) {
        return ShadowLog.getLogsForTag(UnionJSDK.TAG).stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith(call)).collect(Collectors.toList());
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 400 times at 25 ms, about 10 s in all, idling the main looper so that posted
        // results run; the final assert fails the test on timeout.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
