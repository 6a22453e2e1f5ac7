/*
 * Carries ad details across a Parcel: unit id, type, click and impression URLs, title,
 * description, image URL, an optional Intent and a DateTimeInfo callback. Both convenience
 * constructors wrap the callback in an ObjectWrapperFactory binder and defer to the full
 * constructor, which unwraps it again, so the stored field is always the callback object itself.
 * writeToParcel writes each field under a numbered id inside one header section, and CREATOR is a
 * TypedParcelCreator chosen by the value 16.
 */
package ads;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import common.DialogUtils;
import parcel.TypedParcelCreator;
import parcelable.ParcelableBase;
import wrapper.ObjectWrapperFactory;

public final class AdParcel extends ParcelableBase {

    public static final Parcelable.Creator<AdParcel> CREATOR = new TypedParcelCreator(16);

    public final String adType;
    public final String adUnitId;
    public final String clickUrl;
    public final String impressionUrl;
    public final String title;
    public final String description;
    public final String imageUrl;
    public final Intent intent;
    public final DateTimeInfo callback;
    public final boolean isCallbackAttached;

    public AdParcel(String id, String type, String clickUrl, String impressionUrl, String title,
             String description, String imageUrl, DateTimeInfo callback) {
        this(id, type, clickUrl, impressionUrl, title, description, imageUrl, null,
                new ObjectWrapperFactory(callback), false);
    }

    public AdParcel(Intent intent, DateTimeInfo callback) {
        // Intent-only ads leave all text fields null and the attached flag false.
        this(null, null, null, null, null, null, null, intent,
                new ObjectWrapperFactory(callback), false);
    }

    public AdParcel(String id, String type, String clickUrl, String impressionUrl, String title,
             String description, String imageUrl, Intent intent, IBinder callbackWrapper,
             boolean isCallbackAttached) {
        this.adUnitId = id;
        this.adType = type;
        this.clickUrl = clickUrl;
        this.impressionUrl = impressionUrl;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.intent = intent;
        this.callback =
                (DateTimeInfo) ObjectWrapperFactory.unwrap(
                        ObjectWrapperFactory.asInterface(callbackWrapper));
        this.isCallbackAttached = isCallbackAttached;
    }

    @Override public final void writeToParcel(Parcel parcel, int flags) {
        // beginHeader returns the offset that endHeader needs to close the section, so every field
        // write has to happen between the two calls.
        int headerOff = DialogUtils.beginHeader(parcel, 20293);
        DialogUtils.writeString(parcel, 2, this.adUnitId);
        DialogUtils.writeString(parcel, 3, this.adType);
        DialogUtils.writeString(parcel, 4, this.clickUrl);
        DialogUtils.writeString(parcel, 5, this.impressionUrl);
        DialogUtils.writeString(parcel, 6, this.title);
        DialogUtils.writeString(parcel, 7, this.description);
        DialogUtils.writeString(parcel, 8, this.imageUrl);
        DialogUtils.writeParcelable(parcel, 9, this.intent, flags);
        // The callback goes out as a binder wrapper again, matching the unwrap step in the full
        // constructor.
        DialogUtils.writeBinder(parcel, 10, new ObjectWrapperFactory(this.callback));
        // The boolean has no dedicated writer here. An explicit header for field 11 with size 4 is
        // written first, then a raw int of 1 or 0.
        DialogUtils.writeFieldHeader(parcel, 11, 4);
        parcel.writeInt(this.isCallbackAttached ? 1 : 0);
        DialogUtils.endHeader(parcel, headerOff);
    }
}
