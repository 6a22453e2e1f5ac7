/*
 * Drives a birth-data form that either holds one record or collects two people for a match.
 * onViewCreated builds a FormPresenter and its section helpers, resolves listItem from the intent,
 * binds and styles the fields, then reads a context string to set formMode and formType and fill
 * the visible form. On two-person forms, firstForm and secondForm hold each person's ReminderState
 * and currentPerson picks the one on screen; showFirstPerson and showSecondPerson switch between
 * them. onSaveInstanceState stores both states under keys 1 and 2 of sessionStore.options for
 * later restoring. Picker results arrive through performActionOnActivityResult, and
 * finishWithResult returns the record with a request code derived from formMode.
 */
package dorrotec.form;

import app.astro.Ayanamsha;
import app.astro.DorrotecData;
import app.auth.DorrotecDaoImpl;
import app.citysearch.AdvanceOptionsPanel;
import app.citysearch.ClickHandler;
import app.form.ActionClickListener;
import app.form.DateTimePickerField;
import app.form.FormFieldHolder;
import app.form.GenderRadioListener;
import app.form.LocationClickListener;
import app.form.GeoFormFragment;
import app.form.PickerClickListener;
import app.form.SectionLayouts;
import app.grid.drawables.ThemeDrawables;
import app.fensarel.FormPresenter;
import app.welroro.Gender;
import app.popup.ClickDispatcher;
import app.reminder.state.ReminderState;
import app.date.CalendarState;
import app.support.CompatUtils2;
import app.widget.AnalyticsLogger;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.common.fragment.DpFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import app.base.DbTransactionManager;

import time.TimeUtil;

import dorrotec.DateTimePickedListener;

import errors.ErrorReporter;

import handler.IndexedClickListener;

/**
 * Hosts the single-dorrotec and dorrotec-match input forms. Mode and type are chosen once in
 * onViewCreated from the intent context string. For a match form, firstForm and secondForm hold
 * each person's state, and currentPerson tracks the visible one.
 */
public class DorrotecFormFragment extends DpFragment {
    /**
     * Built once in onViewCreated, with owner pointing back to this fragment. Every section helper
     * (city, date, date-time, page, person, location) is constructed with it, so much of the view
     * work below reaches the fragment through presenter.owner.
     */
    public FormPresenter presenter;

    /**
     * Record behind the single form: loaded by positive local id, else taken from the serialized
     * extra, else a new empty DorrotecData. Request code 7 writes city geo data into its metadata.
     */
    public DorrotecData listItem;
    /**
     * Created in onViewCreated from the parent activity; in this class it only looks up listItem
     * by id.
     */
    public DorrotecDaoImpl listItemStore;
    /**
     * Its options map holds ReminderState objects under key 1 for the first person and key 2 for
     * the second. onSaveInstanceState writes both keys; showEditForm and the new-match branch read
     * them back.
     */
    public CalendarState sessionStore;

    /**
     * Set to 1 at view creation; only a matching context branch changes it, so an unknown context
     * leaves 1 and finishWithResult then sends request code -1.
     */
    public int formMode;  // 2: edit, 3: new, 4: open
    /**
     * Stays 1 when no context matches. onResume logs the match screen only for 3, and the
     * saved-record search icon is set up only for 3.
     */
    public int formType;  // 2: dorrotec form, 3: dorrotec match form

    /**
     * showFirstPerson and showSecondPerson write 1 and 2; restored values come from a saved
     * state's retryCount. loadFormsFromIntent and the new-match branch test for 2, while
     * onSaveInstanceState and request code 8 test for 1.
     */
    public int currentPerson;  // 1: first person, 2: second person

    /**
     * First person's state, or the only record on a single form. Its event is the DorrotecData
     * shown, dismissed is copied into the panel's advancedShown, enabled is set on the visible
     * state at save time, and retryCount is read back as currentPerson.
     */
    public ReminderState firstForm;
    /**
     * Second person's state. It stays null on single forms unless restored from the intent or
     * session, and the ayanamsha and save paths check it for null before touching it.
     */
    public ReminderState secondForm;
    /**
     * Advanced-options panel. advancedShown is copied from the visible state's dismissed flag
     * whenever a person is shown or restored, and setAdvancedVisible applies it together with the
     * landscape flag.
     */
    public AdvanceOptionsPanel pageNavigator;
    /**
     * Set by onCreateView and returned by getView.
     */
    public View rootView;

    @Override
    public final View getView() {
        // requireView, used throughout this class, goes through getView, so it reads this field
        // and fails if onCreateView has not set it yet.
        return this.rootView;
    }

    /**
     * Shows the single-dorrotec form in save mode. Saved session state under key 1 takes precedence
     * over listItem. The advanced-panel flag is only restored when that saved state exists.
     */
    public final void showEditForm()
    {
        // The heading goes through presenter.owner, which onViewCreated sets to this fragment, so
        // the same view is reached either way.
        FormPresenter formPresenter = this.presenter;
        ((TextView) ((DorrotecFormFragment) formPresenter.owner).requireView().findViewById(R.id.text_page_heading))
                .setText(((DorrotecFormFragment) formPresenter.owner).requireActivity().getString(R.string.dorrotec_form_heading));
        // A single-record form shows only the submit button, relabelled as Save; previous and next
        // are hidden.
        SectionLayouts navigation = (SectionLayouts) presenter.personForm;
        navigation.previousButtonContainer.setVisibility(View.GONE);
        navigation.nextButtonContainer.setVisibility(View.GONE);
        navigation.submitButtonContainer.setVisibility(View.VISIBLE);
        ((TextView) navigation.requireRootView().findViewById(R.id.text_submit_button))
                .setText(navigation.resolveString(R.string.title_save_button));
        // Key 1 exists once onSaveInstanceState has run, so a recreated fragment resumes the
        // user's unsaved inputs instead of the original listItem.
        HashMap formStates = sessionStore.options;
        this.firstForm = (null != formStates) ? (ReminderState) formStates.get(1) : null;
        if (null == firstForm) {
            this.firstForm = new ReminderState(listItem);
        } else {
            // Restoring the saved flag reopens the advanced panel as the user left it; with a
            // fresh state advancedShown keeps its current value.
            this.pageNavigator.advancedShown = firstForm.dismissed;
        }
        // Fields are filled from whichever state won above, session or listItem.
        DorrotecData editItem = firstForm.event;
        this.presenter.populateForm(editItem);
    }

    /**
     * Used by the edit-match and open-match contexts. Both person states come from intent extras,
     * and the first one present decides which person is shown and whether the advanced panel is
     * open. With forEdit false the navigation buttons keep their layout visibility. At least one
     * extra must be present, since the else branch reads secondForm without a check.
     */
    public final void loadFormsFromIntent(Intent intent, boolean forEdit)
    {
        if (forEdit) {
            // Show only the submit button while editing
            SectionLayouts navigation = (SectionLayouts) this.presenter.personForm;
            navigation.previousButtonContainer.setVisibility(View.GONE);
            navigation.nextButtonContainer.setVisibility(View.GONE);
            navigation.submitButtonContainer.setVisibility(View.VISIBLE);
        }
        // Both states are read even though only one is shown, so the other stays ready for
        // showFirstPerson or showSecondPerson.
        this.firstForm = (ReminderState)CompatUtils2.getSerializableExtra(intent,
                "kFirstDorrotecFormDataKey", ReminderState.class);
        this.secondForm = (ReminderState)CompatUtils2.getSerializableExtra(intent,
                "kSecondDorrotecFormDataKey", ReminderState.class);
        // firstForm wins when both extras exist. For example, a first state with retryCount 2 sets
        // currentPerson to 2, and the check below then shows the second person, populated from
        // secondForm.
        if (null != firstForm) {
            this.currentPerson = firstForm.retryCount;
            this.pageNavigator.advancedShown = firstForm.dismissed;
        } else {
            this.currentPerson = secondForm.retryCount;
            this.pageNavigator.advancedShown = secondForm.dismissed;
        }

        String headingText;

        TextView pageTitle = requireView().findViewById(R.id.text_page_heading);

        // Only 2 selects the second person; any other restored value shows the first, which then
        // needs firstForm to be non-null.
        if (2 == this.currentPerson) {
            headingText = this.getString(R.string.dorrotec_form_heading_person_second);
            this.presenter.populateForm(this.secondForm.event);
        } else {
            headingText = this.getString(R.string.dorrotec_form_heading_person_first);
            this.presenter.populateForm(this.firstForm.event);
        }
        pageTitle.setText(headingText);
    }

    /**
     * Returns item to the calling activity and closes it. The request code encodes formMode: new
     * (3) gives 3, open (4) gives 2, edit (2) gives 1. New and open records get a fresh
     * creationTimestamp, while an edited record keeps the one it had.
     */
    public final void finishWithResult(final DorrotecData item)
    {
        // -1 is kept when formMode is still 1, the value left when no context branch matched.
        int requestCode = -1;
        if ((4 == formMode) || (3 == formMode)) {
            item.creationTimestamp = TimeUtil.currentTimestamp();
            // Inside this branch formMode is 3 or 4, so the else arm is the open case and maps 4
            // to 2.
            requestCode = (formMode == 3)? 3: 2;
        } else if (2 == formMode) {
            requestCode = 1;
        }
        Intent resultIntent = new Intent();
        resultIntent.putExtra("kRequestCode", requestCode);
        resultIntent.putExtra("kSerializedListItemKey", item);
        // setResult comes before finish so the result is attached when the activity closes.
        this.requireActivity().setResult(Activity.RESULT_OK, resultIntent);
        requireActivity().finish();
    }

    /**
     * Switches a match form to the first person. The presenter swaps the view, the content slides
     * in left to right, the fields load from firstForm, and the panel follows that person's saved
     * flag. Nothing on screen is collected here; in this class only onSaveInstanceState calls
     * collectInput.
     */
    public final void showFirstPerson()
    {
        presenter.showFirstPersonView();
        final Animation slideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.left_to_right_slide_anim);
        RelativeLayout formContent = (RelativeLayout)this.requireView().findViewById(R.id.layout_dorrotec_content);
        formContent.startAnimation(slideAnimation);
        this.presenter.populateForm(firstForm.event);
        pageNavigator.advancedShown = firstForm.dismissed;
        pageNavigator.setAdvancedVisible(mLandscapeFlag);
        // Updated after populating, so a later onSaveInstanceState collects the inputs into
        // firstForm.
        this.currentPerson = 1;
    }

    /**
     * Same steps as showFirstPerson, but for secondForm and with a right-to-left slide.
     */
    public final void showSecondPerson()
    {
        presenter.showSecondPersonView();
        final Animation slideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.right_to_left_slide_anim);
        RelativeLayout formContent = (RelativeLayout)this.requireView().findViewById(R.id.layout_dorrotec_content);
        formContent.startAnimation(slideAnimation);
        // A second person whose event has no name yet is not populated, so the fields keep
        // whatever showSecondPersonView leaves. secondForm itself must be non-null here.
        if (null != this.secondForm.event.name) {
            this.presenter.populateForm(secondForm.event);
        }
        pageNavigator.advancedShown = secondForm.dismissed;
        pageNavigator.setAdvancedVisible(mLandscapeFlag);
        this.currentPerson = 2;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.content_dorrotec_form, container, false);
        return rootView;
    }

    /**
     * The screen name logged depends on formType: 3 logs the match-form screen, every other value
     * logs the dorrotec-form screen.
     */
    @Override
    public final void onResume()
    {
        super.onResume();

        // Log screen view event
        String screenName = (3 == formType)? getString(R.string.analytics_screen_dorrotec_match_form): getString(R.string.analytics_screen_dorrotec_form);
        // screen_class is fixed; only screen_name changes with formType.
        HashMap<String, String> analyticsParams = new HashMap<>();
        analyticsParams.put("screen_class", "DpDorrotecForm");
        analyticsParams.put("screen_name", screenName);
        AnalyticsLogger.logScreenView(requireActivity(), analyticsParams);
    }

    /**
     * Pulls the visible person's inputs into its ReminderState and marks it enabled, clears
     * enabled on the other, then stores both in sessionStore.options. The new-match branch later
     * uses enabled to choose which person to restore.
     */
    @Override
    public final void onSaveInstanceState(final Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Only the value 1 collects into firstForm; any other currentPerson collects into
        // secondForm, which must then be non-null.
        if (1 == this.currentPerson) {
            presenter.collectInput(this.firstForm);
            firstForm.enabled = true;
            if (this.secondForm != null)
                this.secondForm.enabled = false;
        } else {
            presenter.collectInput(this.secondForm);
            secondForm.enabled = true;
            if (this.firstForm != null)
                this.firstForm.enabled = false;
        }
        // Save session form inputs
        if (this.sessionStore.options == null) {
            this.sessionStore.options = new HashMap<>();
        }
        // Keys 1 and 2 hold the first and second person. For a single-dorrotec form, secondForm may
        // be null and is stored as such.
        this.sessionStore.options.put(1, this.firstForm);
        if (this.sessionStore.options == null) {
            this.sessionStore.options = new HashMap<>();
        }
        // Key 2 is written on every save, so an earlier second state is overwritten, with null on
        // a single form.
        this.sessionStore.options.put(2, this.secondForm);
    }

    /**
     * Builds the presenter and its helpers, resolves listItem, binds and styles the fields,
     * applies the context string, then attaches listeners. The order matters: the navigation
     * containers are bound before showEditForm or loadFormsFromIntent change their visibility, and
     * the navigation listeners are attached after the context branch so they capture the final
     * firstForm and secondForm.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Defaults that no context branch uses for mode or type; they remain when the context
        // string is empty or unknown.
        currentPerson = 1;
        formMode = 1;
        formType = 1;

        listItemStore = new DorrotecDaoImpl(mParentActivity);
        pageNavigator = new AdvanceOptionsPanel(DorrotecFormFragment.this);
        // Every helper receives the same presenter, whose fields are all filled before it becomes
        // this.presenter. pageController and locationSection are FormFieldHolder instances built
        // with second arguments 1 and 0, while dateSection uses the one-argument constructor.
        FormPresenter formPresenter = new FormPresenter();
        formPresenter.owner = DorrotecFormFragment.this;
        formPresenter.dataSource = getThemeUtils();
        formPresenter.sectionGroup = pageNavigator;
        formPresenter.cityForm = new GeoFormFragment(formPresenter);
        formPresenter.dateSection = new FormFieldHolder(formPresenter);
        formPresenter.dateTimeForm = new DateTimePickerField(formPresenter);
        formPresenter.pageController = new FormFieldHolder(formPresenter, 1);
        formPresenter.personForm = new SectionLayouts(formPresenter);
        formPresenter.locationSection = new FormFieldHolder(formPresenter, 0);
        presenter = formPresenter;

        // Parse intent for list item
        Intent intent = requireActivity().getIntent();
        // A positive local id loads the stored item. Zero or a missing extra falls back to the
        // serialized item, and then to an empty DorrotecData.
        long itemId = intent.getLongExtra("kListItemLocalIdKey", 0);
        if (itemId > 0) {
            listItem = (DorrotecData) listItemStore.findItemById(itemId);
        }
        else {
            listItem = (DorrotecData)CompatUtils2.getSerializableExtra(intent,
                    "kSerializedListItemKey", DorrotecData.class);
            if (null == listItem) {
                listItem = new DorrotecData();
            }
        }

        // The same activity intent is read again here for the context key and later passed to
        // loadFormsFromIntent.
        Intent consumedIntent = requireActivity().getIntent();
        Bundle intentParams = consumedIntent.getExtras();
        String dorrotecFormContext = (intentParams != null)?
                intentParams.getString("kDorrotecFormContextKey"): null;
        // An empty string lets the chain below call equalsIgnoreCase with no null check. Empty
        // matches no branch, so headerLabel ends up null.
        if (dorrotecFormContext == null) {
            dorrotecFormContext = "";
        }

        // Set up views
        FormPresenter viewPresenter = this.presenter;
        // The time zone, city and coordinate fields are bound once onto the GeoFormFragment, where
        // the location listeners and the result handler reach them. The state and country fields
        // are bound but, unlike the rest, not passed to setupField.
        GeoFormFragment location = (GeoFormFragment) viewPresenter.cityForm;
        location.olsonField = (EditText) location.requireRootView().findViewById(R.id.edit_text_olson_time_zone);
        location.setupField(location.olsonField, true);
        location.cityField = (EditText) location.requireRootView().findViewById(R.id.edit_text_birth_city);
        location.setupField(location.cityField, true);
        location.stateField = (EditText) location.requireRootView().findViewById(R.id.edit_text_birth_state);
        location.countryField = (EditText) location.requireRootView().findViewById(R.id.edit_text_birth_country);
        location.latDegField = (EditText) location.requireRootView().findViewById(R.id.latitude_degs);
        location.setupField(location.latDegField, true);
        location.latMinField = (EditText) location.requireRootView().findViewById(R.id.latitude_mins);
        location.setupField(location.latMinField, true);
        location.latSecField = (EditText) location.requireRootView().findViewById(R.id.latitude_secs);
        location.setupField(location.latSecField, true);
        location.latHemField = (EditText) location.requireRootView().findViewById(R.id.latitude_sign);
        location.setupField(location.latHemField, true);
        location.lonDegField = (EditText) location.requireRootView().findViewById(R.id.longitude_degs);
        location.setupField(location.lonDegField, true);
        location.lonMinField = (EditText) location.requireRootView().findViewById(R.id.longitude_mins);
        location.setupField(location.lonMinField, true);
        location.lonSecField = (EditText) location.requireRootView().findViewById(R.id.longitude_secs);
        location.setupField(location.lonSecField, true);
        location.lonHemField = (EditText) location.requireRootView().findViewById(R.id.longitude_sign);
        location.setupField(location.lonHemField, true);
        ThemeDrawables locationTheme = (ThemeDrawables) location.themeDrawables;
        location.cityField.setBackground(locationTheme.getTextEditorFocusDrawable());
        location.stateField.setBackground(locationTheme.getTextEditorFocusDrawable());
        location.countryField.setBackground(locationTheme.getTextEditorFocusDrawable());
        location.latDegField.setBackground(locationTheme.getTextEditorFocusDrawable());
        location.latMinField.setBackground(locationTheme.getTextEditorFocusDrawable());
        location.latSecField.setBackground(locationTheme.getTextEditorFocusDrawable());
        location.latHemField.setBackground(locationTheme.getTextEditorFocusDrawable());
        location.lonDegField.setBackground(locationTheme.getTextEditorFocusDrawable());
        location.lonMinField.setBackground(locationTheme.getTextEditorFocusDrawable());
        location.lonSecField.setBackground(locationTheme.getTextEditorFocusDrawable());
        location.lonHemField.setBackground(locationTheme.getTextEditorFocusDrawable());
        location.olsonField.setBackground(locationTheme.getTextEditorFocusDrawable());
        // One StateListDrawable instance serves as the end indicator on all eight coordinate
        // fields.
        StateListDrawable fieldIndicator = ThemeDrawables.buildStateDrawable(
                locationTheme.getTintedIconDrawable(R.mipmap.icon_hm_edit_field_indicator, R.attr.contentTextColor), null, null);
        location.latDegField.setCompoundDrawablesWithIntrinsicBounds(null, null, fieldIndicator, null);
        location.latMinField.setCompoundDrawablesWithIntrinsicBounds(null, null, fieldIndicator, null);
        location.latSecField.setCompoundDrawablesWithIntrinsicBounds(null, null, fieldIndicator, null);
        location.latHemField.setCompoundDrawablesWithIntrinsicBounds(null, null, fieldIndicator, null);
        location.lonDegField.setCompoundDrawablesWithIntrinsicBounds(null, null, fieldIndicator, null);
        location.lonMinField.setCompoundDrawablesWithIntrinsicBounds(null, null, fieldIndicator, null);
        location.lonSecField.setCompoundDrawablesWithIntrinsicBounds(null, null, fieldIndicator, null);
        location.lonHemField.setCompoundDrawablesWithIntrinsicBounds(null, null, fieldIndicator, null);
        ((FormFieldHolder) viewPresenter.dateSection).initViews();
        DateTimePickerField dateTime = (DateTimePickerField) viewPresenter.dateTimeForm;
        dateTime.dateField = (EditText) dateTime.requireRootView().findViewById(R.id.edit_text_birth_date);
        dateTime.setupField(dateTime.dateField, false);
        dateTime.timeField = (EditText) dateTime.requireRootView().findViewById(R.id.edit_text_birth_time);
        dateTime.setupField(dateTime.timeField, false);
        ThemeDrawables dateTimeTheme = (ThemeDrawables) dateTime.themeDrawables;
        dateTime.dateField.setBackground(dateTimeTheme.getTextEditorFocusDrawable());
        dateTime.timeField.setBackground(dateTimeTheme.getTextEditorFocusDrawable());
        ((FormFieldHolder) viewPresenter.pageController).initViews();
        SectionLayouts navigation = (SectionLayouts) viewPresenter.personForm;
        // These containers must be bound here, before the context branches, because showEditForm,
        // loadFormsFromIntent and the new-form branch change their visibility.
        navigation.previousButtonContainer = (RelativeLayout) navigation.requireRootView().findViewById(R.id.layout_previous_button_container);
        navigation.nextButtonContainer = (RelativeLayout) navigation.requireRootView().findViewById(R.id.layout_next_button_container);
        navigation.submitButtonContainer = (RelativeLayout) navigation.requireRootView().findViewById(R.id.layout_submit_button_container);
        ThemeDrawables navigationTheme = (ThemeDrawables) navigation.themeDrawables;
        // Three drawables are built from the same attributes so each container gets its own
        // instance.
        StateListDrawable previousBackground = navigationTheme
                .createPressedStateDrawable(R.attr.buttonBackgroundAlternate, R.attr.buttonBackgroundPressedAlternate);
        StateListDrawable nextBackground = navigationTheme
                .createPressedStateDrawable(R.attr.buttonBackgroundAlternate, R.attr.buttonBackgroundPressedAlternate);
        StateListDrawable submitBackground = navigationTheme
                .createPressedStateDrawable(R.attr.buttonBackgroundAlternate, R.attr.buttonBackgroundPressedAlternate);
        navigation.previousButtonContainer.setBackground(previousBackground);
        navigation.nextButtonContainer.setBackground(nextBackground);
        navigation.submitButtonContainer.setBackground(submitBackground);
        ((FormFieldHolder) viewPresenter.locationSection).initViews();

        // Context keys are compared case-insensitively. Each branch fixes formMode (2 edit, 3 new,
        // 4 open) and formType (2 dorrotec, 3 match).
        String headerLabel;
        // Edit match: both states come from the intent, and only the submit button shows.
        if (dorrotecFormContext.equalsIgnoreCase("kEditMatchFormContextKey")) {
            this.formMode = 2;
            this.formType = 3;
            loadFormsFromIntent(consumedIntent, true);
            headerLabel = this.getString(R.string.title_edit_dorrotec);
        }
        else if (dorrotecFormContext.equalsIgnoreCase("kOpenMatchFormContextKey")) {
            // Open match: states come from the intent, and the navigation buttons stay as laid
            // out.
            this.formMode = 4;
            this.formType = 3;
            loadFormsFromIntent(consumedIntent, false);
            headerLabel = this.getString(R.string.title_dorrotec_match_form);
        }
        else if (dorrotecFormContext.equalsIgnoreCase("kNewMatchFormContextKey")) {
            // New match: states come from the session map, so a recreated fragment resumes where
            // the user was.
            this.formMode = 3;
            this.formType = 3;
            this.firstForm = (this.sessionStore.options == null)? null:
                    (ReminderState) this.sessionStore.options.get(1);
            this.secondForm = (this.sessionStore.options == null)? null:
                    (ReminderState) this.sessionStore.options.get(2);
            // With nothing saved the form starts fresh with two empty records, and the presenter
            // gets Ayanamsha.kAyanamshaChitraPaksha.
            if ((this.firstForm == null) && (this.secondForm == null)) {
                this.firstForm = new ReminderState(new DorrotecData());
                this.secondForm = new ReminderState(new DorrotecData());
                this.presenter.setSelectedCity(Ayanamsha.kAyanamshaChitraPaksha);
            }
            else {
                if ((firstForm != null) && firstForm.enabled) {
                    if (firstForm.dismissed) {
                        this.pageNavigator.advancedShown = firstForm.dismissed;
                    }
                }
                if ((secondForm != null) && secondForm.enabled) {
                    if (secondForm.dismissed) {
                        this.pageNavigator.advancedShown = secondForm.dismissed;
                    }
                }
                // The state marked enabled by onSaveInstanceState picks the person: firstForm if
                // its flag is set, otherwise secondForm, whose retryCount becomes currentPerson.
                // firstForm is read with no null check here, so it must be non-null.
                if (this.firstForm.enabled) {
                    this.currentPerson = firstForm.retryCount;
                    this.pageNavigator.advancedShown = firstForm.dismissed;
                } else {
                    this.currentPerson = secondForm.retryCount;
                    this.pageNavigator.advancedShown = secondForm.dismissed;
                }

                // currentPerson 2 shows the second view and data; any other value shows the first.
                if (2 == this.currentPerson) {
                    this.presenter.showSecondPersonView();
                    DorrotecData secondItem = secondForm.event;
                    this.presenter.populateForm(secondItem);
                } else {
                    this.presenter.showFirstPersonView();
                    DorrotecData firstItem = firstForm.event;
                    this.presenter.populateForm(firstItem);
                }
            }
            headerLabel = this.getString(R.string.title_dorrotec_match_form);
        }
        else if (dorrotecFormContext.equalsIgnoreCase("kOpenFormContextKey")) {
            // Open single form: showEditForm fills from session key 1 or listItem, and
            // finishWithResult later stamps creationTimestamp and sends request code 2.
            this.formMode = 4;
            this.formType = 2;
            showEditForm();
            headerLabel = this.getString(R.string.title_save_dorrotec);
        }
        else if (dorrotecFormContext.equalsIgnoreCase("kEditFormContextKey")) {
            // Edit single form: shown the same way as open, but finishWithResult sends request
            // code 1 and keeps the existing timestamp.
            this.formMode = 2;
            this.formType = 2;
            showEditForm();
            headerLabel = this.getString(R.string.title_edit_dorrotec);
        }
        else if (dorrotecFormContext.equalsIgnoreCase("kNewFormContextKey")) {
            // Repeats showEditForm's heading and button setup but skips the session map, so in
            // this branch firstForm wraps listItem.
            this.formMode = 3;
            this.formType = 2;
            ((TextView) ((DorrotecFormFragment) presenter.owner).requireView().findViewById(R.id.text_page_heading))
                    .setText(((DorrotecFormFragment) presenter.owner).requireActivity().getString(R.string.dorrotec_form_heading));
            navigation.previousButtonContainer.setVisibility(View.GONE);
            navigation.nextButtonContainer.setVisibility(View.GONE);
            navigation.submitButtonContainer.setVisibility(View.VISIBLE);
            ((TextView) navigation.requireRootView().findViewById(R.id.text_submit_button))
                    .setText(navigation.resolveString(R.string.title_save_button));
            // A new single dorrotec wraps listItem, which may have come from the intent extras.
            firstForm = new ReminderState(listItem);
            // Same default ayanamsha as a fresh new-match form.
            this.presenter.setSelectedCity(Ayanamsha.kAyanamshaChitraPaksha);
            headerLabel = this.getString(R.string.title_new_dorrotec);
        } else {
            // An unmatched context also leaves firstForm and secondForm null.
            headerLabel = null;
        }

        // The toolbar title is set only in portrait; in landscape the toolbar is hidden at the end
        // of this method.
        if (!mLandscapeFlag) {
            ((DpActivity)requireActivity()).updateToolbarTitle(headerLabel);
        }

        // locationSection's target field is routed to ClickDispatcher with code 2.
        FormFieldHolder pickerInput = (FormFieldHolder) this.presenter.locationSection;
        ((EditText) pickerInput.target).setOnClickListener(new ClickDispatcher(2, pickerInput));
        // The city field goes to disableSoftInput only while the advanced panel is hidden. The
        // degree and hemisphere fields and the time zone field always go, but minutes and seconds
        // do not.
        if (!((AdvanceOptionsPanel) location.mAdvancePanel).advancedShown) {
            DbTransactionManager.disableSoftInput(location.cityField);
        }
        DbTransactionManager.disableSoftInput(location.latDegField);
        DbTransactionManager.disableSoftInput(location.latHemField);
        DbTransactionManager.disableSoftInput(location.lonDegField);
        DbTransactionManager.disableSoftInput(location.lonHemField);
        DbTransactionManager.disableSoftInput(location.olsonField);
        // Each LocationClickListener gets its own code: 3 to 10 for the coordinate parts in field
        // order, and 0, 1 and 2 for the search icon, city field and time zone field below.
        location.latDegField.setOnClickListener(new LocationClickListener(location, 3));
        location.latMinField.setOnClickListener(new LocationClickListener(location, 4));
        location.latSecField.setOnClickListener(new LocationClickListener(location, 5));
        location.latHemField.setOnClickListener(new LocationClickListener(location, 6));
        location.lonDegField.setOnClickListener(new LocationClickListener(location, 7));
        location.lonMinField.setOnClickListener(new LocationClickListener(location, 8));
        location.lonSecField.setOnClickListener(new LocationClickListener(location, 9));
        location.lonHemField.setOnClickListener(new LocationClickListener(location, 10));
        ImageView citySearchIcon = (ImageView) location.requireRootView().findViewById(R.id.imageview_city_search_icon_background);
        citySearchIcon.setImageDrawable(ThemeDrawables.buildStateDrawable(
                locationTheme.getTintedIconDrawable(R.mipmap.icon_search_background, R.attr.dorrotecFormIconBackground),
                locationTheme.getTintedIconDrawable(R.mipmap.icon_search_background, R.attr.colorTransparent), null));
        citySearchIcon.setOnClickListener(new LocationClickListener(location, 0));
        // Making the city field non-focusable means a tap goes to its click listener (code 1)
        // instead of placing a cursor.
        location.cityField.setFocusable(false);
        location.cityField.setOnClickListener(new LocationClickListener(location, 1));
        location.olsonField.setOnClickListener(new LocationClickListener(location, 2));

        // Match-only setup. formType is read through presenter.owner, which is this fragment.
        if (3 == ((DorrotecFormFragment) this.presenter.owner).formType) {
            // Initialize match form
            FormFieldHolder searchSection = (FormFieldHolder) this.presenter.dateSection;
            // The saved-dorrotec search icon appears only when at least one dorrotec is stored; a
            // count of 0 hides it.
            if (3 == ((DorrotecFormFragment) ((FormPresenter) searchSection.presenter).owner).formType) {
                DpActivity activity = (DpActivity) searchSection.requireHostActivity();
                // A new DorrotecDaoImpl on the host activity counts the stored records.
                long savedItemCount = new DorrotecDaoImpl(activity).getItemCount();
                View searchIconContainer = (FrameLayout) searchSection.requireRootView().findViewById(R.id.layout_dorrotec_search_icon);
                if (0L == savedItemCount) {
                    searchIconContainer.setVisibility(View.GONE);
                } else {
                    searchIconContainer.setVisibility(View.VISIBLE);
                }
            }
            // The search icon is styled and wired even when its container is hidden; taps go to
            // ClickDispatcher code 3 on dateSection.
            ImageView searchIcon = (ImageView) searchSection.requireRootView().findViewById(R.id.imageview_search_icon_background);
            ThemeDrawables searchTheme = (ThemeDrawables) searchSection.themeDrawables;
            searchIcon.setImageDrawable(ThemeDrawables.buildStateDrawable(
                    searchTheme.getTintedIconDrawable(R.mipmap.icon_search_background, R.attr.dorrotecFormIconBackground),
                    searchTheme.getTintedIconDrawable(R.mipmap.icon_search_background, R.attr.colorTransparent), null));
            searchIcon.setOnClickListener(new ClickDispatcher(3, searchSection));
        }

        // The reset icon is themed from presenter.dataSource, which holds getThemeUtils, and taps
        // go to ClickDispatcher code 1 on the presenter.
        FormPresenter actionPresenter = this.presenter;
        ImageView resetIcon = (ImageView) ((DorrotecFormFragment) actionPresenter.owner).requireView()
                .findViewById(R.id.imageview_reset_icon_background);
        ThemeDrawables resetTheme = (ThemeDrawables) actionPresenter.dataSource;
        resetIcon.setImageDrawable(ThemeDrawables.buildStateDrawable(
                resetTheme.getTintedIconDrawable(R.mipmap.icon_reset_background, R.attr.dorrotecFormIconBackground),
                resetTheme.getTintedIconDrawable(R.mipmap.icon_reset_background, R.attr.colorTransparent), null));
        resetIcon.setOnClickListener(new ClickDispatcher(1, actionPresenter));

        // setAdvancedVisible receives the landscape flag; only in portrait does the panel's button
        // container get a ClickHandler.
        AdvanceOptionsPanel optionsPanel = pageNavigator;
        boolean landscape = mLandscapeFlag;
        optionsPanel.setAdvancedVisible(landscape);
        if (!landscape) {
            optionsPanel.buttonContainer.setOnClickListener(new ClickHandler(optionsPanel, 0));
        }

        // Tagging each radio button with its Gender lets this code and the listener read the
        // choice straight from the button.
        FormFieldHolder genderSection = (FormFieldHolder) this.presenter.dateSection;
        RadioGroup genderGroup = (RadioGroup) genderSection.requireRootView().findViewById(R.id.radiogroup_gender_option);
        RadioButton maleButton = (RadioButton) genderSection.requireRootView().findViewById(R.id.radio_male_option);
        maleButton.setTag(Gender.kMale);
        RadioButton femaleButton = (RadioButton) genderSection.requireRootView().findViewById(R.id.radio_female_option);
        femaleButton.setTag(Gender.kFemale);
        ImageView headingImage = (ImageView) genderSection.requireRootView().findViewById(R.id.image_page_heading);
        // getCheckedRadioButtonId gives -1 when nothing is checked, and findViewById(-1) then
        // returns null.
        RadioButton checkedButton = (RadioButton) genderSection.requireRootView().findViewById(genderGroup.getCheckedRadioButtonId());
        int focusedTextColor = ((ThemeDrawables) genderSection.themeDrawables).resolveColorAttr(R.attr.dorrotecFormRadioButtonTextFocused);
        int normalTextColor = ((ThemeDrawables) genderSection.themeDrawables).resolveColorAttr(R.attr.dorrotecFormRadioButtonTextNormal);
        // No checked button leaves genderSection.target as it was. The selected-symbol icon is
        // then chosen from that existing value.
        if (checkedButton != null) {
            checkedButton.setTextColor(focusedTextColor);
            genderSection.target = (Gender) checkedButton.getTag();
        }
        Gender selectedGender = (Gender) genderSection.target;
        // Only the selected gender's button gets the selected-symbol icon; the other keeps the
        // drawable from its layout.
        if (Gender.kMale == selectedGender) {
            maleButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_hm_male_symbol_selected, 0, 0, 0);
        } else if (Gender.kFemale == selectedGender) {
            femaleButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_hm_female_symbol_selected, 0, 0, 0);
        }
        // Both colors are resolved once here and given to GenderRadioListener with the heading
        // image and both buttons.
        genderGroup.setOnCheckedChangeListener(new GenderRadioListener(genderSection, headingImage,
                maleButton, femaleButton, focusedTextColor, normalTextColor));

        // The listeners keep the ReminderState objects present at this point. Assigning a new
        // object to firstForm or secondForm later would not reach them. Replacing a state's event,
        // as request code 8 does, still would. For a single-dorrotec form, secondForm may be null
        // here.
        navigation.previousButtonContainer.setOnClickListener(new ActionClickListener(navigation, this.secondForm, 0));
        navigation.nextButtonContainer.setOnClickListener(new ActionClickListener(navigation, this.firstForm, 1));
        // Submit uses IndexedClickListener with index 4 on the navigation helper, not an
        // ActionClickListener.
        navigation.submitButtonContainer.setOnClickListener(new IndexedClickListener(4, navigation));

        DbTransactionManager.disableSoftInput(dateTime.dateField);
        // The date field goes to disableSoftInput, and the picker is configured with
        // DateTimePickedListener code 1.
        dateTime.pickerConfig = new DateTimePickedListener(1, dateTime);
        // Limits the date picker to a hundred-year window: in year Y it runs from 01/01/(Y-100) to
        // 31/12/Y. Parsing with Locale.US keeps the dd/MM/yyyy digits independent of the device
        // locale.
        try {
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            String maxDateText = "31/12/" + Integer.toString(currentYear);
            String minDateText = "01/01/" + Integer.toString(currentYear - 100);
            Locale locale = Locale.US;
            dateTime.startDate = new SimpleDateFormat("dd/MM/yyyy", locale).parse(minDateText);
            dateTime.endDate = new SimpleDateFormat("dd/MM/yyyy", locale).parse(maxDateText);
        } catch (ParseException e) {
            // A parse failure is reported, and startDate and endDate keep whatever they held
            // before.
            ErrorReporter.report();
        }
        // PickerClickListener index 0 opens handling for the date field and 1 for the time field.
        dateTime.dateField.setOnClickListener(new PickerClickListener(dateTime, 0));
        dateTime.timeField.setOnClickListener(new PickerClickListener(dateTime, 1));

        if (mLandscapeFlag) {
            // Hide the toolbar as the activity title is not required in landscape view
            ((Toolbar)requireActivity().findViewById(R.id.toolbar)).setVisibility(View.GONE);
        }
    }

    /**
     * Handles results from the city search (7), time zone (5), ayanamsha (6) and saved dorrotec (8)
     * pickers. Other codes are ignored.
     */
    @Override
    public final void performActionOnActivityResult(int requestCode, Intent data)
    {
        // City data: the picker's string list is parsed into listItem.metadata, and the city form
        // reloads from listItem. This writes listItem, not the visible person's ReminderState.
        if (requestCode == 7) {
            // City geo data selected
            ArrayList<String> geoList = data.getStringArrayListExtra("kCityGeoDataArrayKey");
            listItem.metadata.fromList(geoList);
            ((GeoFormFragment) this.presenter.cityForm).loadFrom(listItem);

            ((EditText) ((FormFieldHolder) this.presenter.pageController).target).clearFocus();
            // To dismiss keyboard
            mParentActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        else if (requestCode == 5) {
            // Olson time zone selected
            Bundle params = data.getExtras();
            // tzOffset is parsed only when a timezone name arrived; then a null or non-numeric
            // offset string makes Double.parseDouble throw.
            String timezone = params.getString("kOlsonTimezoneStringKey");
            String tzOffset = params.getString("kOlsonTzOffsetStringKey");
            if (timezone != null)
            {
                GeoFormFragment location = (GeoFormFragment) this.presenter.cityForm;
                location.olsonField.setText(timezone);
                location.tzOffset = Double.parseDouble(tzOffset);
            }
        }
        else if (requestCode == 6) {
            // Ayanamsha type selected
            Bundle params = data.getExtras();
            String ayanamsaName = params.getString("kAyanamshaTypeStringKey");
            // The ayanamsha applies to both people, the visible one first and then the other if
            // present. For example, with currentPerson 2 secondForm.event is set, and
            // firstForm.event too when it exists.
            Ayanamsha ayanamsa = Ayanamsha.fromLabel(ayanamsaName);
            // Here 2 means the second person and any other value the first; the visible state and
            // its event must be non-null.
            if (this.currentPerson == 2) {
                secondForm.event.ayanamsha = ayanamsa;
                if ((null != firstForm) && (firstForm.event != null)) {
                    firstForm.event.ayanamsha = ayanamsa;
                }
            } else {
                firstForm.event.ayanamsha = ayanamsa;
                if (null != secondForm && secondForm.event != null) {
                    secondForm.event.ayanamsha = ayanamsa;
                }
            }
            // The presenter gets the same value that new forms receive through setSelectedCity.
            presenter.setSelectedCity(ayanamsa);
        }
        else if (requestCode == 8) {
            // Saved dorrotec selected
            DorrotecData item = (DorrotecData)CompatUtils2.getSerializableExtra(data,
                    "kSerializedListItemKey", DorrotecData.class);
            // A missing extra is ignored and the fields on screen stay as they are.
            if (null != item) {
                // The picked dorrotec replaces only the visible person's data. Any listener holding
                // that ReminderState sees the new event.
                ReminderState _form = (1 == currentPerson)? firstForm: secondForm;
                _form.event = item;
                presenter.populateForm(_form.event);
            }
        }
    }
}
