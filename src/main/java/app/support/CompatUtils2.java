/*
 * Static helpers grouped by purpose: argument checks, drawable shims that call the platform
 * directly on API 23 and newer and fall back to recursion or reflection on older versions, raw
 * deflate and inflate with little-endian byte I/O, version-aware HTML, EdgeEffect and Serializable
 * access, festival code lookup, and a routine that rounds the stored app-notification time and
 * re-arms its alarm. The reflective lookups are cached in the static Method fields next to a
 * checked flag, so the search normally runs just once. Apart from those caches the methods share
 * no state and need no call order.
 */
package app.support;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.EdgeEffect;

import com.torbetra.core.R;
import com.torbetra.core.reminders.notification.DpAppNotificationService;
import com.torbetra.core.views.settings.reminder.DpReminderSettings;

import app.auth.AuthAccountLoader;
import app.calendar.Festival;
import app.date.DateFormatter;
import app.picasso.AppUtils;
import app.reminder.notify.ReminderNotifier;
import app.reminder.scheduler.ReminderAlarmScheduler;
import work.impl.OptionsBuilder;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

public abstract class CompatUtils2 {
    public static Boolean cachedFlag;
    /**
     * Cached reflective handle for Drawable.setLayoutDirection(int); reset to null after a failed
     * invoke, so later calls return false without retrying.
     */
    public static Method setLayoutDirectionMethod;
    /**
     * Becomes true after the first lookup attempt, whether or not the method was found.
     */
    public static boolean setLayoutDirectionChecked;
    /**
     * Cached reflective handle for Drawable.getLayoutDirection(); reset to null after a failed
     * invoke, so later calls return 0.
     */
    public static Method getLayoutDirectionMethod;
    public static boolean getLayoutDirectionChecked;

    public static final OptionsBuilder defaultHolder = new OptionsBuilder(26);

    /**
     * Throws IllegalArgumentException with message when condition is false; note that the message
     * comes before the condition.
     */
    public static void checkArgument(String message, boolean condition) {
        if (!condition)
            throw new IllegalArgumentException(message);
    }

    public static void checkNonNegative(int value) {
        if (value < 0)
            throw new IllegalArgumentException();
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null)
            throw new NullPointerException(message);
    }

    /**
     * On API 23 and newer one clearColorFilter call is made; below that the call is repeated down
     * through inset, wrapped and container children, so a filter set on any nested drawable is
     * cleared as well.
     */
    public static void clearColorFilterRecursive(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            drawable.clearColorFilter();
        } else {
            drawable.clearColorFilter();
            if (drawable instanceof InsetDrawable) {
                clearColorFilterRecursive(((InsetDrawable) drawable).getDrawable());
            } else if (drawable instanceof androidx.core.graphics.drawable.WrappedDrawable) {
                clearColorFilterRecursive(((androidx.core.graphics.drawable.WrappedDrawable) drawable).getWrappedDrawable());
            } else if (drawable instanceof DrawableContainer) {
                DrawableContainer.DrawableContainerState state =
                        (DrawableContainer.DrawableContainerState) ((DrawableContainer) drawable).getConstantState();
                // A container without constant state exposes no children, so only its own filter
                // is cleared.
                if (state != null) {
                    int childCount = state.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        Drawable child = state.getChild(i);
                        if (child != null)
                            clearColorFilterRecursive(child);
                    }
                }
            }
        }
    }

    /**
     * Compresses data at level 1, the fastest setting, into a zlib-format stream. Closing the
     * stream in try-with-resources writes the trailer before toByteArray is read, and end()
     * releases the native memory of the supplied Deflater, which the stream does not end itself.
     */
    public static byte[] deflate(byte[] data) throws IOException {
        Deflater deflater = new Deflater(1);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(byteArrayOutputStream, deflater)) {
            deflaterOutputStream.write(data);
        } finally {
            deflater.end();
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Parses html in legacy mode; below API 24 a configured tag handler is passed instead of the
     * mode flag.
     */
    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        a8.a_2 tagHandler = new a8.a_2();
        tagHandler.a = true;
        tagHandler.b = null;
        tagHandler.c = 1;
        return Html.fromHtml(html, null, tagHandler);
    }

    /**
     * EdgeEffect exposes a stretch distance only from API 31, so older versions always report 0.
     */
    public static float getDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            return edgeEffect.getDistance();
        return 0.0F;
    }

    /**
     * Scans the Festival constants in declaration order and returns the first whose festivalCode
     * equals code; an unknown code gives kUndefined rather than null.
     */
    public static Festival fromValue(int code) {
        for (Festival festival : Festival.values()) {
            if (festival.festivalCode == code)
                return festival;
        }
        return Festival.kUndefined;
    }

    /**
     * Returns the drawable's layout direction; below API 23 the hidden method is looked up by
     * reflection and invoked when found.
     */
    public static int getLayoutDirection2(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return drawable.getLayoutDirection();
        // The flag is set even when the lookup fails, so a missing method is not searched for
        // again.
        if (!getLayoutDirectionChecked) {
            try {
                Method method = Drawable.class.getDeclaredMethod("getLayoutDirection");
                getLayoutDirectionMethod = method;
                method.setAccessible(true);
            } catch (NoSuchMethodException noSuchMethodException) {
                Log.i("DrawableCompat", "Failed to retrieve getLayoutDirection() method", noSuchMethodException);
            }
            getLayoutDirectionChecked = true;
        }
        Method method = getLayoutDirectionMethod;
        if (method != null)
            try {
                return ((Integer) method.invoke(drawable, new Object[0])).intValue();
            } catch (Exception exception) {
                Log.i("DrawableCompat", "Failed to invoke getLayoutDirection() via reflection", exception);
                // Dropping the cached method after a failed invoke makes every later call skip
                // reflection and return 0, the left-to-right value.
                getLayoutDirectionMethod = null;
            }
        return 0;
    }

    /**
     * On API 33 and newer the typed overload is used; earlier the result is cast without a check,
     * so a value of the wrong type only fails with ClassCastException where the caller assigns it.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T getSerializable(Bundle bundle, String key, Class<T> type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            return bundle.getSerializable(key, type);
        return (T) bundle.getSerializable(key);
    }

    /**
     * Same version split as getSerializable, applied to Intent extras.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T getSerializableExtra(Intent intent, String key, Class<T> type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            return intent.getSerializableExtra(key, type);
        return (T) intent.getSerializableExtra(key);
    }

    /**
     * True when fromValue finds a festival other than kUndefined for code.
     */
    public static boolean isValid(int code) {
        return Festival.kUndefined != fromValue(code);
    }

    /**
     * On API 31 and newer the edge effect reports how much of the pull it consumed; older effects
     * cannot report this, so the full deltaDistance is returned as if it were all consumed.
     */
    public static float onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            return edgeEffect.onPullDistance(deltaDistance, displacement);
        edgeEffect.onPull(deltaDistance, displacement);
        return deltaDistance;
    }

    /**
     * Reads exactly length bytes, looping because a single read may return fewer than requested.
     * End of stream before the buffer is full throws IllegalStateException; with length 0 nothing
     * is read and an empty array is returned.
     */
    public static byte[] readBytes(InputStream inputStream, int length) throws IOException {
        byte[] bytes = new byte[length];
        int offset = 0;
        while (offset < length) {
            int read = inputStream.read(bytes, offset, length - offset);
            if (read >= 0) {
                offset += read;
                continue;
            }
            String message = "Not enough bytes to read: " + length;
            throw new IllegalStateException(message);
        }
        return bytes;
    }

    /**
     * Inflates a zlib stream of compressedSize bytes from inputStream into a new array of
     * uncompressedSize bytes. Input is fed in chunks of up to 2048 bytes until the inflater
     * finishes, asks for a dictionary, or compressedSize bytes have been counted; any
     * DataFormatException is rethrown as IllegalStateException.
     */
    public static byte[] inflateBytes(FileInputStream inputStream, int compressedSize, int uncompressedSize) throws IOException {
        Inflater inflater = new Inflater();
        try {
            byte[] result = new byte[uncompressedSize];
            byte[] buffer = new byte[2048];
            int totalRead = 0;
            int totalInflated = 0;
            while (!inflater.finished() && !inflater.needsDictionary() && totalRead < compressedSize) {
                int read = inputStream.read(buffer);
                if (read < 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Invalid zip data. Stream ended after $totalBytesRead bytes. Expected ");
                    stringBuilder.append(compressedSize);
                    stringBuilder.append(" bytes");
                    throw new IllegalStateException(stringBuilder.toString());
                }
                inflater.setInput(buffer, 0, read);
                // Limits each inflate call to the space left in result, so output is never written
                // past uncompressedSize.
                int remaining = uncompressedSize - totalInflated;
                try {
                    totalInflated += inflater.inflate(result, totalInflated, remaining);
                    totalRead += read;
                } catch (DataFormatException dataFormatException) {
                    throw new IllegalStateException(dataFormatException.getMessage());
                }
            }
            // Success needs both conditions: exactly compressedSize bytes counted and the inflater
            // at end of stream. Example: compressedSize 3000 delivered as chunks of 2048 and 952
            // stops the loop at 3000, and result is returned only if the inflater has also
            // finished.
            if (totalRead == compressedSize) {
                if (inflater.finished())
                    return result;
                throw new IllegalStateException("Inflater did not finish");
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Didn't read enough bytes during decompression. expected=");
            stringBuilder.append(compressedSize);
            stringBuilder.append(" actual=");
            stringBuilder.append(totalRead);
            throw new IllegalStateException(stringBuilder.toString());
        } finally {
            inflater.end();
        }
    }

    /**
     * Decodes length bytes as an unsigned little-endian number, where byte i supplies bits 8i to
     * 8i+7. Example: bytes 0x34, 0x12 with length 2 give 0x1234, which is 4660.
     */
    public static long readLittleEndianLong(InputStream inputStream, int length) throws IOException {
        byte[] bytes = readBytes(inputStream, length);
        long value = 0L;
        for (int i = 0; i < length; i++)
            value += (long) (bytes[i] & 0xFF) << i * 8;
        return value;
    }

    /**
     * Stores owner under the view_tree_lifecycle_owner tag, where code that reads that tag from
     * the view can find it; a null view throws at once.
     */
    public static final void setViewTreeLifecycleOwner(View view, androidx.lifecycle.LifecycleOwner owner) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(R.id.view_tree_lifecycle_owner, owner);
    }

    /**
     * Same pattern as setViewTreeLifecycleOwner, using the saved-state registry owner tag.
     */
    public static final void setViewTreeSavedStateRegistryOwner(View view, androidx.savedstate.SavedStateRegistryOwner owner) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(R.id.view_tree_saved_state_registry_owner, owner);
    }

    /**
     * On API 23 and newer the platform result is returned; below that, true only means the
     * reflective call ran without error, and false means no usable method exists.
     */
    public static boolean setLayoutDirection2(Drawable drawable, int layoutDirection) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return drawable.setLayoutDirection(layoutDirection);
        if (!setLayoutDirectionChecked) {
            try {
                Method method = Drawable.class.getDeclaredMethod("setLayoutDirection", new Class[]{int.class});
                setLayoutDirectionMethod = method;
                method.setAccessible(true);
            } catch (NoSuchMethodException noSuchMethodException) {
                Log.i("DrawableCompat", "Failed to retrieve setLayoutDirection(int) method", noSuchMethodException);
            }
            setLayoutDirectionChecked = true;
        }
        Method method = setLayoutDirectionMethod;
        if (method != null)
            try {
                method.invoke(drawable, new Object[]{layoutDirection});
                return true;
            } catch (Exception exception) {
                Log.i("DrawableCompat", "Failed to invoke setLayoutDirection(int) via reflection", exception);
                // As in the getter, a failed invoke turns reflection off for all later calls.
                setLayoutDirectionMethod = null;
            }
        return false;
    }

    public static void setTint(Drawable drawable, int tint) {
        drawable.setTint(tint);
    }

    public static void setTintList(Drawable drawable, ColorStateList tintList) {
        drawable.setTintList(tintList);
    }

    public static void setTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
        drawable.setTintMode(tintMode);
    }

    /**
     * Rounds the stored app-notification time down to a 10-minute step and saves it. When the
     * notification setting is "on" it also cancels the pending service alarm and marks the next
     * slot with the reminder scheduler.
     */
    public static void rescheduleAppNotification(Context context) {
        DpReminderSettings settings = DpReminderSettings.getSingletonInstance(context);
        String appNotification = settings.getAppNotification();
        settings = DpReminderSettings.getSingletonInstance(context);
        String originalTime = settings.getAppNotificationTime();
        // The stored time must look like "H:M" with numeric parts, or parsing and indexing throw.
        // Example: "07:38" gives hour 7 and minute 38 - 8 = 30, saved as "07:30".
        String[] timeParts = originalTime.split(":");
        int hour = Integer.parseInt(timeParts[0], 10);
        int minute = Integer.parseInt(timeParts[1], 10);
        minute -= minute % 10;
        Locale locale = Locale.US;
        Integer hourValue = Integer.valueOf(hour);
        Integer minuteValue = Integer.valueOf(minute);
        // Locale.US keeps the digits ASCII whatever the device locale is.
        String updatedTime = String.format(locale, "%02d:%02d", new Object[]{hourValue, minuteValue});
        settings.setAppNotificationTime(updatedTime);
        android.util.Log.d("StarCalendar", "App upcoming event notification time in Shared Preference updated from " + originalTime + " to " + updatedTime);
        // When notifications are off only the saved time changes and no alarm is touched.
        if (appNotification.equalsIgnoreCase("on")) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
            int flags;
            // From API 31 a PendingIntent needs an explicit mutability flag; for cancel to find
            // the alarm, the request code 108 and the service intent must match those used when
            // the alarm was set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags = PendingIntent.FLAG_MUTABLE;
            } else {
                flags = 0;
            }
            flags = 0 | flags;
            alarmManager.cancel(android.app.PendingIntent.getService(context, 108,
                    new Intent(context, DpAppNotificationService.class), flags));
            ReminderAlarmScheduler reminderAlarmScheduler = new ReminderAlarmScheduler(context);
            new AuthAccountLoader(context);
            String slot = ReminderNotifier.todayAt(
                    DpReminderSettings.getSingletonInstance(context).getAppNotificationTime());
            // todayAt turns the stored time into today's slot; if that slot is not before the
            // reminder boundary it is marked directly, otherwise the next-day slot built below is
            // marked.
            if (!AppUtils.isTimeBeforeReminderBoundary(context, slot)) {
                reminderAlarmScheduler.markSlotTriggered(slot);
            } else {
                slot = DpReminderSettings.getSingletonInstance(context).getAppNotificationTime();
                Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                // The slot is moved to the same time tomorrow, with ":00" seconds.
                calendar.add(Calendar.DATE, 1);
                // The marked slot is the ISO date, a space and the time with seconds, for example
                // the next day's date followed by " 07:30:00".
                reminderAlarmScheduler.markSlotTriggered(DateFormatter.formatIsoDate(calendar) + " " + slot + ":00");
            }
            android.util.Log.d("StarCalendar", "App upcoming event notification rescheduled");
        }
    }

    /**
     * On API 23 and newer drawables are returned as they are; on older versions any drawable that
     * is not TintAwareDrawable is wrapped by DrawableCompat so that tint can be applied through
     * the wrapper.
     */
    public static Drawable wrapDrawable(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return drawable;
        if (!(drawable instanceof androidx.core.graphics.drawable.TintAwareDrawable)) {
            Drawable wrapped = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
            return wrapped;
        }
        return drawable;
    }

    /**
     * Writes the lowest length bytes of value, least significant first, and drops the higher
     * bytes. Example: value 0x1234 with length 2 writes 0x34 then 0x12, the reverse of
     * readLittleEndianLong.
     */
    public static void writeLittleEndian(ByteArrayOutputStream outputStream, long value, int length) throws IOException {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++)
            bytes[i] = (byte) (int) (value >> i * 8 & 0xFFL);
        outputStream.write(bytes);
    }

    /**
     * Writes the low 16 bits of value in little-endian order.
     */
    public static void writeShort(ByteArrayOutputStream outputStream, int value) throws IOException {
        writeLittleEndian(outputStream, value, 2);
    }
}
