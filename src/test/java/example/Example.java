/*
 * Drives an AdSlotBridge subclass the way the ad SDK would, then starts the live plugin the way an
 * app would, printing each step. The 8241 message carries the application under 8009 and the raw
 * slot values under 8424. The raw values hold the host Bridge under 8011 and nest the size group
 * under 8090 then 8089; the media group sits under 8443 inside it, and its extra map under 8449.
 * The host prints every message it receives. It answers 8137 with a slot id and 8110 with true, so
 * getSlotId and isLoaded print those replies, while getDoubleValue falls back to 0.0.
 */
package example;

import android.content.Context;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.android.live.base.api.ILiveHostContextParam;
import com.bytedance.android.live.base.api.ILiveInitCallback;
import com.bytedance.android.openliveplugin.LivePluginHelper;
import mediation.AdSlotBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import slot.MediationAdSlotValueSet;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// Run with: mvn -q test -Dtest=Example
// Plays the ad SDK's part for the bridge, then the app's part for the live plugin.
@RunWith(RobolectricTestRunner.class)
public class Example {
    static class PrintingSlot extends AdSlotBridge {
        @Override
        public void onPrepareSlot(Context context, MediationAdSlotValueSet valueSet) {
            // Key 7 is read straight from sizeValues because no getter of the value set reads it;
            // here it prints 1080.
            System.out.println("onPrepareSlot: adn " + valueSet.getAdnId() + ", width " + valueSet.sizeValues.get(7)
                    + ", extra " + valueSet.getExtraObject() + ", context " + context.getClass().getSimpleName());
        }
    }

    @Test
    public void run() throws InterruptedException {
        // Sends Robolectric's captured log to stdout so the plugin's log line appears among the
        // printed output.
        ShadowLog.stream = System.out;
        Bridge host = new Bridge() {
            @Override
            public Object call(int code, ValueSet valueSet, Class cls) {
                System.out.println("host got " + code + ": " + valueSet.sparseArray());
                return code == 8137 ? "slot-887" : code == 8110 ? Boolean.TRUE : null;
            }

            @Override
            public ValueSet values() {
                return null;
            }
        };

        Map extra = new HashMap();
        extra.put("key_gdt_min_video_duration", 5);
        SparseArray media = new SparseArray();
        media.put(8444, true);
        media.put(8449, extra);
        SparseArray size = new SparseArray();
        size.put(7, 1080);
        size.put(8, 1920);
        size.put(8443, media);
        SparseArray group = new SparseArray();
        group.put(8089, size);
        SparseArray raw = new SparseArray();
        raw.put(4, "887000001");
        raw.put(5, "demo-adn");
        raw.put(8011, host);
        raw.put(8090, group);
        SparseArray message = new SparseArray();
        message.put(8009, RuntimeEnvironment.getApplication());
        message.put(8424, raw);

        AdSlotBridge bridge = new PrintingSlot();
        bridge.call(8241, () -> message, null);
        bridge.notifyAdShow();
        bridge.notifyDefaultTouch(120f, 640f);
        bridge.sendErrorEvent(20001, "no fill");
        System.out.println("getSlotId: " + bridge.getSlotId());
        System.out.println("isLoaded: " + bridge.isLoaded());
        System.out.println("getDoubleValue: " + bridge.getDoubleValue());

        CountDownLatch done = new CountDownLatch(1);
        // Set before init so the plugin's host extras include stop_applog_on_background=1.
        LivePluginHelper.setStopAppLogOnEnterBackground(true);
        LivePluginHelper.init(RuntimeEnvironment.getApplication(), "live-app-1", new ILiveHostContextParam.Builder(), new ILiveInitCallback() {
            @Override
            public void onLiveInitSuccess() {
                System.out.println("live init callback: success");
                done.countDown();
            }

            @Override
            public void onLiveInitFailed(String reason) {
                System.out.println("live init callback: failed, " + reason);
                done.countDown();
            }
        }, false);
        // The await result is ignored, so the demo simply ends after ten seconds if no callback
        // came.
        done.await(10, TimeUnit.SECONDS);
    }
}
