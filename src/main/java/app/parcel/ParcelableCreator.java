/*
 * Rebuilds objects from Android Parcels that are laid out as tagged records, and writes one such
 * record back out. One creator class serves every supported result class. The int chosen at
 * construction picks one branch of createFromParcel and the matching array type in newArray. Each
 * tagged branch does the same steps in order. It asks ParcelReader for the object's end position,
 * reads field headers until the parcel position reaches that end, sends each field id to a typed
 * read or skips it, closes the object and passes the collected values to the target constructor.
 * writeConfigToParcel goes the other way for ParcelableClientParams, emitting through DialogUtils
 * the field ids that the type-15 branch reads.
 */
package app.parcel;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;

import auth.LinkInfoParcel;
import auth.ParcelableAuthArray;
import auth.ParcelableAuthBundle;
import auth.ParcelableAuthBytes;
import auth.ParcelableAuthEntry;
import auth.ParcelableAuthFlag;
import auth.ParcelableAuthKeys;
import auth.ParcelableAuthList;
import auth.ParcelableAuthMeta;
import auth.ParcelableAuthOption;

import common.ParcelableFeature;
import common.ParcelableSession;
import common.ParcelableStatusInfo;
import common.ParcelableToken;
import common.ParcelableTokenInfo;

import service.ParcelableAccountRequest;
import service.ParcelableCallbackRequest;
import service.ParcelableClientParams;
import service.ParcelableConnectionRequest;
import service.ParcelableFilterSet;
import service.ParcelableLocationRequest;
import service.ParcelableResponse;
import service.ParcelableScopeList;

import java.util.ArrayList;

import reader.ParcelReader;

import writer.DialogUtils;

/**
 * Serves as the Parcelable.Creator for many unrelated classes at once, and each instance's type
 * decides which one it builds. A class added here needs a case with the same number in both
 * createFromParcel and newArray, so that both methods name the same class.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    /**
     * Selects the branch used by both methods. Values 0 to 28 each name one class, and any other
     * value, negatives included, falls to the default branches, which build ParcelableAuthArray.
     * Because the field is final, one instance always produces the same class.
     */
    public final int type;

    /**
     * The selector is stored without a range check; out-of-range values reach the default
     * branches.
     */
    public ParcelableCreator(int type) {
        this.type = type;
    }

    /**
     * Reads one object of the selected class from the parcel's current position. Absent fields
     * keep the defaults declared at the top of each branch. A field id that appears twice keeps
     * its last value, because each read simply reassigns the local.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        // Each case returns directly, so no branch falls through into the next. Nested objects are
        // decoded by the CREATOR handed to each ParcelReader call.
        switch (type) {
            // SignInConfiguration reads a string at id 2 and a nested GoogleSignInOptions at id 5.
            // Fields under any other id, such as 1, 3 or 4, go to skipUnknownField.
            case 0: {
                // The returned value is used as an absolute end position, not as a length, since
                // the loop compares it directly with parcel.dataPosition().
                int objectHeader = ParcelReader.readObjectHeader(parcel);
                String accountName = null;
                GoogleSignInOptions options = null;
                // Reads fields until the position reaches the object's end, so fields may arrive
                // in any order. If the end is already reached, the loop body never runs.
                while (parcel.dataPosition() < objectHeader) {
                    // Each field starts with one int header, and the typed ParcelReader calls
                    // below receive that header instead of reading it again.
                    int fieldHeader = parcel.readInt();
                    // The cast keeps only the low 16 bits of the header as the field id, so a
                    // header of 0x00100005 goes to case 5. The full header is still passed on to
                    // the read call.
                    switch ((char) fieldHeader) {
                        case 2:
                            accountName = ParcelReader.readString(parcel, fieldHeader);
                            break;
                        case 5:
                            options = (GoogleSignInOptions) ParcelReader.readParcelable(
                                parcel, fieldHeader,
                                GoogleSignInOptions.CREATOR
                            );
                            break;
                        default:
                            // Unknown ids are skipped, not rejected, so a record that carries
                            // extra fields still decodes.
                            ParcelReader.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                // Called once, after the last field and before construction, with the same end
                // value that readObjectHeader returned.
                ParcelReader.finishObjectHeader(parcel, objectHeader);
                // If id 2 or id 5 was absent, the matching argument is null.
                return new SignInConfiguration(accountName, options);
            }

            // GoogleSignInAccount has twelve fields at ids 1 to 12, each read into its own local.
            case 1: {
                int objectHeader = ParcelReader.readObjectHeader(parcel);
                // Numeric defaults are zero. A record without id 1 gives versionCode 0, and one
                // without id 8 gives an expirationTime of 0L.
                int versionCode = 0;
                String id = null;
                String tokenId = null;
                String email = null;
                String displayName = null;
                Uri photoUrl = null;
                String serverAuthCode = null;
                long expirationTime = 0L;
                String obfuscatedIdentifier = null;
                ArrayList<Scope> grantedScopes = null;
                String familyName = null;
                String givenName = null;
                while (parcel.dataPosition() < objectHeader) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            versionCode = ParcelReader.readInt(parcel, fieldHeader);
                            break;
                        case 2:
                            id = ParcelReader.readString(parcel, fieldHeader);
                            break;
                        case 3:
                            tokenId = ParcelReader.readString(parcel, fieldHeader);
                            break;
                        case 4:
                            email = ParcelReader.readString(parcel, fieldHeader);
                            break;
                        case 5:
                            displayName = ParcelReader.readString(parcel, fieldHeader);
                            break;
                        case 6:
                            // The Uri is a nested parcelable decoded by Uri.CREATOR. Without id 6
                            // the photo URL stays null.
                            photoUrl = ParcelReader.readParcelable(
                                parcel, fieldHeader,
                                Uri.CREATOR
                            );
                            break;
                        case 7:
                            serverAuthCode = ParcelReader.readString(parcel, fieldHeader);
                            break;
                        case 8:
                            // Id 8 is the only 64-bit value in this record.
                            expirationTime = ParcelReader.readLong(parcel, fieldHeader);
                            break;
                        case 9:
                            obfuscatedIdentifier = ParcelReader.readString(parcel, fieldHeader);
                            break;
                        case 10:
                            // The list is decoded element by element with Scope.CREATOR into an
                            // ArrayList. Without id 10 the constructor receives null, not an empty
                            // list.
                            grantedScopes =
                                ParcelReader.readTypedList(parcel, fieldHeader, Scope.CREATOR);
                            break;
                        case 11:
                            familyName = ParcelReader.readString(parcel, fieldHeader);
                            break;
                        case 12:
                            givenName = ParcelReader.readString(parcel, fieldHeader);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, objectHeader);
                // Arguments follow the field ids 1 to 12 exactly, so when a field is added, check
                // this positional order as well as the new case.
                return new GoogleSignInAccount(
                    versionCode,
                    id,
                    tokenId,
                    email,
                    displayName,
                    photoUrl,
                    serverAuthCode,
                    expirationTime,
                    obfuscatedIdentifier,
                    grantedScopes,
                    familyName,
                    givenName
                );
            }

            // GoogleSignInOptions holds a version, a scope list, an optional Account, three
            // booleans, two strings, an extension list and one more string, at ids 1 to 10.
            case 2: {
                int objectHeader = ParcelReader.readObjectHeader(parcel);
                int versionCode = 0;
                ArrayList<Scope> grantedScopes = null;

                Account account = null;
                // All three booleans stay false when ids 4, 5 and 6 are missing.
                boolean firstOption = false, secondOption = false, thirdOption = false;
                String serverClientId = null;
                String hostedDomain = null;
                // Id 9 is a typed list whose elements use
                // GoogleSignInOptionsExtensionParcelable.CREATOR; it stays null when absent.
                ArrayList<GoogleSignInOptionsExtensionParcelable> extensions = null;
                String extraAppScopes = null;

                while (parcel.dataPosition() < objectHeader) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            versionCode = ParcelReader.readInt(parcel, fieldHeader);
                            break;
                        case 2:
                            grantedScopes =
                                ParcelReader.readTypedList(parcel, fieldHeader, Scope.CREATOR);
                            break;
                        case 3:
                            account =
                                ParcelReader.readParcelable(parcel, fieldHeader, Account.CREATOR);
                            break;
                        case 4:
                            firstOption = ParcelReader.readBoolean(parcel, fieldHeader);
                            break;
                        case 5:
                            secondOption = ParcelReader.readBoolean(parcel, fieldHeader);
                            break;
                        case 6:
                            thirdOption = ParcelReader.readBoolean(parcel, fieldHeader);
                            break;
                        case 7:
                            serverClientId = ParcelReader.readString(parcel, fieldHeader);
                            break;
                        case 8:
                            hostedDomain = ParcelReader.readString(parcel, fieldHeader);
                            break;
                        case 9:
                            extensions = ParcelReader.readTypedList(
                                parcel, fieldHeader,
                                GoogleSignInOptionsExtensionParcelable.CREATOR
                            );
                            break;
                        case 10:
                            extraAppScopes = ParcelReader.readString(parcel, fieldHeader);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, objectHeader);
                // The extension list is not passed on as read. It first goes through
                // GoogleSignInOptions.i, and that call's result fills the ninth argument.
                return new GoogleSignInOptions(
                    versionCode,
                    grantedScopes,
                    account,
                    firstOption,
                    secondOption,
                    thirdOption,
                    serverClientId,
                    hostedDomain,
                    GoogleSignInOptions.i(extensions),
                    extraAppScopes
                );
            }

            // SignInAccount reads ids 4, 7 and 8 only. Any field under ids 1 to 3, 5 or 6 goes to
            // skipUnknownField.
            case 3: {
                int objectHeader = ParcelReader.readObjectHeader(parcel);
                // Unlike the other string locals in this class, idToken and email start as empty
                // strings. An absent id 4 or 8 therefore reaches the constructor as an empty
                // string rather than null.
                String idToken = "";
                GoogleSignInAccount account = null;
                String email = "";
                while (parcel.dataPosition() < objectHeader) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 4:
                            idToken = ParcelReader.readString(parcel, fieldHeader);
                            break;
                        case 7:
                            // The nested account is decoded by GoogleSignInAccount.CREATOR, so its
                            // bytes must follow whatever layout that creator reads.
                            account = (GoogleSignInAccount) ParcelReader.readParcelable(
                                parcel, fieldHeader,
                                GoogleSignInAccount.CREATOR
                            );
                            break;
                        case 8:
                            email = ParcelReader.readString(parcel, fieldHeader);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, objectHeader);
                return new SignInAccount(idToken, account, email);
            }

            // ParcelableIntentHolder wraps a single Intent at id 1. The if/else is a one-field
            // form of the switch used elsewhere.
            case 4: {
                int objectHeader = ParcelReader.readObjectHeader(parcel);
                Intent intent = null;
                while (parcel.dataPosition() < objectHeader) {
                    int fieldHeader = parcel.readInt();
                    // Every id other than 1 is skipped, so an object with only unknown fields
                    // yields a holder whose intent is null.
                    if ((char) fieldHeader != 1) {
                        ParcelReader.skipUnknownField(parcel, fieldHeader);
                    } else {
                        intent = ParcelReader.readParcelable(parcel, fieldHeader, Intent.CREATOR);
                    }
                }
                ParcelReader.finishObjectHeader(parcel, objectHeader);
                // The holder is built even when no intent field was present.
                return new wrapper.ParcelableIntentHolder(intent);
            }

            // A binder holder is not a tagged record. There is no object header, no field loop and
            // no skipping, only one strong binder read at the current position.
            case 5: {
                // This is Parcel's own readStrongBinder, called with no field header, unlike the
                // ParcelReader.readStrongBinder calls in branches 11, 15, 18 and 20.
                IBinder binder = parcel.readStrongBinder();
                return new wrapper.ParcelableBinderHolder(binder);
            }

            // Scope holds an int at id 1 and a string at id 2, passed to the constructor in that
            // order.
            case 6: {
                int objectHeader = ParcelReader.readObjectHeader(parcel);
                int number = 0;
                String name = null;
                while (parcel.dataPosition() < objectHeader) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            number = ParcelReader.readInt(parcel, fieldHeader);
                            break;
                        case 2:
                            name = ParcelReader.readString(parcel, fieldHeader);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, objectHeader);
                return new Scope(number, name);
            }

            // Status reads ids 1 to 4 plus a version at id 1000. Dispatch uses all low 16 bits, so
            // 1000 matches its own case and does not collide with a small id.
            case 7: {
                int objectHeader = ParcelReader.readObjectHeader(parcel);
                String message = null;
                PendingIntent resolution = null;
                ParcelableStatusInfo info = null;
                int statusCode = 0;
                // Without id 1000 the version passed on is 0.
                int version = 0;
                while (parcel.dataPosition() < objectHeader) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            statusCode = ParcelReader.readInt(parcel, fieldHeader);
                            break;
                        case 2:
                            message = ParcelReader.readString(parcel, fieldHeader);
                            break;
                        case 3:
                            resolution = ParcelReader.readParcelable(
                                parcel, fieldHeader,
                                PendingIntent.CREATOR
                            );
                            break;
                        case 4:
                            info = ParcelReader.readParcelable(
                                parcel, fieldHeader,
                                ParcelableStatusInfo.CREATOR
                            );
                            break;
                        case 1000:
                            version = ParcelReader.readInt(parcel, fieldHeader);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, objectHeader);
                // The constructor order differs from the id order: the id-1000 version comes
                // first, then the status code from id 1, the message, the resolution and the info.
                return new Status(version, statusCode, message, resolution, info);
            }

            // ParcelableScopeList holds a version at id 1 and, at id 2, a list of
            // ParcelableLocationRequest, the class branch 9 of this creator builds.
            case 8: {
                int objectHeader = ParcelReader.readObjectHeader(parcel);
                int version = 0;
                ArrayList<ParcelableLocationRequest> requests = null;
                while (parcel.dataPosition() < objectHeader) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            version = ParcelReader.readInt(parcel, fieldHeader);
                            break;
                        case 2:
                            requests = ParcelReader.readTypedList(
                                parcel, fieldHeader,
                                ParcelableLocationRequest.CREATOR
                            );
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, objectHeader);
                // A missing id 2 passes a null list, not an empty one.
                return new ParcelableScopeList(version, requests);
            }

            // ParcelableLocationRequest has nine fields at ids 1 to 9. Ids 4 and 5 are read as
            // longs and the rest as ints or strings.
            case 9: {
                int objectHeader = ParcelReader.readObjectHeader(parcel);
                int filterType = 0;
                int filterValue = 0;
                int validity = 0;
                long latitude = 0L;
                long longitude = 0L;
                String message = null;
                String extra = null;
                int delay = 0;
                // This is the only field in this branch with a non-zero default. A record without
                // id 9 passes -1, while every other missing int here stays 0 and missing longs
                // stay 0L.
                int exceptions = -1;
                while (parcel.dataPosition() < objectHeader) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            filterType = ParcelReader.readInt(parcel, fieldHeader);
                            break;
                        case 2:
                            filterValue = ParcelReader.readInt(parcel, fieldHeader);
                            break;
                        case 3:
                            validity = ParcelReader.readInt(parcel, fieldHeader);
                            break;
                        case 4:
                            latitude = ParcelReader.readLong(parcel, fieldHeader);
                            break;
                        case 5:
                            longitude = ParcelReader.readLong(parcel, fieldHeader);
                            break;
                        case 6:
                            message = ParcelReader.readString(parcel, fieldHeader);
                            break;
                        case 7:
                            extra = ParcelReader.readString(parcel, fieldHeader);
                            break;
                        case 8:
                            delay = ParcelReader.readInt(parcel, fieldHeader);
                            break;
                        case 9:
                            exceptions = ParcelReader.readInt(parcel, fieldHeader);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, objectHeader);
                // Arguments follow id order 1 to 9.
                return new ParcelableLocationRequest(
                    filterType,
                    filterValue,
                    validity,
                    latitude,
                    longitude,
                    message,
                    extra,
                    delay,
                    exceptions
                );
            }

            // ParcelableAccountRequest holds a version, an Account, an int and a nested
            // GoogleSignInAccount at ids 1 to 4.
            case 10: {
                int objectHeader = ParcelReader.readObjectHeader(parcel);
                int version = 0;
                Account account = null;
                int token = 0;
                GoogleSignInAccount signInAccount = null;
                while (parcel.dataPosition() < objectHeader) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            version = ParcelReader.readInt(parcel, fieldHeader);
                            break;
                        case 2:
                            account =
                                ParcelReader.readParcelable(parcel, fieldHeader, Account.CREATOR);
                            break;
                        case 3:
                            token = ParcelReader.readInt(parcel, fieldHeader);
                            break;
                        case 4:
                            signInAccount = ParcelReader.readParcelable(
                                parcel, fieldHeader,
                                GoogleSignInAccount.CREATOR
                            );
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, objectHeader);
                // Arguments are passed in id order, and a missing nested object arrives as null.
                return new ParcelableAccountRequest(version, account, token, signInAccount);
            }

            // ParcelableCallbackRequest holds a version, a callback binder, a nested
            // ParcelableStatusInfo and two booleans at ids 1 to 5.
            case 11: {
                int objectHeader = ParcelReader.readObjectHeader(parcel);
                int version = 0;
                IBinder callback = null;
                ParcelableStatusInfo info = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                while (parcel.dataPosition() < objectHeader) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            version = ParcelReader.readInt(parcel, fieldHeader);
                            break;
                        case 2:
                            // The binder is read through ParcelReader with its field header,
                            // unlike the bare Parcel read in branch 5.
                            callback = ParcelReader.readStrongBinder(parcel, fieldHeader);
                            break;
                        case 3:
                            info = (ParcelableStatusInfo) ParcelReader.readParcelable(
                                parcel, fieldHeader,
                                ParcelableStatusInfo.CREATOR
                            );
                            break;
                        case 4:
                            firstFlag = ParcelReader.readBoolean(parcel, fieldHeader);
                            break;
                        case 5:
                            secondFlag = ParcelReader.readBoolean(parcel, fieldHeader);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, objectHeader);
                // Arguments follow id order 1 to 5.
                return new ParcelableCallbackRequest(version, callback, info, firstFlag, secondFlag);
            }

            // ParcelableFilterSet puts its booleans at ids 2 and 3, between the int at id 1 and
            // the two ints at ids 4 and 5.
            case 12: {
                int objectHeader = ParcelReader.readObjectHeader(parcel);
                int filterType = 0;
                int type = 0;
                int value = 0;
                boolean firstFlag = false;
                boolean secondFlag = false;
                while (parcel.dataPosition() < objectHeader) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            filterType = ParcelReader.readInt(parcel, fieldHeader);
                            break;
                        case 2:
                            firstFlag = ParcelReader.readBoolean(parcel, fieldHeader);
                            break;
                        case 3:
                            secondFlag = ParcelReader.readBoolean(parcel, fieldHeader);
                            break;
                        case 4:
                            type = ParcelReader.readInt(parcel, fieldHeader);
                            break;
                        case 5:
                            value = ParcelReader.readInt(parcel, fieldHeader);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, objectHeader);
                // The constructor takes the ints first and the booleans last. The values from ids
                // 4 and 5 become the second and third arguments, and those from ids 2 and 3 the
                // fourth and fifth.
                return new ParcelableFilterSet(filterType, type, value, firstFlag, secondFlag);
            }

            // ParcelableResponse holds an extras Bundle at id 1, a ParcelableFeature array at id
            // 2, an int result at id 3 and a nested ParcelableConnectionRequest at id 4.
            case 13: {
                int objectHeader = ParcelReader.readObjectHeader(parcel);
                Bundle extras = null;
                ParcelableFeature[] features = null;
                int resultCode = 0;
                ParcelableConnectionRequest connection = null;
                while (parcel.dataPosition() < objectHeader) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            extras = ParcelReader.readBundle(parcel, fieldHeader);
                            break;
                        case 2:
                            // readTypedArray returns an array typed by the given creator. Without
                            // id 2, features stays null.
                            features = ParcelReader.readTypedArray(
                                parcel, fieldHeader,
                                ParcelableFeature.CREATOR
                            );
                            break;
                        case 3:
                            resultCode = ParcelReader.readInt(parcel, fieldHeader);
                            break;
                        case 4:
                            connection = ParcelReader.readParcelable(
                                parcel, fieldHeader,
                                ParcelableConnectionRequest.CREATOR
                            );
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, objectHeader);
                // This class is filled by assigning its public fields after a no-argument
                // constructor. The assignments are unconditional, so an absent field writes the
                // local's null or zero over whatever the constructor may have set.
                ParcelableResponse response = new ParcelableResponse();
                response.extras = extras;
                response.features = features;
                response.resultCode = resultCode;
                response.connection = connection;
                return response;
            }

            // ParcelableConnectionRequest holds a nested filter set, two booleans, two int arrays
            // at ids 4 and 6, and an int at id 5.
            case 14: {
                int objectHeader = ParcelReader.readObjectHeader(parcel);
                ParcelableFilterSet filters = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                int[] isCursorCode = null;
                int repeat = 0;
                int[] pdu = null;
                while (parcel.dataPosition() < objectHeader) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            filters = ParcelReader.readParcelable(
                                parcel, fieldHeader,
                                ParcelableFilterSet.CREATOR
                            );
                            break;
                        case 2:
                            firstFlag = ParcelReader.readBoolean(parcel, fieldHeader);
                            break;
                        case 3:
                            secondFlag = ParcelReader.readBoolean(parcel, fieldHeader);
                            break;
                        case 4: {
                            // An empty field leaves the array null
                            int size = ParcelReader.readSize(parcel, fieldHeader);
                            // The start of the array data is saved so that the position can be set
                            // to start plus size afterwards. For a 12-byte field starting at
                            // position 100, the read ends with the position at 112, however many
                            // bytes createIntArray itself consumed.
                            int dataPosition = parcel.dataPosition();
                            // A zero-size field has nothing to read, so nothing is consumed and
                            // the position already sits at the field's end.
                            if (size == 0) {
                                isCursorCode = null;
                                break;
                            }
                            // createIntArray reads Parcel's own length-prefixed int array format
                            // from inside this field.
                            isCursorCode = parcel.createIntArray();
                            parcel.setDataPosition(dataPosition + size);
                            break;
                        }
                        case 5:
                            repeat = ParcelReader.readInt(parcel, fieldHeader);
                            break;
                        // Id 6 uses the same size-checked read as id 4, applied to the second int
                        // array.
                        case 6: {
                            int size = ParcelReader.readSize(parcel, fieldHeader);
                            int dataPosition = parcel.dataPosition();
                            if (size == 0) {
                                pdu = null;
                                break;
                            }
                            pdu = parcel.createIntArray();
                            parcel.setDataPosition(dataPosition + size);
                            break;
                        }
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, objectHeader);
                // Arguments follow id order 1 to 6.
                return new ParcelableConnectionRequest(filters, firstFlag, secondFlag, isCursorCode, repeat, pdu);
            }

            // ParcelableClientParams has fourteen fields, at ids 1 to 8 and 10 to 15. It is the
            // counterpart of writeConfigToParcel below.
            case 15: {
                int objectHeader = ParcelReader.readObjectHeader(parcel);
                int versionCode = 0;
                int serviceId = 0;
                int sessionId = 0;
                String channelName = null;
                IBinder binder = null;
                // Three fields start from non-null defaults. scopes and features take the class's
                // DEFAULT_ constants and extras a fresh empty Bundle, so a record missing id 6, 7
                // or 10 yields those values instead of null.
                Scope[] scopes = ParcelableClientParams.DEFAULT_SCOPES;
                Bundle extras = new Bundle();
                Account account = null;
                ParcelableFeature[] features = ParcelableClientParams.DEFAULT_FEATURES;
                // extraFeatures is set from features before the loop, so both locals start as the
                // same DEFAULT_FEATURES array. Reading id 10 replaces only features. A record with
                // id 10 but no id 11 leaves extraFeatures at the default, not at the decoded
                // array.
                ParcelableFeature[] extraFeatures = features;
                boolean requiresAuth = false;
                int pageSize = 0;
                boolean useCache = false;
                String packageName = null;
                while (parcel.dataPosition() < objectHeader) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            serviceId = ParcelReader.readInt(parcel, fieldHeader);
                            break;
                        case 2:
                            sessionId = ParcelReader.readInt(parcel, fieldHeader);
                            break;
                        case 3:
                            versionCode = ParcelReader.readInt(parcel, fieldHeader);
                            break;
                        case 4:
                            channelName = ParcelReader.readString(parcel, fieldHeader);
                            break;
                        case 5:
                            binder = ParcelReader.readStrongBinder(parcel, fieldHeader);
                            break;
                        case 6:
                            scopes = ParcelReader.readTypedArray(parcel, fieldHeader, Scope.CREATOR);
                            break;
                        case 7:
                            // A present id 7 replaces the fresh Bundle with the one decoded from
                            // the parcel.
                            extras = ParcelReader.readBundle(parcel, fieldHeader);
                            break;
                        case 8:
                            account =
                                ParcelReader.readParcelable(parcel, fieldHeader, Account.CREATOR);
                            break;
                        // There is no case 9, so an id-9 field, if present, goes to
                        // skipUnknownField.
                        case 10:
                            features = ParcelReader.readTypedArray(
                                parcel, fieldHeader,
                                ParcelableFeature.CREATOR
                            );
                            break;
                        case 11:
                            extraFeatures = ParcelReader.readTypedArray(
                                parcel, fieldHeader,
                                ParcelableFeature.CREATOR
                            );
                            break;
                        case 12:
                            requiresAuth = ParcelReader.readBoolean(parcel, fieldHeader);
                            break;
                        case 13:
                            pageSize = ParcelReader.readInt(parcel, fieldHeader);
                            break;
                        case 14:
                            useCache = ParcelReader.readBoolean(parcel, fieldHeader);
                            break;
                        case 15:
                            packageName = ParcelReader.readString(parcel, fieldHeader);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, objectHeader);
                // Arguments follow ids 1 to 15 in order, with 9 absent. The string from id 4 is
                // the fourth argument.
                return new ParcelableClientParams(
                    serviceId,
                    sessionId,
                    versionCode,
                    channelName,
                    binder,
                    scopes,
                    extras,
                    account,
                    features,
                    extraFeatures,
                    requiresAuth,
                    pageSize,
                    useCache,
                    packageName
                );
            }

            // ParcelableStatusInfo holds two ints, a PendingIntent and a string at ids 1 to 4,
            // passed in that order.
            case 16: {
                int objectHeader = ParcelReader.readObjectHeader(parcel);
                int type = 0;
                int requestId = 0;
                PendingIntent action = null;
                String extra = null;
                while (parcel.dataPosition() < objectHeader) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            type = ParcelReader.readInt(parcel, fieldHeader);
                            break;
                        case 2:
                            requestId = ParcelReader.readInt(parcel, fieldHeader);
                            break;
                        case 3:
                            action = ParcelReader.readParcelable(
                                parcel, fieldHeader,
                                PendingIntent.CREATOR
                            );
                            break;
                        case 4:
                            extra = ParcelReader.readString(parcel, fieldHeader);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, objectHeader);
                return new ParcelableStatusInfo(type, requestId, action, extra);
            }

            // ParcelableFeature holds a string at id 1, a version int at id 2 and a long expiry at
            // id 3.
            case 17: {
                int objectHeader = ParcelReader.readObjectHeader(parcel);
                int version = 0;
                String id = null;
                // A record without id 3 yields an expiry of -1L rather than 0L.
                long expiry = -1L;
                while (parcel.dataPosition() < objectHeader) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            id = ParcelReader.readString(parcel, fieldHeader);
                            break;
                        case 2:
                            version = ParcelReader.readInt(parcel, fieldHeader);
                            break;
                        case 3:
                            expiry = ParcelReader.readLong(parcel, fieldHeader);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, objectHeader);
                // The constructor order is version, expiry, id, not the wire order of id 1 string,
                // id 2 version, id 3 expiry.
                return new ParcelableFeature(version, expiry, id);
            }

            // ParcelableToken holds a string at id 1, booleans at ids 2, 3, 5 and 6, and a binder
            // at id 4.
            case 18: {
                int objectHeader = ParcelReader.readObjectHeader(parcel);
                IBinder binder = null;
                String email = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                boolean thirdFlag = false;
                boolean flag = false;
                while (parcel.dataPosition() < objectHeader) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            email = ParcelReader.readString(parcel, fieldHeader);
                            break;
                        case 2:
                            firstFlag = ParcelReader.readBoolean(parcel, fieldHeader);
                            break;
                        case 3:
                            secondFlag = ParcelReader.readBoolean(parcel, fieldHeader);
                            break;
                        case 4:
                            binder = ParcelReader.readStrongBinder(parcel, fieldHeader);
                            break;
                        case 5:
                            thirdFlag = ParcelReader.readBoolean(parcel, fieldHeader);
                            break;
                        case 6:
                            flag = ParcelReader.readBoolean(parcel, fieldHeader);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, objectHeader);
                // Arguments are passed in id order, with the binder fourth as on the wire.
                return new ParcelableToken(email, firstFlag, secondFlag, binder, thirdFlag, flag);
            }

            // ParcelableSession holds a boolean at id 1, a string at id 2 and two ints at ids 3
            // and 4.
            case 19: {
                int objectHeader = ParcelReader.readObjectHeader(parcel);
                int sessionGoal = 0;
                int goalAchieved = 0;
                String title = null;
                boolean flag = false;
                while (parcel.dataPosition() < objectHeader) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            flag = ParcelReader.readBoolean(parcel, fieldHeader);
                            break;
                        case 2:
                            title = ParcelReader.readString(parcel, fieldHeader);
                            break;
                        case 3:
                            sessionGoal = ParcelReader.readInt(parcel, fieldHeader);
                            break;
                        case 4:
                            goalAchieved = ParcelReader.readInt(parcel, fieldHeader);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, objectHeader);
                // The constructor takes the two ints first and the id-1 boolean last, the reverse
                // of their order on the wire.
                return new ParcelableSession(sessionGoal, goalAchieved, title, flag);
            }

            // ParcelableTokenInfo holds a string, a binder and two booleans at ids 1 to 4, passed
            // in id order.
            case 20: {
                int objectHeader = ParcelReader.readObjectHeader(parcel);
                String email = null;
                IBinder binder = null;
                boolean firstFlag = false;
                boolean secondFlag = false;
                while (parcel.dataPosition() < objectHeader) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            email = ParcelReader.readString(parcel, fieldHeader);
                            break;
                        case 2:
                            binder = ParcelReader.readStrongBinder(parcel, fieldHeader);
                            break;
                        case 3:
                            firstFlag = ParcelReader.readBoolean(parcel, fieldHeader);
                            break;
                        case 4:
                            secondFlag = ParcelReader.readBoolean(parcel, fieldHeader);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, objectHeader);
                return new ParcelableTokenInfo(email, binder, firstFlag, secondFlag);
            }

            // LinkInfoParcel holds two strings, a byte array, four nested objects and a final
            // string at ids 1 to 8. ParcelableAuthArray, ParcelableAuthKeys and
            // ParcelableAuthBundle are also built by this creator's default branch and branches 28
            // and 24; ParcelableAuthEntry is not.
            case 21: {
                int objectHeader = ParcelReader.readObjectHeader(parcel);
                String firstText = null;
                String secondText = null;
                byte[] bytes = null;
                ParcelableAuthArray authArray = null;
                ParcelableAuthKeys authKeys = null;
                ParcelableAuthEntry authEntry = null;
                ParcelableAuthBundle authBundle = null;
                String pdu = null;
                while (parcel.dataPosition() < objectHeader) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            firstText = ParcelReader.readString(parcel, fieldHeader);
                            break;
                        case 2:
                            secondText = ParcelReader.readString(parcel, fieldHeader);
                            break;
                        case 3:
                            // Without id 3 the byte array stays null.
                            bytes = ParcelReader.readByteArray(parcel, fieldHeader);
                            break;
                        case 4:
                            authArray = ParcelReader.readParcelable(
                                parcel, fieldHeader,
                                ParcelableAuthArray.CREATOR
                            );
                            break;
                        case 5:
                            authKeys = ParcelReader.readParcelable(
                                parcel, fieldHeader,
                                ParcelableAuthKeys.CREATOR
                            );
                            break;
                        case 6:
                            authEntry = ParcelReader.readParcelable(
                                parcel, fieldHeader,
                                ParcelableAuthEntry.CREATOR
                            );
                            break;
                        case 7:
                            authBundle = ParcelReader.readParcelable(
                                parcel, fieldHeader,
                                ParcelableAuthBundle.CREATOR
                            );
                            break;
                        case 8:
                            pdu = ParcelReader.readString(parcel, fieldHeader);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, objectHeader);
                // Arguments follow id order 1 to 8.
                return new LinkInfoParcel(firstText, secondText, bytes, authArray, authKeys, authEntry, authBundle, pdu);
            }

            // ParcelableAuthList wraps one typed list of ParcelableAuthMeta at id 1, the class
            // branch 23 builds. Without id 1 the list passed on is null.
            case 22: {
                int objectHeader = ParcelReader.readObjectHeader(parcel);
                ArrayList<ParcelableAuthMeta> list = null;
                while (parcel.dataPosition() < objectHeader) {
                    int fieldHeader = parcel.readInt();
                    if ((char) fieldHeader != 1) {
                        ParcelReader.skipUnknownField(parcel, fieldHeader);
                    } else {
                        list = ParcelReader.readTypedList(
                            parcel, fieldHeader,
                            ParcelableAuthMeta.CREATOR
                        );
                    }
                }
                ParcelReader.finishObjectHeader(parcel, objectHeader);
                return new ParcelableAuthList(list);
            }

            // ParcelableAuthMeta holds an int type at id 1 and two 16-bit values at ids 2 and 3
            // that travel as full ints.
            case 23: {
                int objectHeader = ParcelReader.readObjectHeader(parcel);
                int type = 0;
                short firstValue = 0;
                short secondValue = 0;
                while (parcel.dataPosition() < objectHeader) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            type = ParcelReader.readInt(parcel, fieldHeader);
                            break;
                        case 2:
                            // assertFieldSize is given the header and 4, the size of the single
                            // int read next with the raw Parcel call.
                            ParcelReader.assertFieldSize(parcel, fieldHeader, 4);
                            // The narrowing cast keeps the low 16 bits, so a wire value of 70000
                            // becomes 4464 and 65535 becomes -1.
                            firstValue = (short) parcel.readInt();
                            break;
                        case 3:
                            ParcelReader.assertFieldSize(parcel, fieldHeader, 4);
                            // Id 3 is read the same way as id 2, so the same truncation applies.
                            secondValue = (short) parcel.readInt();
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, objectHeader);
                return new ParcelableAuthMeta(type, firstValue, secondValue);
            }

            // ParcelableAuthBundle holds four optional nested objects at ids 1 to 4, each decoded
            // by its class's CREATOR. Their classes are the ones branches 22, 26, 25 and 27 of
            // this creator build.
            case 24: {
                int objectHeader = ParcelReader.readObjectHeader(parcel);
                ParcelableAuthList list = null;
                ParcelableAuthBytes bytes = null;
                ParcelableAuthFlag flag = null;
                ParcelableAuthOption option = null;
                while (parcel.dataPosition() < objectHeader) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            list = ParcelReader.readParcelable(
                                parcel, fieldHeader,
                                ParcelableAuthList.CREATOR
                            );
                            break;
                        case 2:
                            bytes = ParcelReader.readParcelable(
                                parcel, fieldHeader,
                                ParcelableAuthBytes.CREATOR
                            );
                            break;
                        case 3:
                            flag = ParcelReader.readParcelable(
                                parcel, fieldHeader,
                                ParcelableAuthFlag.CREATOR
                            );
                            break;
                        case 4:
                            option = ParcelReader.readParcelable(
                                parcel, fieldHeader,
                                ParcelableAuthOption.CREATOR
                            );
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, objectHeader);
                // A missing nested object arrives as null in its position.
                return new ParcelableAuthBundle(list, bytes, flag, option);
            }

            // ParcelableAuthFlag holds one boolean at id 1, false when absent.
            case 25: {
                int objectHeader = ParcelReader.readObjectHeader(parcel);
                boolean flag = false;
                while (parcel.dataPosition() < objectHeader) {
                    int fieldHeader = parcel.readInt();
                    if ((char) fieldHeader != 1) {
                        ParcelReader.skipUnknownField(parcel, fieldHeader);
                    } else {
                        flag = ParcelReader.readBoolean(parcel, fieldHeader);
                    }
                }
                ParcelReader.finishObjectHeader(parcel, objectHeader);
                return new ParcelableAuthFlag(flag);
            }

            // ParcelableAuthBytes holds two byte arrays at ids 1 and 2, each null when absent.
            case 26: {
                int objectHeader = ParcelReader.readObjectHeader(parcel);
                byte[] firstBytes = null;
                byte[] secondBytes = null;
                while (parcel.dataPosition() < objectHeader) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            firstBytes = ParcelReader.readByteArray(parcel, fieldHeader);
                            break;
                        case 2:
                            secondBytes = ParcelReader.readByteArray(parcel, fieldHeader);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, objectHeader);
                return new ParcelableAuthBytes(firstBytes, secondBytes);
            }

            // ParcelableAuthOption holds a boolean at id 1 and a byte array at id 2.
            case 27: {
                int objectHeader = ParcelReader.readObjectHeader(parcel);
                boolean flag = false;
                byte[] bytes = null;
                while (parcel.dataPosition() < objectHeader) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 1:
                            flag = ParcelReader.readBoolean(parcel, fieldHeader);
                            break;
                        case 2:
                            bytes = ParcelReader.readByteArray(parcel, fieldHeader);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, objectHeader);
                return new ParcelableAuthOption(flag, bytes);
            }

            // ParcelableAuthKeys holds five byte arrays at ids 2 to 6. There is no case for id 1,
            // so a field numbered 1 is skipped.
            case 28: {
                int objectHeader = ParcelReader.readObjectHeader(parcel);
                byte[] firstKey = null;
                byte[] secondKey = null;
                byte[] thirdKey = null;
                byte[] fourthKey = null;
                byte[] fifthKey = null;
                while (parcel.dataPosition() < objectHeader) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 2:
                            firstKey = ParcelReader.readByteArray(parcel, fieldHeader);
                            break;
                        case 3:
                            secondKey = ParcelReader.readByteArray(parcel, fieldHeader);
                            break;
                        case 4:
                            thirdKey = ParcelReader.readByteArray(parcel, fieldHeader);
                            break;
                        case 5:
                            fourthKey = ParcelReader.readByteArray(parcel, fieldHeader);
                            break;
                        case 6:
                            fifthKey = ParcelReader.readByteArray(parcel, fieldHeader);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, objectHeader);
                // The first constructor argument comes from id 2, so each argument's position is
                // one less than its field id.
                return new ParcelableAuthKeys(firstKey, secondKey, thirdKey, fourthKey, fifthKey);
            }

            // This branch runs for type 29 and above and for any negative type. It builds
            // ParcelableAuthArray from three byte arrays at ids 2 to 4 and a string array at id 5;
            // id 1 is skipped like any unknown field.
            default: {
                int objectHeader = ParcelReader.readObjectHeader(parcel);
                byte[] firstBytes = null;
                byte[] secondBytes = null;
                byte[] thirdBytes = null;
                String[] values = null;
                while (parcel.dataPosition() < objectHeader) {
                    int fieldHeader = parcel.readInt();
                    switch ((char) fieldHeader) {
                        case 2:
                            firstBytes = ParcelReader.readByteArray(parcel, fieldHeader);
                            break;
                        case 3:
                            secondBytes = ParcelReader.readByteArray(parcel, fieldHeader);
                            break;
                        case 4:
                            thirdBytes = ParcelReader.readByteArray(parcel, fieldHeader);
                            break;
                        case 5:
                            values = ParcelReader.readStringArray(parcel, fieldHeader);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, fieldHeader);
                            break;
                    }
                }
                ParcelReader.finishObjectHeader(parcel, objectHeader);
                // Arguments follow id order 2 to 5, each null when its field is absent.
                return new ParcelableAuthArray(firstBytes, secondBytes, thirdBytes, values);
            }
        }
    }

    /**
     * Each case must name the same class as the case with the same number in createFromParcel. A
     * size of zero gives an empty array, and a negative size throws NegativeArraySizeException.
     */
    @Override
    public Object[] newArray(int size) {
        switch (type) {
            case 0:
                return new SignInConfiguration[size];
            case 1:
                return new GoogleSignInAccount[size];
            case 2:
                return new GoogleSignInOptions[size];
            case 3:
                return new SignInAccount[size];
            case 4:
                // Types 4 and 5 allocate the holder classes; type 5 is the one built without a
                // tagged record.
                return new wrapper.ParcelableIntentHolder[size];
            case 5:
                return new wrapper.ParcelableBinderHolder[size];
            case 6:
                return new Scope[size];
            case 7:
                return new Status[size];
            case 8:
                return new ParcelableScopeList[size];
            case 9:
                return new ParcelableLocationRequest[size];
            case 10:
                return new ParcelableAccountRequest[size];
            case 11:
                return new ParcelableCallbackRequest[size];
            case 12:
                return new ParcelableFilterSet[size];
            case 13:
                return new ParcelableResponse[size];
            case 14:
                return new ParcelableConnectionRequest[size];
            case 15:
                return new ParcelableClientParams[size];
            case 16:
                return new ParcelableStatusInfo[size];
            case 17:
                return new ParcelableFeature[size];
            case 18:
                return new ParcelableToken[size];
            case 19:
                return new ParcelableSession[size];
            case 20:
                return new ParcelableTokenInfo[size];
            case 21:
                return new LinkInfoParcel[size];
            case 22:
                return new ParcelableAuthList[size];
            case 23:
                return new ParcelableAuthMeta[size];
            case 24:
                return new ParcelableAuthBundle[size];
            case 25:
                return new ParcelableAuthFlag[size];
            case 26:
                return new ParcelableAuthBytes[size];
            case 27:
                return new ParcelableAuthOption[size];
            case 28:
                return new ParcelableAuthKeys[size];
            // The default allocates ParcelableAuthArray, matching the default branch of
            // createFromParcel.
            default:
                return new ParcelableAuthArray[size];
        }
    }

    // Writes params as a tagged object; fields 1-15 mirror what createFromParcel reads for type 15
    public static void writeConfigToParcel(ParcelableClientParams params, Parcel parcel, int fieldStartPosition) {
        // beginObjectHeader is given the constant 20293 unchanged and returns the position that
        // finishObjectHeader takes at the end. Every field write happens between these two calls.
        int headerStart = DialogUtils.beginObjectHeader(parcel, 20293);
        // Fixed-width fields are written as a header with the id and size 4, followed by one int;
        // ids 1, 2, 3, 12, 13 and 14 all use this form.
        DialogUtils.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(params.serviceId);
        DialogUtils.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(params.sessionId);
        DialogUtils.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(params.versionCode);
        // Id 4 carries params.accountName. The reader stores this same field in its local named
        // channelName and passes it fourth to the constructor.
        DialogUtils.writeString(parcel, 4, params.accountName);
        DialogUtils.writeIBinder(parcel, 5, params.binder);
        // fieldStartPosition is passed unchanged to every typed-array and parcelable write, at ids
        // 6, 8, 10 and 11, and is used nowhere else.
        DialogUtils.writeTypedArray(parcel, 6, params.scopes, fieldStartPosition);
        DialogUtils.writeBundle(parcel, 7, params.extras);
        DialogUtils.writeParcelable(parcel, 8, params.account, fieldStartPosition);
        // Id 9 is never written, matching the reader, which has no case for it.
        DialogUtils.writeTypedArray(parcel, 10, params.features, fieldStartPosition);
        DialogUtils.writeTypedArray(parcel, 11, params.extraFeatures, fieldStartPosition);
        // Booleans go out as the int 1 or 0 inside a 4-byte field, with true written as 1.
        DialogUtils.writeFieldHeader(parcel, 12, 4);
        parcel.writeInt(params.requiresAuth ? 1 : 0);
        DialogUtils.writeFieldHeader(parcel, 13, 4);
        parcel.writeInt(params.pageSize);

        // This uses the same 1-or-0 encoding as requiresAuth, built with an if/else instead of a
        // conditional expression.
        int useCacheFlag;
        if (params.useCache) {
            useCacheFlag = 1;
        } else {
            useCacheFlag = 0;
        }

        DialogUtils.writeFieldHeader(parcel, 14, 4);
        parcel.writeInt(useCacheFlag);
        // Id 15 is the last field, so ids leave in ascending order, though the reader's loop
        // accepts them in any order.
        DialogUtils.writeString(parcel, 15, params.packageName);
        // This comes after the last field write, mirroring how createFromParcel calls
        // ParcelReader.finishObjectHeader after its field loop.
        DialogUtils.finishObjectHeader(parcel, headerStart);
    }
}
