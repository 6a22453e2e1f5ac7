/*
 * Parcelable state holding four lock modes and the open drawer gravity, written after the
 * superclass state.
 */
package ui.drawer;

import android.os.Parcel;
import android.os.Parcelable;

import savedstate.SavedStateBase;

import widget.ParcelableCreator;

public final class DrawerSavedState extends SavedStateBase {
    /**
     * Instances are recreated from a Parcel through this CREATOR.
     */
    public static final Parcelable.Creator<DrawerSavedState> CREATOR = new ParcelableCreator(4);
    public int lockModeLeft;
    public int lockModeRight;
    public int lockModeStart;
    public int lockModeEnd;
    public int openDrawerGravity;

    public DrawerSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        this.lockModeLeft = 0;
        // The reads must stay in the same order as the writes in writeToParcel, because Parcel
        // values carry no names; reordering either side swaps the fields.
        int lockModeLeft = in.readInt();
        this.lockModeLeft = lockModeLeft;
        int lockModeRight = in.readInt();
        this.lockModeRight = lockModeRight;
        int lockModeStart = in.readInt();
        this.lockModeStart = lockModeStart;
        int lockModeEnd = in.readInt();
        this.lockModeEnd = lockModeEnd;
        int openDrawerGravity = in.readInt();
        this.openDrawerGravity = openDrawerGravity;
    }

    @Override
    public final void writeToParcel(Parcel destination, int flags) {
        destination.writeParcelable(this.superState, flags);
        destination.writeInt(this.lockModeLeft);
        destination.writeInt(this.lockModeRight);
        destination.writeInt(this.lockModeStart);
        destination.writeInt(this.lockModeEnd);
        destination.writeInt(this.openDrawerGravity);
    }

    public DrawerSavedState(Parcelable superState) {
        // Built this way, all five ints keep their default 0 until they are set.
        super(superState);
    }
}
