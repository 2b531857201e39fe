package mediation;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

public class ValueSetConverter {
    /**
     * A ValueSet gives its SparseArray and a SparseArray is returned as it is. Anything else gives
     * null.
     */
    public static SparseArray toSparseArray(Object obj) {
        // ValueSet is checked first. Null matches neither check and gives null.
        if (obj instanceof ValueSet) {
            return ((ValueSet) obj).sparseArray();
        }
        return obj instanceof SparseArray ? (SparseArray) obj : null;
    }
}
