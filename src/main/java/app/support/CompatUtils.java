/*
 * Provides static helpers for copying raw resources or streams into files, memory-mapping font
 * files from content URIs, parsing font-family XML into family and font entries with provider
 * certificates, saving and loading the app locale list in a private XML file, checking
 * connectivity, opening HTTP GET streams and hashing the device id. Font parsing runs from
 * parseFontFamily into readFamily, which calls readFont or loadByteArrayLists and uses skipSubtree
 * to pass over unwanted elements. storeAppLocales and readAppLocales share one file name and XML
 * shape. Methods keep static state in deviceIdCache, guarded by the class lock, and in the
 * reflective drawable field with its fetched flag.
 */
package app.support;

import app.net.WebServices;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;
import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelStoreOwner;

import attrs.FontAttrs;
import kotlin.jvm.internal.Intrinsics;
import com.torbetra.core.R;
import com.google.android.gms.internal.ads.gc1;
import content.ContentResolverHelper;
import font.FontFamilyEntry;
import font.FontFileEntry;
import font.FontFilesFamilyEntry;
import font.ProviderFontFamilyEntry;
import font.TypedArrayHelper;
import network.ConnectivityHelper;
import work.impl.OptionsBuilder;
import request.FontProviderRequest;
import logging.ErrorLogger;
import androidx.lifecycle.viewmodel.CreationExtras;
import widget.CompoundButtonApi23;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Miscellaneous static helpers.
 */
public abstract class CompatUtils {

    /**
     * Holds the result of deviceIdHash; null means it has not been computed yet, and it is filled
     * once under the CompatUtils class lock.
     */
    public static String deviceIdCache = null;

    public static final OptionsBuilder cachePool = new OptionsBuilder(25);

    /**
     * Closes {@code stream}, ignoring any checked exceptions. Does nothing if {@code stream} is
     * null.
     */
    public static void closeQuietly(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    /**
     * Opens the raw resource and returns the result of copyStreamToFile; the finally block closes
     * the resource stream whether the copy succeeds or fails, and an unknown id makes
     * openRawResource throw Resources.NotFoundException, which propagates after closeQuietly
     * receives null.
     */
    public static boolean copyRawResourceToFile(
            File destination, Resources resources, int resourceId) {
        InputStream resourceInputStream = null;

        try {
            resourceInputStream = resources.openRawResource(resourceId);

            return copyStreamToFile(destination, resourceInputStream);
        } finally {
            closeQuietly(resourceInputStream);
        }
    }

    /**
     * Overwrites destination with everything left in sourceInputStream in 1 KiB chunks and returns
     * true only when the read loop reaches end of stream; an IOException is logged and yields
     * false, possibly leaving a partial file. The source stream is not closed here, so the caller
     * owns it.
     */
    public static boolean copyStreamToFile(File destination, InputStream sourceInputStream) {

        // Disk writes are allowed on this thread only for the copy; the saved policy is restored
        // in the finally block so the caller's StrictMode policy comes back even after an error.
        StrictMode.ThreadPolicy originalPolicy = StrictMode.allowThreadDiskWrites();

        FileOutputStream destinationOutputStream = null;
        boolean is_copy_done = false;
        try {
            destinationOutputStream = new FileOutputStream(destination, false);

            byte[] buffer = new byte[1024];

            int bytesRead = -1;

            while ((bytesRead = sourceInputStream.read(buffer)) != -1) {
                destinationOutputStream.write(buffer, 0, bytesRead);
            }

            is_copy_done = true;
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil",
                    "Error copying resource contents to temp file: " + e.getMessage());
        } finally {
            closeQuietly(destinationOutputStream);
            StrictMode.setThreadPolicy(originalPolicy);
        }

        return is_copy_done;
    }

    /**
     * Returns the owner's default creation extras when it implements
     * HasDefaultViewModelProviderFactory, otherwise the shared empty extras; a null owner fails
     * the Kotlin null check with an exception.
     */
    public static final CreationExtras getCreationExtras(ViewModelStoreOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        if (owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
            return ((androidx.lifecycle.HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras();
        }
        return CreationExtras.Empty.INSTANCE;
    }

    /**
     * Deletes {@code fileOrDirectory} if it is a file; for a directory, deletes the files below it
     * while keeping the directories themselves. Returns false if a directory cannot be listed.
     */
    public static boolean deleteRecursively(File fileOrDirectory) {
        boolean is_deleted = true;
        if (fileOrDirectory.isDirectory()) {
            File[] children = fileOrDirectory.listFiles();
            if (children == null) {
                return false;
            }
            for (File child : children) {
                // Once any child returns false the result stays false, but the loop still visits
                // the remaining children.
                is_deleted = deleteRecursively(child) ? is_deleted : false;
            }
        } else {
            fileOrDirectory.delete();
        }

        return is_deleted;
    }


    /**
     * Performs a blocking GET on the address produced by WebServices.url(url) and returns the
     * response body stream only for HTTP 200; any other status, or any exception (logged through
     * ErrorLogger), yields null. Timeouts are 15 seconds to connect and 10 seconds per read, and
     * the caller must close the returned stream.
     */
    public static InputStream openUrlStream(String url) {

        InputStream inputUrlStream = null;

        try {
            URL webUrl = new URL(WebServices.url(url));
            HttpURLConnection urlConnection;
            urlConnection = (HttpURLConnection) webUrl.openConnection();
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(15000);
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoInput(true);

            urlConnection.connect();

            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputUrlStream = urlConnection.getInputStream();
            }

        } catch (Exception e) {
            ErrorLogger.logError(e, e);
        }

        return inputUrlStream;
    }

    /**
     * On API 23 and later the platform accessor is used; below that the private mButtonDrawable
     * field is read by reflection. The lookup runs only once per process because the fetched flag
     * is set even when the field is missing, and an access failure clears the cached field so
     * later calls go straight to null.
     */
    public static Drawable getCompoundButtonDrawable(CompoundButton compoundButton) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return CompoundButtonApi23.getButtonDrawable(compoundButton);
        }

        // Else, we'll try and retrieve the field directly (if not already fetched)
        if (!sButtonDrawableFieldFetched) {
            try {
                sButtonDrawableField = CompoundButton.class.getDeclaredField(
                        "mButtonDrawable");
                sButtonDrawableField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                Log.i("CompoundButtonCompat", "Failed to retrieve mButtonDrawable field", e);
            }
            sButtonDrawableFieldFetched = true;
        }

        if (sButtonDrawableField != null) {
            try {
                return (Drawable) sButtonDrawableField.get(compoundButton);
            } catch (IllegalAccessException e) {
                Log.i("CompoundButtonCompat", "Failed to get button drawable via reflection", e);
                sButtonDrawableField = null;
            }
        }

        return null;
    }

    /**
     * Maps a numeric code to a dashboard mipmap by testing inclusive ranges in the order written,
     * returning 0 for codes outside all of them. The ranges 148 to 177 and 194 to 209 both give
     * dashboard_sun; for example 150 fails the first five tests and matches 148 to 177.
     */
    public static int dashboardIcon(int dashIconResNo) {

        if (dashIconResNo >= 108 && dashIconResNo <= 123) {
            return R.mipmap.dashboard_muhurta_deepak;
        } else if (dashIconResNo >= 124 && dashIconResNo <= 147) {
            return R.mipmap.dashboard_hora_muhurta;
        } else if (dashIconResNo >= 230 && dashIconResNo <= 241) {
            return R.mipmap.dashboard_lagna_muhurta;
        } else if (dashIconResNo >= 178 && dashIconResNo <= 193) {
            return R.mipmap.dashboard_gowri_panchangam;
        } else if (dashIconResNo >= 194 && dashIconResNo <= 209) {
            return R.mipmap.dashboard_sun;
        } else if (dashIconResNo >= 148 && dashIconResNo <= 177) {
            return R.mipmap.dashboard_sun;
        } else if (dashIconResNo >= 210 && dashIconResNo <= 229) {
            return R.mipmap.dashboard_jyotisha;
        } else {
            return 0;
        }
    }

    /**
     * Persists the locale list as one locales element with an application_locales attribute in a
     * private file; an empty string deletes that file instead, and a null string throws
     * NullPointerException from equals. Open and write failures are only logged, and the method
     * returns normally.
     */
    public static void storeAppLocales(Context context, String appLocales) {
        final String tag = "AppLocalesStorageHelper";

        if (appLocales.equals("")) {
            context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
            return;
        }

        FileOutputStream fos = null;
        try {
            fos = context.openFileOutput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file", Context.MODE_PRIVATE);
        } catch (FileNotFoundException e) {
            Log.w(tag, String.format("Storing App Locales : FileNotFoundException: Cannot open file %s for writing ", "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file"));
            return;
        }
        final XmlSerializer serializer = Xml.newSerializer();

        try {
            serializer.setOutput(fos, null);
            // UTF-8 matches the encoding that readAppLocales passes to its parser.
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "locales");
            serializer.attribute(null, "application_locales", appLocales);
            serializer.endTag(null, "locales");
            serializer.endDocument();
            Log.d(tag, "Storing App Locales : app-locales: " + appLocales
                    + " persisted successfully.");
        } catch (Exception e) {
            Log.w(tag, "Storing App Locales : Failed to persist app-locales: " + appLocales, e);
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }

    /**
     * Creates an empty file in the cache directory named from the process id, thread id and an
     * attempt number, for example pid 1234 and tid 5678 give .font1234-5678-0, then
     * .font1234-5678-1 if that name exists. Returns null when there is no cache directory or all
     * 100 names fail; the caller owns the file and must delete it.
     */
    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        StringBuilder baseName = new StringBuilder(".font");
        baseName.append(android.os.Process.myPid());
        baseName.append("-");
        baseName.append(android.os.Process.myTid());
        baseName.append("-");
        String prefix = baseName.toString();

        for (int i = 0; i < 100; i ++) {
            File file = new File(cacheDir, prefix + i);
            try {
                boolean created = file.createNewFile();
                if (created) {
                    return file;
                }
            } catch (IOException e) {
                // Failed, try next file name.
            }
        }
        return null;
    }

    /**
     * On API 29 and later the active network counts only if it has a cellular or Wi-Fi transport,
     * so an Ethernet-only connection gives false; older versions accept any active network that
     * reports isConnected. A missing active network or capabilities object gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            android.net.Network activeNetwork = ConnectivityHelper.getActiveNetwork(connectivityManager);
            if (activeNetwork == null) {
                return false;
            }
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (capabilities == null) {
                return false;
            }
            return (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI));
        } else {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            return (activeNetwork != null && activeNetwork.isConnected());
        }
    }

    /**
     * Memory-maps the whole file behind uri read-only; a null descriptor or any IOException gives
     * null. Both the descriptor and the stream are closed on return, and in Java closing them does
     * not invalidate a mapping already made.
     */
    public static MappedByteBuffer mapFontFile(Context context, Uri uri) {
        try (ParcelFileDescriptor fd = ContentResolverHelper.openFileDescriptor(
                context.getContentResolver(), uri, "r", null)) {
            if (fd == null) {
                return null;
            }
            try (FileInputStream inputStream = new FileInputStream(fd.getFileDescriptor())) {
                FileChannel channel = inputStream.getChannel();
                long size = channel.size();
                // Map the actual font to a byte buffer
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, size);
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Advances to the first start tag, throws XmlPullParserException if the document has none, and
     * then requires that tag to be font-family, so require throws for any other root element.
     */
    public static FontFamilyEntry parseFontFamily(XmlResourceParser parser, Resources resources)
            throws XmlPullParserException, IOException {
        int type;
        while ((type = parser.next()) != XmlPullParser.START_TAG
                && type != XmlPullParser.END_DOCUMENT) {
            // Empty loop
        }
        if (type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        }

        parser.require(XmlPullParser.START_TAG, null, "font-family");

        if (parser.getName().equals("font-family")) {
            return readFamily(parser, resources);
        } else {
            skipSubtree(parser);
            return null;
        }
    }

    /**
     * Consumes events until the end tag that matches the start tag the parser is on, counting
     * start tags up and end tags down; for <a><b/></a> starting at <a>, nesting goes 1, 2, 1, 0
     * and stops at </a>.
     */
    public static void skipSubtree(XmlResourceParser parser)
    throws XmlPullParserException, IOException {
        int nesting = 1;
        while (nesting > 0) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                nesting++;
            } else if (event == XmlPullParser.END_TAG) {
                nesting--;
            }
        }
    }

    /**
     * Reads family attributes by index from FontAttrs.FONT_FAMILY: provider authority, package and
     * query at 0, 4 and 5, certificate resource at 1, strategy at 2 (default 1), timeout at 3
     * (default 500) and system family name at 6. When all three provider strings are set, the
     * children are skipped and a provider-backed entry is built; otherwise each font child is
     * read, other children are skipped, and a family with no font children gives null.
     */
    private static FontFamilyEntry readFamily(XmlResourceParser parser, Resources resources) throws XmlPullParserException, IOException {
        TypedArray array =
                resources.obtainAttributes(Xml.asAttributeSet(parser), FontAttrs.FONT_FAMILY);
        String providerAuthority = array.getString(0);
        String providerPackage = array.getString(4);
        String providerQuery = array.getString(5);
        int certsId = array.getResourceId(1, 0);
        int strategy = array.getInteger(2, 1);
        int timeoutMs = array.getInteger(3, 500);
        String systemFontFamilyName = array.getString(6);
        // The TypedArray is recycled as soon as the values are copied out, before the parser moves
        // on.
        array.recycle();
        if (providerAuthority != null && providerPackage != null
                && providerQuery != null) {
            while (parser.next() != XmlPullParser.END_TAG) {
                skipSubtree(parser);
            }
            List<List<byte[]>> certs = loadByteArrayLists(resources, certsId);
            return new ProviderFontFamilyEntry(new FontProviderRequest(providerAuthority, providerPackage, providerQuery, certs),
                    strategy, timeoutMs, systemFontFamilyName);
        }
        final ArrayList<FontFileEntry> fonts = new ArrayList<>();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) continue;
            String tag = parser.getName();
            if (tag.equals("font")) {
                fonts.add(readFont(parser, resources));
            } else {
                skipSubtree(parser);
            }
        }
        if (fonts.isEmpty()) {
            return null;
        }
        return new FontFilesFamilyEntry(fonts.toArray(new FontFileEntry[0]));
    }

    /**
     * Each attribute has two possible indices in FontAttrs.FONT_FAMILY_FONT, and the higher index
     * wins when it has a value; for example weight reads index 8 if set, else index 1, defaulting
     * to 400. Italic is true only when the style value equals 1. The resource id and the file name
     * are both read from the same index, and child elements of the font tag are skipped before
     * returning.
     */
    private static FontFileEntry readFont(XmlResourceParser parser, Resources resources) throws XmlPullParserException, IOException {
        TypedArray array = resources.obtainAttributes(Xml.asAttributeSet(parser),
                FontAttrs.FONT_FAMILY_FONT);
        int weight = array.getInt(array.hasValue(8)
                ? 8 : 1, 400);
        boolean isItalic = 1 == array.getInt(array.hasValue(6)
                ? 6 : 2, 0);

        int ttcIndex = array.hasValue(9)
                ? 9 : 3;
        int variationSettingsIndex = array.hasValue(7)
                ? 7 : 4;
        String variationSettings = array.getString(variationSettingsIndex);
        int ttcIndexValue = array.getInt(ttcIndex, 0);
        int resourceIdIndex = array.hasValue(5)
                ? 5 : 0;
        int resourceId = array.getResourceId(resourceIdIndex, 0);
        String filename = array.getString(resourceIdIndex);
        array.recycle();
        while (parser.next() != XmlPullParser.END_TAG) {
            skipSubtree(parser);
        }
        return new FontFileEntry(weight, ttcIndexValue, resourceId, filename, variationSettings, isItalic);
    }

    /**
     * Builds certificate groups from an array resource, Base64-decoding each string to bytes; id 0
     * or an empty array gives an empty list. If the first entry is a reference, every entry is
     * treated as a reference to a string array that becomes one group, skipping zero ids;
     * otherwise the resource itself is one string array that forms a single group. The finally
     * block recycles the TypedArray even when decoding throws.
     */
    public static List loadByteArrayLists(Resources resources, int certsId) {
        if (certsId == 0) {
            return Collections.emptyList();
        }

        TypedArray typedArray = resources.obtainTypedArray(certsId);
        try {
            if (typedArray.length() == 0) {
                return Collections.emptyList();
            }

            List<List<byte[]>> certs = new ArrayList<>();
            // A reference as first entry means the array holds references to string arrays.
            if (TypedArrayHelper.getType(typedArray, 0) == TypedValue.TYPE_REFERENCE) {
                for (int i = 0; i < typedArray.length(); i++) {
                    int certsListId = typedArray.getResourceId(i, 0);
                    if (certsListId == 0) {
                        continue;
                    }
                    String[] items = resources.getStringArray(certsListId);
                    List<byte[]> rawCerts = new ArrayList<>();
                    for (String item : items) {
                        byte[] rawCert = Base64.decode(item, Base64.DEFAULT);
                        rawCerts.add(rawCert);
                    }
                    certs.add(rawCerts);
                }
            } else {
                String[] items = resources.getStringArray(certsId);
                List<byte[]> rawCerts = new ArrayList<>();
                for (String item : items) {
                    byte[] rawCert = Base64.decode(item, Base64.DEFAULT);
                    rawCerts.add(rawCert);
                }
                certs.add(rawCerts);
            }
            return certs;
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Computes once per process, under the class lock, an MD5 of the ANDROID_ID setting formatted
     * as 32 uppercase hex digits. A missing resolver or id, or a true result from gc1.m(),
     * replaces the id with a fixed fallback text before hashing. Later calls return deviceIdCache
     * without using the context.
     */
    public static String deviceIdHash(Context context) {
        synchronized (CompatUtils.class) {
            if (deviceIdCache == null) {
                String android_id = null;

                ContentResolver cr = context.getContentResolver();

                if (cr != null) {
                    android_id = Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);
                }
                if (android_id == null) {
                    android_id = "emulator";
                } else if (gc1.m()) {
                    android_id = "emulator";
                }

                String hash = "";
                // The MD5 lookup is retried up to three times on NoSuchAlgorithmException; if
                // every attempt fails, or an ArithmeticException occurs, the empty string is
                // cached and returned from then on.
                for (int i = 0; i < 3; i++) {
                    try {
                        MessageDigest md = MessageDigest.getInstance("MD5");
                        md.update(android_id.getBytes());
                        // Signum 1 keeps the digest positive, and the width of 32 pads leading
                        // zeros, so a digest starting with byte 0x0A prints as 0A rather than A.
                        hash = String.format("%032X", new BigInteger(1, md.digest()));
                        break;
                    } catch (NoSuchAlgorithmException e) {
                        //retry
                    } catch (java.lang.ArithmeticException ae) {
                        // give up and keep the empty hash
                        break;
                    }
                }
                deviceIdCache = hash;
            }
            return deviceIdCache;
        }
    }

    /**
     * Reads the list written by storeAppLocales: the application_locales attribute of the first
     * locales element, or the empty string when the file is missing or cannot be parsed. An empty
     * result also deletes the record file, so the same bad file is not read again.
     */
    public static String readAppLocales(Context context) {
        final String tag = "AppLocalesStorageHelper";
        String appLocales = "";

        FileInputStream fis;
        try {
            fis = context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
        } catch (FileNotFoundException e) {
            Log.w(tag, "Reading app Locales : Locales record file not found: " + "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
            return appLocales;
        }

        try {
            final XmlPullParser parser = Xml.newPullParser();
            parser.setInput(fis, "UTF-8");
            final int outerDepth = parser.getDepth();

            while (true) {
                int event = parser.next();

                // The loop stops at end of document or at an end tag at or above the starting
                // depth, and skips end tags and text so that only start tags are inspected.
                if (event == XmlPullParser.END_DOCUMENT || (event == XmlPullParser.END_TAG
                        && parser.getDepth() <= outerDepth)) {
                    break;
                }

                if ((event == XmlPullParser.END_TAG) || (event == XmlPullParser.TEXT)) {
                    continue;
                }

                final String tagName = parser.getName();
                if (tagName.equals("locales")) {
                    appLocales = parser.getAttributeValue(null, "application_locales");
                    break;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.w(tag, "Reading app Locales : Unable to parse through file :" + "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }

        if (!appLocales.isEmpty()) {
            Log.d(tag, "Reading app Locales : Locales read from file: " + "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file"
                    + " , " + "appLocales: " + appLocales);
        } else {
            context.deleteFile("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file");
        }
        return appLocales;
    }

    /**
     * Returns a new context whose configuration uses the given language with the country fixed to
     * IN, leaving the passed context unchanged. Locale.setDefault also changes the process-wide
     * default locale, which affects every later locale-sensitive call in the process.
     */
    public static Context createLocaleContext(Context context, String language) {
        Locale locale = new Locale(language, "IN");

        Locale.setDefault(locale);

        Resources rs = context.getResources();
        Configuration config = new Configuration(rs.getConfiguration());
        config.setLocale(locale);
        context = context.createConfigurationContext(config);
        return context;
    }

    /**
     * Cache for the reflective lookup in getCompoundButtonDrawable; the flag records that the
     * lookup ran even if it found nothing, so a null field with the flag set means reflection is
     * not tried again.
     */
    public static Field sButtonDrawableField;
    public static boolean sButtonDrawableFieldFetched;
}
