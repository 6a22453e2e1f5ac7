/*
 * Stand-in for AndroidX core's ContentResolverCompat.Api19Impl (imported as
 * content.ContentResolverHelper), called by app.support.CompatUtils.mapFontFile.
 */
package content;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;

public final class ContentResolverHelper {
    private ContentResolverHelper() {
    }

    public static ParcelFileDescriptor openFileDescriptor(ContentResolver resolver, Uri uri, String mode,
            CancellationSignal cancellationSignal) throws FileNotFoundException {
        return resolver.openFileDescriptor(uri, mode, cancellationSignal);
    }
}
