/*
 * Checks that StringUtils.appendParameter joins query parameters as key=(value) pairs, each
 * followed by the separator, and drops a pair whose value is null.
 */
package ads.client.ipc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilsTest {

    /** Native query parameters are key=(value) pairs; an unset option is left out. */
    @Test
    public void queryParametersSkipUnsetValues() {
        // Each call wraps the previous result in a new StringBuilder and returns the grown string,
        // so the pairs keep their order. The separator follows every pair, which leaves the
        // trailing space seen in the expected text.
        String query = StringUtils.appendParameter("service-group", "muhurta", new StringBuilder(), ' ');
        query = StringUtils.appendParameter("service-name", null, new StringBuilder(query), ' ');
        query = StringUtils.appendParameter("service-name", "choghadiya", new StringBuilder(query), ' ');
        assertEquals("service-group=(muhurta) service-name=(choghadiya) ", query);
    }
}
