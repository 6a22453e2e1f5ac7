/*
 * Stand-in for t.b_2, the obfuscated androidx.collection ArrayMap.
 */
package t;

public class b_2<K, V> extends h_2<K, V> {
}
