/*
 * Runs a swipeable introduction before the Lanvomex screen. onCreate hides the system bars
 * (through SdkCompatHelper on Android 11 and later, with layout flags before that) and makes the
 * status bar transparent. It then binds the views, sets the adapter and draws the dots for page 0.
 * After that, the page callback redraws the dots and swaps the Next label and Skip visibility on
 * each page change, while the button listeners step forward or leave. The page count 5 is written
 * into addBottomDots, the Next listener and the last-page check, and all three must agree with the
 * adapter.
 */
package com.torbetra.core.views.app_introduction;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.app_introduction.adapter.DpAppIntroductionPagerAdapter;

import color.ColorResolver;

import insets.InsetTypes;

import app.support.CompatUtils2;


/**
 * Five-page introduction shown ahead of the Lanvomex screen. Both Skip and the last page's button
 * end it.
 */
public class DpAppIntroductionActivity
        extends DpActivity {
    /**
     * The pager, dots row and buttons are null until onCreate finds them after setContentView, and
     * the listeners rely on that order.
     */
    private ViewPager2  mViewPager;
    private LinearLayout mDotsLayout;
    private Button      mButtonSkip;
    private Button      mButtonNext;

    /**
     * Rebuilds the whole dots row on each call: five dots in the inactive color, then the dot at
     * currentPage in the active color. For currentPage 2, the third dot lights up. currentPage
     * must be 0 to 4, or the array index throws.
     */
    private void addBottomDots(int currentPage) {
        final int kPageCount = 5;
        TextView[] dots = new TextView[kPageCount];

        final int colorActive = ColorResolver.getColor(getApplicationContext(),
                R.color.theme_classic_white_title_text);
        final int colorInactive = ColorResolver.getColor(getApplicationContext(),
                R.color.theme_classic_gerua_background);

        // Clearing first keeps the row at five dots; without it, every page change would append
        // five more.
        mDotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(CompatUtils2.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(colorInactive);
            mDotsLayout.addView(dots[i]);
        }

        dots[currentPage].setTextColor(colorActive);
    }

    /**
     * The transparent color only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, so the flag
     * is added first.
     */
    private void changeStatusBarColor() {
        Window window = getWindow();

        // draw the system bar backgrounds with a transparent status bar
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    //  View listener for skip button.
    private void onSkipClicked(View view) {
        launchLanvomexActivity();
    }

    private void launchLanvomexActivity() {
        // The intro flag in mSettings is cleared before the next screen starts.
        mSettings.setAppIntroductionFlag(false);

        startActivity(new Intent(DpAppIntroductionActivity.this, DpLanvomexActivity.class));

        // Finishing drops this screen from the back stack, so Back from the Lanvomex screen does
        // not return here.
        finish();
    }

    private void setSlideButtonsAction() {
        // Skip and the last-page Next share this one exit path.
        mButtonSkip.setOnClickListener(this::onSkipClicked);
        mButtonNext.setOnClickListener(view -> {
            // getCurrentItem is read at click time, so the step follows swipes as well as taps.
            int nextPageItem = mViewPager.getCurrentItem() + 1;
            // 5 is the page count. On the last page, index 4, the button launches the Lanvomex
            // screen instead.
            if (nextPageItem < 5) {
                // move to next page
                mViewPager.setCurrentItem(nextPageItem);
            } else {
                launchLanvomexActivity();
            }
        });
    }

    private void setViewPagerOnPageChangeListener() {
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // onPageSelected runs for swipes and for setCurrentItem from Next, so the dots and
                // buttons follow both.
                addBottomDots(position);

                // On the last page, Next shows the got-it text and Skip is hidden, since Next
                // already leaves. The else branch restores both when the user swipes back from
                // that page.
                if (position == 4) {
                    mButtonNext
                            .setText(getString(R.string.string_tutorial_screen_gotit));
                    mButtonSkip
                            .setVisibility(View.GONE);
                } else {
                    mButtonNext
                            .setText(getString(R.string.string_tutorial_screen_next));
                    mButtonSkip
                            .setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hide the system bars; a swipe shows them transiently.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On Android 11 and later, the helper keeps the decor fitting system windows and then
            // hides the types from InsetTypes.barTypes.
            SdkCompatHelper.setDecorFitsSystemWindows(getWindow());

            final WindowInsetsController windowInsetsController =
                    SdkCompatHelper.getWindowInsetsController(getWindow().getDecorView());
            // getWindowInsetsController can return null, and then the bars are left as they are.
            if (windowInsetsController != null) {
                SdkCompatHelper.hide(windowInsetsController,
                        InsetTypes.barTypes());
                SdkCompatHelper.setTransientBarsBySwipe(windowInsetsController);
            }
        } else {
            // Before Android 11, only the stable and fullscreen layout flags are set: content is
            // laid out behind the status bar, but the bars are not hidden.
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        changeStatusBarColor();

        setContentView(R.layout.activity_app_introduction_screen);

        // These lookups need setContentView to have run first, or they return null.
        mViewPager   = findViewById(R.id.view_pager_introduction_tutorial);
        mDotsLayout  = findViewById(R.id.layout_dots);
        mButtonSkip = findViewById(R.id.button_skip);
        mButtonNext = findViewById(R.id.button_next);

        // Set layout adapter.
        DpAppIntroductionPagerAdapter introIntroductionPagerAdapter =
                new DpAppIntroductionPagerAdapter(this);
        mViewPager.setAdapter(introIntroductionPagerAdapter);

        // Add bottom bullet dots.
        addBottomDots(0);

        // The dots for page 0 are drawn directly above instead of relying on this callback for the
        // first page.
        setViewPagerOnPageChangeListener();

        setSlideButtonsAction();
    }

    /** app.popup.ClickDispatcher kind 5: the skip button. */
    public static void forwardSkipClick(DpAppIntroductionActivity activity, View view) { activity.onSkipClicked(view); }
}
