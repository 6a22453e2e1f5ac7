/*
 * A Parcelable that carries a single int value. writeToParcel writes it as one int field between
 * beginObject and finishObject, and the position returned by beginObject must be handed back to
 * finishObject.
 */
package ads.client.ipc;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.TypedParcelCreator;

import helpers.DialogUtils;

import parcel.ParcelableBase;

public final class IntParcelable extends ParcelableBase {
  public static final Parcelable.Creator<IntParcelable> CREATOR = new TypedParcelCreator(5);
  public final int value;

  public IntParcelable(int value) {
    this.value = value;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int dataPosition = DialogUtils.beginObject(dest, 20293);
    DialogUtils.writeHeader(dest, 2, 4);
    dest.writeInt(this.value);
    DialogUtils.finishObject(dest, dataPosition);
  }
}
