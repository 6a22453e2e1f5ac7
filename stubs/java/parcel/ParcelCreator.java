/*
 * Stand-in for an obfuscated Parcelable creator of the AndroidX libraries that dispatches on its
 * kind (imported as parcel.ParcelCreator). Kind 7 is ViewPager2's SavedState creator, which
 * app.viewpager.SavedState (the pager's saved state merged into the app) uses as its CREATOR.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.viewpager.SavedState;

public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in, ClassLoader loader) {
        if (kind == 7) {
            return new SavedState(in, loader);
        }
        throw new IllegalStateException("no parcelable of kind " + kind);
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return createFromParcel(in, null);
    }

    @Override
    public Object[] newArray(int size) {
        if (kind == 7) {
            return new SavedState[size];
        }
        throw new IllegalStateException("no parcelable of kind " + kind);
    }
}
