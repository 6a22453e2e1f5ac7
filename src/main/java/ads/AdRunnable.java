/*
 * A background task whose work depends on the constructor that built it. Mode 0 takes a GrahaCode
 * and turns its cached bitmap into a drawable, blurred when enabled, then posts it through
 * CsiDispatcher.handler. Mode 1 takes a Context and refreshes the shared ad debug logging flags.
 * Mode 2 takes an is parcel and configures the CSI reporter while holding that parcel's lock.
 * target keeps the constructor argument, and execute casts it back according to mode.
 */
package ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.google.android.gms.internal.ads.is;
import com.google.android.gms.internal.ads.oo;
import com.google.android.gms.internal.ads.ss;
import com.google.android.gms.internal.ads.ts;

import java.io.IOException;
import java.util.Map;

import app.ads.AppContainer;
import adid.AdIdProvider;
import adutil.BackgroundTask;
import adutil.CsiDispatcher;
import availability.AdIdLookupException;
import common.ImageCache;

public final class AdRunnable extends BackgroundTask {
    public final Object target;
    /**
     * Fixed by the constructor at 0, 1 or 2. Any value other than 0 or 1 takes the default branch.
     */
    public final int mode;

    public AdRunnable(GrahaCode code) {
        this.mode = 0;
        this.target = code;
    }

    public AdRunnable(Context context) {
        this.mode = 1;
        this.target = context;
    }

    /**
     * Asks whether the advertising id is a fake for debug logging. If the lookup fails with any of
     * the three caught exceptions, it logs the error and keeps false.
     */
    private void enableAdDebugLogging() {
        boolean isAdIdFakeForDebugLogging = false;

        try {
            isAdIdFakeForDebugLogging = AdIdProvider.isAdIdFakeForDebugLogging((Context) this.target);
        } catch (IOException | IllegalStateException | AdIdLookupException e) {
            ts.e("Fail to get isAdIdFakeForDebugLogging", e);
        }

        // Both flags are written in one block under ss.b, so code holding the same lock sees c and
        // d change together.
        synchronized (ss.b) {
            ss.c = true;
            ss.d = isAdIdFakeForDebugLogging;
        }

        ts.g("Update ad debug logging enablement as " +
                isAdIdFakeForDebugLogging);
    }

    public AdRunnable(is target) {
        this.mode = 2;
        this.target = target;
    }

    @Override
    public final void execute() {
        Bitmap blurred;

        switch (this.mode) {
            case 0:
				GrahaCode container = (GrahaCode) this.target;
                ImageCache cache = AppContainer.instance.imageCache;

                Map<Integer, Bitmap> map = (Map) cache.bitmaps;
                Integer bitmapKey = container.params.imageOptions.bitmapKey;
                Bitmap bitmap = map.get(bitmapKey);

                // With no bitmap cached under the key, nothing is posted and the task ends
                // quietly.
                if (bitmap == null) {
                    return;
                }

                BitmapDrawable bitmapDrawable;
                float radius = container.params.imageOptions.blurRadius;
                boolean blurEnabled = container.params.imageOptions.blurEnabled;
                Context context = container.context;

                // Blur only when enabled and the radius lies in (0, 25]
                if (blurEnabled && !(radius <= 0) && !(radius > 25.0f)) {
                    try {
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap,
                                bitmap.getWidth(), bitmap.getHeight(), false);
                        // blurred starts as a copy of the scaled bitmap and becomes the target of
                        // the output allocation.
                        blurred = Bitmap.createBitmap(scaledBitmap);
                        RenderScript script = RenderScript.create(context);
                        ScriptIntrinsicBlur blur =
                                ScriptIntrinsicBlur.create(script, Element.U8_4(script));
                        Allocation input = Allocation.createFromBitmap(script,
                                scaledBitmap);
                        Allocation output = Allocation.createFromBitmap(script, blurred);
                        blur.setRadius(radius);
                        blur.setInput(input);
                        blur.forEach(output);
                        output.copyTo(blurred);
                        // The RenderScript objects are released only on success. If an earlier
                        // step throws, these calls are skipped.
                        input.destroy();
                        output.destroy();
                        blur.destroy();
                        script.destroy();

                        bitmapDrawable = new BitmapDrawable(context.getResources(), blurred);

                    } catch (RuntimeException e) {
                        bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                    }
                } else {
                    bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                }

                // Hands the drawable, together with this task, to an n.j_2 runnable posted on
                // CsiDispatcher.handler.
                CsiDispatcher.handler.post(new n.j_2(this, bitmapDrawable, 19));
                break;

            case 1:
                this.enableAdDebugLogging();
                break;

            default:
				is adRequestInfoParcel = (is) this.target;
				oo reporter = new oo(adRequestInfoParcel.e, adRequestInfoParcel.f.z);

                // Configuration runs under the parcel's own lock a. An IllegalArgumentException is
                // logged and otherwise ignored.
                synchronized (adRequestInfoParcel.a) {
                    try {
                        AppContainer.instance.csiReporterConfig.h(adRequestInfoParcel.h, reporter);
                    } catch (IllegalArgumentException e) {
                        ts.h("Cannot config CSI reporter.", e);
                    }
                }
        }
    }
}
