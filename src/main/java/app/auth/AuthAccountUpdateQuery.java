/*
 * Holds an int variant that picks a branch in each override: a Tink key type URL, a key class, a
 * key parser, a validator, a key-material type, factory objects, and one SQL UPDATE on
 * auth_account_table. The one-argument constructor passes the variant's key class and primitive
 * factory to the DbTransactionManager superclass. The database constructor passes only the
 * database. Values without their own case take each switch's default. For variant 5, keyClass and
 * primitiveFactory return what variant 0 gets, while parseKey, getKeyType, validateKey and
 * keyFactory return variant 4's branch and createQuery gives the note-sync UPDATE.
 */
package app.auth;

import ads.client.ipc.StringUtils;

import com.torbetra.core.database.rooms.DpJalroVioDB;
import com.google.android.gms.internal.ads.c91;
import com.google.android.gms.internal.ads.cc1;
import com.google.android.gms.internal.ads.e31;
import com.google.android.gms.internal.ads.e91;
import com.google.android.gms.internal.ads.f41;
import com.google.android.gms.internal.ads.g41;
import com.google.android.gms.internal.ads.h51;
import com.google.android.gms.internal.ads.h91;
import com.google.android.gms.internal.ads.m41;
import com.google.android.gms.internal.ads.mb1;
import com.google.android.gms.internal.ads.oc1;
import com.google.android.gms.internal.ads.pb1;
import com.google.android.gms.internal.ads.ra1;
import com.google.android.gms.internal.ads.sb1;
import com.google.android.gms.internal.ads.t91;
import com.google.android.gms.internal.ads.ta1;
import com.google.android.gms.internal.ads.u91;
import com.google.android.gms.internal.ads.va1;
import com.google.android.gms.internal.ads.xa1;
import com.google.android.gms.internal.ads.xe1;
import com.google.android.gms.internal.ads.y81;

import java.security.GeneralSecurityException;

import dbcore.DbTransactionManager;

public final class AuthAccountUpdateQuery extends DbTransactionManager {
    /**
     * Chooses the branch in every switch below and is fixed at construction.
     */
    public final int variant;

    public AuthAccountUpdateQuery(int variant) {
        // keyClass and primitiveFactory are static and take the argument directly, because they
        // run before this.variant is assigned.
        super(keyClass(variant), primitiveFactory(variant));
        this.variant = variant;
    }

    /**
     * Only the database reaches the superclass here. The key-related overrides still answer by
     * variant.
     */
    public AuthAccountUpdateQuery(DpJalroVioDB db, int variant) {
        super(db);
        this.variant = variant;
    }

    /**
     * Variant 0, like any value outside 1 to 4, takes the default branch.
     */
    private static Class<?> keyClass(int variant) {
        switch (variant) {
            case 1:
                return e91.class;
            case 2:
                return t91.class;
            case 3:
                return ra1.class;
            case 4:
                return va1.class;
            default:
                return y81.class;
        }
    }

    private static f41 primitiveFactory(int variant) {
        switch (variant) {
            case 1:
                return new f41(e31.class, 2);
            case 2:
                return new f41(e31.class, 5);
            case 3:
                return new f41(e31.class, 6);
            case 4:
                return new f41(e31.class, 7);
            default:
                return new f41(mb1.class, 1);
        }
    }

    @Override // dbcore.DbTransactionManager
    public int keyMaterialType() {
        // Variants 0, 1 and 2 give 2. Variants 3, 4 and any other value give 5.
        switch (this.variant) {
            case 0:
            case 1:
            case 2:
                return 2;
            default:
                return 5;
        }
    }

    @Override // dbcore.DbTransactionManager
    public sb1 parseKey(cc1 serialized) {
        // Case 0 is written after default, but Java still matches it exactly, so only values
        // outside 0 to 3 reach va1. Every branch passes oc1.b as the second argument.
        switch (this.variant) {
            case 1:
                return e91.x(serialized, oc1.b);
            case 2:
                return t91.x(serialized, oc1.b);
            case 3:
                return ra1.x(serialized, oc1.b);
            default:
                return va1.x(serialized, oc1.b);
            case 0:
                return y81.y(serialized, oc1.b);
        }
    }

    @Override // dbcore.DbTransactionManager
    public String getKeyType() {
        // As in parseKey, case 0 matches exactly even though it follows default. Variant 4 and
        // every value outside 0 to 3 get the KmsEnvelopeAeadKey URL.
        switch (this.variant) {
            case 1:
                return "type.googleapis.com/google.crypto.tink.AesEaxKey";
            case 2:
                return "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key";
            case 3:
                return "type.googleapis.com/google.crypto.tink.KmsAeadKey";
            default:
                return "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey";
            case 0:
                return "type.googleapis.com/google.crypto.tink.AesCtrKey";
        }
    }

    @Override // dbcore.DbTransactionManager
    public void validateKey(sb1 key) {
        // Each branch casts the key to its variant's class, so a key of another class throws
        // ClassCastException, which the catch rethrows as it is.
        try {
            switch (this.variant) {
                case 1:
                    e91 eaxKey = (e91) key;
                    pb1.b(eaxKey.v());
                    pb1.a(eaxKey.z().l());
                    // Variant 1 needs an IV size of exactly 12 or 16. A size of 14, for example,
                    // is rejected here, though variant 0's check would accept it.
                    if (eaxKey.y().v() != 12 && eaxKey.y().v() != 16) {
                        throw new GeneralSecurityException("invalid IV size; acceptable values have 12 or 16 bytes");
                    }
                    return;
                case 2:
                    t91 chachaKey = (t91) key;
                    pb1.b(chachaKey.v());
                    // For variant 2, the length from y().l() must be exactly 32. Any other length
                    // throws.
                    if (chachaKey.y().l() != 32) {
                        throw new GeneralSecurityException("invalid ChaCha20Poly1305Key: incorrect key length");
                    }
                    return;
                case 3:
                    pb1.b(((ra1) key).v());
                    return;
                default:
                    va1 envelopeKey = (va1) key;
                    pb1.b(envelopeKey.v());
                    String dekTypeUrl = envelopeKey.y().v().A();
                    // The data-key type URL inside the envelope must be in the h51.a set.
                    // Otherwise the exception message repeats that URL.
                    if (h51.a.contains(dekTypeUrl)) {
                        return;
                    }
                    throw new GeneralSecurityException(StringUtils.concat("Unsupported DEK key type: ", envelopeKey.y().v().A(), ". Only Tink AEAD key types are supported."));
                case 0:
                    y81 ctrKey = (y81) key;
                    pb1.b(ctrKey.v());
                    pb1.a(ctrKey.A().l());
                    c91 params = ctrKey.z();
                    // Variant 0 accepts any IV size from 12 to 16 inclusive, so 11 or 17 fails.
                    if (params.v() < 12 || params.v() > 16) {
                        throw new GeneralSecurityException("invalid IV size");
                    }
                    return;
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original Throwable without wrapping it, even a checked
            // GeneralSecurityException, although validateKey declares none. The throw keyword only
            // marks this path as ending, since sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    @Override // dbcore.DbTransactionManager
    public int getVersion() {
        // The same value holds for every variant.
        return 1;
    }

    @Override // dbcore.DbTransactionManager
    public String createQuery() {
        // Variants 1 and 3 to 5 bind a new value, then modification_timestamp, then sub. Variant 2
        // binds modification_timestamp then sub. Variant 0 binds only modification_timestamp and
        // has no WHERE, so it clears status on every row. Case 0 still matches exactly despite
        // following default.
        switch (this.variant) {
            case 1:
                return "UPDATE auth_account_table SET status = ?, modification_timestamp = ? WHERE sub = ?";
            case 2:
                return "UPDATE auth_account_table SET server_session_id = '', modification_timestamp = ? WHERE sub = ?";
            case 3:
                return "UPDATE auth_account_table SET last_cloud_dorrotec_sync_timestamp = ?, modification_timestamp = ? WHERE sub = ?";
            case 4:
                return "UPDATE auth_account_table SET last_cloud_lorsanix_sync_timestamp = ?, modification_timestamp = ? WHERE sub = ?";
            default:
                return "UPDATE auth_account_table SET last_cloud_note_sync_timestamp = ?, modification_timestamp = ? WHERE sub = ?";
            case 0:
                return "UPDATE auth_account_table SET status = NULL, modification_timestamp = ? ";
        }
    }

    @Override // dbcore.DbTransactionManager
    public xe1 keyFactory() {
        // Only variant 0 passes this object to its factory. The other variants build a g41 from a
        // class and a number.
        switch (this.variant) {
            case 0:
                return new m41(this);
            case 1:
                return new g41(h91.class, 1);
            case 2:
                return new g41(u91.class, 4);
            case 3:
                return new g41(ta1.class, 5);
            default:
                return new g41(xa1.class, 6);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
