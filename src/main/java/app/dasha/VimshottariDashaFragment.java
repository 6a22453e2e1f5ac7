/*
 * Shows the Vimshottari dasha list for one DashaLevel, with a footer that carries a breadcrumb of
 * dasha labels and a DST note. onCreateView inflates the holder layout. onViewCreated wires up the
 * ListView, adapter and footer, adds a four-tab year-type switcher at the maha level only, and
 * then calls beginViewPopulation, which refreshes the title bar, breadcrumb and adapter. level and
 * config are public fields that must be set before the view is created, because level is
 * dereferenced in onResume and onViewCreated and config feeds every breadcrumb label.
 */
package app.dasha;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import ads.client.ipc.StringUtils;
import alarms.AlarmScheduler;
import app.astro.DashaLevel;
import app.astro.Graha;
import app.astro.DorrotecData;
import codec.FlagCodec;
import app.dasha.ui.DashaListAdapter;
import app.support.CompatUtils2;
import app.ui.compat.DelayedAction;
import app.widget.AnalyticsLogger;
import com.torbetra.core.R;
import com.torbetra.core.views.common.fragment.DpFragment;
import com.torbetra.core.views.settings.dorrotec.DpDorrotecSettings;
import com.google.android.gms.internal.ads.yw;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Objects;

public class VimshottariDashaFragment extends DpFragment  {
	public DashaLevel level;

	public DpDorrotecSettings dorrotecSettings;
	public DorrotecData config;

	public ViewGroup footerView;
	public ListView dashaListView;
	public DashaListAdapter adapter;

	/**
	 * Picks the branch of beginViewPopulation through FlagCodec.ordinal; it is set to 1 before the
	 * first call and reset to 1 after each render.
	 */
	public int loadState;
	public Handler handler;
	/**
	 * Posted on handler by beginViewPopulation and removed in onDestroy.
	 */
	public final DelayedAction populateRunnable = new DelayedAction(11, this);

	@Override
	public final void onResume() {
		super.onResume();
		String levelName = level.name();
		// Drop the leading 'k' and split the camel case name into words
		String screenSuffix = levelName.substring(1).replaceAll("([a-z])([A-Z])", "$1 $2");
		String screenName = getString(R.string.analytics_screen_vimshottari_dasha_list);
		HashMap params = yw.t("screen_class", "DpDashaListHolder");
		// For kAntaraDasha, the suffix "AntaraDasha" is split into "Antara Dasha" and appended
		// directly after the screen name string.
		params.put("screen_name", screenName + screenSuffix);
		AnalyticsLogger.logScreenView(requireActivity(), params);
	}

	@Override
	public final void onDestroy() {
		// handler is null if onViewCreated never ran; otherwise any queued populateRunnable is
		// dropped, so it cannot run after the fragment is destroyed.
		if (handler != null) {
			handler.removeCallbacks(populateRunnable);
		}
		super.onDestroy();
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		handler = new Handler(Looper.getMainLooper());

		dorrotecSettings = DpDorrotecSettings.getSingletonInstance(getContext());

		dashaListView = (ListView)requireView().findViewById(R.id.listview_vimshottari_dasha);
		// Inflated with the list as parent for layout params but not attached; addFooterView
		// attaches it near the end of this method.
		footerView = (ViewGroup)requireActivity().getLayoutInflater().inflate(R.layout.dasha_listview_footer, dashaListView, false);

		// Set ListAdapter
		adapter = new DashaListAdapter(this, getContext());
		dashaListView.setAdapter(adapter);

		// Configure ListView
		GradientDrawable bg = mThemeUtils.getDateTimeDrawable();
		dashaListView.setBackground(bg);

		// Begin ListView population
		loadState = 1;

		if(level.equals(DashaLevel.kMahaDasha)) {
			// Only the maha dasha list makes the year switcher visible and fills it.
			final TabLayout tabLayout = (TabLayout)requireView().findViewById(R.id.tab_layout_dasha_year_switcher);
			tabLayout.setVisibility(View.VISIBLE);
			TabLayout.Tab tab = tabLayout.newTab();
			tab.setText(R.string.dorrotec_vimshottari_dasha_year_solar);
			tabLayout.addTab(tab);

			tab = tabLayout.newTab();
			tab.setText(R.string.dorrotec_vimshottari_dasha_year_savana);
			tabLayout.addTab(tab);

			tab = tabLayout.newTab();
			tab.setText(R.string.dorrotec_vimshottari_dasha_year_nakshatra);
			tabLayout.addTab(tab);

			tab = tabLayout.newTab();
			tab.setText(R.string.dorrotec_vimshottari_dasha_year_lunar);
			tabLayout.addTab(tab);

			// Reverse of the mapping in TabSelectedAction; an unrecognised setting leaves index 0,
			// the solar tab.
			int yearType = 0;
			final String yearTypeSetting = dorrotecSettings.getDorrotecVimshottariYear();
			switch (yearTypeSetting) {
				case "saura_year":
					yearType = 0;
					break;
				case "savana_year":
					yearType = 1;
					break;
				case "nakshatra_year":
					yearType = 2;
					break;
				case "lunar_year":
					yearType = 3;
					break;
			}

			// Selecting before the listener is added means that restoring the saved tab neither
			// rewrites the setting nor triggers an extra population. The index is 0 to 3 and four
			// tabs exist, so getTabAt does not return null here.
			Objects.requireNonNull(tabLayout.getTabAt(yearType)).select();

			tabLayout.addOnTabSelectedListener(new TabSelectedAction(0, this));
		}

		// This local shadows the footerView field and refers to the inner layout of the inflated
		// footer.
		LinearLayout footerView = (LinearLayout)this.footerView.findViewById(R.id.layout_dasha_list_footer);
		TextView textView = (TextView)this.footerView.findViewById(R.id.textview_footer_note);
		GradientDrawable gradient = mThemeUtils.createRoundedDrawable(
			R.attr.drawableStrokeColor, R.attr.drawableSolidColor,
			2, 2.0f);
		footerView.setBackground(gradient);

		// Add a disclaimer for applying DST rule
		String noteString = null;
		Context context = getContext();
		// kPranaDasha and any other unlisted level get no note, so the footer text is left unset.
		switch(level) {
			case kMahaDasha:
				noteString = context.getString(R.string.dorrotec_maha_dasha_note);
				break;
			case kAntaraDasha:
				noteString = context.getString(R.string.dorrotec_antara_dasha_note);
				break;
			case kPratyantaraDasha:
				noteString = context.getString(R.string.dorrotec_pratyantara_dasha_note);
				break;
			case kSookshmaDasha:
				noteString = context.getString(R.string.dorrotec_sookshma_dasha_note);
				break;
		}
		if (noteString != null) {
			// Builds HTML from the title, a <br> and the level note, plus a <br> and the year-type
			// info for maha only, and renders it through CompatUtils2.fromHtml.
			String footerNote = StringUtils.concat(requireActivity().getString(R.string.footer_dst_note_title), "<br>",
				noteString);
			if (level.equals(DashaLevel.kMahaDasha)) {
				footerNote = StringUtils.concat(footerNote, "<br>",
					getString(R.string.dorrotec_vimshottari_dasha_year_info));
			}
			textView.setText(CompatUtils2.fromHtml(footerNote));
		}

		dashaListView.addFooterView(this.footerView, null, false);
		beginViewPopulation();
	}

	public final void beginViewPopulation() {
		// Case 0 moves loadState to 2 and calls itself again, case 1 posts populateRunnable to the
		// main-thread handler, and case 2 renders synchronously. FlagCodec.ordinal decides which
		// case a given loadState yields.
		switch (FlagCodec.ordinal(loadState)) {
			case 0:
				loadState = 2;
				beginViewPopulation();
				break;
			case 1:
				handler.post(populateRunnable);
				break;
			case 2:
				updateTitleBar(level);
				DashaLevel level = this.level;
				final TextView breadcrumbView = (TextView)footerView.findViewById(R.id.textview_dasha_breadcrumb);

				Context context = getContext();
				DorrotecData d = this.config;

				String mahaDasha = AlarmScheduler.getDashaLabel(context, d, DashaLevel.kMahaDasha);
				String antaraDasha = StringUtils.prefixWith(" > ", AlarmScheduler.getDashaLabel(context, d, DashaLevel.kAntaraDasha));
				String pratyantaraDasha = StringUtils.prefixWith(" > ", AlarmScheduler.getDashaLabel(context, d, DashaLevel.kPratyantaraDasha));
				String sookshmaDasha = StringUtils.prefixWith(" > ", AlarmScheduler.getDashaLabel(context, d, DashaLevel.kSookshmaDasha));
				String pranaDasha = StringUtils.prefixWith(" > ", AlarmScheduler.getDashaLabel(context, d, DashaLevel.kPranaDasha));

				// The breadcrumb lists every level from maha down to the current one. For
				// kPratyantaraDasha, it joins the maha label with the antara and pratyantara
				// labels, each of those two passed through prefixWith with " > ". A level outside
				// these five leaves it empty.
				StringBuilder sb = new StringBuilder();
				if (level.equals(DashaLevel.kMahaDasha)) {
					sb.append(mahaDasha);
				} else if (level.equals(DashaLevel.kAntaraDasha)) {
					sb.append(mahaDasha); sb.append(antaraDasha);
				} else if (level.equals(DashaLevel.kPratyantaraDasha)) {
					sb.append(mahaDasha); sb.append(antaraDasha); sb.append(pratyantaraDasha);
				} else if (level.equals(DashaLevel.kSookshmaDasha)) {
					sb.append(mahaDasha); sb.append(antaraDasha); sb.append(pratyantaraDasha); sb.append(sookshmaDasha);
				} else if (level.equals(DashaLevel.kPranaDasha)) {
					sb.append(mahaDasha); sb.append(antaraDasha); sb.append(pratyantaraDasha); sb.append(sookshmaDasha); sb.append(pranaDasha);
				}
				breadcrumbView.setText(CompatUtils2.fromHtml(sb.toString()));
				// The adapter is refreshed after the title and breadcrumb, and then loadState
				// returns to 1 for the next call.
				adapter.notifyDataSetChanged();

				loadState = 1;
		}
	}

	/**
	 * The title is the dasha title for targetLevel, prefixed with a graha name and a space when
	 * adapter.title holds a graha code string. The title bar is looked up in the activity and
	 * skipped if the activity has none.
	 */
	public final void updateTitleBar(DashaLevel targetLevel) {
		String dashaTitle = AlarmScheduler.getDashaTitle(getContext(), targetLevel);
		String title;
		if (adapter.title != null) {
			Graha planet = Graha.grahaFromCodeString(adapter.title);
			title = StringUtils.concat(Graha.getName(getContext(), planet), " ", dashaTitle);
		} else {
			title = dashaTitle;
		}
		TextView titleBar = (TextView)requireActivity().findViewById(R.id.textview_title_bar_app_name);
		if (titleBar != null) {
			titleBar.setText(title);
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.content_vimshottari_dasha_list_holder, container, false);
	}
}
