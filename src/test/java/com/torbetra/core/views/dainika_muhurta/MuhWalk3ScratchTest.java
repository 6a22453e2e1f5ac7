package com.torbetra.core.views.dainika_muhurta;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.common.fragment.DpHolderFragment;
import com.torbetra.core.views.common.fragment.DpRecycleViewsHolder;
import com.torbetra.core.views.common.recycler_view.dainika_muhurta.DpDainikaMuhurtaListRecyclerView;
import com.torbetra.core.views.settings.DpSettings;

import app.constants.Destination;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MuhWalk3ScratchTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    private Fragment holder(Fragment pager) {
        ViewPager2 vp = pager.requireView().findViewById(R.id.view_pager_fragment_holder);
        return pager.getChildFragmentManager().findFragmentByTag("f" + vp.getCurrentItem());
    }

    @Test
    public void walk() {
        DpSettings settings = DpSettings.getSingletonInstance(app);
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        DpLanvomexActivity main = Robolectric.buildActivity(DpLanvomexActivity.class).setup().get();
        main.buildActivityView(Destination.kGowriPanchangam);
        idle();
        Fragment pager = main.getSupportFragmentManager().findFragmentById(R.id.layout_fragment_container);
        try {
            shadowOf(main).clickMenuItem(R.id.action_choose_date);
            idle();
            DialogFragment dp = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("datePicker");
            System.out.println("datePicker " + dp + " dialog " + (dp == null ? null : dp.getDialog()));
            DatePickerDialog d = (DatePickerDialog) dp.getDialog();
            d.updateDate(2026, 0, 26);
            d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            System.out.println("page after pick " + ((DpHolderFragment) holder(pager)).getPageDateCalendar().getTime());
        } catch (Throwable t) { t.printStackTrace(System.out); }
        try {
            RecyclerView list = ((DpRecycleViewsHolder) holder(pager)).getRecyclerView();
            for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
                list.scrollToPosition(p);
                idle();
                RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(p);
                if (h instanceof DpDainikaMuhurtaListRecyclerView && ((DpDainikaMuhurtaListRecyclerView) h).mAlertIconImgView.getVisibility() == View.VISIBLE) {
                    ((DpDainikaMuhurtaListRecyclerView) h).mRecyclerViewContainer.performClick();
                    idle();
                    TextView details = ShadowDialog.getLatestDialog().findViewById(R.id.text_alert_icon_details);
                    System.out.println("gowri alert " + p + ": " + details.getText());
                    break;
                }
            }
        } catch (Throwable t) { t.printStackTrace(System.out); }
        try {
            main.buildActivityView(Destination.kPanchaPakshi);
            idle();
            pager = main.getSupportFragmentManager().findFragmentById(R.id.layout_fragment_container);
            TextView bar = pager.requireView().findViewById(R.id.textview_running_muhurta);
            System.out.println("pakshi bar " + bar.getVisibility() + " " + bar.getText() + " page " + ((DpHolderFragment) holder(pager)).getPageDateCalendar().getTime());
            bar.performClick();
            idle();
            System.out.println("after bar " + ((DpHolderFragment) holder(pager)).getPageDateCalendar().getTime());
        } catch (Throwable t) { t.printStackTrace(System.out); }
    }
}
