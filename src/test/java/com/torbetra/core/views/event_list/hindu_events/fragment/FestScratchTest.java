package com.torbetra.core.views.event_list.hindu_events.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpLanvomexActivity;
import com.torbetra.core.views.settings.DpSettings;

import app.constants.Destination;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FestScratchTest {
    private final Application app = RuntimeEnvironment.getApplication();

    static String allText(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + " | ";
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) text.append(allText(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    @Test
    public void dump() {
        DpSettings settings = DpSettings.getSingletonInstance(app);
        settings.setAppIntroductionFlag(false);
        settings.setFirstLaunchFlag();
        Intent intent = new Intent(app, DpLanvomexActivity.class)
                .putExtra("kSelectedPagerFragmentTag", Destination.kYearlyEvents)
                .putExtra("kPageDateKey", "15/04/2025");
        DpLanvomexActivity main = Robolectric.buildActivity(DpLanvomexActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DpYearEventsPager pager = (DpYearEventsPager) main.getSupportFragmentManager().findFragmentById(R.id.layout_fragment_container);
        ViewPager2 months = pager.requireView().findViewById(R.id.view_pager_fragment_holder);
        Fragment page = pager.getChildFragmentManager().findFragmentByTag("f" + months.getCurrentItem());
        RecyclerView list = page.requireView().findViewById(R.id.recycler_views_holder);
        System.out.println("CUR " + months.getCurrentItem() + " COUNT " + list.getAdapter().getItemCount() + " children " + list.getChildCount());
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            System.out.println("ROW " + position + " " + (row == null ? "null" : (row.itemView.findViewById(R.id.textview_event_list_title) == null ? "notitle" : "[" + ((TextView) row.itemView.findViewById(R.id.textview_event_list_title)).getText() + "] " + "Rama Navami".contentEquals(((TextView) row.itemView.findViewById(R.id.textview_event_list_title)).getText()) + " " + ((TextView) row.itemView.findViewById(R.id.textview_event_list_title)).getText().toString().chars().boxed().collect(java.util.stream.Collectors.toList()))));
        }
    }
}
