/*
 * Stand-in for t.h_2, the obfuscated androidx.collection SimpleArrayMap as the app's merged
 * classes see it: w is the number of entries. Its text form is {key=value, ...}.
 */
package t;

import androidx.collection.SimpleArrayMap;

public class h_2<K, V> extends SimpleArrayMap<K, V> {
    /** The number of entries. */
    public int w;

    @Override
    public V put(K key, V value) {
        V old = super.put(key, value);
        w = size();
        return old;
    }

    @Override
    public V remove(Object key) {
        V old = super.remove(key);
        w = size();
        return old;
    }

    @Override
    public void clear() {
        super.clear();
        w = 0;
    }
}
