/*
 * Checks that Ayanamsha.fromCode and fromLabel find each value again, and that unknown input falls
 * back to kAyanamshaNone.
 */
package app.astro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AyanamshaTest {

    @Test
    public void codesAndLabelsMapToTheSameAyanamsha() {
        for (Ayanamsha a : Ayanamsha.values()) {
            // kAyanamshaNone is left out of the code round trip and checked only as the fallback.
            // Every value, None included, must round-trip through its label_.
            if (a != Ayanamsha.kAyanamshaNone) {
                assertEquals(a, Ayanamsha.fromCode(a.ordinal()));
            }
            assertEquals(a, Ayanamsha.fromLabel(a.label_));
        }
        // Neither code 9 nor the label "lahiri" matches any value here, so both must give
        // kAyanamshaNone.
        assertEquals(Ayanamsha.kAyanamshaNone, Ayanamsha.fromCode(9));
        assertEquals(Ayanamsha.kAyanamshaNone, Ayanamsha.fromLabel("lahiri"));
    }
}
