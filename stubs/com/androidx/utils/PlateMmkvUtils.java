// Stand-in for PlateMmkvUtils of the ad SDK (com.androidx, not served): a key-value store kept in
// memory (nothing reads it back across restarts).
package com.androidx.utils;

import java.util.HashMap;
import java.util.Map;

public class PlateMmkvUtils {
    public static final Map<String, Object> VALUES = new HashMap<>();

    public static void set(String key, Object value) {
        VALUES.put(key, value);
    }
}
