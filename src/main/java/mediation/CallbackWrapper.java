package mediation;

import android.util.SparseArray;

import casting.ValueCaster;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

// Holds the host's callback object and hands each keyed SparseArray message on to it.
public class CallbackWrapper implements Function<SparseArray, Object> {
    public final Object value;

    private CallbackWrapper(Object value) {
        this.value = value;
    }

    /**
     * A null value gives null, not a wrapper.
     */
    public static CallbackWrapper wrap(Object value) {
        return value != null ? new CallbackWrapper(value) : null;
    }

    /**
     * A Bridge gets the event code under -99999987 and the result type under -99999985, with the
     * whole message as its ValueSet. Any other value gets nothing and null is returned.
     */
    @Override
    public Object apply(SparseArray arr) {
        if (this.value instanceof Bridge) {
            // A missing or non-Integer code becomes 0 rather than throwing.
            int code = ValueCaster.cast(arr.get(-99999987), Integer.class, 0);
            // The lambda hands back arr itself, not a copy.
            ValueSet valueSet = () -> arr;
            // A missing result type is passed as null.
            return ((Bridge) this.value).call(code, valueSet, ValueCaster.cast(arr.get(-99999985), Class.class, null));
        }
        return null;
    }
}
