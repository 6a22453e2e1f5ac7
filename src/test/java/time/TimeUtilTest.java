/*
 * Checks two TimeUtil helpers. currentTimestamp must give UTC as "yyyy-MM-dd HH:mm:ss" while the
 * default zone is Asia/Kolkata. getOrdinalSuffix must choose the suffix from the last two digits,
 * so 11 to 13 take "th".
 */
package time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilTest {

    /** Sync timestamps are UTC "yyyy-MM-dd HH:mm:ss", whatever the device zone. */
    @Test
    public void timestampIsUtcInTheStoredForm() throws Exception {
        TimeZone deviceZone = TimeZone.getDefault();
        // The default zone is restored in finally, so later tests keep the device zone even when
        // the call throws.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        // The start time is cut to whole seconds because the timestamp carries none; for example
        // 1700000000789 becomes 1700000000000.
        long before = System.currentTimeMillis() / 1000 * 1000;
        String timestamp;
        try {
            timestamp = TimeUtil.currentTimestamp();
        } finally {
            TimeZone.setDefault(deviceZone);
        }

        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        long parsed = utc.parse(timestamp).getTime();
        // The parsed time must fall within 5 seconds after the start; a local-time result would be
        // 5.5 hours off.
        assertTrue(timestamp, parsed >= before && parsed - before < 5000);
    }

    @Test
    public void ordinalSuffixFollowsTheTeens() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("st", TimeUtil.getOrdinalSuffix(context, 21));
        assertEquals("nd", TimeUtil.getOrdinalSuffix(context, 102));
        // 12 and 113 end in 12 and 13, so both take "th" despite their last digit.
        assertEquals("th", TimeUtil.getOrdinalSuffix(context, 12));
        assertEquals("th", TimeUtil.getOrdinalSuffix(context, 113));
    }
}
