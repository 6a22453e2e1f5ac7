/*
 * Rebuilds one of thirty parcelable types from an Android Parcel, choosing the type from the
 * integer kind fixed when the creator is constructed. Kinds 0 and 1 hand the whole Parcel to the
 * target type's own Parcel constructor. Kinds 2 to 28, and every other value, decode a bounded
 * record here one field at a time into local defaults, then pass those locals to the target
 * constructor. Each field starts with an int whose low 16 bits pick the field, and ParcelReader
 * supplies the record bound, the typed value readers, skipping and the closing step.
 * createFromParcel and newArray share one kind-to-type mapping, so a change to one switch needs
 * the matching change in the other.
 */
package parcel;

import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import com.facebook.ads.internal.util.parcelable.WrappedParcelable;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.ws;

import binder.BinderFlagParcel;
import binder.TripleBinderParcel;

import java.util.ArrayList;

import reader.ParcelReader;

import app.ads.VideoOptionsParcel;

import ads.client.ipc.AdConfigParcel;
import ads.client.ipc.AdRequestInfoParcel;
import adclient.AdRequestParcel;
import ads.client.ipc.AdSizeParcel;
import ads.client.ipc.IntHolderParcel;
import ads.client.ipc.IntLongStringParcel;
import ads.client.ipc.IntPairParcel;
import ads.client.ipc.IntParcelable;
import ads.client.ipc.StringIntsParcel;
import ads.client.ipc.StringPairParcel;
import ads.client.ipc.StringValueParcel;
import ads.client.ipc.TriFlagParcel;

import ads.AdParcel;

import params.StringIntParcel;

import links.LinkInfoParcel;

import payload.AdPayloadParcel;
import payload.IntentHolderParcel;
import payload.ConsentParcel;
import payload.StringFlagParcel;
import payload.ByteArrayParcel;
import payload.FlagParcel;
import payload.UriInfoParcel;

import keyed.KeyValueParcel;
import keyed.KeyIntParcel;

import app.parcel.ParcelableScopeItem;

/**
 * Parcelable.Creator shared by several parcelable types; the kind passed to
 * the constructor selects which type is read and created.
 */
public final class TypedParcelCreator implements Parcelable.Creator {
    /**
     * Set once by the constructor and read by both switches on every call, so one instance only
     * ever builds one type; values 0 to 28 select a named case, and any other value, negative ones
     * included, falls to the default branch that builds ParcelableScopeItem.
     */
    public final int kind; // chooses class-specific creation logic

    /**
     * No range check is done here, so an unexpected kind is not rejected; it silently maps to the
     * ParcelableScopeItem branch in both createFromParcel and newArray.
     */
    public TypedParcelCreator(int kind) {
        this.kind = kind;
    }

    /**
     * Returns a new object of the type that kind selects; for kinds 2 and up the result is
     * assembled from whatever fields the record holds, and any field that is absent keeps the
     * default set before the loop, which is false, 0 or null.
     */
    @Override
    public Object createFromParcel(Parcel in) {
        // Each case is a self-contained block with its own locals and its own return, so there is
        // no fall-through between kinds and no state carried from one call to the next.
        switch (kind) {
        // Kind 0 does no field decoding here; reading the record is left entirely to the
        // ParcelImpl constructor, so no ParcelReader bound or closing step applies.
        case 0:
            return new androidx.versionedparcelable.ParcelImpl(in);
        // As with kind 0, the wrapped type's own Parcel constructor consumes its data, and this
        // creator only forwards the Parcel.
        case 1:
            return new com.facebook.ads.internal.util.parcelable.WrappedParcelable(in);
        // Kind 2 reads a record with a boolean at id 1 and a binder at id 2; this block is the
        // template for every following structured case, which differ only in their ids, value
        // readers and target constructor.
        case 2:
            {
                // Defaults are set before the loop because a field id may not appear at all; a
                // record with no id 2 yields a BinderFlagParcel whose binder is null.
                boolean param_Boolean1 = false;
                IBinder param_IBinder2 = null;
                // The returned value is the position where this record ends; the loop below reads
                // fields only while the Parcel position stays under it.
                int limit = ParcelReader.readHeader(in);
                // Fields may arrive in any order and each one overwrites its local, so if id 1
                // appears twice the later value wins; ids are not required to be unique or sorted.
                while (in.dataPosition() < limit) {
                    // Parcel.readInt consumes this field's leading int before the value reader
                    // runs, and the whole int, upper half included, is passed on to that reader.
                    int pos = in.readInt();
                    // Casting to char keeps only the low 16 bits as the field id; for example a
                    // leading int of 0x00040002 gives id 2, and the upper half 0x0004 plays no
                    // part in choosing the branch.
                    switch ((char) pos) {
                    case 1:
                        param_Boolean1 = ParcelReader.readBoolean(in, pos);
                        break;
                    case 2:
                        param_IBinder2 = ParcelReader.readBinder(in, pos);
                        break;
                    // Ids that this case does not know are passed to skipUnknownField instead of
                    // failing, so a record carrying extra fields still decodes into the known
                    // ones.
                    default:
                        ParcelReader.skipUnknownField(in, pos);
                    }
                }
                // Called once the position reaches the bound, with the same limit readHeader gave,
                // before the object is built; every structured case keeps this order of header,
                // loop, close, then construct.
                ParcelReader.finishHeader(in, limit);
                // Constructor arguments follow the locals, not the wire ids; here they happen to
                // line up, id 1 then id 2.
                return new BinderFlagParcel(param_Boolean1, param_IBinder2);
            }
        // Same layout as kind 2 with a second binder at id 3; a record holding only ids 1 and 2
        // leaves the third binder null.
        case 3:
            {
                boolean param_Boolean1 = false;
                IBinder param_IBinder2 = null;
                IBinder param_IBinder3 = null;
                int limit = ParcelReader.readHeader(in);
                while (in.dataPosition() < limit) {
                    int pos = in.readInt();
                    switch ((char) pos) {
                    case 1:
                        param_Boolean1 = ParcelReader.readBoolean(in, pos);
                        break;
                    case 2:
                        param_IBinder2 = ParcelReader.readBinder(in, pos);
                        break;
                    case 3:
                        param_IBinder3 = ParcelReader.readBinder(in, pos);
                        break;
                    default:
                        ParcelReader.skipUnknownField(in, pos);
                    }
                }
                ParcelReader.finishHeader(in, limit);
                return new TripleBinderParcel(param_Boolean1, param_IBinder2, param_IBinder3);
            }
        // Two strings at ids 1 and 2; either one left out stays null rather than becoming an empty
        // string.
        case 4:
            {
                String param_String1 = null;
                String param_String2 = null;
                int limit = ParcelReader.readHeader(in);
                while (in.dataPosition() < limit) {
                    int pos = in.readInt();
                    switch ((char) pos) {
                    case 1:
                        param_String1 = ParcelReader.readString(in, pos);
                        break;
                    case 2:
                        param_String2 = ParcelReader.readString(in, pos);
                        break;
                    default:
                        ParcelReader.skipUnknownField(in, pos);
                    }
                }
                ParcelReader.finishHeader(in, limit);
                return new StringPairParcel(param_String1, param_String2);
            }
        // Only id 2 is read, so a value tagged with id 1 is skipped like any unknown field and the
        // int stays 0.
        case 5:
            {
                int param_int1 = 0;
                int limit = ParcelReader.readHeader(in);
                while (in.dataPosition() < limit) {
                    int pos = in.readInt();
                    switch ((char) pos) {
                    case 2:
                        param_int1 = ParcelReader.readInt(in, pos);
                        break;
                    default:
                        ParcelReader.skipUnknownField(in, pos);
                    }
                }
                ParcelReader.finishHeader(in, limit);
                return new IntParcelable(param_int1);
            }
        // Wire order and constructor order differ: ids 1 and 2 are ints and id 3 is the string,
        // yet the string is passed first, so the constructor receives id 3, id 1, id 2 in that
        // order.
        case 6:
            {
                String param_String1 = null;
                int param_int2 = 0;
                int param_int3 = 0;
                int limit = ParcelReader.readHeader(in);
                while (in.dataPosition() < limit) {
                    int pos = in.readInt();
                    switch ((char) pos) {
                    case 1:
                        param_int2 = ParcelReader.readInt(in, pos);
                        break;
                    case 2:
                        param_int3 = ParcelReader.readInt(in, pos);
                        break;
                    case 3:
                        param_String1 = ParcelReader.readString(in, pos);
                        break;
                    default:
                        ParcelReader.skipUnknownField(in, pos);
                    }
                }
                ParcelReader.finishHeader(in, limit);
                return new StringIntsParcel(param_String1, param_int2, param_int3);
            }
        // Kind 7 builds an AdRequestParcel whose id 4 is itself an AdRequestParcel, so records of
        // this kind can nest inside one another.
        case 7:
            {
                int param_int1 = 0;
                String param_String2 = null;
                String param_String3 = null;
                AdRequestParcel param_AdRequestParcel4 = null;
                IBinder param_IBinder5 = null;
                int limit = ParcelReader.readHeader(in);
                while (in.dataPosition() < limit) {
                    int pos = in.readInt();
                    switch ((char) pos) {
                    case 1:
                        param_int1 = ParcelReader.readInt(in, pos);
                        break;
                    case 2:
                        param_String2 = ParcelReader.readString(in, pos);
                        break;
                    case 3:
                        param_String3 = ParcelReader.readString(in, pos);
                        break;
                    case 4:
                        // The nested value is decoded by the CREATOR on AdRequestParcel, not by
                        // this instance directly, and the result is cast to that type.
                        param_AdRequestParcel4 = (AdRequestParcel) ParcelReader.readParcelable(in, pos, AdRequestParcel.CREATOR);
                        break;
                    case 5:
                        param_IBinder5 = ParcelReader.readBinder(in, pos);
                        break;
                    default:
                        ParcelReader.skipUnknownField(in, pos);
                    }
                }
                ParcelReader.finishHeader(in, limit);
                return new AdRequestParcel(param_int1, param_String2, param_String3, param_AdRequestParcel4, param_IBinder5);
            }
        // Two ints at ids 1 and 2; absent ids leave 0, which cannot be told apart from a written
        // 0.
        case 8:
            {
                int param_int1 = 0;
                int param_int2 = 0;
                int limit = ParcelReader.readHeader(in);
                while (in.dataPosition() < limit) {
                    int pos = in.readInt();
                    switch ((char) pos) {
                    case 1:
                        param_int1 = ParcelReader.readInt(in, pos);
                        break;
                    case 2:
                        param_int2 = ParcelReader.readInt(in, pos);
                        break;
                    default:
                        ParcelReader.skipUnknownField(in, pos);
                    }
                }
                ParcelReader.finishHeader(in, limit);
                return new IntPairParcel(param_int1, param_int2);
            }
        // The single string is taken only from id 15; ids 1 to 14 and any other id are skipped, so
        // a record holding only lower ids yields a null string.
        case 9:
            {
                String param_String1 = null;
                int limit = ParcelReader.readHeader(in);
                while (in.dataPosition() < limit) {
                    int pos = in.readInt();
                    switch ((char) pos) {
                    case 15:
                        param_String1 = ParcelReader.readString(in, pos);
                        break;
                    default:
                        ParcelReader.skipUnknownField(in, pos);
                    }
                }
                ParcelReader.finishHeader(in, limit);
                return new StringValueParcel(param_String1);
            }
        // The three flags sit at ids 2, 3 and 4, one above their argument positions; id 1 is not
        // read and goes to skipUnknownField.
        case 10:
            {
                boolean param_Boolean1 = false;
                boolean param_Boolean2 = false;
                boolean param_Boolean3 = false;
                int limit = ParcelReader.readHeader(in);
                while (in.dataPosition() < limit) {
                    int pos = in.readInt();
                    switch ((char) pos) {
                    case 2:
                        param_Boolean1 = ParcelReader.readBoolean(in, pos);
                        break;
                    case 3:
                        param_Boolean2 = ParcelReader.readBoolean(in, pos);
                        break;
                    case 4:
                        param_Boolean3 = ParcelReader.readBoolean(in, pos);
                        break;
                    default:
                        ParcelReader.skipUnknownField(in, pos);
                    }
                }
                ParcelReader.finishHeader(in, limit);
                return new TriFlagParcel(param_Boolean1, param_Boolean2, param_Boolean3);
            }
        // Kind 11 has twenty-five fields at ids 1 to 25, each id mapping to the argument of the
        // same position, which makes it the widest one-to-one record in this creator.
        case 11:
            {
                int param_int1 = 0;
                long param_long2 = 0;
                Bundle param_Bundle3 = null;
                int param_int4 = 0;
                ArrayList param_List5 = null;
                boolean param_Boolean6 = false;
                int param_int7 = 0;
                boolean param_Boolean8 = false;
                String param_String9 = null;
                StringValueParcel param_StringValueParcel10 = null;
                Location param_Location11 = null;
                String param_String12 = null;
                Bundle param_Bundle13 = null;
                Bundle param_Bundle14 = null;
                ArrayList param_List15 = null;
                String param_String16 = null;
                String param_String17 = null;
                boolean param_Boolean18 = false;
                StringPairParcel param_StringPairParcel19 = null;
                int param_int20 = 0;
                String param_String21 = null;
                ArrayList param_List22 = null;
                int param_int23 = 0;
                String param_String24 = null;
                int param_int25 = 0;
                // The loop and close are the same as in every other structured kind; only the long
                // list of branches differs.
                int limit = ParcelReader.readHeader(in);
                while (in.dataPosition() < limit) {
                    int pos = in.readInt();
                    switch ((char) pos) {
                    case 1:
                        param_int1 = ParcelReader.readInt(in, pos);
                        break;
                    case 2:
                        param_long2 = ParcelReader.readLong(in, pos);
                        break;
                    case 3:
                        param_Bundle3 = ParcelReader.readBundle(in, pos);
                        break;
                    case 4:
                        param_int4 = ParcelReader.readInt(in, pos);
                        break;
                    case 5:
                        // The same string-list reader serves ids 5, 15 and 22, and its result is
                        // held in an ArrayList, so an absent list stays null rather than empty.
                        param_List5 = ParcelReader.createStringList(in, pos);
                        break;
                    case 6:
                        param_Boolean6 = ParcelReader.readBoolean(in, pos);
                        break;
                    case 7:
                        param_int7 = ParcelReader.readInt(in, pos);
                        break;
                    case 8:
                        param_Boolean8 = ParcelReader.readBoolean(in, pos);
                        break;
                    case 9:
                        param_String9 = ParcelReader.readString(in, pos);
                        break;
                    case 10:
                        // Nests a StringValueParcel, the type kind 9 builds, read through that
                        // type's CREATOR.
                        param_StringValueParcel10 = (StringValueParcel) ParcelReader.readParcelable(in, pos, StringValueParcel.CREATOR);
                        break;
                    case 11:
                        // The platform Location type is read through its own CREATOR, so no
                        // ParcelReader logic specific to it lives in this class.
                        param_Location11 = (Location) ParcelReader.readParcelable(in, pos, Location.CREATOR);
                        break;
                    case 12:
                        param_String12 = ParcelReader.readString(in, pos);
                        break;
                    case 13:
                        param_Bundle13 = ParcelReader.readBundle(in, pos);
                        break;
                    case 14:
                        param_Bundle14 = ParcelReader.readBundle(in, pos);
                        break;
                    case 15:
                        param_List15 = ParcelReader.createStringList(in, pos);
                        break;
                    case 16:
                        param_String16 = ParcelReader.readString(in, pos);
                        break;
                    case 17:
                        param_String17 = ParcelReader.readString(in, pos);
                        break;
                    case 18:
                        param_Boolean18 = ParcelReader.readBoolean(in, pos);
                        break;
                    case 19:
                        param_StringPairParcel19 = (StringPairParcel) ParcelReader.readParcelable(in, pos, StringPairParcel.CREATOR);
                        break;
                    case 20:
                        param_int20 = ParcelReader.readInt(in, pos);
                        break;
                    case 21:
                        param_String21 = ParcelReader.readString(in, pos);
                        break;
                    case 22:
                        param_List22 = ParcelReader.createStringList(in, pos);
                        break;
                    case 23:
                        param_int23 = ParcelReader.readInt(in, pos);
                        break;
                    case 24:
                        param_String24 = ParcelReader.readString(in, pos);
                        break;
                    case 25:
                        param_int25 = ParcelReader.readInt(in, pos);
                        break;
                    default:
                        ParcelReader.skipUnknownField(in, pos);
                    }
                }
                ParcelReader.finishHeader(in, limit);
                // All twenty-five locals are passed in id order, so adding a field means a new
                // local, a new branch and a new argument in the same place.
                return new AdRequestInfoParcel(param_int1, param_long2, param_Bundle3, param_int4, param_List5, param_Boolean6, param_int7, param_Boolean8, param_String9, param_StringValueParcel10, param_Location11, param_String12, param_Bundle13, param_Bundle14, param_List15, param_String16, param_String17, param_Boolean18, param_StringPairParcel19, param_int20, param_String21, param_List22, param_int23, param_String24, param_int25);
            }
        // Fields start at id 2 and run to id 16, each passed at one position lower; id 1 and
        // anything above 16 are skipped.
        case 12:
            {
                String param_String1 = null;
                int param_int2 = 0;
                int param_int3 = 0;
                boolean param_Boolean4 = false;
                int param_int5 = 0;
                int param_int6 = 0;
                AdSizeParcel[] param_AdSizeParcel7 = null;
                boolean param_Boolean8 = false;
                boolean param_Boolean9 = false;
                boolean param_Boolean10 = false;
                boolean param_Boolean11 = false;
                boolean param_Boolean12 = false;
                boolean param_Boolean13 = false;
                boolean param_Boolean14 = false;
                boolean param_Boolean15 = false;
                int limit = ParcelReader.readHeader(in);
                while (in.dataPosition() < limit) {
                    int pos = in.readInt();
                    switch ((char) pos) {
                    case 2:
                        param_String1 = ParcelReader.readString(in, pos);
                        break;
                    case 3:
                        param_int2 = ParcelReader.readInt(in, pos);
                        break;
                    case 4:
                        param_int3 = ParcelReader.readInt(in, pos);
                        break;
                    case 5:
                        param_Boolean4 = ParcelReader.readBoolean(in, pos);
                        break;
                    case 6:
                        param_int5 = ParcelReader.readInt(in, pos);
                        break;
                    case 7:
                        param_int6 = ParcelReader.readInt(in, pos);
                        break;
                    case 8:
                        // Id 8 holds an array of AdSizeParcel, the very type this kind builds,
                        // decoded through its CREATOR, so a size record can carry a list of nested
                        // sizes.
                        param_AdSizeParcel7 = (AdSizeParcel[]) ParcelReader.readTypedArray(in, pos, AdSizeParcel.CREATOR);
                        break;
                    case 9:
                        param_Boolean8 = ParcelReader.readBoolean(in, pos);
                        break;
                    case 10:
                        param_Boolean9 = ParcelReader.readBoolean(in, pos);
                        break;
                    case 11:
                        param_Boolean10 = ParcelReader.readBoolean(in, pos);
                        break;
                    case 12:
                        param_Boolean11 = ParcelReader.readBoolean(in, pos);
                        break;
                    case 13:
                        param_Boolean12 = ParcelReader.readBoolean(in, pos);
                        break;
                    case 14:
                        param_Boolean13 = ParcelReader.readBoolean(in, pos);
                        break;
                    case 15:
                        param_Boolean14 = ParcelReader.readBoolean(in, pos);
                        break;
                    case 16:
                        param_Boolean15 = ParcelReader.readBoolean(in, pos);
                        break;
                    default:
                        ParcelReader.skipUnknownField(in, pos);
                    }
                }
                ParcelReader.finishHeader(in, limit);
                return new AdSizeParcel(param_String1, param_int2, param_int3, param_Boolean4, param_int5, param_int6, param_AdSizeParcel7, param_Boolean8, param_Boolean9, param_Boolean10, param_Boolean11, param_Boolean12, param_Boolean13, param_Boolean14, param_Boolean15);
            }
        // Two ints at ids 1 and 2, a string at id 3 and a long at id 4, read with the int and long
        // readers as typed.
        case 13:
            {
                int param_int1 = 0;
                int param_int2 = 0;
                String param_String3 = null;
                long param_long4 = 0;
                int limit = ParcelReader.readHeader(in);
                while (in.dataPosition() < limit) {
                    int pos = in.readInt();
                    switch ((char) pos) {
                    case 1:
                        param_int1 = ParcelReader.readInt(in, pos);
                        break;
                    case 2:
                        param_int2 = ParcelReader.readInt(in, pos);
                        break;
                    case 3:
                        param_String3 = ParcelReader.readString(in, pos);
                        break;
                    case 4:
                        param_long4 = ParcelReader.readLong(in, pos);
                        break;
                    default:
                        ParcelReader.skipUnknownField(in, pos);
                    }
                }
                ParcelReader.finishHeader(in, limit);
                // The long from id 4 is passed before the string from id 3, so wire order and
                // argument order differ here; swapping them would not compile because their types
                // differ.
                return new IntLongStringParcel(param_int1, param_int2, param_long4, param_String3);
            }
        // Eight fields at ids 1 to 8; the nested AdRequestParcel at id 3 is the type kind 7
        // builds.
        case 14:
            {
                String param_String1 = null;
                long param_long2 = 0;
                AdRequestParcel param_AdRequestParcel3 = null;
                Bundle param_Bundle4 = null;
                String param_String5 = null;
                String param_String6 = null;
                String param_String7 = null;
                String param_String8 = null;
                int limit = ParcelReader.readHeader(in);
                while (in.dataPosition() < limit) {
                    int pos = in.readInt();
                    switch ((char) pos) {
                    case 1:
                        param_String1 = ParcelReader.readString(in, pos);
                        break;
                    case 2:
                        param_long2 = ParcelReader.readLong(in, pos);
                        break;
                    case 3:
                        param_AdRequestParcel3 = (AdRequestParcel) ParcelReader.readParcelable(in, pos, AdRequestParcel.CREATOR);
                        break;
                    case 4:
                        param_Bundle4 = ParcelReader.readBundle(in, pos);
                        break;
                    case 5:
                        param_String5 = ParcelReader.readString(in, pos);
                        break;
                    case 6:
                        param_String6 = ParcelReader.readString(in, pos);
                        break;
                    case 7:
                        param_String7 = ParcelReader.readString(in, pos);
                        break;
                    case 8:
                        param_String8 = ParcelReader.readString(in, pos);
                        break;
                    default:
                        ParcelReader.skipUnknownField(in, pos);
                    }
                }
                ParcelReader.finishHeader(in, limit);
                return new AdConfigParcel(param_String1, param_long2, param_AdRequestParcel3, param_Bundle4, param_String5, param_String6, param_String7, param_String8);
            }
        // Same layout as kind 5: one int read only from id 2, with id 1 skipped.
        case 15:
            {
                int param_int1 = 0;
                int limit = ParcelReader.readHeader(in);
                while (in.dataPosition() < limit) {
                    int pos = in.readInt();
                    switch ((char) pos) {
                    case 2:
                        param_int1 = ParcelReader.readInt(in, pos);
                        break;
                    default:
                        ParcelReader.skipUnknownField(in, pos);
                    }
                }
                ParcelReader.finishHeader(in, limit);
                return new IntHolderParcel(param_int1);
            }
        // Ids 2 to 11 map to the ten arguments in order; seven strings, then an Intent, a binder
        // and a flag.
        case 16:
            {
                String param_String1 = null;
                String param_String2 = null;
                String param_String3 = null;
                String param_String4 = null;
                String param_String5 = null;
                String param_String6 = null;
                String param_String7 = null;
                Intent param_Intent8 = null;
                IBinder param_IBinder9 = null;
                boolean param_Boolean10 = false;
                int limit = ParcelReader.readHeader(in);
                while (in.dataPosition() < limit) {
                    int pos = in.readInt();
                    switch ((char) pos) {
                    case 2:
                        param_String1 = ParcelReader.readString(in, pos);
                        break;
                    case 3:
                        param_String2 = ParcelReader.readString(in, pos);
                        break;
                    case 4:
                        param_String3 = ParcelReader.readString(in, pos);
                        break;
                    case 5:
                        param_String4 = ParcelReader.readString(in, pos);
                        break;
                    case 6:
                        param_String5 = ParcelReader.readString(in, pos);
                        break;
                    case 7:
                        param_String6 = ParcelReader.readString(in, pos);
                        break;
                    case 8:
                        param_String7 = ParcelReader.readString(in, pos);
                        break;
                    case 9:
                        // The Intent is decoded by the platform Intent CREATOR; if id 9 is missing
                        // it stays null.
                        param_Intent8 = (Intent) ParcelReader.readParcelable(in, pos, Intent.CREATOR);
                        break;
                    case 10:
                        param_IBinder9 = ParcelReader.readBinder(in, pos);
                        break;
                    case 11:
                        param_Boolean10 = ParcelReader.readBoolean(in, pos);
                        break;
                    default:
                        ParcelReader.skipUnknownField(in, pos);
                    }
                }
                ParcelReader.finishHeader(in, limit);
                return new AdParcel(param_String1, param_String2, param_String3, param_String4, param_String5, param_String6, param_String7, param_Intent8, param_IBinder9, param_Boolean10);
            }
        // Kind 17 reads ids 2 to 14, 16 to 19 and 24 to 29; ids 1, 15 and 20 to 23 have no branch
        // and go to skipUnknownField.
        case 17:
            {
                AdParcel param_AdParcel1 = null;
                IBinder param_IBinder2 = null;
                IBinder param_IBinder3 = null;
                IBinder param_IBinder4 = null;
                IBinder param_IBinder5 = null;
                String param_String6 = null;
                boolean param_Boolean7 = false;
                String param_String8 = null;
                IBinder param_IBinder9 = null;
                int param_int10 = 0;
                int param_int11 = 0;
                String param_String12 = null;
                ws param_ws13 = null;
                String param_String14 = null;
                VideoOptionsParcel param_VideoOptionsParcel15 = null;
                IBinder param_IBinder16 = null;
                String param_String17 = null;
                String param_String18 = null;
                String param_String19 = null;
                IBinder param_IBinder20 = null;
                IBinder param_IBinder21 = null;
                IBinder param_IBinder22 = null;
                boolean param_Boolean23 = false;
                int limit = ParcelReader.readHeader(in);
                while (in.dataPosition() < limit) {
                    int pos = in.readInt();
                    switch ((char) pos) {
                    case 2:
                        param_AdParcel1 = (AdParcel) ParcelReader.readParcelable(in, pos, AdParcel.CREATOR);
                        break;
                    case 3:
                        param_IBinder2 = ParcelReader.readBinder(in, pos);
                        break;
                    case 4:
                        param_IBinder3 = ParcelReader.readBinder(in, pos);
                        break;
                    case 5:
                        param_IBinder4 = ParcelReader.readBinder(in, pos);
                        break;
                    case 6:
                        param_IBinder5 = ParcelReader.readBinder(in, pos);
                        break;
                    case 7:
                        param_String6 = ParcelReader.readString(in, pos);
                        break;
                    case 8:
                        param_Boolean7 = ParcelReader.readBoolean(in, pos);
                        break;
                    case 9:
                        param_String8 = ParcelReader.readString(in, pos);
                        break;
                    case 10:
                        param_IBinder9 = ParcelReader.readBinder(in, pos);
                        break;
                    case 11:
                        param_int10 = ParcelReader.readInt(in, pos);
                        break;
                    case 12:
                        param_int11 = ParcelReader.readInt(in, pos);
                        break;
                    case 13:
                        param_String12 = ParcelReader.readString(in, pos);
                        break;
                    case 14:
                        // This field is decoded through the CREATOR of the type ws and cast to it;
                        // nothing else in this creator touches that type.
                        param_ws13 = (ws) ParcelReader.readParcelable(in, pos, ws.CREATOR);
                        break;
                    // The numbering gap shifts the mapping here: id 16 fills the fourteenth
                    // argument, and from here on the id no longer matches the argument position.
                    case 16:
                        param_String14 = ParcelReader.readString(in, pos);
                        break;
                    case 17:
                        param_VideoOptionsParcel15 = (VideoOptionsParcel) ParcelReader.readParcelable(in, pos, VideoOptionsParcel.CREATOR);
                        break;
                    case 18:
                        param_IBinder16 = ParcelReader.readBinder(in, pos);
                        break;
                    case 19:
                        param_String17 = ParcelReader.readString(in, pos);
                        break;
                    case 24:
                        param_String18 = ParcelReader.readString(in, pos);
                        break;
                    case 25:
                        param_String19 = ParcelReader.readString(in, pos);
                        break;
                    case 26:
                        param_IBinder20 = ParcelReader.readBinder(in, pos);
                        break;
                    case 27:
                        param_IBinder21 = ParcelReader.readBinder(in, pos);
                        break;
                    case 28:
                        param_IBinder22 = ParcelReader.readBinder(in, pos);
                        break;
                    case 29:
                        param_Boolean23 = ParcelReader.readBoolean(in, pos);
                        break;
                    default:
                        ParcelReader.skipUnknownField(in, pos);
                    }
                }
                ParcelReader.finishHeader(in, limit);
                // Arguments are passed in local order, so the gap in ids does not leave holes in
                // the constructor call.
                return new AdOverlayInfoParcel(param_AdParcel1, param_IBinder2, param_IBinder3, param_IBinder4, param_IBinder5, param_String6, param_Boolean7, param_String8, param_IBinder9, param_int10, param_int11, param_String12, param_ws13, param_String14, param_VideoOptionsParcel15, param_IBinder16, param_String17, param_String18, param_String19, param_IBinder20, param_IBinder21, param_IBinder22, param_Boolean23);
            }
        // A string at id 1 and an int at id 2, laid out like kind 21 but building StringIntParcel.
        case 18:
            {
                String param_String1 = null;
                int param_int2 = 0;
                int limit = ParcelReader.readHeader(in);
                while (in.dataPosition() < limit) {
                    int pos = in.readInt();
                    switch ((char) pos) {
                    case 1:
                        param_String1 = ParcelReader.readString(in, pos);
                        break;
                    case 2:
                        param_int2 = ParcelReader.readInt(in, pos);
                        break;
                    default:
                        ParcelReader.skipUnknownField(in, pos);
                    }
                }
                ParcelReader.finishHeader(in, limit);
                return new StringIntParcel(param_String1, param_int2);
            }
        // Ids 2 to 10 fill nine arguments in order; id 6 is the only float read in this creator,
        // and it is read outside ParcelReader.
        case 19:
            {
                boolean param_Boolean1 = false;
                boolean param_Boolean2 = false;
                String param_String3 = null;
                boolean param_Boolean4 = false;
                float param_float5 = 0;
                int param_int6 = 0;
                boolean param_Boolean7 = false;
                boolean param_Boolean8 = false;
                boolean param_Boolean9 = false;
                int limit = ParcelReader.readHeader(in);
                while (in.dataPosition() < limit) {
                    int pos = in.readInt();
                    switch ((char) pos) {
                    case 2:
                        param_Boolean1 = ParcelReader.readBoolean(in, pos);
                        break;
                    case 3:
                        param_Boolean2 = ParcelReader.readBoolean(in, pos);
                        break;
                    case 4:
                        param_String3 = ParcelReader.readString(in, pos);
                        break;
                    case 5:
                        param_Boolean4 = ParcelReader.readBoolean(in, pos);
                        break;
                    case 6:
                        // a float field is expected to be exactly 4 bytes long
                        ParcelReader.checkFieldSize(in, pos, 4);
                        // Parcel.readFloat reads the value straight from the current position,
                        // which is why the size check has to run first.
                        param_float5 = in.readFloat();
                        break;
                    case 7:
                        param_int6 = ParcelReader.readInt(in, pos);
                        break;
                    case 8:
                        param_Boolean7 = ParcelReader.readBoolean(in, pos);
                        break;
                    case 9:
                        param_Boolean8 = ParcelReader.readBoolean(in, pos);
                        break;
                    case 10:
                        param_Boolean9 = ParcelReader.readBoolean(in, pos);
                        break;
                    default:
                        ParcelReader.skipUnknownField(in, pos);
                    }
                }
                ParcelReader.finishHeader(in, limit);
                return new VideoOptionsParcel(param_Boolean1, param_Boolean2, param_String3, param_Boolean4, param_float5, param_int6, param_Boolean7, param_Boolean8, param_Boolean9);
            }
        // Two strings at ids 1 and 2; same layout as kind 4 but building KeyValueParcel.
        case 20:
            {
                String param_String1 = null;
                String param_String2 = null;
                int limit = ParcelReader.readHeader(in);
                while (in.dataPosition() < limit) {
                    int pos = in.readInt();
                    switch ((char) pos) {
                    case 1:
                        param_String1 = ParcelReader.readString(in, pos);
                        break;
                    case 2:
                        param_String2 = ParcelReader.readString(in, pos);
                        break;
                    default:
                        ParcelReader.skipUnknownField(in, pos);
                    }
                }
                ParcelReader.finishHeader(in, limit);
                return new KeyValueParcel(param_String1, param_String2);
            }
        // A string at id 1 and an int at id 2; the same wire layout as kind 18 with a different
        // target type.
        case 21:
            {
                String param_String1 = null;
                int param_int2 = 0;
                int limit = ParcelReader.readHeader(in);
                while (in.dataPosition() < limit) {
                    int pos = in.readInt();
                    switch ((char) pos) {
                    case 1:
                        param_String1 = ParcelReader.readString(in, pos);
                        break;
                    case 2:
                        param_int2 = ParcelReader.readInt(in, pos);
                        break;
                    default:
                        ParcelReader.skipUnknownField(in, pos);
                    }
                }
                ParcelReader.finishHeader(in, limit);
                return new KeyIntParcel(param_String1, param_int2);
            }
        // Kind 22 nests four objects of types this creator also builds: id 1 as in kind 27, id 2
        // as in kind 24, id 6 as in kind 26 and id 7 as in kind 25, each decoded through that
        // type's CREATOR.
        case 22:
            {
                FlagParcel param_FlagParcel1 = null;
                ConsentParcel param_ConsentParcel2 = null;
                String param_String3 = null;
                boolean param_Boolean4 = false;
                int param_int5 = 0;
                ByteArrayParcel param_ByteArrayParcel6 = null;
                StringFlagParcel param_StringFlagParcel7 = null;
                int limit = ParcelReader.readHeader(in);
                while (in.dataPosition() < limit) {
                    int pos = in.readInt();
                    switch ((char) pos) {
                    case 1:
                        param_FlagParcel1 = (FlagParcel) ParcelReader.readParcelable(in, pos, FlagParcel.CREATOR);
                        break;
                    case 2:
                        param_ConsentParcel2 = (ConsentParcel) ParcelReader.readParcelable(in, pos, ConsentParcel.CREATOR);
                        break;
                    case 3:
                        param_String3 = ParcelReader.readString(in, pos);
                        break;
                    case 4:
                        param_Boolean4 = ParcelReader.readBoolean(in, pos);
                        break;
                    case 5:
                        param_int5 = ParcelReader.readInt(in, pos);
                        break;
                    case 6:
                        param_ByteArrayParcel6 = (ByteArrayParcel) ParcelReader.readParcelable(in, pos, ByteArrayParcel.CREATOR);
                        break;
                    case 7:
                        param_StringFlagParcel7 = (StringFlagParcel) ParcelReader.readParcelable(in, pos, StringFlagParcel.CREATOR);
                        break;
                    default:
                        ParcelReader.skipUnknownField(in, pos);
                    }
                }
                ParcelReader.finishHeader(in, limit);
                return new AdPayloadParcel(param_FlagParcel1, param_ConsentParcel2, param_String3, param_Boolean4, param_int5, param_ByteArrayParcel6, param_StringFlagParcel7);
            }
        // A single PendingIntent at id 1, read through the platform CREATOR; with no id 1 the
        // holder is built around null.
        case 23:
            {
                PendingIntent param_PendingIntent1 = null;
                int limit = ParcelReader.readHeader(in);
                while (in.dataPosition() < limit) {
                    int pos = in.readInt();
                    switch ((char) pos) {
                    case 1:
                        param_PendingIntent1 = (PendingIntent) ParcelReader.readParcelable(in, pos, PendingIntent.CREATOR);
                        break;
                    default:
                        ParcelReader.skipUnknownField(in, pos);
                    }
                }
                ParcelReader.finishHeader(in, limit);
                return new IntentHolderParcel(param_PendingIntent1);
            }
        // Seven fields at ids 1 to 7 in argument order, including a string list at id 6 that stays
        // null when missing.
        case 24:
            {
                boolean param_Boolean1 = false;
                String param_String2 = null;
                String param_String3 = null;
                boolean param_Boolean4 = false;
                String param_String5 = null;
                ArrayList param_List6 = null;
                boolean param_Boolean7 = false;
                int limit = ParcelReader.readHeader(in);
                while (in.dataPosition() < limit) {
                    int pos = in.readInt();
                    switch ((char) pos) {
                    case 1:
                        param_Boolean1 = ParcelReader.readBoolean(in, pos);
                        break;
                    case 2:
                        param_String2 = ParcelReader.readString(in, pos);
                        break;
                    case 3:
                        param_String3 = ParcelReader.readString(in, pos);
                        break;
                    case 4:
                        param_Boolean4 = ParcelReader.readBoolean(in, pos);
                        break;
                    case 5:
                        param_String5 = ParcelReader.readString(in, pos);
                        break;
                    case 6:
                        param_List6 = ParcelReader.createStringList(in, pos);
                        break;
                    case 7:
                        param_Boolean7 = ParcelReader.readBoolean(in, pos);
                        break;
                    default:
                        ParcelReader.skipUnknownField(in, pos);
                    }
                }
                ParcelReader.finishHeader(in, limit);
                return new ConsentParcel(param_Boolean1, param_String2, param_String3, param_Boolean4, param_String5, param_List6, param_Boolean7);
            }
        // The boolean is at id 1 and the string at id 2, but the constructor takes the string
        // first, so the two are swapped between wire and call.
        case 25:
            {
                String param_String1 = null;
                boolean param_Boolean2 = false;
                int limit = ParcelReader.readHeader(in);
                while (in.dataPosition() < limit) {
                    int pos = in.readInt();
                    switch ((char) pos) {
                    case 1:
                        param_Boolean2 = ParcelReader.readBoolean(in, pos);
                        break;
                    case 2:
                        param_String1 = ParcelReader.readString(in, pos);
                        break;
                    default:
                        ParcelReader.skipUnknownField(in, pos);
                    }
                }
                ParcelReader.finishHeader(in, limit);
                // Argument order is string then boolean, the reverse of their ids.
                return new StringFlagParcel(param_String1, param_Boolean2);
            }
        // Ids map out of argument order: id 1 is the boolean, id 2 the byte array and id 3 the
        // string, while the constructor takes string, boolean, array.
        case 26:
            {
                String param_String1 = null;
                boolean param_Boolean2 = false;
                byte[] param_byteArray3 = null;
                int limit = ParcelReader.readHeader(in);
                while (in.dataPosition() < limit) {
                    int pos = in.readInt();
                    switch ((char) pos) {
                    case 1:
                        param_Boolean2 = ParcelReader.readBoolean(in, pos);
                        break;
                    case 2:
                        // The array is read by createByteArray and kept as is; a missing id 2
                        // leaves it null, not zero-length.
                        param_byteArray3 = ParcelReader.createByteArray(in, pos);
                        break;
                    case 3:
                        param_String1 = ParcelReader.readString(in, pos);
                        break;
                    default:
                        ParcelReader.skipUnknownField(in, pos);
                    }
                }
                ParcelReader.finishHeader(in, limit);
                return new ByteArrayParcel(param_String1, param_Boolean2, param_byteArray3);
            }
        // A single boolean at id 1; an empty record yields a FlagParcel holding false.
        case 27:
            {
                boolean param_Boolean1 = false;
                int limit = ParcelReader.readHeader(in);
                while (in.dataPosition() < limit) {
                    int pos = in.readInt();
                    switch ((char) pos) {
                    case 1:
                        param_Boolean1 = ParcelReader.readBoolean(in, pos);
                        break;
                    default:
                        ParcelReader.skipUnknownField(in, pos);
                    }
                }
                ParcelReader.finishHeader(in, limit);
                return new FlagParcel(param_Boolean1);
            }
        // Ids 1 to 9 in argument order, with a platform Uri at id 5 and a nested LinkInfoParcel at
        // id 9.
        case 28:
            {
                String param_String1 = null;
                String param_String2 = null;
                String param_String3 = null;
                String param_String4 = null;
                Uri param_Uri5 = null;
                String param_String6 = null;
                String param_String7 = null;
                String param_String8 = null;
                LinkInfoParcel param_LinkInfoParcel9 = null;
                int limit = ParcelReader.readHeader(in);
                while (in.dataPosition() < limit) {
                    int pos = in.readInt();
                    switch ((char) pos) {
                    case 1:
                        param_String1 = ParcelReader.readString(in, pos);
                        break;
                    case 2:
                        param_String2 = ParcelReader.readString(in, pos);
                        break;
                    case 3:
                        param_String3 = ParcelReader.readString(in, pos);
                        break;
                    case 4:
                        param_String4 = ParcelReader.readString(in, pos);
                        break;
                    case 5:
                        // The Uri is read through the platform Uri CREATOR; all other fields of
                        // this kind except id 9 are strings.
                        param_Uri5 = (Uri) ParcelReader.readParcelable(in, pos, Uri.CREATOR);
                        break;
                    case 6:
                        param_String6 = ParcelReader.readString(in, pos);
                        break;
                    case 7:
                        param_String7 = ParcelReader.readString(in, pos);
                        break;
                    case 8:
                        param_String8 = ParcelReader.readString(in, pos);
                        break;
                    case 9:
                        param_LinkInfoParcel9 = (LinkInfoParcel) ParcelReader.readParcelable(in, pos, LinkInfoParcel.CREATOR);
                        break;
                    default:
                        ParcelReader.skipUnknownField(in, pos);
                    }
                }
                ParcelReader.finishHeader(in, limit);
                return new UriInfoParcel(param_String1, param_String2, param_String3, param_String4, param_Uri5, param_String6, param_String7, param_String8, param_LinkInfoParcel9);
            }
        // Any kind not matched above lands here, so kind 29 or -1 both decode as two ints at ids 1
        // and 2 and a Bundle at id 3.
        default:
            {
            int param_int1 = 0;
            int param_int2 = 0;
            Bundle param_Bundle3 = null;
                int limit = ParcelReader.readHeader(in);
                while (in.dataPosition() < limit) {
                    int pos = in.readInt();
                    switch ((char) pos) {
                    case 1:
                        param_int1 = ParcelReader.readInt(in, pos);
                        break;
                    case 2:
                        param_int2 = ParcelReader.readInt(in, pos);
                        break;
                    case 3:
                        param_Bundle3 = ParcelReader.readBundle(in, pos);
                        break;
                    default:
                        ParcelReader.skipUnknownField(in, pos);
                    }
                }
                ParcelReader.finishHeader(in, limit);
                // Built even when none of ids 1 to 3 is present, in which case both ints are 0 and
                // the Bundle is null.
                return new ParcelableScopeItem(param_int1, param_int2, param_Bundle3);
            }
        }
    }

    /**
     * Returns an array of length size whose element type matches what createFromParcel builds for
     * the same kind, as Parcelable.Creator requires; all slots start null.
     */
    @Override
    public Object[] newArray(int size) {
        // The mapping must stay in step with createFromParcel, since a mismatch would make arrays
        // of one type while elements of another are created.
        switch (kind) {
        case 0:
            return new ParcelImpl[size];
        case 1:
            return new WrappedParcelable[size];
        case 2:
            return new BinderFlagParcel[size];
        case 3:
            return new TripleBinderParcel[size];
        case 4:
            return new StringPairParcel[size];
        case 5:
            return new IntParcelable[size];
        case 6:
            return new StringIntsParcel[size];
        case 7:
            return new AdRequestParcel[size];
        case 8:
            return new IntPairParcel[size];
        case 9:
            return new StringValueParcel[size];
        case 10:
            return new TriFlagParcel[size];
        case 11:
            return new AdRequestInfoParcel[size];
        case 12:
            return new AdSizeParcel[size];
        case 13:
            return new IntLongStringParcel[size];
        case 14:
            return new AdConfigParcel[size];
        case 15:
            return new IntHolderParcel[size];
        case 16:
            return new AdParcel[size];
        case 17:
            return new AdOverlayInfoParcel[size];
        case 18:
            return new StringIntParcel[size];
        case 19:
            return new VideoOptionsParcel[size];
        case 20:
            return new KeyValueParcel[size];
        case 21:
            return new KeyIntParcel[size];
        case 22:
            return new AdPayloadParcel[size];
        case 23:
            return new IntentHolderParcel[size];
        case 24:
            return new ConsentParcel[size];
        case 25:
            return new StringFlagParcel[size];
        case 26:
            return new ByteArrayParcel[size];
        case 27:
            return new FlagParcel[size];
        case 28:
            return new UriInfoParcel[size];
        // Mirrors the default of createFromParcel, so any unmatched kind gets a
        // ParcelableScopeItem array.
        default:
            return new ParcelableScopeItem[size];
        }
    }
}
