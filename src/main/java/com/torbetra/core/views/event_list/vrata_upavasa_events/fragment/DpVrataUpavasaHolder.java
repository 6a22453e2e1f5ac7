/*
 * Shows one page of vrata and upavasa dates in a recycler list and maps the inherited
 * mFragmentViewTag to two values: an analytics screen name and the UpavasaCalendar the list uses.
 * Instances come from newInstance, which records the calendar state, page date and page position.
 * Once its view exists, the holder listens for peer posts. An enable-all or disable-all post whose
 * page position equals mPagePosition makes it switch every reminder in its DpVrataUpavasaAdapter
 * and then call handleReminderDatabaseUpdate.
 */
package com.torbetra.core.views.event_list.vrata_upavasa_events.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbetra.core.R;
import com.torbetra.core.views.common.adapter.DpRecyclerViewsAdapter;
import com.torbetra.core.views.common.fragment.DpRecycleViewsHolder;
import com.torbetra.core.views.event_list.vrata_upavasa_events.adapter.DpVrataUpavasaAdapter;
import com.google.android.gms.internal.ads.yw;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import app.welroro.UpavasaCalendar;

import app.date.CalendarState;

public class DpVrataUpavasaHolder extends DpRecycleViewsHolder
{
    public DpVrataUpavasaHolder()
    {
        super();
    }

    /**
     * The page position stored here is what handleReminderPost later compares with the position
     * carried in a post, so it must match the index the pager uses for this page. For example, a
     * holder built with pagePosition 2 reacts only to posts carrying "2".
     */
    @NonNull
    public static DpVrataUpavasaHolder newInstance(
            @NonNull CalendarState appContext, @NonNull GregorianCalendar pageDate, int pagePosition)
    {
        DpVrataUpavasaHolder fragment = new DpVrataUpavasaHolder();
        fragment.setDrikAstroAppContext(appContext);
        fragment.setPageDateCalendar(pageDate);
        fragment.setPagePosition(pagePosition);
        return fragment;
    }

    /**
     * Takes the map returned by yw.t and adds a screen_name entry, resolved from a string resource
     * chosen by mFragmentViewTag. For example, a tag of kVrataPurnimaFasting picks
     * analytics_screen_vrata_purnima_fasting, so screen_name becomes that resource's text in the
     * current locale.
     */
    @Override
    @NonNull
    public HashMap<String, String> getAnalyticsScreenViewMeta()
    {
        final int eventResource;

        // This covers the same 23 vrata tags (routes 38 to 60) as getUpavasaCalendar. Extend both
        // switches together when a tag is added.
        switch (mFragmentViewTag) {
            case kVrataEkadashi:
                eventResource = R.string.analytics_screen_vrata_ekadashi_dates;
                break;
            case kVrataPradosham:
                eventResource = R.string.analytics_screen_vrata_pradosham_dates;
                break;
            case kVrataMasikaShivaratri:
                eventResource = R.string.analytics_screen_vrata_masika_shivaratri;
                break;
            case kVrataSankashtiChaturthi:
                eventResource = R.string.analytics_screen_vrata_sankashti_chaturthi;
                break;
            case kVrataSankrantiDates:
                eventResource = R.string.analytics_screen_vrata_sankranti_dates;
                break;
            case kVrataAmavasyaDates:
                eventResource = R.string.analytics_screen_vrata_amavasya_dates;
                break;
            case kVrataMasikaKalashtami:
                eventResource = R.string.analytics_screen_vrata_masika_kalashtami;
                break;
            case kVrataChandraDarshan:
                eventResource = R.string.analytics_screen_vrata_chandra_darshan;
                break;
            case kVrataMasikaDurgashtami:
                eventResource = R.string.analytics_screen_vrata_masika_durgashtami;
                break;
            case kVrataSkandaShashthi:
                eventResource = R.string.analytics_screen_vrata_skanda_shashthi;
                break;
            case kVrataSatyanarayanaPuja:
                eventResource = R.string.analytics_screen_vrata_satyanarayana_puja;
                break;
            case kVrataKathigaiDates:
                eventResource = R.string.analytics_screen_vrata_karthigai_dates;
                break;
            case kVrataShraddhaDates:
                eventResource = R.string.analytics_screen_vrata_shraddha_dates;
                break;
            case kVrataVinayakaChaturthi:
                eventResource = R.string.analytics_screen_vrata_vinayaka_chaturthi;
                break;
            case kVrataPurnimaDates:
                eventResource = R.string.analytics_screen_vrata_purnima_days;
                break;
            case kVrataPurnimaFasting:
                eventResource = R.string.analytics_screen_vrata_purnima_fasting;
                break;
            case kVrataDashavatara:
                eventResource = R.string.analytics_screen_vrata_dashavatara;
                break;
            case kVrataMahavidya:
                eventResource = R.string.analytics_screen_vrata_mahavidya;
                break;
            case kVrataISKCONEkadashi:
                eventResource = R.string.analytics_screen_vrata_iskcon_ekadashi;
                break;
            case kVrataRohiniVrataDays:
                eventResource = R.string.analytics_screen_vrata_rohini_vrata_days;
                break;
            case kVrataKrishnaJanmashtami:
                eventResource = R.string.analytics_screen_vrata_krishna_janmashtami;
                break;
            case kVrataShravanaMangalaGauri:
                eventResource = R.string.analytics_screen_vrata_shravana_mangala_gauri;
                break;
            case kVrataShravanaSomawara:
                eventResource = R.string.analytics_screen_vrata_shravana_somawara;
                break;
            default:
                eventResource = 0;
        }

        HashMap<String, String> eventParams = yw.t("screen_class", "DpVrataUpavasaHolder");
        // Fragment.getString resolves the id through the fragment's resources, so this must run
        // while the fragment is attached to a context.
        eventParams.put("screen_name", getString(eventResource));

        return eventParams;
    }

    @NonNull
    @Override
    public DpRecyclerViewsAdapter getRecyclerListAdapter()
    {
        // A new adapter is built on each call, with this holder passed in.
        // enableAllUpavasaReminder and disableAllUpavasaReminder cast mRecycleViewAdapter back to
        // DpVrataUpavasaAdapter, so returning another adapter type here would make those casts
        // throw.
        return (DpRecyclerViewsAdapter) (new DpVrataUpavasaAdapter(this));
    }

    @NonNull
    public UpavasaCalendar getUpavasaCalendar()
    {
        UpavasaCalendar upavasaCalendar;

        switch (mFragmentViewTag) {
            case kVrataEkadashi:
                upavasaCalendar = UpavasaCalendar.kEkadashi;
                break;
            case kVrataPradosham:
                upavasaCalendar = UpavasaCalendar.kPradosha;
                break;
            case kVrataMasikaShivaratri:
                upavasaCalendar = UpavasaCalendar.kShivaratri;
                break;
            case kVrataSankashtiChaturthi:
                upavasaCalendar = UpavasaCalendar.kSankashti;
                break;
            case kVrataShraddhaDates:
                upavasaCalendar = UpavasaCalendar.kPitruPaksha;
                break;
            case kVrataVinayakaChaturthi:
                upavasaCalendar = UpavasaCalendar.kVinayaka;
                break;
            case kVrataAmavasyaDates:
                upavasaCalendar = UpavasaCalendar.kAmavasya;
                break;
            case kVrataSankrantiDates:
                upavasaCalendar = UpavasaCalendar.kSankranti;
                break;
            case kVrataMasikaDurgashtami:
                upavasaCalendar = UpavasaCalendar.kDurgashtami;
                break;
            case kVrataChandraDarshan:
                upavasaCalendar = UpavasaCalendar.kChandraDarshana;
                break;
            case kVrataSatyanarayanaPuja:
                upavasaCalendar = UpavasaCalendar.kSatyanarayana;
                break;
            case kVrataKathigaiDates:
                upavasaCalendar = UpavasaCalendar.kKarthikai;
                break;
            case kVrataMasikaKalashtami:
                upavasaCalendar = UpavasaCalendar.kKalashtami;
                break;
            case kVrataRohiniVrataDays:
                upavasaCalendar = UpavasaCalendar.kRohini;
                break;
            case kVrataMahavidya:
                upavasaCalendar = UpavasaCalendar.kMahavidya;
                break;
            case kVrataSkandaShashthi:
                upavasaCalendar = UpavasaCalendar.kSkandaShashthi;
                break;
            case kVrataPurnimaDates:
                upavasaCalendar = UpavasaCalendar.kPurnima;
                break;
            case kVrataPurnimaFasting:
                upavasaCalendar = UpavasaCalendar.kPurnimaUpavasa;
                break;
            case kVrataDashavatara:
                upavasaCalendar = UpavasaCalendar.kDashavatara;
                break;
            case kVrataShravanaSomawara:
                upavasaCalendar = UpavasaCalendar.kShravanaSomawara;
                break;
            case kVrataKrishnaJanmashtami:
                upavasaCalendar = UpavasaCalendar.kKrishnaJanmashtami;
                break;
            case kVrataISKCONEkadashi:
                upavasaCalendar = UpavasaCalendar.kISKCONEkadashi;
                break;
            case kVrataShravanaMangalaGauri:
                upavasaCalendar = UpavasaCalendar.kShravanaMangalaGauri;
                break;
            default:
                upavasaCalendar = UpavasaCalendar.kUndefined;
        }

        return upavasaCalendar;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The observer is bound to getViewLifecycleOwner rather than to the fragment, so it
        // follows the view's lifetime. Each onViewCreated registers against that view's own owner.
        mPostman.receivePostForPeers().observe(getViewLifecycleOwner(), postMessage -> handleReminderPost(postMessage));
    }

    /**
     * Expects element 0 to be a String action token; for the two reminder actions, element 1 must
     * be the target page index as a decimal string. A post of "enable-all-reminders" with "3"
     * reaches every observing holder, but only the one whose mPagePosition is 3 acts. Other tokens
     * are ignored. A non-String element throws ClassCastException, and a non-numeric position
     * throws NumberFormatException.
     */
    private void handleReminderPost(List<?> postMessage)
    {
        String actionTokenString = (String) postMessage.get(0);

        if (actionTokenString.equals("enable-all-reminders")) {
            String pagePositionString = (String) postMessage.get(1);

            if (mPagePosition == Integer.parseInt(pagePositionString, 10)) {
                enableAllUpavasaReminder();
            }
        } else if (actionTokenString.equals("disable-all-reminders")) {
            String pagePositionString = (String) postMessage.get(1);

            if (mPagePosition == Integer.parseInt(pagePositionString, 10)) {
                disableAllUpavasaReminder();
            }
        }
    }

    /**
     * The adapter switches every reminder on first, and handleReminderDatabaseUpdate is called
     * only afterwards, so it runs after the adapter's entries have changed.
     */
    public void enableAllUpavasaReminder()
    {
        ((DpVrataUpavasaAdapter) mRecycleViewAdapter).enableAllUpavasaReminder();
        handleReminderDatabaseUpdate("");
    }

    /**
     * Follows the same order as enableAllUpavasaReminder: the adapter switches every reminder off,
     * then the same database update call follows.
     */
    public void disableAllUpavasaReminder()
    {
        ((DpVrataUpavasaAdapter) mRecycleViewAdapter).disableAllUpavasaReminder();
        handleReminderDatabaseUpdate("");
    }
}
