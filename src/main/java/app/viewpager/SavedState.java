/*
 * Parcelable snapshot of a pager's current item, scroll state and adapter state, stored on top of
 * the view's base saved state.
 */
package app.viewpager;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import parcel.ParcelCreator;

public final class SavedState extends View.BaseSavedState {

    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelCreator(7);
    public int currentItem;
    public int scrollState;
    public Parcelable adapterState;

    public SavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        // Fields are read in the same order writeToParcel writes them; changing one order without
        // the other corrupts the restored state.
        currentItem = parcel.readInt();
        scrollState = parcel.readInt();
        adapterState = parcel.readParcelable(loader);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(currentItem);
        dest.writeInt(scrollState);
        dest.writeParcelable(adapterState, flags);
    }

    /**
     * Leaves the three fields at their defaults; only the constructor taking a loader reads them
     * from the parcel.
     */
    public SavedState(Parcel parcel) {
        super(parcel);
    }

    public SavedState(Parcelable superState) {
        super(superState);
    }
}
