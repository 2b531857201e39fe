/*
 * Bridges an ad-network adapter to a host callback Function. Each outgoing event or query builds a
 * fresh SparseArray. AdParamHelper.prepare is given a numeric event code and an expected result
 * type for it, and the array is then passed to the callback. The event and query methods skip
 * sending when the callback is null and fall back to a zero, false, empty or null default. The
 * callback and slot values come from a constructor or, for the no-argument form, from
 * applyFunction with code 8241. That path unpacks nested slot arrays, logs them, installs the
 * callback they carry and then calls the subclass hook onPrepareSlot. The mode field records which
 * constructor ran and selects branches in getDoubleValue, values and get.
 */
package mediation;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import casting.ValueCaster;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import logging.AdLogger;
import params.AdParamHelper;
import slot.MediationAdSlotValueSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

// Forwards ad slot events to a callback Function as keyed SparseArray messages.
public abstract class AdSlotBridge extends MediationBase implements Bridge {
    /**
     * Set once per constructor: 0 for the value-set constructor, 2 for the copy constructor and 1
     * for the no-argument one; getDoubleValue, values and get switch on it.
     */
    public final int mode;
    /**
     * Holds a MediationAdSlotValueSet in mode 0 and in mode 1 after applyFunction 8241, but the
     * source AdSlotBridge in mode 2, which is why getAdnId tests its type instead of casting.
     */
    public Object slotValues;
    /**
     * Target of every outgoing event; applyFunction 8241 replaces it with the wrapped callback
     * found in the slot values, discarding whatever was set before.
     */
    public Function callback;

    /**
     * Called from applyFunction 8241 when the bidding_token extra is not the string "true";
     * context is null when the incoming array has no entry 8009, and valueSet is never null but
     * may carry no raw values.
     */
    public abstract void onPrepareSlot(Context context, MediationAdSlotValueSet valueSet);

    /**
     * Sends event 8207 with the string under key 8058; unlike notifyNonEmptyStringEvent it
     * forwards null and empty strings too.
     */
    public void notifyStringEvent(String str) {
        if (this.callback != null) {
            SparseArray arr = new SparseArray();
            AdParamHelper.prepare(8207, arr, -99999987, -99999985, Void.class);
            arr.put(8058, str);
            this.callback.apply(arr);
        }
    }

    /**
     * Event 8209 carries the int, boxed by SparseArray, under key 8060.
     */
    public void notifyIntEvent(int value) {
        if (this.callback != null) {
            SparseArray arr = new SparseArray();
            AdParamHelper.prepare(8209, arr, -99999987, -99999985, Void.class);
            arr.put(8060, value);
            this.callback.apply(arr);
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one skips event 8208; a non-empty
     * string goes under the same key 8058 that notifyStringEvent uses.
     */
    public void notifyNonEmptyStringEvent(String str) {
        Function cb = this.callback;
        if (!TextUtils.isEmpty(str) && cb != null) {
            SparseArray arr = new SparseArray();
            AdParamHelper.prepare(8208, arr, -99999987, -99999985, Void.class);
            arr.put(8058, str);
            cb.apply(arr);
        }
    }

    /**
     * Queries the callback with code 8137 and casts its answer to String; the result is "" only
     * when no callback is set, while a callback answering null yields null.
     */
    public String getSlotId() {
        Function cb = this.callback;
        if (cb != null) {
            SparseArray arr = new SparseArray();
            AdParamHelper.prepare(8137, arr, -99999987, -99999985, String.class);
            return (String) cb.apply(arr);
        }
        return "";
    }

    /**
     * Handles only code 8241 and always returns null. The order of steps matters: slot values are
     * parsed and stored, the callback is replaced with the one they carry, and only then do
     * onPrepareSlot or the bidding hand-off run, so both already see the new callback.
     */
    @Override
    public Object applyFunction(int code, SparseArray arr, Class clazz) {
        if (code == 8241) {
            // Both lookups give null when their entry is missing, so context and rawValues may be
            // null and reach onPrepareSlot as such.
            Context context = ValueCaster.cast(arr.get(8009), Context.class, null);
            SparseArray rawValues = ValueSetConverter.toSparseArray(arr.get(8424));

            // The value set is built even when rawValues is null, so this path never leaves
            // slotValues unset.
            MediationAdSlotValueSet mediationSlotValueSet = new MediationAdSlotValueSet(4);
            if (rawValues != null) {
                mediationSlotValueSet.rawValues = rawValues;

                // Size values are found either nested as 8090 then 8089, or directly under 8089
                // when 8090 is absent; media values always hang off the size values under 8443, so
                // no size values means no media values.
                SparseArray vals = ValueSetConverter.toSparseArray(rawValues.get(8090));
                if (vals != null) {
                    vals = ValueSetConverter.toSparseArray(vals.get(8089));
                    mediationSlotValueSet.sizeValues = vals;

                    if (mediationSlotValueSet.sizeValues != null) {
                        mediationSlotValueSet.mediaValues = ValueSetConverter.toSparseArray(vals.get(8443));
                    }
                } else {
                    vals = ValueSetConverter.toSparseArray(rawValues.get(8089));
                    mediationSlotValueSet.sizeValues = vals;

                    if (mediationSlotValueSet.sizeValues != null) {
                        mediationSlotValueSet.mediaValues = ValueSetConverter.toSparseArray(vals.get(8443));
                    }
                }

                // The log lines below read straight from these arrays, and the fallback depends on
                // which level is missing. For example, getVolume logs 1.0 when media is null but
                // 0.0 when media exists without entry 8447. Likewise, getOrientation logs 2
                // without size values but 0 when size values lack entry 16.
                SparseArray size = mediationSlotValueSet.sizeValues;
                SparseArray media = mediationSlotValueSet.mediaValues;

                AdLogger.log("---------  sdk MediationAdSlotValueSet start ----");
                // Entry 8011 is the same value that is wrapped into the new callback after this
                // logging block.
                AdLogger.log("getAdLoaderCallback：" + (mediationSlotValueSet.isValidSlot() ? rawValues.get(8011) : null));
                AdLogger.log("getADNId：" + mediationSlotValueSet.getAdnId());
                AdLogger.log(AdParamHelper.concat(new StringBuilder("getRitId："), mediationSlotValueSet.isValidSlot() ? ValueCaster.cast(rawValues.get(4), String.class, null) : null, "getUserId："
                ).append(mediationSlotValueSet.getUserId()).toString());
                AdLogger.log("getAdCount：" + mediationSlotValueSet.getAdCount());
                AdLogger.log("getWidth：" + (size != null ? ValueCaster.cast(size.get(7), Integer.class, 0) : 0));
                AdLogger.log("getHeight：" + (size != null ? ValueCaster.cast(size.get(8), Integer.class, 0) : 0));
                AdLogger.log("getExpressWidth：" + mediationSlotValueSet.getExpressWidth());
                AdLogger.log("getExpressHeight：" + (size != null ? ValueCaster.cast(size.get(9), Float.class, 0.0f) : 0.0f));
                AdLogger.log("isMuted：" + (media != null ? ValueCaster.cast(media.get(8444), Boolean.class, Boolean.FALSE) : false));
                AdLogger.log("isSplashShakeButton：" + (media != null ? ValueCaster.cast(media.get(8445), Boolean.class, Boolean.FALSE) : false));
                AdLogger.log("isSplashPreLoad：" + (media != null ? ValueCaster.cast(media.get(8446), Boolean.class, Boolean.FALSE) : false));
                AdLogger.log("getVolume：" + (media != null ? ValueCaster.cast(media.get(8447), Float.class, 0.0f) : 1.0f));
                AdLogger.log("isUseSurfaceView：" + (media != null ? ValueCaster.cast(media.get(8448), Boolean.class, Boolean.FALSE) : false));
                AdLogger.log("getExtraObject：" + mediationSlotValueSet.getExtraObject());
                AdLogger.log("isBidNotify：" + (media != null ? ValueCaster.cast(media.get(8450), Boolean.class, Boolean.FALSE) : false));
                AdLogger.log(AdParamHelper.concat(new StringBuilder("getScenarioId："), media != null ? ValueCaster.cast(media.get(8451), String.class, null) : "", "getRewardName："
                ).append(mediationSlotValueSet.getRewardName()).toString());
                AdLogger.log("getRewardAmount：" + mediationSlotValueSet.getRewardAmount());
                AdLogger.log("isAllowShowCloseBtn：" + (media != null ? ValueCaster.cast(media.get(8454), Boolean.class, Boolean.FALSE) : false));
                AdLogger.log("isExpress：" + mediationSlotValueSet.isExpress());
                AdLogger.log("getOrientation：" + (size != null ? ValueCaster.cast(size.get(16), Integer.class, 0) : 2));
                AdLogger.log(AdParamHelper.concat(AdParamHelper.concat(new StringBuilder("getContentUrl："), mediationSlotValueSet.isValidSlot() ? ValueCaster.cast(rawValues.get(8083), String.class, null) : "", "getDevices："
                ), mediationSlotValueSet.isValidSlot() ? ValueCaster.cast(rawValues.get(8084), String.class, null) : "", "getOriginType："
                ).append(mediationSlotValueSet.getOriginType()).toString());
                AdLogger.log("getAdSubType：" + (mediationSlotValueSet.isValidSlot() ? ValueCaster.cast(rawValues.get(8094), Integer.class, 0) : 0));
                // Extra-map options are looked up by string key, and each typed line accepts a
                // value only if it has the expected class; a String "1" stored for the download
                // policy, say, is logged as 0.
                Map extraOptions = mediationSlotValueSet.getExtraObject();
                AdLogger.log("getAdmobNativeAdOptions：" + (extraOptions != null ? extraOptions.get("key_admob_native_options") : null));
                Object option = extraOptions != null ? extraOptions.get("key_baidu_appsid") : null;
                AdLogger.log("getBaiduAppSid：" + (option instanceof String ? (String) option : ""));
                option = extraOptions != null ? extraOptions.get("key_baidu_down_app_config_policy") : null;
                AdLogger.log("getBaiduDownloadAppConfirmPolicy：" + (option instanceof Integer ? (Integer) option : 0));
                option = extraOptions != null ? extraOptions.get("key_baidu_use_reward_countdown") : null;
                AdLogger.log("getBaiduUseRewardCountdown：" + (option instanceof Boolean ? (Boolean) option : false));
                option = extraOptions != null ? extraOptions.get("key_baidu_show_dialog_on_skip") : null;
                AdLogger.log("getBaiduShowDialogOnSkip：" + (option instanceof Boolean ? (Boolean) option : false));
                option = extraOptions != null ? extraOptions.get("key_baidu_cache_video_only_wifi") : null;
                AdLogger.log("getBaiduCacheVideoOnlyWifi：" + (option instanceof Boolean ? (Boolean) option : false));
                AdLogger.log("getBaiduRequestParameters：" + (extraOptions != null ? extraOptions.get("key_baidu_request_parameters") : null));
                AdLogger.log("getBaiduNativeSmartOptStyleParams：" + (extraOptions != null ? extraOptions.get("key_baidu_native_smart_opt_style_params") : null));
                AdLogger.log("getGdtMinVideoDuration：" + mediationSlotValueSet.getGdtMinVideoDuration());
                AdLogger.log("getGdtMaxVideoDuration：" + mediationSlotValueSet.getGdtMaxVideoDuration());
                AdLogger.log("getGdtVideoOption：" + mediationSlotValueSet.getGdtVideoOption());
                AdLogger.log("getGdtDownAPPConfirmPolicy：" + (extraOptions != null ? extraOptions.get("key_gdt_down_app_config_policy") : null));
                AdLogger.log("getGdtNativeLogoParams：" + (extraOptions != null ? extraOptions.get("key_gdt_native_logo_params") : null));
                // The load timeout logs 3000 both when size values are absent and when entry 17 is
                // missing.
                AdLogger.log("getAdLoadTimeOut：" + (size != null ? ValueCaster.cast(size.get(17), Integer.class, 3000) : 3000));
                AdLogger.log("getShakeViewWidth：" + (media != null ? ValueCaster.cast(media.get(8455), Float.class, 0.0f) : 0.0f));
                AdLogger.log("getShakeViewHeight：" + (media != null ? ValueCaster.cast(media.get(8456), Float.class, 0.0f) : 0.0f));
                AdLogger.log("getAdloadSeq：" + (mediationSlotValueSet.isValidSlot() ? ValueCaster.cast(rawValues.get(20), Integer.class, 0) : 0));
                // The ad unit id is logged as a literal null; no lookup backs it.
                AdLogger.log("getAdUnitId：" + null);
                AdLogger.log("isSupportDeepLink：" + (mediationSlotValueSet.isValidSlot() ? ValueCaster.cast(rawValues.get(11), Boolean.class, Boolean.FALSE) : false));
                // Logs an empty HashMap when the slot is not valid, and whatever the cast of entry
                // 8044 gives, with a null default, when it is valid.
                AdLogger.log("getParams：" + (mediationSlotValueSet.isValidSlot() ? ValueCaster.cast(rawValues.get(8044), Map.class, null) : new HashMap()));
                AdLogger.log("---------  初始化adn sdk MediationAdSlotValueSet end ----");
            }

            // Stored before the callback swap so getAdnId already works inside onPrepareSlot and
            // in any callback reached from it.
            this.slotValues = mediationSlotValueSet;
            // The callback comes from entry 8011 only for a valid slot; otherwise null is handed
            // to CallbackWrapper.wrap.
            Object callbackObj = mediationSlotValueSet.isValidSlot() ? mediationSlotValueSet.rawValues.get(8011) : null;
            this.callback = CallbackWrapper.wrap(callbackObj);

            Map extraObject = mediationSlotValueSet.getExtraObject();
            // Only a String value counts: a Boolean true under bidding_token leaves biddingToken
            // as "" and the slot is prepared normally.
            String biddingToken = extraObject != null && (extraObject.get("bidding_token") instanceof String) ? (String) extraObject.get("bidding_token") : "";

            // Absent extras, an empty token and any string other than "true" all take the
            // preparation path and return at once.
            if (!TextUtils.equals(biddingToken, "true")) {
                this.onPrepareSlot(context, mediationSlotValueSet);
                return null;
            }

            // bidding_token is "true": hand this adapter to the callback instead of preparing the slot
            if (callback != null) {
                SparseArray callbackParams = new SparseArray();
                // The header is filled by hand here with the same two keys prepare is given
                // elsewhere, using code 8138 and a null result type in place of a class; this
                // bridge itself goes under 8043.
                callbackParams.put(-99999987, 8138);
                callbackParams.put(-99999985, null);
                callbackParams.put(8043, this);

                callback.apply(callbackParams);
            }
        }
        return null;
    }

    /**
     * Returns null in mode 2, where slotValues holds the source bridge, and in mode 1 before
     * applyFunction 8241 has run.
     */
    public String getAdnId() {
        if (this.slotValues instanceof MediationAdSlotValueSet) {
            MediationAdSlotValueSet valueSet = (MediationAdSlotValueSet) this.slotValues;
            return valueSet.getAdnId();
        }
        return null;
    }

    /**
     * Both branches send query 8143 expecting a Double and map a missing callback or a null answer
     * to 0.0; mode only selects which copy of that logic runs.
     */
    public double getDoubleValue() {
        Function cb;

        switch (this.mode) {
            case 0:
                Double result = null;
                if (this.callback != null) {
                    SparseArray args = new SparseArray();
                    AdParamHelper.prepare(8143, args, -99999987, -99999985, Double.class);
                    result = (Double) this.callback.apply(args);
                }
                if (result == null) {
                    return 0.0;
                }
                return result.doubleValue();
            default:
                cb = this.callback;
                if (cb != null) {
                    SparseArray arr = new SparseArray();
                    AdParamHelper.prepare(8143, arr, -99999987, -99999985, Double.class);
                    Double result_ = (Double) cb.apply(arr);
                    return result_ != null ? result_ : 0.0;
                }
                return 0.0;
        }
    }

    /**
     * Bridge entry point: the ValueSet is turned into a SparseArray and handled by applyFunction,
     * whose result is dropped, so callers always get null.
     */
    @Override
    public Object call(int code, ValueSet valueSet, Class cls) {
        applyFunction(code, ValueSetConverter.toSparseArray(valueSet), cls);
        return null;
    }

    /**
     * The answer to query 8127 is passed through CallbackWrapper.wrap before it is returned;
     * without a callback the result is null.
     */
    public Function getNativeCallback() {
        Function cb = this.callback;
        if (cb != null) {
            SparseArray arr = new SparseArray();
            AdParamHelper.prepare(8127, arr, -99999987, -99999985, Object.class);
            return CallbackWrapper.wrap(cb.apply(arr));
        }
        return null;
    }

    /**
     * Query 6069; a null answer and a missing callback both give 0, so a caller cannot tell them
     * apart from a real 0.
     */
    public int getAdStyle() {
        Function cb = this.callback;
        if (cb != null) {
            SparseArray arr = new SparseArray();
            AdParamHelper.prepare(6069, arr, -99999987, -99999985, Integer.class);
            Integer result = (Integer) cb.apply(arr);
            return result != null ? result : 0;
        }
        return 0;
    }

    /**
     * isLoaded, isValid and isAvailable share one shape with codes 8110, 8141 and 8136: a Boolean
     * query where a null answer and a missing callback both read as false.
     */
    public boolean isLoaded() {
        Function cb = this.callback;
        if (cb != null) {
            SparseArray arr = new SparseArray();
            AdParamHelper.prepare(8110, arr, -99999987, -99999985, Boolean.class);
            Boolean result = (Boolean) cb.apply(arr);
            return result != null ? result : false;
        }
        return false;
    }

    /**
     * A true result can only come from the callback, so a bridge without one always reports
     * invalid.
     */
    public boolean isValid() {
        Function cb = this.callback;
        if (cb != null) {
            SparseArray arr = new SparseArray();
            AdParamHelper.prepare(8141, arr, -99999987, -99999985, Boolean.class);
            Boolean result = (Boolean) cb.apply(arr);
            return result != null ? result : false;
        }
        return false;
    }

    /**
     * Returns null in every mode here; subclasses may override it, and get in mode 0 depends on
     * that override.
     */
    @Override
    public ValueSet values() {
        switch (this.mode) {
            case 1:
            default:
                return null;
        }
    }

    /**
     * Final, so subclasses can shape its output only through values(); modes 1 and 2 always yield
     * null.
     */
    @Override
    public final SparseArray get() {
        switch (this.mode) {
            case 0:
                ValueSet vs = values();
                return vs != null ? vs.sparseArray() : null;
            case 1:
            default:
                return null;
        }
    }

    public boolean isAvailable() {
        Function cb = this.callback;
        if (cb != null) {
            SparseArray arr = new SparseArray();
            AdParamHelper.prepare(8136, arr, -99999987, -99999985, Boolean.class);
            Boolean result = (Boolean) cb.apply(arr);
            return result != null ? result : false;
        }
        return false;
    }

    /**
     * A CallbackWrapper listener is unwrapped to its value before being sent under 8303, so the
     * host receives the underlying object rather than the wrapper. putError is given -1 and an
     * empty message with keys 8014 and 8015, the keys notifyRenderFail fills directly with a code
     * and a message.
     */
    public void setInteractionCallback(Function listener) {
        Function cb = this.callback;
        if (cb != null) {
            SparseArray arr = new SparseArray();
            AdParamHelper.prepare(8112, arr, -99999987, -99999985, Void.class);
            arr.put(8303, listener instanceof CallbackWrapper ? ((CallbackWrapper) listener).value : listener);
            AdParamHelper.putError(-1, arr, 8014, 8015, "");
            cb.apply(arr);
        }
    }

    /**
     * Unlike the other senders, target is applied even when this bridge has no callback, so target
     * must be non-null. Event 8128 carries adapter under 8035, the same shape the copy constructor
     * sends about itself. Afterwards, target is unwrapped and forwarded as a one-element list
     * through sendObjectList.
     */
    public void bindCallbacks(Function adapter, Function target) {
        SparseArray args = new SparseArray();
        AdParamHelper.prepare(8128, args, -99999987, -99999985, Void.class);
        args.put(8035, adapter instanceof CallbackWrapper ? ((CallbackWrapper) adapter).value : adapter);
        target.apply(args);
        if (this.callback != null) {
            ArrayList list = new ArrayList();
            list.add(target instanceof CallbackWrapper ? ((CallbackWrapper) target).value : target);
            sendObjectList(list);
        }
    }

    /**
     * sendErrorEvent and sendCodeEvent differ only in event code, 8108 versus 8117; both hand the
     * code and message to putError with keys 8014 and 8015.
     */
    public void sendErrorEvent(int code, String msg) {
        if (this.callback != null) {
            SparseArray arr = new SparseArray();
            AdParamHelper.prepare(8108, arr, -99999987, -99999985, Void.class);
            AdParamHelper.putError(code, arr, 8014, 8015, msg);
            this.callback.apply(arr);
        }
    }

    public void sendCodeEvent(int code, String msg) {
        if (this.callback != null) {
            SparseArray arr = new SparseArray();
            AdParamHelper.prepare(8117, arr, -99999987, -99999985, Void.class);
            AdParamHelper.putError(code, arr, 8014, 8015, msg);
            this.callback.apply(arr);
        }
    }

    /**
     * Event 8132 uses keys 8038 and 8039 instead of 8014 and 8015, with a fixed code of -1.
     */
    public void sendDislikeReason(String msg) {
        if (this.callback != null) {
            SparseArray arr = new SparseArray();
            AdParamHelper.prepare(8132, arr, -99999987, -99999985, Void.class);
            AdParamHelper.putError(-1, arr, 8038, 8039, msg);
            this.callback.apply(arr);
        }
    }

    /**
     * The reason goes under 8036 and the options map under 8037; either may be null and is sent as
     * is.
     */
    public void sendDislikeEvent(String reason, Map options) {
        if (this.callback != null) {
            SparseArray arr = new SparseArray();
            AdParamHelper.prepare(8131, arr, -99999987, -99999985, Void.class);
            arr.put(8036, reason);
            arr.put(8037, options);
            this.callback.apply(arr);
        }
    }

    /**
     * The caller's own array is passed to prepare and then to the callback; no new array is built,
     * so any entries added land in the caller's instance.
     */
    public void sendRawEvent(SparseArray arr) {
        if (this.callback != null) {
            AdParamHelper.prepare(8140, arr, -99999987, -99999985, Void.class);
            this.callback.apply(arr);
        }
    }

    /**
     * The notify methods from here through notifyAdComplete send header-only events with no
     * payload, using codes 8130, 8113, 8118, 8150, 8145 and 8146 in that order.
     */
    public void notifyAdShow() {
        if (this.callback != null) {
            SparseArray arr = new SparseArray();
            AdParamHelper.prepare(8130, arr, -99999987, -99999985, Void.class);
            this.callback.apply(arr);
        }
    }

    public void notifyAdClosed() {
        if (this.callback != null) {
            SparseArray arr = new SparseArray();
            AdParamHelper.prepare(8113, arr, -99999987, -99999985, Void.class);
            this.callback.apply(arr);
        }
    }

    public void notifyAdSkipped() {
        if (this.callback != null) {
            SparseArray arr = new SparseArray();
            AdParamHelper.prepare(8118, arr, -99999987, -99999985, Void.class);
            this.callback.apply(arr);
        }
    }

    public void notifyVideoStart() {
        if (this.callback != null) {
            SparseArray arr = new SparseArray();
            AdParamHelper.prepare(8150, arr, -99999987, -99999985, Void.class);
            this.callback.apply(arr);
        }
    }

    public void notifyVideoEnd() {
        if (this.callback != null) {
            SparseArray arr = new SparseArray();
            AdParamHelper.prepare(8145, arr, -99999987, -99999985, Void.class);
            this.callback.apply(arr);
        }
    }

    public void notifyAdComplete() {
        if (this.callback != null) {
            SparseArray arr = new SparseArray();
            AdParamHelper.prepare(8146, arr, -99999987, -99999985, Void.class);
            this.callback.apply(arr);
        }
    }

    /**
     * The code and message are put straight under 8014 and 8015 rather than through putError, next
     * to the view under 8042.
     */
    public void notifyRenderFail(View view, int code, String msg) {
        Function cb = this.callback;
        if (cb != null) {
            SparseArray arr = new SparseArray();
            AdParamHelper.prepare(8134, arr, -99999987, -99999985, Void.class);
            arr.put(8042, view);
            arr.put(8014, code);
            arr.put(8015, msg);
            cb.apply(arr);
        }
    }

    /**
     * Coordinates go under 8040 and 8041, boxed as Float.
     */
    public void notifyDefaultTouch(float x, float y) {
        Function cb = this.callback;
        if (cb != null) {
            SparseArray arr = new SparseArray();
            AdParamHelper.prepare(8133, arr, -99999987, -99999985, Void.class);
            arr.put(8040, x);
            arr.put(8041, y);
            cb.apply(arr);
        }
    }

    /**
     * The price is boxed as a Double under 8016.
     */
    public void notifyPrice(double price) {
        Function cb = this.callback;
        if (cb != null) {
            SparseArray arr = new SparseArray();
            AdParamHelper.prepare(8111, arr, -99999987, -99999985, Void.class);
            arr.put(8016, price);
            cb.apply(arr);
        }
    }

    /**
     * Sets header code 8107 and result type Object.class directly. Each element is unwrapped from
     * CallbackWrapper into a new list, so the caller's list stays unchanged, and null elements
     * pass through as null. A null list throws only when a callback is set, since the loop runs
     * inside the check.
     */
    public void sendObjectList(ArrayList list) {
        if (this.callback != null) {
            SparseArray arr = new SparseArray();
            arr.put(-99999987, 8107);
            arr.put(-99999985, Object.class);

            ArrayList newList = new ArrayList();
            for (Object obj : list) {
                newList.add(obj instanceof CallbackWrapper ? ((CallbackWrapper) obj).value : obj);
            }
            arr.put(8303, newList);
            this.callback.apply(arr);
        }
    }

    /**
     * Mode 0 stores both values as given without sending any event; a null callback turns every
     * sender here into a no-op.
     */
    public AdSlotBridge(MediationAdSlotValueSet valueSet, Function callback) {
        super();
        this.mode = 0;
        this.callback = callback;
        this.slotValues = valueSet;
    }

    /**
     * Mode 2 keeps the source bridge in slotValues and at once sends event 8128 with this bridge
     * under 8035, so callback must be non-null. Because this runs inside the constructor, the
     * callback sees the object before any subclass field initializers or constructor body have
     * run.
     */
    public AdSlotBridge(AdSlotBridge source, Function callback) {
        super();
        this.mode = 2;
        this.slotValues = source;
        this.callback = callback;

        SparseArray arr = new SparseArray();
        AdParamHelper.prepare(8128, arr, -99999987, -99999985, Void.class);
        arr.put(8035, this);
        callback.apply(arr);
    }

    /**
     * Mode 1 leaves callback and slotValues null until applyFunction 8241 installs them; until
     * then every query returns its default.
     */
    public AdSlotBridge() {
        super();
        this.mode = 1;
    }
}
