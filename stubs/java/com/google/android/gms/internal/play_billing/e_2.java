/*
 * Stand-in for com.google.android.gms.internal.play_billing.e_2, the Play Billing library's
 * immutable list (obfuscated): t() copies a collection into one.
 */
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;

public final class e_2 extends AbstractList<Object> {
    private final Object[] items;

    private e_2(Object[] items) {
        this.items = items;
    }

    public static e_2 t(Collection<?> items) {
        return new e_2(new ArrayList<Object>(items).toArray());
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
