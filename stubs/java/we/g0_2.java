/*
 * Stand-in for we.g0_2, the image loader's obfuscated statistics (Picasso Stats): counts cache
 * hits and misses of its cache.
 */
package we;

import ee.e_2;

public final class g0_2 {
    public final e_2 cache;
    public long cacheHits;
    public long cacheMisses;

    public g0_2(e_2 cache) {
        this.cache = cache;
    }

    synchronized void hit() {
        cacheHits++;
    }

    synchronized void miss() {
        cacheMisses++;
    }
}
