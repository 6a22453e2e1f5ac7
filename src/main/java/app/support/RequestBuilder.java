/*
 * Holds twelve untyped slots that different methods read as different things: build casts them to
 * Material corner treatments, corner sizes and edge treatments; buildSession casts them to session
 * properties and checks the required ones; requestSignals and buildRequest cast them to ad-request
 * collaborators. Each method therefore needs the slots filled with the types it casts to, or a
 * ClassCastException follows. getInstance supplies one lazily created instance for the whole
 * process.
 */
package app.support;

import android.app.Application;
import android.os.Bundle;

import com.torbetra.core.views.activity.base.DpActivity;
import com.google.android.gms.internal.ads.ea_2;
import com.google.android.gms.internal.ads.el0;
import com.google.android.gms.internal.ads.g21;
import com.google.android.gms.internal.ads.gs0;
import com.google.android.gms.internal.ads.j50;
import com.google.android.gms.internal.ads.ks0;
import com.google.android.gms.internal.ads.lh1;
import com.google.android.gms.internal.ads.ms0;
import com.google.android.gms.internal.ads.ns0;
import com.google.android.gms.internal.ads.rn0;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;

import java.util.Collections;

import ads.client.ipc.StringUtils;
import jd.d1_2;
import jd.e1_2;
import jd.p1_2;
import jd.q1_2;
import jd.t1_2;

public final class RequestBuilder {
    /**
     * Shared instance, set once under the class lock in getInstance.
     */
    public static RequestBuilder instance;

    public Object topLeftCorner;
    public Object topRightCorner;
    public Object bottomRightCorner;
    public Object bottomLeftCorner;
    public Object topLeftCornerSize;
    public Object topRightCornerSize;
    public Object bottomRightCornerSize;
    public Object bottomLeftCornerSize;
    public Object topEdge;
    public Object rightEdge;
    public Object bottomEdge;
    public Object leftEdge;

    /**
     * With variant 3, build returns a model of zero-size rounded corners and plain edges without
     * further setup; any other variant leaves every slot null.
     */
    public RequestBuilder(int variant) {
        // Only variant 3 starts out with default treatments, zero-size corners and default edges.
        if (variant != 3) {
            return;
        }
        topLeftCorner = new RoundedCornerTreatment();
        topRightCorner = new RoundedCornerTreatment();
        bottomRightCorner = new RoundedCornerTreatment();
        bottomLeftCorner = new RoundedCornerTreatment();
        topLeftCornerSize = new AbsoluteCornerSize(0.0F);
        topRightCornerSize = new AbsoluteCornerSize(0.0F);
        bottomRightCornerSize = new AbsoluteCornerSize(0.0F);
        bottomLeftCornerSize = new AbsoluteCornerSize(0.0F);
        topEdge = new EdgeTreatment();
        rightEdge = new EdgeTreatment();
        bottomEdge = new EdgeTreatment();
        leftEdge = new EdgeTreatment();
    }

    public static void unwrapTreatment(CornerTreatment corner) {
        if (corner instanceof RoundedCornerTreatment) {
            ((RoundedCornerTreatment) corner).getClass();
        } else if (corner instanceof CutCornerTreatment) {
            ((CutCornerTreatment) corner).getClass();
        }
    }

    /**
     * Locking on the class makes concurrent first calls create only one instance, and later calls
     * return it whatever activity is passed. The activity is used only for its application
     * context, which is handed to the l9 manager before the instance is taken from it.
     */
    public static RequestBuilder getInstance(DpActivity activity) {
        synchronized (RequestBuilder.class) {
            if (instance == null) {
                l9.f_2 manager = new l9.f_2(9, 0);
                Application application = (Application) activity.getApplicationContext();
                application.getClass();
                manager.A = application;
                instance = manager.G();
            }
            return instance;
        }
    }

    /**
     * Copies the slots into a new shape model: corners top-left, top-right, bottom-right,
     * bottom-left, then the sizes in the same order, then the edges top, right, bottom, left. A
     * slot holding another type throws ClassCastException, while a null slot passes through.
     */
    public final cc.j_2 build() {
        cc.j_2 model = new cc.j_2(0);
        model.a = (CornerTreatment) topLeftCorner;
        model.b = (CornerTreatment) topRightCorner;
        model.c = (CornerTreatment) bottomRightCorner;
        model.d = (CornerTreatment) bottomLeftCorner;
        model.e = (CornerSize) topLeftCornerSize;
        model.f = (CornerSize) topRightCornerSize;
        model.g = (CornerSize) bottomRightCornerSize;
        model.h = (CornerSize) bottomLeftCornerSize;
        model.i = (EdgeTreatment) topEdge;
        model.j = (EdgeTreatment) rightEdge;
        model.k = (EdgeTreatment) bottomEdge;
        model.l = (EdgeTreatment) leftEdge;
        return model;
    }

    /**
     * Collects the name of every required property that is null, then either builds the session or
     * throws with all names listed. Example: with only identifier and crashed unset, the message
     * reads "Missing required properties: identifier crashed".
     */
    public final jd.d0_2 buildSession() {
        String missing = "";
        if ((String) topLeftCorner == null) {
            // Assigns rather than appends because this is the first check.
            missing = " generator";
        }
        if ((String) topRightCorner == null) {
            missing = missing + " identifier";
        }
        if ((Long) bottomLeftCorner == null) {
            missing = StringUtils.concat(missing, " startedAt");
        }
        if ((Boolean) topRightCornerSize == null) {
            missing = StringUtils.concat(missing, " crashed");
        }
        if ((d1_2) bottomRightCornerSize == null) {
            missing = StringUtils.concat(missing, " app");
        }
        if ((Integer) leftEdge == null) {
            missing = StringUtils.concat(missing, " generatorType");
        }
        // Only six slots are required; the other six may be null and are passed on as they are.
        if (missing.isEmpty()) {
            return new jd.d0_2(
                    (String) topLeftCorner,
                    (String) topRightCorner,
                    (String) bottomRightCorner,
                    (Long) bottomLeftCorner,
                    (Long) topLeftCornerSize,
                    (Boolean) topRightCornerSize,
                    (d1_2) bottomRightCornerSize,
                    (q1_2)
                            bottomLeftCornerSize,
                    (p1_2) topEdge,
                    (e1_2) rightEdge,
                    (t1_2) bottomEdge,
                    (Integer)
                            leftEdge);
        }
        throw new IllegalStateException("Missing required properties:".concat(missing));
    }

    /**
     * Each corner-size setter replaces its slot with an absolute size, discarding any size set
     * earlier.
     */
    public final void setBottomLeftCornerSize(float size) {
        bottomLeftCornerSize = new AbsoluteCornerSize(size);
    }

    public final void setBottomRightCornerSize(float size) {
        bottomRightCornerSize = new AbsoluteCornerSize(size);
    }

    public final void setTopLeftCornerSize(float size) {
        topLeftCornerSize = new AbsoluteCornerSize(size);
    }

    public final void setTopRightCornerSize(float size) {
        topRightCornerSize = new AbsoluteCornerSize(size);
    }

    /**
     * Reads leftEdge, topEdge and topLeftCorner as ad collaborators, so a builder filled for
     * shapes or sessions fails here with ClassCastException. leftEdge is called before the signals
     * are produced from a new empty Bundle.
     */
    public final gs0 requestSignals() {
        ((j50) leftEdge).a();
        ms0 signalsType = ms0.SIGNALS;
        Bundle bundle = new Bundle();
        g21 signals = ((rn0) topEdge).a(bundle);
        return new el0(
                        (ns0) topLeftCorner,
                        signalsType,
                        null,
                        ks0.d,
                        Collections.emptyList(),
                        signals)
                .f();
    }

    /**
     * Builds a REQUEST_PARCEL step from topLeftCorner that depends on the signals above and on the
     * value taken from bottomRightCornerSize, then chains a callback that holds this builder and
     * those signals.
     */
    public final gs0 buildRequest() {
        gs0 signals = requestSignals();
        return ((ns0) topLeftCorner)
                .a(
                        ms0.REQUEST_PARCEL,
                        new tc.a_2[] {signals, (tc.a_2) ((lh1) bottomRightCornerSize).d()})
                .n(new ea_2(this, 3, signals))
                .f();
    }

    /**
     * The no-argument form leaves every slot null.
     */
    public RequestBuilder() {}
}
