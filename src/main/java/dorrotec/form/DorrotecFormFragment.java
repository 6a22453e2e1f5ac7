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
import app.form.LocationSection;
import app.form.PickerClickListener;
import app.form.SectionLayouts;
import app.grid.drawables.ThemeDrawables;
import app.fensarel.FormPresenter;
import app.welroro.Gender;
import app.popup.ClickDispatcher;
import app.reminder.state.ReminderState;
import app.date.CalendarState;
import app.support.CompatUtils2;
import app.widget2.AnalyticsLogger;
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

import base.DbTransactionManager;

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
    public FormPresenter presenter;

    public DorrotecData listItem;
    public DorrotecDaoImpl listItemStore;
    public CalendarState sessionStore;

    /**
     * Left at 1 by onViewCreated when the context string matches no known key. finishWithResult
     * then sends request code -1.
     */
    public int formMode;  // 2: edit, 3: new, 4: open
    public int formType;  // 2: dorrotec form, 3: dorrotec match form

    public int currentPerson;  // 1: first person, 2: second person

    public ReminderState firstForm;
    public ReminderState secondForm;
    public AdvanceOptionsPanel pageNavigator;
    public View rootView;

    @Override
    public final View getView() {
        return this.rootView;
    }

    /**
     * Shows the single-dorrotec form in save mode. Saved session state under key 1 takes precedence
     * over listItem. The advanced-panel flag is only restored when that saved state exists.
     */
    public final void showEditForm()
    {
        FormPresenter formPresenter = this.presenter;
        ((TextView) ((DorrotecFormFragment) formPresenter.fragment).requireView().findViewById(R.id.text_page_heading))
                .setText(((DorrotecFormFragment) formPresenter.fragment).requireActivity().getString(R.string.dorrotec_form_heading));
        SectionLayouts navigation = (SectionLayouts) presenter.navigationSection;
        navigation.previousButtonContainer.setVisibility(View.GONE);
        navigation.nextButtonContainer.setVisibility(View.GONE);
        navigation.submitButtonContainer.setVisibility(View.VISIBLE);
        ((TextView) navigation.requireRootView().findViewById(R.id.text_submit_button))
                .setText(navigation.getStringRes(R.string.title_save_button));
        HashMap formStates = sessionStore.options;
        this.firstForm = (null != formStates) ? (ReminderState) formStates.get(1) : null;
        if (null == firstForm) {
            this.firstForm = new ReminderState(listItem);
        } else {
            this.pageNavigator.advancedVisible = firstForm.dismissed;
        }
        DorrotecData editItem = firstForm.event;
        this.presenter.populateForm(editItem);
    }

    /**
     * Restores both persons from the intent. The stored retryCount value becomes currentPerson,
     * and dismissed becomes the advanced-panel visibility. The first person's state takes
     * precedence when both are present.
     */
    public final void loadFormsFromIntent(Intent intent, boolean forEdit)
    {
        if (forEdit) {
            // Show only the submit button while editing
            SectionLayouts navigation = (SectionLayouts) this.presenter.navigationSection;
            navigation.previousButtonContainer.setVisibility(View.GONE);
            navigation.nextButtonContainer.setVisibility(View.GONE);
            navigation.submitButtonContainer.setVisibility(View.VISIBLE);
        }
        this.firstForm = (ReminderState)CompatUtils2.getSerializableExtra(intent,
                "kFirstDorrotecFormDataKey", ReminderState.class);
        this.secondForm = (ReminderState)CompatUtils2.getSerializableExtra(intent,
                "kSecondDorrotecFormDataKey", ReminderState.class);
        if (null != firstForm) {
            this.currentPerson = firstForm.retryCount;
            this.pageNavigator.advancedVisible = firstForm.dismissed;
        } else {
            // Reached only when the intent has no first-person state, so secondForm must be
            // present here.
            this.currentPerson = secondForm.retryCount;
            this.pageNavigator.advancedVisible = secondForm.dismissed;
        }

        String headingText;

        TextView pageTitle = requireView().findViewById(R.id.text_page_heading);

        // Any currentPerson other than 2 is treated as the first person.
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
     * Maps the mode to the request code returned to the caller: new → 3, open → 2, edit → 1,
     * anything else → -1. Only new and open items get a fresh creation timestamp. An edited item
     * keeps the one it had.
     */
    public final void finishWithResult(final DorrotecData item)
    {
        int requestCode = -1;
        if ((4 == formMode) || (3 == formMode)) {
            item.creationTimestamp = TimeUtil.currentTimestamp();
            requestCode = (formMode == 3)? 3: 2;
        } else if (2 == formMode) {
            requestCode = 1;
        }
        Intent resultIntent = new Intent();
        resultIntent.putExtra("kRequestCode", requestCode);
        resultIntent.putExtra("kSerializedListItemKey", item);
        this.requireActivity().setResult(Activity.RESULT_OK, resultIntent);
        requireActivity().finish();
    }

    /**
     * Order matters: the panel flag is set before updateLayout so the layout reflects the stored
     * state. currentPerson changes last, after the form has been refilled.
     */
    public final void showFirstPerson()
    {
        presenter.showFirstPersonView();
        final Animation slideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.left_to_right_slide_anim);
        RelativeLayout formContent = (RelativeLayout)this.requireView().findViewById(R.id.layout_dorrotec_content);
        formContent.startAnimation(slideAnimation);
        this.presenter.populateForm(firstForm.event);
        pageNavigator.advancedVisible = firstForm.dismissed;
        pageNavigator.updateLayout(mLandscapeFlag);
        this.currentPerson = 1;
    }

    public final void showSecondPerson()
    {
        presenter.showSecondPersonView();
        final Animation slideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.right_to_left_slide_anim);
        RelativeLayout formContent = (RelativeLayout)this.requireView().findViewById(R.id.layout_dorrotec_content);
        formContent.startAnimation(slideAnimation);
        // A second person with no match entry yet is not populated, so the fields keep whatever
        // the view currently shows.
        if (null != this.secondForm.event.matchEntry1) {
            this.presenter.populateForm(secondForm.event);
        }
        pageNavigator.advancedVisible = secondForm.dismissed;
        pageNavigator.updateLayout(mLandscapeFlag);
        this.currentPerson = 2;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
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
        HashMap<String, String> analyticsParams = new HashMap<>();
        analyticsParams.put("screen_class", "DpDorrotecForm");
        analyticsParams.put("screen_name", screenName);
        AnalyticsLogger.logScreenView(requireActivity(), analyticsParams);
    }

    /**
     * Copies the visible person's inputs into that person's state and marks only it as enabled.
     * The new-match branch of onViewCreated reads enabled back to decide which person to reopen.
     */
    @Override
    public final void onSaveInstanceState(final Bundle outState)
    {
        super.onSaveInstanceState(outState);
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
        this.sessionStore.options.put(2, this.secondForm);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Defaults before the intent is read. The context branch below overwrites mode and type
        // for every recognised key.
        currentPerson = 1;
        formMode = 1;
        formType = 1;

        listItemStore = new DorrotecDaoImpl(mParentActivity);
        pageNavigator = new AdvanceOptionsPanel(DorrotecFormFragment.this);
        FormPresenter formPresenter = new FormPresenter();
        formPresenter.fragment = DorrotecFormFragment.this;
        formPresenter.themeUtils = getThemeUtils();
        formPresenter.optionsPanel = pageNavigator;
        formPresenter.locationSection = new LocationSection(formPresenter);
        formPresenter.genderSection = new FormFieldHolder(formPresenter);
        formPresenter.dateTimeSection = new DateTimePickerField(formPresenter);
        formPresenter.textInputSection = new FormFieldHolder(formPresenter, 1);
        formPresenter.navigationSection = new SectionLayouts(formPresenter);
        formPresenter.pickerInputSection = new FormFieldHolder(formPresenter, 0);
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

        Intent consumedIntent = requireActivity().getIntent();
        Bundle intentParams = consumedIntent.getExtras();
        String dorrotecFormContext = (intentParams != null)?
                intentParams.getString("kDorrotecFormContextKey"): null;
        // An empty string keeps the equalsIgnoreCase checks below from failing on a missing
        // context. It falls through to the final branch with no toolbar title.
        if (dorrotecFormContext == null) {
            dorrotecFormContext = "";
        }

        // Set up views
        FormPresenter viewPresenter = this.presenter;
        LocationSection location = (LocationSection) viewPresenter.locationSection;
        location.timeZoneField = (EditText) location.requireRootView().findViewById(R.id.edit_text_olson_time_zone);
        location.setupField(location.timeZoneField, true);
        location.birthCityField = (EditText) location.requireRootView().findViewById(R.id.edit_text_birth_city);
        location.setupField(location.birthCityField, true);
        location.birthStateField = (EditText) location.requireRootView().findViewById(R.id.edit_text_birth_state);
        location.birthCountryField = (EditText) location.requireRootView().findViewById(R.id.edit_text_birth_country);
        location.latitudeDegsField = (EditText) location.requireRootView().findViewById(R.id.latitude_degs);
        location.setupField(location.latitudeDegsField, true);
        location.latitudeMinsField = (EditText) location.requireRootView().findViewById(R.id.latitude_mins);
        location.setupField(location.latitudeMinsField, true);
        location.latitudeSecsField = (EditText) location.requireRootView().findViewById(R.id.latitude_secs);
        location.setupField(location.latitudeSecsField, true);
        location.latitudeSignField = (EditText) location.requireRootView().findViewById(R.id.latitude_sign);
        location.setupField(location.latitudeSignField, true);
        location.longitudeDegsField = (EditText) location.requireRootView().findViewById(R.id.longitude_degs);
        location.setupField(location.longitudeDegsField, true);
        location.longitudeMinsField = (EditText) location.requireRootView().findViewById(R.id.longitude_mins);
        location.setupField(location.longitudeMinsField, true);
        location.longitudeSecsField = (EditText) location.requireRootView().findViewById(R.id.longitude_secs);
        location.setupField(location.longitudeSecsField, true);
        location.longitudeSignField = (EditText) location.requireRootView().findViewById(R.id.longitude_sign);
        location.setupField(location.longitudeSignField, true);
        ThemeDrawables locationTheme = (ThemeDrawables) location.themeUtils;
        location.birthCityField.setBackground(locationTheme.getTextEditorFocusDrawable());
        location.birthStateField.setBackground(locationTheme.getTextEditorFocusDrawable());
        location.birthCountryField.setBackground(locationTheme.getTextEditorFocusDrawable());
        location.latitudeDegsField.setBackground(locationTheme.getTextEditorFocusDrawable());
        location.latitudeMinsField.setBackground(locationTheme.getTextEditorFocusDrawable());
        location.latitudeSecsField.setBackground(locationTheme.getTextEditorFocusDrawable());
        location.latitudeSignField.setBackground(locationTheme.getTextEditorFocusDrawable());
        location.longitudeDegsField.setBackground(locationTheme.getTextEditorFocusDrawable());
        location.longitudeMinsField.setBackground(locationTheme.getTextEditorFocusDrawable());
        location.longitudeSecsField.setBackground(locationTheme.getTextEditorFocusDrawable());
        location.longitudeSignField.setBackground(locationTheme.getTextEditorFocusDrawable());
        location.timeZoneField.setBackground(locationTheme.getTextEditorFocusDrawable());
        // One indicator drawable instance is shared by all eight coordinate fields.
        StateListDrawable fieldIndicator = ThemeDrawables.createStateDrawable(
                locationTheme.tintedDrawable(R.mipmap.icon_hm_edit_field_indicator, R.attr.contentTextColor), null, null);
        location.latitudeDegsField.setCompoundDrawablesWithIntrinsicBounds(null, null, fieldIndicator, null);
        location.latitudeMinsField.setCompoundDrawablesWithIntrinsicBounds(null, null, fieldIndicator, null);
        location.latitudeSecsField.setCompoundDrawablesWithIntrinsicBounds(null, null, fieldIndicator, null);
        location.latitudeSignField.setCompoundDrawablesWithIntrinsicBounds(null, null, fieldIndicator, null);
        location.longitudeDegsField.setCompoundDrawablesWithIntrinsicBounds(null, null, fieldIndicator, null);
        location.longitudeMinsField.setCompoundDrawablesWithIntrinsicBounds(null, null, fieldIndicator, null);
        location.longitudeSecsField.setCompoundDrawablesWithIntrinsicBounds(null, null, fieldIndicator, null);
        location.longitudeSignField.setCompoundDrawablesWithIntrinsicBounds(null, null, fieldIndicator, null);
        ((FormFieldHolder) viewPresenter.genderSection).initViews();
        DateTimePickerField dateTime = (DateTimePickerField) viewPresenter.dateTimeSection;
        dateTime.birthDateField = (EditText) dateTime.requireRootView().findViewById(R.id.edit_text_birth_date);
        dateTime.setupField(dateTime.birthDateField, false);
        dateTime.birthTimeField = (EditText) dateTime.requireRootView().findViewById(R.id.edit_text_birth_time);
        dateTime.setupField(dateTime.birthTimeField, false);
        ThemeDrawables dateTimeTheme = (ThemeDrawables) dateTime.themeUtils;
        dateTime.birthDateField.setBackground(dateTimeTheme.getTextEditorFocusDrawable());
        dateTime.birthTimeField.setBackground(dateTimeTheme.getTextEditorFocusDrawable());
        ((FormFieldHolder) viewPresenter.textInputSection).initViews();
        SectionLayouts navigation = (SectionLayouts) viewPresenter.navigationSection;
        navigation.previousButtonContainer = (RelativeLayout) navigation.requireRootView().findViewById(R.id.layout_previous_button_container);
        navigation.nextButtonContainer = (RelativeLayout) navigation.requireRootView().findViewById(R.id.layout_next_button_container);
        navigation.submitButtonContainer = (RelativeLayout) navigation.requireRootView().findViewById(R.id.layout_submit_button_container);
        ThemeDrawables navigationTheme = (ThemeDrawables) navigation.themeUtils;
        StateListDrawable previousBackground = navigationTheme
                .buttonBackground(R.attr.buttonBackgroundAlternate, R.attr.buttonBackgroundPressedAlternate);
        StateListDrawable nextBackground = navigationTheme
                .buttonBackground(R.attr.buttonBackgroundAlternate, R.attr.buttonBackgroundPressedAlternate);
        StateListDrawable submitBackground = navigationTheme
                .buttonBackground(R.attr.buttonBackgroundAlternate, R.attr.buttonBackgroundPressedAlternate);
        navigation.previousButtonContainer.setBackground(previousBackground);
        navigation.nextButtonContainer.setBackground(nextBackground);
        navigation.submitButtonContainer.setBackground(submitBackground);
        ((FormFieldHolder) viewPresenter.pickerInputSection).initViews();

        // Context keys are compared case-insensitively. Each branch fixes formMode (2 edit, 3 new,
        // 4 open) and formType (2 dorrotec, 3 match).
        String headerLabel;
        if (dorrotecFormContext.equalsIgnoreCase("kEditMatchFormContextKey")) {
            this.formMode = 2;
            this.formType = 3;
            // Editing a match shows only the submit button. Opening a match keeps previous and
            // next navigation.
            loadFormsFromIntent(consumedIntent, true);
            headerLabel = this.getString(R.string.title_edit_dorrotec);
        }
        else if (dorrotecFormContext.equalsIgnoreCase("kOpenMatchFormContextKey")) {
            this.formMode = 4;
            this.formType = 3;
            loadFormsFromIntent(consumedIntent, false);
            headerLabel = this.getString(R.string.title_dorrotec_match_form);
        }
        else if (dorrotecFormContext.equalsIgnoreCase("kNewMatchFormContextKey")) {
            this.formMode = 3;
            this.formType = 3;
            // A new match form resumes from session state saved by onSaveInstanceState, when any
            // exists.
            this.firstForm = (this.sessionStore.options == null)? null:
                    (ReminderState) this.sessionStore.options.get(1);
            this.secondForm = (this.sessionStore.options == null)? null:
                    (ReminderState) this.sessionStore.options.get(2);
            // With no saved state, both persons start empty on the Chitra Paksha ayanamsha.
            if ((this.firstForm == null) && (this.secondForm == null)) {
                this.firstForm = new ReminderState(new DorrotecData());
                this.secondForm = new ReminderState(new DorrotecData());
                this.presenter.setSelectedCity(Ayanamsha.kAyanamshaChitraPaksha);
            }
            else {
                if ((firstForm != null) && firstForm.enabled) {
                    if (firstForm.dismissed) {
                        this.pageNavigator.advancedVisible = firstForm.dismissed;
                    }
                }
                if ((secondForm != null) && secondForm.enabled) {
                    if (secondForm.dismissed) {
                        this.pageNavigator.advancedVisible = secondForm.dismissed;
                    }
                }
                // The enabled flag written on save picks which person was visible. That person's
                // retryCount value becomes currentPerson.
                if (this.firstForm.enabled) {
                    this.currentPerson = firstForm.retryCount;
                    this.pageNavigator.advancedVisible = firstForm.dismissed;
                } else {
                    this.currentPerson = secondForm.retryCount;
                    this.pageNavigator.advancedVisible = secondForm.dismissed;
                }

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
            this.formMode = 4;
            this.formType = 2;
            showEditForm();
            headerLabel = this.getString(R.string.title_save_dorrotec);
        }
        else if (dorrotecFormContext.equalsIgnoreCase("kEditFormContextKey")) {
            this.formMode = 2;
            this.formType = 2;
            showEditForm();
            headerLabel = this.getString(R.string.title_edit_dorrotec);
        }
        else if (dorrotecFormContext.equalsIgnoreCase("kNewFormContextKey")) {
            this.formMode = 3;
            this.formType = 2;
            ((TextView) ((DorrotecFormFragment) presenter.fragment).requireView().findViewById(R.id.text_page_heading))
                    .setText(((DorrotecFormFragment) presenter.fragment).requireActivity().getString(R.string.dorrotec_form_heading));
            navigation.previousButtonContainer.setVisibility(View.GONE);
            navigation.nextButtonContainer.setVisibility(View.GONE);
            navigation.submitButtonContainer.setVisibility(View.VISIBLE);
            ((TextView) navigation.requireRootView().findViewById(R.id.text_submit_button))
                    .setText(navigation.getStringRes(R.string.title_save_button));
            // A new single dorrotec wraps listItem, which may have come from the intent extras.
            firstForm = new ReminderState(listItem);
            this.presenter.setSelectedCity(Ayanamsha.kAyanamshaChitraPaksha);
            headerLabel = this.getString(R.string.title_new_dorrotec);
        } else {
            headerLabel = null;
        }

        // In landscape the toolbar is hidden further down, so no title is set.
        if (!mLandscapeFlag) {
            ((DpActivity)requireActivity()).updateToolbarTitle(headerLabel);
        }

        FormFieldHolder pickerInput = (FormFieldHolder) this.presenter.pickerInputSection;
        ((EditText) pickerInput.selection).setOnClickListener(new ClickDispatcher(2, pickerInput));
        // This reads the advanced-options flag after the context branch may have restored it. The
        // city field keeps its soft keyboard only while advanced options are visible.
        if (!((AdvanceOptionsPanel) location.optionsPanel).advancedVisible) {
            DbTransactionManager.disableSoftInput(location.birthCityField);
        }
        DbTransactionManager.disableSoftInput(location.latitudeDegsField);
        DbTransactionManager.disableSoftInput(location.latitudeSignField);
        DbTransactionManager.disableSoftInput(location.longitudeDegsField);
        DbTransactionManager.disableSoftInput(location.longitudeSignField);
        DbTransactionManager.disableSoftInput(location.timeZoneField);
        // Listener index per field: 0 search icon, 1 city, 2 time zone, 3–6 latitude degrees,
        // minutes, seconds and sign, 7–10 the same for longitude.
        location.latitudeDegsField.setOnClickListener(new LocationClickListener(location, 3));
        location.latitudeMinsField.setOnClickListener(new LocationClickListener(location, 4));
        location.latitudeSecsField.setOnClickListener(new LocationClickListener(location, 5));
        location.latitudeSignField.setOnClickListener(new LocationClickListener(location, 6));
        location.longitudeDegsField.setOnClickListener(new LocationClickListener(location, 7));
        location.longitudeMinsField.setOnClickListener(new LocationClickListener(location, 8));
        location.longitudeSecsField.setOnClickListener(new LocationClickListener(location, 9));
        location.longitudeSignField.setOnClickListener(new LocationClickListener(location, 10));
        ImageView citySearchIcon = (ImageView) location.requireRootView().findViewById(R.id.imageview_city_search_icon_background);
        citySearchIcon.setImageDrawable(ThemeDrawables.createStateDrawable(
                locationTheme.tintedDrawable(R.mipmap.icon_search_background, R.attr.dorrotecFormIconBackground),
                locationTheme.tintedDrawable(R.mipmap.icon_search_background, R.attr.colorTransparent), null));
        citySearchIcon.setOnClickListener(new LocationClickListener(location, 0));
        // The city field is not focusable, so a tap goes to its click listener instead of editing
        // the text.
        location.birthCityField.setFocusable(false);
        location.birthCityField.setOnClickListener(new LocationClickListener(location, 1));
        location.timeZoneField.setOnClickListener(new LocationClickListener(location, 2));

        if (3 == ((DorrotecFormFragment) this.presenter.fragment).formType) {
            // Initialize match form
            FormFieldHolder searchSection = (FormFieldHolder) this.presenter.genderSection;
            // The saved-dorrotec search icon appears only when at least one dorrotec is stored; a
            // count of 0 hides it.
            if (3 == ((DorrotecFormFragment) ((FormPresenter) searchSection.presenter).fragment).formType) {
                DpActivity activity = (DpActivity) searchSection.requireHostActivity();
                long savedItemCount = new DorrotecDaoImpl(activity).getItemCount();
                View searchIconContainer = (FrameLayout) searchSection.requireRootView().findViewById(R.id.layout_dorrotec_search_icon);
                if (0L == savedItemCount) {
                    searchIconContainer.setVisibility(View.GONE);
                } else {
                    searchIconContainer.setVisibility(View.VISIBLE);
                }
            }
            ImageView searchIcon = (ImageView) searchSection.requireRootView().findViewById(R.id.imageview_search_icon_background);
            ThemeDrawables searchTheme = (ThemeDrawables) searchSection.themeUtils;
            searchIcon.setImageDrawable(ThemeDrawables.createStateDrawable(
                    searchTheme.tintedDrawable(R.mipmap.icon_search_background, R.attr.dorrotecFormIconBackground),
                    searchTheme.tintedDrawable(R.mipmap.icon_search_background, R.attr.colorTransparent), null));
            searchIcon.setOnClickListener(new ClickDispatcher(3, searchSection));
        }

        FormPresenter actionPresenter = this.presenter;
        ImageView resetIcon = (ImageView) ((DorrotecFormFragment) actionPresenter.fragment).requireView()
                .findViewById(R.id.imageview_reset_icon_background);
        ThemeDrawables resetTheme = (ThemeDrawables) actionPresenter.themeUtils;
        resetIcon.setImageDrawable(ThemeDrawables.createStateDrawable(
                resetTheme.tintedDrawable(R.mipmap.icon_reset_background, R.attr.dorrotecFormIconBackground),
                resetTheme.tintedDrawable(R.mipmap.icon_reset_background, R.attr.colorTransparent), null));
        resetIcon.setOnClickListener(new ClickDispatcher(1, actionPresenter));

        // The toggle button gets a click listener only in portrait.
        AdvanceOptionsPanel optionsPanel = pageNavigator;
        boolean landscape = mLandscapeFlag;
        optionsPanel.updateLayout(landscape);
        if (!landscape) {
            optionsPanel.toggleButton.setOnClickListener(new ClickHandler(optionsPanel, 0));
        }

        FormFieldHolder genderSection = (FormFieldHolder) this.presenter.genderSection;
        RadioGroup genderGroup = (RadioGroup) genderSection.requireRootView().findViewById(R.id.radiogroup_gender_option);
        RadioButton maleButton = (RadioButton) genderSection.requireRootView().findViewById(R.id.radio_male_option);
        // The tags carry the Gender value that the change listener and the initial selection read
        // back from the checked button.
        maleButton.setTag(Gender.kMale);
        RadioButton femaleButton = (RadioButton) genderSection.requireRootView().findViewById(R.id.radio_female_option);
        femaleButton.setTag(Gender.kFemale);
        ImageView headingImage = (ImageView) genderSection.requireRootView().findViewById(R.id.image_page_heading);
        RadioButton checkedButton = (RadioButton) genderSection.requireRootView().findViewById(genderGroup.getCheckedRadioButtonId());
        int focusedTextColor = ((ThemeDrawables) genderSection.themeUtils).attrColor(R.attr.dorrotecFormRadioButtonTextFocused);
        int normalTextColor = ((ThemeDrawables) genderSection.themeUtils).attrColor(R.attr.dorrotecFormRadioButtonTextNormal);
        // No checked button leaves genderSection.selection as it was. The selected-symbol icon is
        // then chosen from that existing value.
        if (checkedButton != null) {
            checkedButton.setTextColor(focusedTextColor);
            genderSection.selection = (Gender) checkedButton.getTag();
        }
        Gender selectedGender = (Gender) genderSection.selection;
        if (Gender.kMale == selectedGender) {
            maleButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_hm_male_symbol_selected, 0, 0, 0);
        } else if (Gender.kFemale == selectedGender) {
            femaleButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_hm_female_symbol_selected, 0, 0, 0);
        }
        genderGroup.setOnCheckedChangeListener(new GenderRadioListener(genderSection, headingImage,
                maleButton, femaleButton, focusedTextColor, normalTextColor));

        // The listeners keep the ReminderState objects present at this point. Assigning a new
        // object to firstForm or secondForm later would not reach them. Replacing a state's event,
        // as request code 8 does, still would. For a single-dorrotec form, secondForm may be null
        // here.
        navigation.previousButtonContainer.setOnClickListener(new ActionClickListener(navigation, this.secondForm, 0));
        navigation.nextButtonContainer.setOnClickListener(new ActionClickListener(navigation, this.firstForm, 1));
        navigation.submitButtonContainer.setOnClickListener(new IndexedClickListener(4, navigation));

        DbTransactionManager.disableSoftInput(dateTime.birthDateField);
        dateTime.dateTimeListener = new DateTimePickedListener(1, dateTime);
        // Birth dates are limited to the last hundred years. For current year Y the range is
        // 01/01/(Y-100) to 31/12/Y. Locale.US keeps the fixed dd/MM/yyyy text parsing the same on
        // every device locale.
        try {
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            String maxDateText = "31/12/" + Integer.toString(currentYear);
            String minDateText = "01/01/" + Integer.toString(currentYear - 100);
            Locale locale = Locale.US;
            dateTime.maxDate = new SimpleDateFormat("dd/MM/yyyy", locale).parse(maxDateText);
            dateTime.minDate = new SimpleDateFormat("dd/MM/yyyy", locale).parse(minDateText);
        } catch (ParseException e) {
            ErrorReporter.report();
        }
        dateTime.birthDateField.setOnClickListener(new PickerClickListener(dateTime, 0));
        dateTime.birthTimeField.setOnClickListener(new PickerClickListener(dateTime, 1));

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
        if (requestCode == 7) {
            // City geo data selected
            ArrayList<String> geoList = data.getStringArrayListExtra("kCityGeoDataArrayKey");
            // The city geo data goes into listItem and is then copied into the location fields
            // from listItem.
            listItem.geoData.loadCityGeoData(geoList);
            ((LocationSection) this.presenter.locationSection).loadFromList(listItem);

            ((EditText) ((FormFieldHolder) this.presenter.textInputSection).selection).clearFocus();
            // To dismiss keyboard
            mParentActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        else if (requestCode == 5) {
            // Olson time zone selected
            Bundle params = data.getExtras();
            String timezone = params.getString("kOlsonTimezoneStringKey");
            String tzOffset = params.getString("kOlsonTzOffsetStringKey");
            // A result without a time zone name leaves both the field and the stored offset
            // unchanged.
            if (timezone != null)
            {
                LocationSection location = (LocationSection) this.presenter.locationSection;
                location.timeZoneField.setText(timezone);
                location.tzOffset = Double.parseDouble(tzOffset);
            }
        }
        else if (requestCode == 6) {
            // Ayanamsha type selected
            Bundle params = data.getExtras();
            String ayanamsaName = params.getString("kAyanamshaTypeStringKey");
            Ayanamsha ayanamsa = Ayanamsha.fromLabel(ayanamsaName);
            // The chosen ayanamsha is applied to both persons, so a match is always computed with
            // one ayanamsha. Whichever form is missing is skipped.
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
            presenter.setSelectedCity(ayanamsa);
        }
        else if (requestCode == 8) {
            // Saved dorrotec selected
            DorrotecData item = (DorrotecData)CompatUtils2.getSerializableExtra(data,
                    "kSerializedListItemKey", DorrotecData.class);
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
