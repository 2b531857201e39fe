/*
 * Tests AdSlotBridge through Slot, which records what onPrepareSlot receives, and Host, which
 * records every message and answers from a map keyed by code. setUp plays the ad SDK's 8241 call
 * with every level wrapped in a ValueSet, while other tests pass plain SparseArrays, so both forms
 * are covered. Outgoing messages are checked by the event code under -99999987 and the payload
 * keys beside it. Queries are checked against a host with no replies and again after replies are
 * added.
 */
package mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import slot.MediationAdSlotValueSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class AdSlotBridgeTest {
    // The host's callback object as the ad SDK hands it in under raw key 8011.
    static class Host implements Bridge {
        /**
         * Kept in arrival order so last() is the most recent message.
         */
        final List<SparseArray> messages = new ArrayList<>();
        /**
         * A code with no entry gives null, which is how the queries' defaults are reached.
         */
        final Map<Integer, Object> replies = new HashMap<>();

        @Override
        public Object call(int code, ValueSet valueSet, Class cls) {
            messages.add(valueSet.sparseArray());
            return replies.get(code);
        }

        @Override
        public ValueSet values() {
            return null;
        }

        SparseArray last() {
            return messages.get(messages.size() - 1);
        }
    }

    static class Slot extends AdSlotBridge {
        Context preparedContext;
        MediationAdSlotValueSet prepared;

        Slot() {
        }

        /**
         * Reaches the copying constructor, which callbacksAreHandedOverUnwrapped checks.
         */
        Slot(AdSlotBridge source, Function callback) {
            super(source, callback);
        }

        @Override
        public void onPrepareSlot(Context context, MediationAdSlotValueSet valueSet) {
            preparedContext = context;
            prepared = valueSet;
        }
    }

    /**
     * Takes key, value pairs; an odd count throws ArrayIndexOutOfBoundsException and a non-Integer
     * key throws ClassCastException.
     */
    static SparseArray sparse(Object... keysAndValues) {
        SparseArray arr = new SparseArray();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            arr.put((Integer) keysAndValues[i], keysAndValues[i + 1]);
        }
        return arr;
    }

    static ValueSet valueSet(SparseArray arr) {
        return () -> arr;
    }

    // The ad SDK's 8241 call: raw values with the host, the adn id and the 8090 group.
    static Slot setUp(Host host, Map extra) {
        SparseArray media = sparse(8449, extra);
        // The size group nests as 8090, then 8089, then 8443 holding the media group, each level a
        // ValueSet; width 640 sits under key 7.
        SparseArray raw = sparse(8011, host, 5, "adn-1", 8090, valueSet(sparse(8089, valueSet(sparse(7, 640, 8443, valueSet(media))))));
        Slot slot = new Slot();
        slot.call(8241, valueSet(sparse(8009, RuntimeEnvironment.getApplication(), 8424, valueSet(raw))), null);
        return slot;
    }

    @Test
    public void slotSetUpStoresTheSlotAndPreparesIt() {
        Host host = new Host();
        assertNull(new Slot().getAdnId());
        Slot slot = setUp(host, null);

        assertSame(RuntimeEnvironment.getApplication(), slot.preparedContext);
        // The prepared value set is the very object the slot keeps in slotValues.
        assertSame(slot.slotValues, slot.prepared);
        assertEquals(640, slot.prepared.sizeValues.get(7));
        assertEquals("adn-1", slot.getAdnId());
        slot.notifyAdShow();
        assertEquals(8130, host.last().get(-99999987));
    }

    @Test
    public void sizeValuesAreReadDirectlyUnder8089WithoutTheGroup() {
        Slot slot = new Slot();
        // Here 8089 sits directly under 8424 as plain SparseArrays, with no 8090 level, and the
        // size values are still found.
        slot.applyFunction(8241, sparse(8424, sparse(8089, sparse(7, 320))), null);
        assertEquals(320, slot.prepared.sizeValues.get(7));
    }

    @Test
    public void biddingTokenHandsTheAdapterToTheHostInstead() {
        Host host = new Host();
        // With bidding_token "true" in the extras, onPrepareSlot is skipped and the host instead
        // gets 8138 with the slot itself under 8043.
        Slot slot = setUp(host, Collections.singletonMap("bidding_token", "true"));

        assertNull(slot.prepared);
        assertEquals(8138, host.last().get(-99999987));
        assertSame(slot, host.last().get(8043));
    }

    @Test
    public void withoutRawValuesTheSlotIsPreparedAndEventsGoNowhere() {
        Slot slot = new Slot();
        // With no 8424 entry the slot is still prepared but has no callback; a later event does
        // not throw, and every query returns its default.
        slot.applyFunction(8241, sparse(8009, RuntimeEnvironment.getApplication()), null);

        assertFalse(slot.prepared.isValidSlot());
        assertNull(slot.callback);
        slot.notifyStringEvent("lost");
        assertNull(slot.getAdnId());
        // With no callback the slot id is "", whereas a host that replies null gives null.
        assertEquals("", slot.getSlotId());
        assertEquals(0.0, slot.getDoubleValue(), 0.0);
        assertEquals(0, slot.getAdStyle());
        assertFalse(slot.isLoaded() || slot.isValid() || slot.isAvailable());
        assertNull(slot.getNativeCallback());
    }

    @Test
    public void eventsCarryWhatTheyAreGiven() {
        Host host = new Host();
        Slot slot = setUp(host, null);

        slot.notifyDefaultTouch(12.5f, 30f);
        assertEquals(8133, host.last().get(-99999987));
        assertEquals(12.5f, host.last().get(8040));
        assertEquals(30f, host.last().get(8041));

        slot.notifyRenderFail(null, 40029, "no template");
        assertEquals(8134, host.last().get(-99999987));
        assertEquals(40029, host.last().get(8014));
        assertEquals("no template", host.last().get(8015));

        slot.sendDislikeReason("too loud");
        assertEquals(8132, host.last().get(-99999987));
        assertEquals("too loud", host.last().get(8039));

        Map options = Collections.singletonMap("source", "menu");
        slot.sendDislikeEvent("seen before", options);
        assertEquals("seen before", host.last().get(8036));
        assertSame(options, host.last().get(8037));

        slot.sendErrorEvent(20001, "no fill");
        assertEquals(8108, host.last().get(-99999987));
        assertEquals(20001, host.last().get(8014));
        assertEquals("no fill", host.last().get(8015));

        slot.notifyPrice(1.75);
        assertEquals(1.75, host.last().get(8016));

        int sent = host.messages.size();
        // An empty string sends nothing, so the message count stays the same.
        slot.notifyNonEmptyStringEvent("");
        assertEquals(sent, host.messages.size());
        slot.notifyNonEmptyStringEvent("reward");
        assertEquals(8208, host.last().get(-99999987));
        assertEquals("reward", host.last().get(8058));
    }

    @Test
    public void queriesReturnTheHostsReplyOrTheirDefault() {
        Host host = new Host();
        Slot slot = setUp(host, null);
        // No replies are set yet, so each query gets null and falls back to null, 0.0, 0 or false.
        assertNull(slot.getSlotId());
        assertEquals(0.0, slot.getDoubleValue(), 0.0);
        assertEquals(0, slot.getAdStyle());
        assertFalse(slot.isLoaded() || slot.isValid() || slot.isAvailable());
        assertNull(slot.getNativeCallback());

        Host nativeCallback = new Host();
        host.replies.put(8137, "slot-7");
        host.replies.put(8143, 2.5);
        host.replies.put(6069, 3);
        host.replies.put(8110, true);
        host.replies.put(8141, true);
        host.replies.put(8136, true);
        host.replies.put(8127, nativeCallback);
        assertEquals("slot-7", slot.getSlotId());
        assertEquals(2.5, slot.getDoubleValue(), 0.0);
        assertEquals(3, slot.getAdStyle());
        assertTrue(slot.isLoaded() && slot.isValid() && slot.isAvailable());
        assertSame(nativeCallback, ((CallbackWrapper) slot.getNativeCallback()).value);
    }

    @Test
    public void callbacksAreHandedOverUnwrapped() {
        Host host = new Host();
        Slot slot = setUp(host, null);
        Host adapter = new Host();
        Host target = new Host();

        // Two messages go out. First the target gets 8128 with the bare adapter under 8035. Then
        // the slot's host gets 8107 with a one-element list holding the bare target under 8303.
        slot.bindCallbacks(CallbackWrapper.wrap(adapter), CallbackWrapper.wrap(target));
        assertEquals(8128, target.last().get(-99999987));
        assertSame(adapter, target.last().get(8035));
        assertEquals(8107, host.last().get(-99999987));
        assertEquals(Collections.singletonList(target), host.last().get(8303));

        slot.setInteractionCallback(CallbackWrapper.wrap(adapter));
        assertEquals(8112, host.last().get(-99999987));
        assertSame(adapter, host.last().get(8303));
        assertEquals(-1, host.last().get(8014));

        // The copy announces itself to the given callback under 8035 but keeps none of the
        // source's slot values, so its adn id is null.
        Slot copy = new Slot(slot, CallbackWrapper.wrap(host));
        assertSame(copy, host.last().get(8035));
        assertNull(copy.getAdnId());
    }
}
