/*
 * Gives typed reads, each with a default, over an ad slot held as three SparseArray groups that
 * callers assign directly through the public fields. Each getter looks up one integer key in its
 * group. It returns the value only when it is an instance of the requested type, else the default.
 * The three video-option getters read string keys from the Map that getExtraObject returns. The
 * constructor sets no field, so every getter gives its default until a group is assigned.
 */
package slot;

import android.util.SparseArray;

import casting.ValueCaster;

import java.util.Map;

// The ad slot as the ad SDK describes it: the raw values, the size values inside them and the
// media values inside those. A getter whose group is missing gives its default.
public class MediationAdSlotValueSet {
    public SparseArray rawValues;
    public SparseArray sizeValues;
    public SparseArray mediaValues;

    /**
     * The bridge passes 4; nothing here depends on it.
     */
    public MediationAdSlotValueSet(int mode) {
    }

    public boolean isValidSlot() {
        return this.rawValues != null;
    }

    public String getAdnId() {
        return read(this.rawValues, 5, String.class, null);
    }

    public String getUserId() {
        return read(this.rawValues, 6, String.class, null);
    }

    public int getAdCount() {
        return read(this.rawValues, 12, Integer.class, 0);
    }

    public int getOriginType() {
        return read(this.rawValues, 8085, Integer.class, 0);
    }

    public float getExpressWidth() {
        return read(this.sizeValues, 10, Float.class, 0.0f);
    }

    public boolean isExpress() {
        return read(this.sizeValues, 18, Boolean.class, Boolean.FALSE);
    }

    public Map getExtraObject() {
        return read(this.mediaValues, 8449, Map.class, null);
    }

    public String getRewardName() {
        return read(this.mediaValues, 8452, String.class, null);
    }

    public int getRewardAmount() {
        return read(this.mediaValues, 8453, Integer.class, 0);
    }

    public int getGdtMinVideoDuration() {
        return readExtra("key_gdt_min_video_duration", Integer.class, 0);
    }

    public int getGdtMaxVideoDuration() {
        return readExtra("key_gdt_max_video_duration", Integer.class, 0);
    }

    public Object getGdtVideoOption() {
        return readExtra("key_gdt_video_option", Object.class, null);
    }

    private <T> T readExtra(String key, Class<T> type, T fallback) {
        Map extra = getExtraObject();
        return ValueCaster.cast(extra != null ? extra.get(key) : null, type, fallback);
    }

    /**
     * A value of another boxed type also gives the fallback. For example, an Integer 640 under key
     * 10 read as Float yields 0.0f, because isInstance checks the exact class.
     */
    private static <T> T read(SparseArray values, int key, Class<T> type, T fallback) {
        return values != null ? ValueCaster.cast(values.get(key), type, fallback) : fallback;
    }
}
