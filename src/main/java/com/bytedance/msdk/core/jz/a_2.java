package com.bytedance.msdk.core.jz;

import java.util.HashMap;

public class a_2 {
    /**
     * A new map holding the one pair.
     */
    public static HashMap j(Object key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }
}
