package com.bytedance.msdk.core.jz;

import java.util.HashMap;

public class MapHelper {
    /**
     * A new map holding the one pair.
     */
    public static HashMap mapOf(Object key, Object value) {
        // Raw and mutable, so keys and values of any type fit.
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }
}
