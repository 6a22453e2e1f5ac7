/*
 * Stand-in for crash.ReportFilter, Firebase Crashlytics' filter of crash report files as
 * app.fensarel.DispatchingCallable names it.
 */
package crash;

import java.io.File;
import java.io.FilenameFilter;

public class ReportFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        throw new UnsupportedOperationException("ReportFilter.accept");
    }
}
