/*
 * Static wrappers around Android 11 (API 30) framework calls, so callers can keep those calls in a
 * single class and reach them behind a version check, as DpAppIntroductionActivity does with
 * Build.VERSION_CODES.R. The wrappers add no logic of their own beyond fixing an argument in a few
 * cases, such as true for setDecorFitsSystemWindows or the swipe behavior for
 * setTransientBarsBySwipe. The class is abstract, so it cannot be instantiated. Calling these on
 * an older system fails because the framework methods do not exist there.
 */
package com.torbetra.core.views.app_introduction;

import android.app.AppOpsManager;
import android.app.ApplicationExitInfo;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.ext.SdkExtensions;
import android.telephony.TelephonyDisplayInfo;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.view.animation.Interpolator;

import com.google.android.gms.internal.ads.v9_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;

import insets.InsetsAnimationCallback;

public abstract class SdkCompatHelper
{

	/***************************************************************************
     *
     * Methods available in SDK level 30 (Android 11, R).
     *
     **************************************************************************/

	public static void setFrameRate(Surface surface, float frameRate, int compatibility)
	{
		// compatibility takes a Surface.FRAME_RATE_COMPATIBILITY constant; a frameRate of 0 tells
		// the system the surface has no preference.
		surface.setFrameRate(frameRate, compatibility);
	}

	public static void setWindowInsetsAnimationCallback(View v,
	                                                    InsetsAnimationCallback callback)
	{
		v.setWindowInsetsAnimationCallback(callback);
	}

	/**
	 * Always passes true, so the framework fits content inside the system bars; callers have no
	 * way to pass false here.
	 */
	public static void setDecorFitsSystemWindows(Window window)
	{
		window.setDecorFitsSystemWindows(true);
	}

	/**
	 * Reports the inset size for the type mask even while those bars are hidden; the platform
	 * rejects the IME type here.
	 */
	public static Insets getInsetsIgnoringVisibility(WindowInsets windowInsets,
	                                                 int type)
	{
		return windowInsets.getInsetsIgnoringVisibility(type);
	}

	/**
	 * fraction is the animation's progress from 0 to 1, set when the app drives the animation
	 * itself.
	 */
	public static void setFraction(WindowInsetsAnimation windowInsetsAnimation,
	                               float fraction)
	{
		windowInsetsAnimation.setFraction(fraction);
	}

	public static int getTypeMask(WindowInsetsAnimation windowInsetsAnimation)
	{
		return windowInsetsAnimation.getTypeMask();
	}

	/**
	 * Unlike the raw fraction, this value has the animation's interpolator applied.
	 */
	public static float getInterpolatedFraction(WindowInsetsAnimation windowInsetsAnimation)
	{
		return windowInsetsAnimation.getInterpolatedFraction();
	}

	/**
	 * systemBarType is a WindowInsets.Type mask, such as the one from getSystemBarsType; show
	 * below reverses it.
	 */
	public static void hide(WindowInsetsController windowInsetsController,
	                        int systemBarType)
	{
		windowInsetsController.hide(systemBarType);
	}

	/**
	 * With this behavior, bars hidden by hide reappear briefly after a swipe from the screen edge
	 * and then hide again.
	 */
	public static void setTransientBarsBySwipe(WindowInsetsController windowInsetsController)
	{
		windowInsetsController.setSystemBarsBehavior(
				WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
	}

	public static int getSystemBarsType()
	{
		return WindowInsets.Type.systemBars();
	}

	/**
	 * Changes in the active state of the listed ops are reported on executor.
	 */
	public static void startWatchingActive(AppOpsManager appOpsManager,
	                                       String[] ops, ExecutorService executor,
	                                       v9_2 callback)
	{
		appOpsManager.startWatchingActive(ops, executor, callback);
	}

	public static int getImportance(ApplicationExitInfo applicationExitInfo)
	{
		return applicationExitInfo.getImportance();
	}

	public static int getPid(ApplicationExitInfo applicationExitInfo)
	{
		return applicationExitInfo.getPid();
	}

	public static String getProcessName(ApplicationExitInfo applicationExitInfo)
	{
		return applicationExitInfo.getProcessName();
	}

	/**
	 * RSS and PSS are both reported in kilobytes.
	 */
	public static long getRss(ApplicationExitInfo applicationExitInfo)
	{
		return applicationExitInfo.getRss();
	}

	public static long getPss(ApplicationExitInfo applicationExitInfo)
	{
		return applicationExitInfo.getPss();
	}

	/**
	 * The caller owns the returned stream and must close it; it can be null when no trace was
	 * recorded.
	 */
	public static InputStream getTraceInputStream(ApplicationExitInfo applicationExitInfo) throws IOException
	{
		return applicationExitInfo.getTraceInputStream();
	}

	public static String describeExitInfo(ApplicationExitInfo applicationExitInfo)
	{
		return applicationExitInfo.toString();
	}

	public static WindowInsets getWindowInsets(WindowMetrics windowMetrics)
	{
		return windowMetrics.getWindowInsets();
	}

	public static Rect getBounds(WindowMetrics windowMetrics)
	{
		return windowMetrics.getBounds();
	}

	public static WindowInsetsController getWindowInsetsController(
			View view)
	{
		return view.getWindowInsetsController();
	}

	public static void show(WindowInsetsController windowInsetsController,
	                        int systemBarType)
	{
		windowInsetsController.show(systemBarType);
	}

	public static int getImeType()
	{
		return WindowInsets.Type.ime();
	}

	/**
	 * Returns the extension level for the R platform, which is a number separate from
	 * Build.VERSION.SDK_INT.
	 */
	public static int getSdkExtensionVersion()
	{
		return SdkExtensions.getExtensionVersion(
				android.os.Build.VERSION_CODES.R);
	}

	/**
	 * Gives the bounds and insets of this window manager's window at the moment of the call, which
	 * getBounds and getWindowInsets above then read.
	 */
	public static WindowMetrics getCurrentWindowMetrics(WindowManager windowManager)
	{
		return windowManager.getCurrentWindowMetrics();
	}

    public static void doNothing() {

    }

    public static int getOverrideNetworkType(TelephonyDisplayInfo telephonyDisplayInfo) {
        return telephonyDisplayInfo.getOverrideNetworkType();
    }

    public static long getDurationMillis(WindowInsetsAnimation windowInsetsAnimation) {
        return windowInsetsAnimation.getDurationMillis();
    }

    /**
     * The lower and upper Insets bound the range that an inset animation moves between.
     */
    public static WindowInsetsAnimation.Bounds newBounds(Insets insetsLowerBound,
                                                         Insets insetsUpperBound) {
        return new WindowInsetsAnimation.Bounds(insetsLowerBound, insetsUpperBound);
    }

    /**
     * duration is in milliseconds, matching getDurationMillis.
     */
    public static WindowInsetsAnimation newWindowInsetsAnimation(int typeMask,
                                                                 Interpolator interpolator,
                                                                 long duration) {
        return new WindowInsetsAnimation(typeMask, interpolator, duration);
    }
}
