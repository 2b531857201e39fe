package params;

import android.util.SparseArray;

// Writes the keyed parts of the SparseArray messages that the bridge sends.
public class AdParamHelper {
    /**
     * Writes the message header: the event code and the type of result that is expected.
     */
    public static void prepare(int code, SparseArray arr, int codeKey, int classKey, Class type) {
        // The code is boxed to Integer, which CallbackWrapper reads back as Integer.
        arr.put(codeKey, code);
        arr.put(classKey, type);
    }

    /**
     * Writes under the keys given and replaces any value already stored under either of them.
     */
    public static void putError(int code, SparseArray arr, int codeKey, int msgKey, String msg) {
        arr.put(codeKey, code);
        arr.put(msgKey, msg);
    }

    /**
     * Appends both strings and returns the same builder.
     */
    public static StringBuilder concat(StringBuilder sb, String first, String second) {
        return sb.append(first).append(second);
    }
}
