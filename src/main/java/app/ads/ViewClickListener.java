/*
 * Click listener class reused across many screens: kind selects a branch, and target and retain
 * are cast to that branch's types. Branches 0 to 3 hold their own logic: finishing from the exit
 * dialog, opening a URI, starting cloud sign-in and selecting a dasha period. Branches 4 to 15
 * forward target, retain and the clicked view to static handlers on the owning adapter, fragment
 * or toolbar. Any other kind wraps a MessageBar action. Objects that don't match the kind fail
 * with ClassCastException only when the view is clicked.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.torbetra.core.R;
import com.torbetra.core.dorrotec.views.dasha.DpDashaListActivity;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.common.fragment.DpHolderFragment;
import com.torbetra.core.views.common.recycler_view.pancha_pakshi.DpPanchaPakshiListItem;
import com.torbetra.core.views.dainika_muhurta.lagna.adapter.DpDainikaLagnaAdapter;
import com.torbetra.core.views.dainika_lanvomex.adapter.DpDainikaLanvomexAdapter;
import com.torbetra.core.views.grid.adapter.DpGridAdapter;
import com.torbetra.core.views.grid.fragment.preview_pane.DpPreviewPane;
import com.torbetra.core.views.dorrotec_match.DpDorrotecMatchConfirmation;
import com.torbetra.core.views.dorrotec_match.adapter.DpDorrotecMatchListRecyclerViewAdapter;
import com.torbetra.core.views.pancha_pakshi.adapter.DpPanchaPakshiAdapter;
import com.torbetra.core.views.widgets.setting_toolbar.DpDorrotecToolbar;
import com.torbetra.core.views.widgets.setting_toolbar.DpPanchaPakshiToolbar;
import com.torbetra.core.views.widgets.setting_toolbar.DpLanvomexToolbar;

import exitad.ScreenInfo;

import java.util.ArrayList;
import java.util.GregorianCalendar;

import app.support.CompatUtils;
import dialogs.DialogUtils;
import app.dasha.ui.DashaListAdapter;
import app.astro.Graha;
import app.astro.ChartHolder;
import app.astro.DorrotecData;
import app.astro.DorrotecMatch;
import app.welroro.DateTimeValue;
import app.signin.CloudSignInManager;
import app.ui.common.ItemState;
import app.constants.Destination;
import app.reminder.state.ReminderState;
import app.ui.bar.MessageBar;
import app.ui.bar.TransientBar;

/**
 * Click listener that dispatches on {@code kind} to one of several handlers.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object retain;

    /**
     * Argument order is target, kind, retain, unlike OptionClickListener, which takes kind last.
     */
    public ViewClickListener(Object target, int kind, Object retain) {
        this.kind = kind;
        this.target = target;
        this.retain = retain;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ScreenInfo helper = (ScreenInfo) target;
                Activity activity = (Activity) retain;
                helper.getClass();
                // The activity is asked to finish before the dialog is dismissed; both happen
                // within the same click.
                activity.finish();
                ((Dialog) helper.exitDialog).dismiss();
                break;
            case 1:
                String str = (String) target;
                Activity activity2 = (Activity) retain;
                // target is the URI string and retain the activity that starts the view intent;
                // when no app can handle the URI, startActivity throws ActivityNotFoundException.
                activity2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                break;
            case 2:
                CloudSignInManager signInManager = (CloudSignInManager) target;
                DpActivity activity3 = (DpActivity) retain;
                // The drawer is closed whether or not the device is online.
                signInManager.getClass();

                ((DrawerLayout) activity3.findViewById(R.id.app_drawer_layout)).closeDrawers();
                // Now connect.
                if (CompatUtils.isNetworkAvailable(signInManager.context)) {
                    signInManager.signIn(activity3);
                } else {
                    // Without a network, an ItemState carrying only the no-internet text is shown
                    // in a dialog, and sign-in is not started.
                    ItemState message = new ItemState();

                    message.description = activity3.getString(R.string.string_no_internet_error);
                    DialogUtils.showDialog(activity3, message);
                }
                break;
            case 3:
                DashaListAdapter dashaAdapter = (DashaListAdapter) target;
                String[] dashaStrings = (String[]) retain;

                int defaultSelection = DashaListAdapter.DEFAULT_SELECTION;
                dashaAdapter.getClass();

                // Ignore clicks within 1.5 seconds of the previous one
                if (SystemClock.elapsedRealtime() - dashaAdapter.lastItemId >= 1500L) {
                    // lastItemId holds the elapsed-realtime time of the last accepted click and
                    // changes only when a click passes, so ignored clicks don't extend the window.
                    // With the last accepted click at 10000 ms, a click at 11200 ms (1200 apart)
                    // is ignored and one at 11600 ms (1600 apart) is handled.
                    dashaAdapter.lastItemId = SystemClock.elapsedRealtime();
                    // retain needs at least four entries: index 1 goes to
                    // Graha.grahaFromCodeString, and indexes 2 and 3 are start and end, each a
                    // time token followed by a date token separated by whitespace. Fewer entries
                    // or tokens throw ArrayIndexOutOfBoundsException.
                    String[] dashaStart = dashaStrings[2].split("\\s+");
                    String[] dashaEnd = dashaStrings[3].split("\\s+");
                    // Seconds are appended to the time token, so a start of 06:30 becomes
                    // 06:30:00, while the date token is passed unchanged to DateTimeValue.
                    String timeStart = dashaStart[0] + ":00";
                    String timeEnd = dashaEnd[0] + ":00";
                    DateTimeValue dateTimeStart = new DateTimeValue(dashaStart[1], timeStart, 2);
                    DateTimeValue dateTimeEnd = new DateTimeValue(dashaEnd[1], timeEnd, 2);
                    // Start is added before end, giving a two-entry list stored in the ChartHolder
                    // together with the Graha.
                    ArrayList dateTimes = new ArrayList();
                    dateTimes.add(dateTimeStart);
                    dateTimes.add(dateTimeEnd);
                    Graha dashaLord = Graha.grahaFromCodeString(dashaStrings[1]);
                    ChartHolder chartJson = new ChartHolder();
                    chartJson.chart = dashaLord;
                    chartJson.entries = dateTimes;
                    DorrotecData dorrotec = dashaAdapter.listView;
                    // The entry is stored under dashaType in the adapter's own DorrotecData, so
                    // the change stays on the adapter. That same object goes to the hosting
                    // activity, which must be a DpDashaListActivity.
                    dorrotec.entries.put(dashaAdapter.dashaType, chartJson);
                    ((DpDashaListActivity) dashaAdapter.screenState.requireActivity()).onDashaSelected(dorrotec, dashaAdapter.dashaType);
                }
                break;
            case 4:
                // Kinds 4 to 15 only cast and forward, so each static handler owns the behaviour
                // for its button.
                DpHolderFragment fragment = (DpHolderFragment) target;
                String message2 = (String) retain;
                DpHolderFragment.handleMessageClick(fragment, message2, view);
                break;
            case 5:
                DpDainikaLagnaAdapter adapter = (DpDainikaLagnaAdapter) target;
                String string = (String) retain;
                DpDainikaLagnaAdapter.onAlertIconClick(adapter, string, view);
                break;
            case 6:
                DpDainikaLanvomexAdapter adapter2 = (DpDainikaLanvomexAdapter) target;
                Destination element = (Destination) retain;
                DpDainikaLanvomexAdapter.handleRowClick(adapter2, element, view);
                break;
            case 7:
                // Kinds 7 and 8 share a DpGridAdapter target but differ in retain: a TextView for
                // the festival date click and a GregorianCalendar for the event click.
                DpGridAdapter adapter3 = (DpGridAdapter) target;
                TextView labels = (TextView) retain;
                DpGridAdapter.onFestivalDateClick(adapter3, labels, view);
                break;
            case 8:
                DpGridAdapter adapter4 = (DpGridAdapter) target;
                GregorianCalendar calendar = (GregorianCalendar) retain;
                DpGridAdapter.onFestivalEventClick(adapter4, calendar, view);
                break;
            case 9:
                DpPreviewPane pane = (DpPreviewPane) target;
                ImageView image = (ImageView) retain;
                DpPreviewPane.handleChartClick(pane, image, view);
                break;
            case 10:
                DpDorrotecMatchConfirmation confirmation = (DpDorrotecMatchConfirmation) target;
                ReminderState state = (ReminderState) retain;
                DpDorrotecMatchConfirmation.onEditIconClick(confirmation, state, view);
                break;
            case 11:
                DpDorrotecMatchListRecyclerViewAdapter adapter5 = (DpDorrotecMatchListRecyclerViewAdapter) target;
                DorrotecMatch match = (DorrotecMatch) retain;
                DpDorrotecMatchListRecyclerViewAdapter.onDorrotecPairPdfClick(adapter5, match, view);
                break;
            case 12:
                DpPanchaPakshiAdapter adapter6 = (DpPanchaPakshiAdapter) target;
                DpPanchaPakshiListItem listItem = (DpPanchaPakshiListItem) retain;
                DpPanchaPakshiAdapter.handleMainCardClick(adapter6, listItem, view);
                break;
            case 13:
                DpDorrotecToolbar toolbar = (DpDorrotecToolbar) target;
                String selectedRahuType = (String) retain;
                DpDorrotecToolbar.onRahuTypeClick(toolbar, selectedRahuType, view);
                break;
            case 14:
                DpPanchaPakshiToolbar toolbar2 = (DpPanchaPakshiToolbar) target;
                DpActivity activity4 = (DpActivity) retain;
                DpPanchaPakshiToolbar.onToolbarOptionClick(toolbar2, activity4, view);
                break;
            case 15:
                DpLanvomexToolbar toolbar3 = (DpLanvomexToolbar) target;
                Dialog dialog = (Dialog) retain;
                DpLanvomexToolbar.onIcsDownloadClicked(toolbar3, dialog, view);
                break;
            default:
                // In the default branch, target must be a MessageBar, held through its
                // TransientBar type, and retain is the caller's own listener.
                TransientBar model = (MessageBar) target;
                View.OnClickListener listener = (View.OnClickListener) retain;
                int[] styleAttrs = MessageBar.STYLE_ATTRS;
                model.getClass();
                // The wrapped listener runs before dispatchDismiss(1), so the bar is dismissed
                // only after the action returns; if the listener throws, no dismissal happens.
                listener.onClick(view);
                model.dispatchDismiss(1);
                break;
        }
    }
}
