/*
 * Exercises the live-plugin start path under Robolectric. The success path runs through
 * LivePluginHelper.init and is checked by the line the plugin entry writes under the "LivePlugin"
 * log tag. The failure path calls LiveReflectFacade directly with a plugin init that throws. Heard
 * records a single result, and its latch lets the test wait for the background init thread.
 */
package com.bytedance.android.openliveplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.base.api.ILiveHostContextParam;
import com.bytedance.android.live.base.api.ILiveInitCallback;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LivePluginHelperTest {
    static class Heard implements ILiveInitCallback {
        final CountDownLatch done = new CountDownLatch(1);
        String result;

        @Override
        public void onLiveInitSuccess() {
            result = "success";
            done.countDown();
        }

        @Override
        public void onLiveInitFailed(String reason) {
            result = "failed: " + reason;
            done.countDown();
        }

        String await() throws InterruptedException {
            // Fails after ten seconds instead of hanging when no callback arrives.
            assertTrue(done.await(10, TimeUnit.SECONDS));
            return result;
        }
    }

    static String startAndReadPluginLog(boolean stopAppLog) throws InterruptedException {
        // Cleared so that get(0) below is this start's log line and not one from an earlier run.
        ShadowLog.clear();
        LivePluginHelper.setStopAppLogOnEnterBackground(stopAppLog);
        Heard heard = new Heard();
        LivePluginHelper.init(RuntimeEnvironment.getApplication(), "app-1", new ILiveHostContextParam.Builder(), heard, true);
        assertEquals("success", heard.await());
        return ShadowLog.getLogsForTag("LivePlugin").get(0).msg;
    }

    @Test
    public void initStartsThePluginWithTheBackgroundFlagAsSet() throws InterruptedException {
        String withFlag = startAndReadPluginLog(true);
        assertTrue(withFlag, withFlag.contains("appId=app-1 runInLiveProcess=true"));
        assertTrue(withFlag, withFlag.contains("stop_applog_on_background=1"));
        // The second run, with a fresh builder and the flag cleared, shows the key is omitted.
        assertFalse(startAndReadPluginLog(false).contains("stop_applog_on_background"));
    }

    @Test
    public void aPluginInitThatThrowsIsReportedAsAFailure() throws InterruptedException {
        Heard heard = new Heard();
        // The null builder makes the plugin's builder.build() throw, so invoke wraps it in
        // InvocationTargetException and the callback gets a failure reason.
        LiveReflectFacade.initLiveInPlugin(RuntimeEnvironment.getApplication(), "app-1", null, false, heard);
        assertTrue(heard.await(), heard.result.startsWith("failed: "));
    }
}
