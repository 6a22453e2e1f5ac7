package permissions;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.constants.RequestCode;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Checks and requests the runtime permissions behind each RequestCode. A request is made with the
 * code's ordinal as its request code, so the activity's onRequestPermissionsResult can turn the
 * answer back into the RequestCode.
 */
public class PermissionUtils {

    /**
     * The storage permission each file-writing request code needs.
     */
    public static final Map<RequestCode, String> kManifestStoragePermissions;

    static {
        EnumMap<RequestCode, String> storage = new EnumMap<>(RequestCode.class);
        storage.put(RequestCode.kWriteExternalStorageICS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        storage.put(RequestCode.kWriteExternalStorageGridPDF, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        storage.put(RequestCode.kWriteExternalStorageHinduEventsPDF,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        storage.put(RequestCode.kWriteExternalStorageDorrotecMatchPDF,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        kManifestStoragePermissions = Collections.unmodifiableMap(storage);
    }

    private final Activity mActivity;

    public PermissionUtils(Activity activity) {
        mActivity = activity;
    }

    /**
     * The manifest permissions a request code stands for.
     */
    private static String[] getManifestPermissions(RequestCode requestCode) {
        switch (requestCode) {
            case kAddEntryInGoogleCal:
            case kUpdateEntryInGoogleCal:
            case kDeleteEntryInGoogleCal:
            case kReadGoogleCalendars:
                return new String[] {Manifest.permission.READ_CALENDAR,
                        Manifest.permission.WRITE_CALENDAR};
            case kAccessFineLocation:
                return new String[] {Manifest.permission.ACCESS_FINE_LOCATION};
            case kPostNotifications:
                return new String[] {Manifest.permission.POST_NOTIFICATIONS};
            default:
                String storage = kManifestStoragePermissions.get(requestCode);
                return storage == null ? new String[0] : new String[] {storage};
        }
    }

    /**
     * Whether every permission behind the request code is granted.
     */
    public boolean isGranted(RequestCode requestCode) {
        for (String permission : getManifestPermissions(requestCode)) {
            if (ContextCompat.checkSelfPermission(mActivity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the user for the permissions behind the request code.
     */
    public void requestPermission(RequestCode requestCode) {
        ActivityCompat.requestPermissions(mActivity, getManifestPermissions(requestCode),
                requestCode.ordinal());
    }

    /**
     * True when the permissions are granted already; otherwise asks for them and returns false,
     * and the activity hears the answer through onRequestPermissionsResult.
     */
    public boolean checkPermission(RequestCode requestCode) {
        if (isGranted(requestCode)) {
            return true;
        }
        requestPermission(requestCode);
        return false;
    }
}
