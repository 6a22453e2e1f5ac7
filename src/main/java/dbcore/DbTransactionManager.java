package dbcore;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.google.android.gms.internal.ads.cc1;
import com.google.android.gms.internal.ads.f41;
import com.google.android.gms.internal.ads.sb1;
import com.google.android.gms.internal.ads.xe1;

/**
 * Base of AuthAccountUpdateQuery, which has two roles: a Room shared statement on
 * auth_account_table (built from the database) and a key-type manager of the ads SDK's crypto
 * code (built from a key class and a primitive factory), whose members it overrides.
 */
public abstract class DbTransactionManager extends SharedSQLiteStatement {
    public final Class<?> keyClass;
    public final f41 primitiveFactory;

    protected DbTransactionManager(RoomDatabase database) {
        super(database);
        this.keyClass = null;
        this.primitiveFactory = null;
    }

    protected DbTransactionManager(Class<?> keyClass, f41 primitiveFactory) {
        super(null);
        this.keyClass = keyClass;
        this.primitiveFactory = primitiveFactory;
    }

    public abstract int getVersion();

    public abstract int keyMaterialType();

    public abstract sb1 parseKey(cc1 serialized);

    public abstract String getKeyType();

    public abstract void validateKey(sb1 key);

    public abstract xe1 keyFactory();
}
