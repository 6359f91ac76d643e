/*
 * Remapping function for per-key counters that increments the stored count and starts at 1 when no
 * value exists yet.
 */
package app.ads.client;

import java.util.HashSet;
import java.util.function.BiFunction;

import keys.CountKey;

public final class CountIncrementer implements BiFunction {
    @Override // java.util.function.BiFunction
    public final Object apply(Object key, Object value) {
        CountKey countKey = (CountKey) key;
        Integer num = (Integer) value;
        HashSet hashSet = AdsInitializer.entries;
        // For example, a null value yields 1 and a value of 4 yields 5.
        return Integer.valueOf(num == null ? 1 : num.intValue() + 1);
    }
}
