/*
 * Accepts only file names that start with the section followed by an underscore.
 */
package com.jalrovio.libdrikastro.jni;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the cache files of one section: files/ndk_renewed/<section>_<key>.dat.
 */
public final class CacheFileFilter implements FilenameFilter {
    private final String prefix;

    public CacheFileFilter(String section) {
        // The underscore keeps section "a" from matching files of section "ab".
        this.prefix = section + "_";
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith(prefix);
    }
}
