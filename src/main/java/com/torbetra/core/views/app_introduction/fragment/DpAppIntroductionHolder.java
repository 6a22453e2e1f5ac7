/*
 * Shows one introduction page. The index set through newInstance picks the title, description and
 * image resource in three matching switches. When onViewCreated runs, setIntroductionTutorialViews
 * puts these into the inflated layout. The description string is split on pipes into bulleted HTML
 * lines. Each time the page resumes, a screen view is logged with a fixed class name and a
 * localized screen name.
 */
package com.torbetra.core.views.app_introduction.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torbetra.core.R;
import com.google.android.gms.internal.ads.yw;

import java.util.HashMap;

import app.widget.AnalyticsLogger;

import app.support.CompatUtils2;

public class DpAppIntroductionHolder extends Fragment {
    /**
     * Only setPagePosition sets this page index. The three getters map 0 to 4 to resources.
     */
    protected int mPagePosition;

    /**
     * Root view from onCreateView, returned in place of the base class's view by the overridden
     * getView.
     */
    protected View mInflatedView;

    /**
     * Factory used by the pager adapter. The page index is the only state it sets.
     */
    public static DpAppIntroductionHolder newInstance(int pagePosition){
        DpAppIntroductionHolder holderFrag = new DpAppIntroductionHolder();
        holderFrag.setPagePosition(pagePosition);
        return holderFrag;
    }

    // Using getters and setters to load the correct view depending on pager nodes
    public String getTutorialScreenTitle() {
        String title = "";
        // getString needs the fragment attached to a context. This getter is only called during
        // view setup after onViewCreated. An index outside 0 to 4 matches no case and returns the
        // empty string.
        switch (this.mPagePosition) {
            case 0:
                title = getString(R.string.tutorial_screen_title_event_muhurta_reminders);
                break;
            case 1:
                title = getString(R.string.tutorial_screen_title_rashiphal);
                break;
            case 2:
                title = getString(R.string.tutorial_screen_title_aarti);
                break;
            case 3:
                title = getString(R.string.tutorial_screen_title_dorrotec);
                break;
            case 4:
                title = getString(R.string.tutorial_screen_title_add_lorsanix);
                break;
        }
        return title;
    }
    public String getTutorialScreenDescription() {
        String desc = "";
        // Same index mapping as the title. The returned string may hold several pipe-separated
        // items, which become separate bullets.
        switch (this.mPagePosition) {
            case 0:
                desc = getString(R.string.tutorial_screen_description_event_muhurta_reminders);
                break;
            case 1:
                desc = getString(R.string.tutorial_screen_description_rashiphal);
                break;
            case 2:
                desc = getString(R.string.tutorial_screen_description_aarti);
                break;
            case 3:
                desc = getString(R.string.tutorial_screen_description_dorrotec);
                break;
            case 4:
                desc = getString(R.string.tutorial_screen_description_add_lorsanix);
                break;
        }
        return desc;
    }

    public int getTutorialScreenImageRscId() {
        int resId = 0;
        // An index outside 0 to 4 leaves resId at 0, which is not a valid resource id.
        switch (this.mPagePosition) {
            case 0:
                resId = R.mipmap.tutorial_event_muhurta_reminders;
                break;
            case 1:
                resId = R.mipmap.tutorial_rashiphal;
                break;
            case 2:
                resId = R.mipmap.tutorial_lyrics;
                break;
            case 3:
                resId = R.mipmap.tutorial_dorrotec;
                break;
            case 4:
                resId = R.mipmap.tutorial_add_lorsanix;
                break;
        }
        return resId;
    }

    @Override
    public View getView(){
        return mInflatedView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates with attachToRoot false, because the fragment manager adds the returned view to the
     * container itself.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mInflatedView =
                inflater.inflate(R.layout.content_app_introduction_holder, container, false);
        return mInflatedView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every onResume, not once per creation, so a page that resumes again logs
        // another screen view.
        HashMap<String, Object> eventPropsMap =
                yw.t("screen_class", "DpAppIntroductionHolder");
        // screen_name comes from localized resources, while screen_class is a fixed literal.
        eventPropsMap.put(
                "screen_name", getString(R.string.analytics_screen_app_introduction));
        // requireActivity throws if the fragment is detached. onResume runs only while it is
        // attached.
        AnalyticsLogger.logScreenView(requireActivity(), eventPropsMap);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout is inflated by this point, so the requireView lookups in
        // setIntroductionTutorialViews find their children.
        setIntroductionTutorialViews();
    }

    /**
     * Needs the inflated view. requireView throws IllegalStateException while the overridden
     * getView still returns null.
     */
    public void setIntroductionTutorialViews() {
        // Fetch the views to populate
        final TextView tutorialHeadingTextView =
                requireView().findViewById(R.id.textview_tutorial_screen_title);
        final TextView tutorialDescriptionTextView =
                requireView().findViewById(R.id.textview_tutorial_screen_description);
        final ImageView tutorialImageView =
                requireView().findViewById(R.id.imageview_tutorial_screen);

        // Set the title
        tutorialHeadingTextView.setText(CompatUtils2.fromHtml(getTutorialScreenTitle()));

        // Set the image
        tutorialImageView.setImageResource(getTutorialScreenImageRscId());

        // Set the description content
        String tutorialDescription = "";
        // split takes a regex, so the pipe is escaped. For example, "A|B" becomes
        // "&#8226;&#160;A<br>&#8226;&#160;B<br>", which is a bullet, a non-breaking space and a
        // line break for each item. A trailing empty item is dropped by split, but an empty
        // description still gives one bare bullet.
        String[] tutorialDescriptionList = getTutorialScreenDescription().split("\\|");
        StringBuilder html = new StringBuilder();
        for (String listItem : tutorialDescriptionList) {
            html.append("&#8226;&#160;").append(listItem).append("<br>");
        }
        tutorialDescription = html.toString();
        // The built string goes through CompatUtils2.fromHtml, so the entities and br tags render
        // as formatting and not as literal text.
        tutorialDescriptionTextView.setText(CompatUtils2.fromHtml(tutorialDescription));
    }

    /**
     * Set the page position for the app introduction pager adapter.
     * Used to identify which screen to display.
     */
    public void setPagePosition(int position) {
        // Must be called before the view is created, because the getters read this value during
        // setIntroductionTutorialViews.
        this.mPagePosition = position;
    }
}
