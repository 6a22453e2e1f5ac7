/*
 * Holds nine untyped public slots whose meaning depends on which constructor or caller filled
 * them, and offers unrelated groups of methods that each cast those slots to the types they need.
 * One group drives a two-person birth-data form: collectInput copies the widgets into a
 * ReminderState's DorrotecData, validate checks it, populateForm and clearForm write the widgets
 * back, and the show*PersonView methods switch the button bar. Another group wraps Room writes in
 * transactions, and build turns the nine slots into a DeviceSpec. The rest assemble ad-session,
 * token-loading, consent-request and CSI-reporting work from the same slots. An instance only
 * serves the methods that match how its slots were filled; any other call fails with a
 * ClassCastException or NullPointerException.
 */
package app.fensarel;

import androidx.room.RoomDatabase;

import app.astro.Ayanamsha;
import app.astro.DorrotecData;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonWriter;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torbetra.core.R;
import com.torbetra.core.database.rooms.DpJalroVioDB;
import com.google.android.gms.internal.ads.ff_2;
import com.google.android.gms.internal.ads.fj0;
import com.google.android.gms.internal.ads.hf_2;
import com.google.android.gms.internal.ads.ih0;
import com.google.android.gms.internal.ads.ij0;
import com.google.android.gms.internal.ads.jh0;
import com.google.android.gms.internal.ads.jj0;
import com.google.android.gms.internal.ads.kr0;
import com.google.android.gms.internal.ads.mh0;
import com.google.android.gms.internal.ads.o70;
import com.google.android.gms.internal.ads.ob0;
import com.google.android.gms.internal.ads.oo;
import com.google.android.gms.internal.ads.pq0;
import com.google.android.gms.internal.ads.pt0;
import com.google.android.gms.internal.ads.st0;
import com.google.android.gms.internal.ads.ts;
import com.google.android.gms.internal.ads.ut0;
import com.google.android.gms.internal.ads.v00;
import com.google.android.gms.internal.ads.vq0;
import com.google.android.gms.internal.ads.vt0;
import com.google.android.gms.internal.ads.wd0;
import com.google.android.gms.internal.ads.wi0;
import com.google.android.gms.internal.ads.wt0;
import com.google.android.gms.internal.ads.x21;
import com.google.android.gms.internal.ads.zt0;

import adsession.OmidAdSessionContext;
import app.citysearch.AdvanceOptionsPanel;
import app.concurrent.PendingResult;
import app.consent.ConsentRequest;
import app.csi.CsiDispatcher;
import shared.InsertAdapter;
import shared.PersonDao;
import app.device.DeviceSpec;
import app.form.DateTimePickerField;
import app.form.FormFieldHolder;
import app.form.GeoFormFragment;
import app.form.SectionLayouts;
import app.hardware.DeviceInfo;
import dorrotec.form.DorrotecFormFragment;
import app.welroro.GeoLocation;
import app.reminder.state.ReminderState;
import app.screen.ScreenInfo;
import app.sdk.SdkInfo;
import app.services.ServiceRegistry;
import app.support.AppInfo;
import app.support.ConsentException;
import app.support.ConsentResponse;
import app.support.DebugParam;
import app.support.ScreenInset;
import app.text.Strings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every method reads the same nine Object fields but gives them different roles. For example,
 * owner is a DorrotecFormFragment in the form methods, a RoomDatabase in insertRecord and
 * updateRecord, an Application in requestConsentInfo, an Executor in scheduleLoad and a String
 * name in createOmidSession.
 */
public final class FormPresenter {

    /**
     * Pattern used for date validation
     */
    static private final String DATE_MM_PATTERN =
            "(0?[1-9]|[12][0-9]|3[01])[.\\-/](0?[1-9]|1[012])[.\\-/]((19|20)\\d\\d)";
    /**
     * Needs hours, minutes and seconds, so "9:05:00" and "23:59:59" match but "14:30" and
     * "24:00:00" do not. collectInput appends ":00" to the picked time so that a two-part picker
     * value can pass this check.
     */
    static private final String TIME_MM_PATTERN = "([01]?[0-9]|2[0-3]):[0-5][0-9]:[0-5][0-9]";

    /**
     * These fields are public and are assigned directly by constructors or callers. Nothing checks
     * them until a method casts them.
     */
    public Object owner;
    public Object dataSource;
    public Object sectionGroup;
    public Object pageController;
    public Object cityForm;
    public Object dateSection;
    public Object dateTimeForm;
    public Object personForm;
    public Object locationSection;

    /**
     * Any variant other than 7 fills only the first four slots: a queue bounded at 100 entries, an
     * insertion-ordered map, a plain hash map and a set of four event names. The other five slots
     * stay null, so build would throw for such an instance.
     */
    public FormPresenter(int variant) {
        // Variant 7 leaves every field unset.
        if (variant != 7) {
            this.owner = new ArrayBlockingQueue<>(100);
            this.dataSource = new LinkedHashMap<>();
            this.sectionGroup = new HashMap<>();
            this.pageController = new HashSet<>(Arrays.asList(new String[]{"noop", "activeViewPingSent",
                    "viewabilityChanged", "visibilityChanged"}));
        }
    }

    /**
     * Fills all nine slots for database use. insertRecord needs owner to be the RoomDatabase and
     * dataSource the InsertAdapter, and updateRecord needs sectionGroup to be the PersonDao. The
     * six FensaRelQuery objects share the database and differ only by their index, 0 to 5.
     */
    public FormPresenter(DpJalroVioDB dpJalroVioDB) {
        this.owner = dpJalroVioDB;
        this.dataSource = new InsertAdapter(this, dpJalroVioDB, 13);
        this.sectionGroup = new PersonDao(this, dpJalroVioDB, 7);
        this.cityForm = new FensaRelQuery(dpJalroVioDB, 0);
        this.dateSection = new FensaRelQuery(dpJalroVioDB, 1);
        this.dateTimeForm = new FensaRelQuery(dpJalroVioDB, 2);
        this.pageController = new FensaRelQuery(dpJalroVioDB, 3);
        this.personForm = new FensaRelQuery(dpJalroVioDB, 4);
        this.locationSection = new FensaRelQuery(dpJalroVioDB, 5);
    }

    /**
     * The parameter order differs from the field declaration order: cityForm, dateSection and
     * dateTimeForm come before pageController. Callers must pass arguments in this order, not in
     * the order the fields are declared.
     */
    public FormPresenter(Object owner, Object dataSource, Object sectionGroup, Object cityForm, Object dateSection,
                         Object dateTimeForm, Object pageController, Object personForm, Object locationSection) {
        this.owner = owner;
        this.dataSource = dataSource;
        this.sectionGroup = sectionGroup;
        this.cityForm = cityForm;
        this.dateSection = dateSection;
        this.dateTimeForm = dateTimeForm;
        this.pageController = pageController;
        this.personForm = personForm;
        this.locationSection = locationSection;
    }

    /**
     * Leaves every slot null. Callers are expected to assign the public fields before calling any
     * method.
     */
    public FormPresenter() {
    }

    /**
     * Appends a space and a property name for each null slot. If none are null, it casts the slots
     * in order to Integer, String, Integer, Long, Long, Boolean, Integer, String and String. A
     * slot of the wrong type throws ClassCastException rather than the missing-properties error.
     */
    public final DeviceSpec build() {
        String str = "";
        if (this.owner == null) {
            str = str + " arch";
        }
        if (this.dataSource == null) {
            str = str + " model";
        }
        if (this.sectionGroup == null) {
            str = Strings.concat(str, " cores");
        }
        if (this.cityForm == null) {
            str = Strings.concat(str, " ram");
        }
        if (this.dateSection == null) {
            str = Strings.concat(str, " diskSpace");
        }
        if (this.dateTimeForm == null) {
            str = Strings.concat(str, " simulator");
        }

        if (this.pageController == null) {
            str = Strings.concat(str, " state");
        }
        if (this.personForm == null) {
            str = Strings.concat(str, " manufacturer");
        }
        if (this.locationSection == null) {
            str = Strings.concat(str, " modelClass");
        }
        // An empty string here means no slot was null.
        if (str.isEmpty()) {
            return new
                    DeviceSpec(
                    (Integer) this.owner,
                    (String) this.dataSource,
                    (Integer) this.sectionGroup,
                    (Long) this.cityForm,
                    (Long) this.dateSection,
                    (Boolean) this.dateTimeForm,
                    (Integer) this.pageController,
                    (String) this.personForm,
                    (String) this.locationSection);
        }
        // For example, if only owner and cityForm are null, the message is "Missing required
        // properties: arch ram".
        throw new
                IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Gets form field data in the form screen and stores it in app data type.
     *
     * @param selectedReminder receives the dorrotec data collected from the form.
     */
    public final void collectInput(final ReminderState selectedReminder) {
        // All fields are written straight into selectedReminder.event, not into a new object.
        final DorrotecData dorrotecData = selectedReminder.event;

        ((FormFieldHolder) pageController).saveInputTo(dorrotecData);
        ((FormFieldHolder) dateSection).saveInputTo(dorrotecData);

        // Date and time of birth.
        DateTimePickerField dateTimePickerField = (DateTimePickerField) dateTimeForm;
        // The date text is stored exactly as typed. Its format is only checked later by validate,
        // against DATE_MM_PATTERN.
        dorrotecData.dateTime.date = dateTimePickerField.dateField.getText().toString();
        // The picker shows hours and minutes only. Adding ":00" gives the three-part form that
        // validate expects, and populateForm strips those three characters off again.
        String time = dateTimePickerField.timeField.getText().toString() + ":00";
        dorrotecData.dateTime.setTime(time);

        // Place of birth.
        GeoFormFragment geoForm = (GeoFormFragment) cityForm;
        GeoLocation geoLocation = dorrotecData.metadata;
        // City, state and country are trimmed, but the coordinate and timezone fields are stored
        // as typed. validate's emptiness checks therefore treat a blank-only city as empty but not
        // a blank-only degree field.
        geoLocation.city = geoForm.cityField.getText().toString().trim();
        geoLocation.state = geoForm.stateField.getText().toString().trim();
        geoLocation.country = geoForm.countryField.getText().toString().trim();
        geoLocation.latDeg = geoForm.latDegField.getText().toString();
        geoLocation.latMin = geoForm.latMinField.getText().toString();
        geoLocation.latSec = geoForm.latSecField.getText().toString();
        geoLocation.latHem = geoForm.latHemField.getText().toString();
        geoLocation.lonDeg = geoForm.lonDegField.getText().toString();
        geoLocation.lonMin = geoForm.lonMinField.getText().toString();
        geoLocation.lonSec = geoForm.lonSecField.getText().toString();
        geoLocation.lonHem = geoForm.lonHemField.getText().toString();
        geoLocation.tzOffset = geoForm.tzOffset;
        geoLocation.olsonTz = geoForm.olsonField.getText().toString();
        geoLocation.elevation = geoForm.elevation;
        // Latitude is only recomputed when degrees were entered. If degrees are empty, latitude
        // keeps whatever value the DorrotecData already had, and longitude works the same way
        // below.
        if (!geoLocation.latDeg.isEmpty()) {
            geoLocation.latitude = Double.parseDouble(GeoLocation.formatCoordinate(geoLocation.latDeg,
                    geoLocation.latMin, geoLocation.latSec, geoLocation.latHem));
        }
        if (!geoLocation.lonDeg.isEmpty()) {
            geoLocation.longitude = Double.parseDouble(GeoLocation.formatCoordinate(geoLocation.lonDeg,
                    geoLocation.lonMin, geoLocation.lonSec, geoLocation.lonHem));
        }

        ((FormFieldHolder) locationSection).saveInputTo(dorrotecData);

        // Copies the fragment's currentPerson value into the reminder's retryCount field. Code
        // that reads retryCount receives that value.
        selectedReminder.retryCount = ((DorrotecFormFragment) owner).currentPerson;

        // Save current un/collapse view of advance options panel
        selectedReminder.dismissed = ((AdvanceOptionsPanel) sectionGroup).advancedShown;
    }

    /**
     * Shows first person input screen
     */
    public final void showFirstPersonView() {
        ((TextView) ((DorrotecFormFragment) owner).requireView().findViewById(R.id.text_page_heading))
                .setText(((DorrotecFormFragment) owner).requireActivity()
                        .getString(R.string.dorrotec_form_heading_person_first));

        // The first-person screen shows only the next button. Previous, submit and the second
        // separator are hidden.
        SectionLayouts form = (SectionLayouts) personForm;
        form.nextButtonContainer.setVisibility(View.VISIBLE);

        // Hide second person options.
        form.submitButtonContainer.setVisibility(View.GONE);
        // Hidden with GONE rather than INVISIBLE, so these containers take up no layout space on
        // the first screen.
        form.previousButtonContainer.setVisibility(View.GONE);
        form.requireRootView().findViewById(R.id.view_button_separator_second).setVisibility(View.GONE);

        // Reset the advance options section.
        ((AdvanceOptionsPanel) sectionGroup).setAdvancedVisible(false);
    }

    /**
     * Shows second person input screen
     */
    public final void showSecondPersonView() {
        // Clear form fields for second person input.
        clearForm();

        // Update page heading.
        ((TextView) ((DorrotecFormFragment) owner).requireView().findViewById(R.id.text_page_heading))
                .setText(((DorrotecFormFragment) owner).requireActivity()
                        .getString(R.string.dorrotec_form_heading_person_second));

        // Set female record as default option on the form.
        ((RadioGroup) ((FormFieldHolder) dateSection).requireRootView()
                .findViewById(R.id.radiogroup_gender_option)).check(R.id.radio_female_option);

        // This is the reverse of showFirstPersonView: next is hidden, while both separators and
        // the previous and submit buttons are shown. clearForm runs first so the first person's
        // entries don't carry over, but it does not reset the dateSection holder, which is why the
        // gender radio is set explicitly above.
        SectionLayouts form = (SectionLayouts) personForm;
        form.nextButtonContainer.setVisibility(View.GONE);
        // Show second person options.
        form.requireRootView().findViewById(R.id.view_button_separator_second).setVisibility(View.VISIBLE);
        // Only this method changes the first separator's visibility; showFirstPersonView leaves it
        // as it is.
        form.requireRootView().findViewById(R.id.view_button_separator_first).setVisibility(View.VISIBLE);
        // Previous and submit are the only buttons offered on the second-person screen, since next
        // is gone.
        form.previousButtonContainer.setVisibility(View.VISIBLE);
        // Submit becomes visible only here, so a record can be submitted only from the
        // second-person screen.
        form.submitButtonContainer.setVisibility(View.VISIBLE);

        // Reset the advance options section.
        ((AdvanceOptionsPanel) sectionGroup).setAdvancedVisible(false);
    }

    /**
     * Insert {@link FensaRel} record into database
     *
     * @param match -> gives record of female and male
     * @return long as response
     */
    public final long insertRecord(final FensaRel match) {
        ((RoomDatabase) owner).assertNotSuspendingTransaction();
        ((RoomDatabase) owner).beginTransaction();
        // The assert call throws if the caller is already inside a suspending transaction. The
        // insert then runs in its own transaction, and setTransactionSuccessful is only reached if
        // insertAndReturnId returns normally. endTransaction in finally therefore commits on
        // success and rolls back on any exception, which still propagates to the caller.
        long insertRecord;
        try {
            insertRecord = ((InsertAdapter) dataSource).insertAndReturnId(match);
            ((RoomDatabase) owner).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) owner).endTransaction();
        }
        // Returns the value produced by insertAndReturnId inside the committed transaction.
        return insertRecord;
    }

    /**
     * @return true if the input form is not valid and false if it is valid
     * @Note It checks all field are mandatory
     */
    public final boolean validate(final ReminderState selectedReminder) {
        // Returns true on the first failure and shows exactly one error, on the field that failed.
        // Checks run in this order: name, date, time, city, country, each latitude part, each
        // longitude part and Olson zone for emptiness, then the date format, time format and
        // coordinate ranges. Call collectInput first, because the checks read
        // selectedReminder.event, not the widgets.
        FormFieldHolder nameForm = (FormFieldHolder) pageController;
        // The name is trimmed before the check, so a name of only spaces counts as empty. The name
        // must not be null, or trim throws.
        boolean isNameEmpty = TextUtils.isEmpty(selectedReminder.event.name.trim());
        // This is never reassigned, so every error path returns true. The only path that returns
        // false is the one where every check passes.
        boolean isInvalid = true;
        if (isNameEmpty) {
            nameForm.showError((EditText) nameForm.target,
                    nameForm.resolveString(R.string.error_empty_name_alert_message));
        } else {
            DateTimePickerField dateTimePickerField = (DateTimePickerField) dateTimeForm;
            DorrotecData dorrotecData = selectedReminder.event;
            if (TextUtils.isEmpty(dorrotecData.dateTime.date)) {
                dateTimePickerField.showError(dateTimePickerField.dateField,
                        dateTimePickerField.resolveString(R.string.error_empty_birth_date_alert_message));
            } else if (TextUtils.isEmpty(dorrotecData.dateTime.time)) {
                dateTimePickerField.showError(dateTimePickerField.timeField,
                        dateTimePickerField.resolveString(R.string.error_empty_birth_time_alert_message));
            } else {
                GeoFormFragment geoForm = (GeoFormFragment) cityForm;
                GeoLocation geoLocation = dorrotecData.metadata;
                if (TextUtils.isEmpty(geoLocation.city)) {
                    geoForm.showError(geoForm.cityField,
                            geoForm.resolveString(R.string.error_empty_city_alert_message));
                    // When the advanced panel is collapsed, the city field's cursor is hidden
                    // while its error is shown.
                    if (!((AdvanceOptionsPanel) geoForm.mAdvancePanel).advancedShown) {
                        geoForm.cityField.setCursorVisible(false);
                    }
                } else if (TextUtils.isEmpty(geoLocation.country)) {
                    geoForm.showError(geoForm.countryField,
                            geoForm.resolveString(R.string.error_empty_city_alert_message));
                    // The country field sits inside layout_advance_info. If that layout is hidden,
                    // it is expanded by setting advancedShown and calling updateVisibility, so the
                    // field carrying the error can be seen.
                    if (((LinearLayout) geoForm.requireRootView().findViewById(R.id.layout_advance_info))
                            .getVisibility() == View.GONE) {
                        AdvanceOptionsPanel advancePanel = (AdvanceOptionsPanel) geoForm.mAdvancePanel;
                        advancePanel.advancedShown = true;
                        advancePanel.updateVisibility();
                    }
                } else if (TextUtils.isEmpty(geoLocation.latDeg)) {
                    geoForm.showError(geoForm.latDegField,
                            geoForm.resolveString(R.string.error_empty_latitude_alert_message));
                } else if (TextUtils.isEmpty(geoLocation.latMin)) {
                    geoForm.showError(geoForm.latMinField,
                            geoForm.resolveString(R.string.error_empty_latitude_alert_message));
                } else if (TextUtils.isEmpty(geoLocation.latSec)) {
                    geoForm.showError(geoForm.latSecField,
                            geoForm.resolveString(R.string.error_empty_latitude_alert_message));
                } else if (TextUtils.isEmpty(geoLocation.latHem)) {
                    geoForm.showError(geoForm.latHemField,
                            geoForm.resolveString(R.string.error_empty_latitude_alert_message));
                } else if (TextUtils.isEmpty(geoLocation.lonDeg)) {
                    geoForm.showError(geoForm.lonDegField,
                            geoForm.resolveString(R.string.error_empty_longitude_alert_message));
                } else if (TextUtils.isEmpty(geoLocation.lonMin)) {
                    geoForm.showError(geoForm.lonMinField,
                            geoForm.resolveString(R.string.error_empty_longitude_alert_message));
                } else if (TextUtils.isEmpty(geoLocation.lonSec)) {
                    geoForm.showError(geoForm.lonSecField,
                            geoForm.resolveString(R.string.error_empty_longitude_alert_message));
                } else if (TextUtils.isEmpty(geoLocation.lonHem)) {
                    geoForm.showError(geoForm.lonHemField,
                            geoForm.resolveString(R.string.error_empty_longitude_alert_message));
                } else if (TextUtils.isEmpty(geoLocation.olsonTz)) {
                    geoForm.showError(geoForm.olsonField,
                            geoForm.resolveString(R.string.error_empty_olson_timezone_alert_message));
                } else {
                    // The pattern accepts day 1–31 and month 1–12, each with an optional leading
                    // zero, a year from 1900 to 2099, and '.', '-' or '/' as separators. Example:
                    // "29/02/2023" matches the pattern, giving day "29", month "02" and year 2023.
                    // Since 2023 % 4 is 3, the February branch rejects days 29–31, and the date
                    // error below is shown. "29.2.2024" passes, because 2024 % 4 is 0.
                    String date = dorrotecData.dateTime.date;
                    Matcher matcher = Pattern.compile(DATE_MM_PATTERN).matcher(date);
                    if (matcher.matches()) {
                        // matches() has already consumed the input, so reset() and find() run the
                        // match again from the start. Because the whole string matched, find()
                        // succeeds and the capture groups are filled.
                        matcher.reset();
                        if (matcher.find()) {
                            String day = matcher.group(1);
                            String month = matcher.group(2);
                            // Group 3 is always four digits starting with 19 or 20, so this parse
                            // cannot fail.
                            int year = Integer.parseInt(matcher.group(3), 10);
                            // Rejects the 31st of 30-day months and days past the end of February.
                            if ((!day.equals("31") || !month.equals("4") && !month.equals("6") && !month.equals("9")
                                    && !month.equals("11") && !month.equals("04") && !month.equals("06")
                                    && !month.equals("09"))
                                    && (!month.equals("2") && !month.equals("02") || (year % 4 == 0
                                    ? !day.equals("30") && !day.equals("31")
                                    : !day.equals("29") && !day.equals("30") && !day.equals("31")))) {
                                String time = dorrotecData.dateTime.time;
                                // The stored time must be hours:minutes:seconds. "14:30:00"
                                // passes, but "14:30" would fail, because seconds are required.
                                if (!Pattern.compile(TIME_MM_PATTERN).matcher(time).matches()) {
                                    dateTimePickerField.showError(dateTimePickerField.timeField,
                                            dateTimePickerField.resolveString(
                                                    R.string.error_validation_time_alert_message));
                                    return isInvalid;
                                }
                                // Range checks pass the bounds 65 for latitude degrees, 59 for
                                // latitude minutes and seconds, 179 for longitude degrees and 59
                                // for longitude minutes and seconds. They run in that order, and
                                // the first failure shows its message and returns.
                                if (!GeoFormFragment.isAtMost(65, geoLocation.latDeg)) {
                                    geoForm.showError(geoForm.latDegField, geoForm.resolveString(
                                            R.string.error_validation_latitude_limitation_alert_message));
                                    return isInvalid;
                                }
                                if (!GeoFormFragment.isAtMost(59, geoLocation.latMin)) {
                                    geoForm.showError(geoForm.latMinField, geoForm.resolveString(
                                            R.string.error_validation_latitude_alert_message));
                                    return isInvalid;
                                }
                                if (!GeoFormFragment.isAtMost(59, geoLocation.latSec)) {
                                    geoForm.showError(geoForm.latSecField, geoForm.resolveString(
                                            R.string.error_validation_latitude_alert_message));
                                    return isInvalid;
                                }
                                String latHem = geoLocation.latHem;
                                String[] southNorth = GeoLocation.southNorth;
                                // The hemisphere must equal one of the two southNorth entries,
                                // ignoring case. Anything else, including extra spaces, fails,
                                // because this field is not trimmed.
                                if (!latHem.equalsIgnoreCase(southNorth[0]) && !latHem.equalsIgnoreCase(southNorth[1])) {
                                    geoForm.showError(geoForm.latHemField, geoForm.resolveString(
                                            R.string.error_validation_latitude_alert_message));
                                    return isInvalid;
                                }
                                if (!GeoFormFragment.isAtMost(179, geoLocation.lonDeg)) {
                                    geoForm.showError(geoForm.lonDegField, geoForm.resolveString(
                                            R.string.error_validation_longitude_alert_message));
                                    return isInvalid;
                                }
                                if (!GeoFormFragment.isAtMost(59, geoLocation.lonMin)) {
                                    geoForm.showError(geoForm.lonMinField, geoForm.resolveString(
                                            R.string.error_validation_longitude_alert_message));
                                    return isInvalid;
                                }
                                if (!GeoFormFragment.isAtMost(59, geoLocation.lonSec)) {
                                    geoForm.showError(geoForm.lonSecField, geoForm.resolveString(
                                            R.string.error_validation_longitude_alert_message));
                                    return isInvalid;
                                }
                                String lonHem = geoLocation.lonHem;
                                String[] eastWest = GeoLocation.eastWest;
                                // Same rule for longitude: the hemisphere must match one of the
                                // two eastWest entries, ignoring case.
                                if (!lonHem.equalsIgnoreCase(eastWest[0]) && !lonHem.equalsIgnoreCase(eastWest[1])) {
                                    geoForm.showError(geoForm.lonHemField, geoForm.resolveString(
                                            R.string.error_validation_longitude_alert_message));
                                    return isInvalid;
                                }
                                // Reached only when every emptiness, format and range check has
                                // passed.
                                return false;
                            }
                        }
                    }
                    // Reached when the date text does not match DATE_MM_PATTERN or fails the
                    // day-in-month rule above, both of which mean the date is invalid.
                    dateTimePickerField.showError(dateTimePickerField.dateField,
                            dateTimePickerField.resolveString(R.string.error_validation_date_alert_message));
                }
            }
        }
        return isInvalid;
    }

    /**
     * populates output dorrotec data to the form screen
     *
     * @param dorrotecData - which gives {@link DorrotecData} of matched female and male
     */
    public final void populateForm(final DorrotecData dorrotecData) {
        ((FormFieldHolder) pageController).showValue(dorrotecData);
        ((FormFieldHolder) dateSection).showValue(dorrotecData);
        // Widgets are filled in the same section order that collectInput reads them: name holder,
        // dateSection holder, date and time, place, then the location holder.
        DateTimePickerField dateTimePickerField = (DateTimePickerField) dateTimeForm;
        dateTimePickerField.dateField.setText(dorrotecData.dateTime.date);
        String time = dorrotecData.dateTime.time;
        // Drop the seconds part of the stored time.
        String shortTime = time.substring(0, time.length() - 3);
        dateTimePickerField.timeField.setText(shortTime);
        ((GeoFormFragment) cityForm).loadFrom(dorrotecData);
        ((FormFieldHolder) locationSection).showValue(dorrotecData);
    }

    /**
     * Clear all forms data's (form1) in edit text to empty string.
     */
    public final void clearForm() {
        ((FormFieldHolder) pageController).reset();

        // Only text widgets and the two holders are reset. The dateSection holder and geoForm's
        // tzOffset and elevation values are left unchanged, so they keep the previous person's
        // values until something overwrites them.
        DateTimePickerField dateTimePickerField = (DateTimePickerField) dateTimeForm;
        dateTimePickerField.dateField.setText("");
        dateTimePickerField.timeField.setText("");

        GeoFormFragment geoForm = (GeoFormFragment) cityForm;
        geoForm.cityField.setText("");
        geoForm.stateField.setText("");
        geoForm.countryField.setText("");
        geoForm.latDegField.setText("");
        geoForm.latMinField.setText("");
        geoForm.latSecField.setText("");
        geoForm.latHemField.setText("");
        geoForm.lonDegField.setText("");
        geoForm.lonMinField.setText("");
        geoForm.lonSecField.setText("");
        geoForm.lonHemField.setText("");
        geoForm.olsonField.setText("");

        ((FormFieldHolder) locationSection).reset();
    }

    /**
     * Passes the intent to the fragment's result launcher. The result comes back through that
     * launcher's callback, not through this class.
     */
    public final void startActivityForResult(final Intent intent) {
        ((DorrotecFormFragment) owner).getActivityResultLauncher().launch(intent);
    }

    /**
     * Update a database with {@link FensaRel}
     *
     * @param dbMatch - record to be updated
     * @return - integer which gives response
     */
    public final int updateRecord(final FensaRel dbMatch) {
        ((RoomDatabase) owner).assertNotSuspendingTransaction();
        ((RoomDatabase) owner).beginTransaction();
        // Uses the same transaction pattern as insertRecord: the transaction is only marked
        // successful after handle returns, so an exception rolls it back and still reaches the
        // caller.
        int updateRecord;
        try {
            updateRecord = ((PersonDao) sectionGroup).handle(dbMatch);
            ((RoomDatabase) owner).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) owner).endTransaction();
        }
        // Returns the value from PersonDao.handle as it is.
        return updateRecord;
    }

    public final void setSelectedCity(final Ayanamsha place) {
        FormFieldHolder form = (FormFieldHolder) locationSection;
        // The shown text is the localized label for the chosen Ayanamsha. The enum itself is
        // stored as the field's tag, so it can be read back without parsing the label.
        String label = form.resolveString(FormFieldHolder.ayanamshaLabel(place));
        ((EditText) form.target).setText(label);
        ((EditText) form.target).setTag(place);
    }

    /**
     * Slot roles here: owner is the partner name, dataSource the version, cityForm the
     * video-events owner name, dateSection the creative info, dateTimeForm the WebView,
     * pageController the reference data and locationSection the impression info. sectionGroup and
     * personForm are not read.
     */
    public final Object createOmidSession() {
        String name = (String) this.owner;
        String version = (String) this.dataSource;
        String videoEventsOwner = (String) this.cityForm;
        ih0 creativeInfo = (ih0) this.dateSection;
        WebView webView = (WebView) this.dateTimeForm;
        String referenceData = (String) this.pageController;
        jh0 impressionInfo = (jh0) this.locationSection;
        // An empty or null name or version throws. The parse failures below only log a message and
        // return null.
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("Name is null or empty");
        }
        if (TextUtils.isEmpty(version)) {
            throw new IllegalArgumentException("Version is null or empty");
        }
        hf_2 partner = new hf_2(name, version, 3);
        // The impression owner is always parsed from the fixed string "javascript". If that parse
        // yields NONE, no session is built.
        zt0 impressionOwner = ob0.z("javascript");
        zt0 videoOwner = ob0.z(videoEventsOwner);
        wt0 creativeType = ob0.v(creativeInfo.z);
        zt0 none = zt0.NONE;
        vt0 session = null;
        // Three failure cases are checked in order: unparseable impression owner, unparseable
        // creative type, and a video creative with no known video-events owner. Each logs a
        // message and leaves session null.
        if (impressionOwner == none) {
            ts.g("Omid js session error; Unable to parse impression owner: javascript");
        } else if (creativeType == null) {
            ts.g("Omid js session error; Unable to parse creative type: ".concat(String.valueOf(creativeInfo)));
        } else if (creativeType == wt0.VIDEO && videoOwner == none) {
            ts.g("Omid js session error; Video events owner unknown for video creative: "
                    .concat(String.valueOf(videoEventsOwner)));
        } else {
            OmidAdSessionContext omidAdSessionContext =
                    new OmidAdSessionContext(partner, webView, referenceData, ut0.JAVASCRIPT);
            oo configuration = oo.F(creativeType, ob0.x(impressionInfo.z), impressionOwner, videoOwner);
            // The ad-session context and configuration are built before this check, but if the
            // activation flag is false the method throws IllegalStateException instead of
            // returning null.
            if (!st0.a.z) {
                throw new IllegalStateException("Method called before OM SDK activation");
            }
            session = new vt0(configuration, omidAdSessionContext);
        }
        // Returns null after any logged failure, so callers must handle a null result.
        return session;
    }

    public final x21 requestToken(vq0 request) {
        x21 result;
        synchronized (this) {
            // getAndSet makes only the first call start work. Later calls skip to the end and
            // return the same stored result object.
            if (!((AtomicBoolean) this.pageController).getAndSet(true)) {
                // With an empty list, the stored result object is given a value built from code 3
                // and the request straight away, and nothing is scheduled.
                if (((List) request.b.A).isEmpty()) {
                    ((x21) this.dateTimeForm).g(new ij0(3, jj0.a(request)));
                } else {
                    // The request is kept in locationSection because scheduleLoad reads it from
                    // there for each signal.
                    this.locationSection = request;
                    fj0 fj0 = (fj0) this.cityForm;
                    x21 x21 = (x21) this.dateTimeForm;
                    this.personForm = new wi0(request, fj0, x21);
                    ((fj0) this.cityForm).e((List) request.b.A);
                    // Schedules every item the wi0 yields until e() returns false. scheduleLoad
                    // re-enters synchronized(this), which works because Java monitors are
                    // reentrant for the same thread.
                    while (((wi0) this.personForm).e()) {
                        scheduleLoad(((wi0) this.personForm).a());
                    }
                }
            }
            // Returns the stored result object whether or not this call started any work.
            result = (x21) this.dateTimeForm;
        }
        return result;
    }

    public final LinkedHashMap mergeParams(LinkedHashMap params, LinkedHashMap extraParams) {
        // Works on a copy, so params is left unchanged. The insertion order is kept: existing keys
        // stay in place and new keys from extraParams are added at the end.
        LinkedHashMap merged = new LinkedHashMap<>(params);
        for (Map.Entry entry : (Set<Map.Entry>) extraParams.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            // current is null when the key is not in params yet, so each merger must accept a null
            // first argument.
            String current = (String) merged.get(key);
            // A key-specific merger is looked up in the sectionGroup map. Keys without one use the
            // default ff_2.a.
            ff_2 merger = (ff_2) ((Map) sectionGroup).get(key);
            if (merger == null) {
                merger = ff_2.a;
            }
            merged.put(key, merger.a(current, value));
        }
        return merged;
    }

    public final ConsentResponse requestConsentInfo(ConsentRequest request) throws ConsentException {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    "https://fundingchoicesmessages.google.com/a/consent").openConnection();
            // The request uses the platform's default WebView user agent for the Application held
            // in owner. The connect timeout is 10 s and the read timeout is 30 s.
            connection.setRequestProperty("User-Agent", WebSettings.getDefaultUserAgent((Application) this.owner));
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            // The request body has to be fully written before getResponseCode is called. Closing
            // the JSON writer, and then writer, flushes the body to the connection.
            try (Writer writer = new OutputStreamWriter(connection.getOutputStream(), "UTF-8")) {
                try (JsonWriter jsonWriter = new JsonWriter(writer)) {
                    jsonWriter.beginObject();
                    // Each optional field is written only when it is non-null, so null values are
                    // left out of the JSON rather than sent as null.
                    String admobAppId = (String) request.admobAppId;
                    if (admobAppId != null) {
                        jsonWriter.name("admob_app_id");
                        jsonWriter.value(admobAppId);
                    }
                    DeviceInfo deviceInfo = (DeviceInfo) request.deviceInfo;
                    if (deviceInfo != null) {
                        jsonWriter.name("device_info");
                        jsonWriter.beginObject();
                        int osType = deviceInfo.osType;
                        // An osType of 1 writes "UNKNOWN" and 2 writes "ANDROID". Any other value
                        // leaves os_type out of the request entirely.
                        if (osType == 1 || osType == 2) {
                            jsonWriter.name("os_type");
                            osType--;
                            if (osType != 0) {
                                if (osType == 1) {
                                    jsonWriter.value("ANDROID");
                                }
                            } else {
                                jsonWriter.value("UNKNOWN");
                            }
                        }
                        String model = (String) deviceInfo.model;
                        if (model != null) {
                            jsonWriter.name("model");
                            jsonWriter.value(model);
                        }
                        Integer apiLevel = (Integer) deviceInfo.apiLevel;
                        if (apiLevel != null) {
                            jsonWriter.name("android_api_level");
                            jsonWriter.value(apiLevel);
                        }
                        jsonWriter.endObject();
                    }
                    String languageCode = (String) request.languageCode;
                    if (languageCode != null) {
                        jsonWriter.name("language_code");
                        jsonWriter.value(languageCode);
                    }
                    Boolean underAge = (Boolean) request.tagForUnderAgeOfConsent;
                    if (underAge != null) {
                        jsonWriter.name("tag_for_under_age_of_consent");
                        jsonWriter.value(underAge.booleanValue());
                    }
                    // storedInfos must be non-null. An empty map leaves out stored_infos_map
                    // entirely, and each entry is written as a string-to-string pair.
                    Map storedInfos = (Map) request.storedInfos;
                    if (!storedInfos.isEmpty()) {
                        jsonWriter.name("stored_infos_map");
                        jsonWriter.beginObject();
                        for (Map.Entry entry : (Set<Map.Entry>) storedInfos.entrySet()) {
                            jsonWriter.name((String) entry.getKey());
                            jsonWriter.value((String) entry.getValue());
                        }
                        jsonWriter.endObject();
                    }
                    ScreenInfo screenInfo = (ScreenInfo) request.screenInfo;
                    if (screenInfo != null) {
                        jsonWriter.name("screen_info");
                        jsonWriter.beginObject();
                        Integer width = (Integer) screenInfo.width;
                        if (width != null) {
                            jsonWriter.name("width");
                            jsonWriter.value(width);
                        }
                        Integer height = (Integer) screenInfo.height;
                        if (height != null) {
                            jsonWriter.name("height");
                            jsonWriter.value(height);
                        }
                        Double density = (Double) screenInfo.density;
                        if (density != null) {
                            jsonWriter.name("density");
                            jsonWriter.value(density);
                        }
                        // insets must be non-null. Each inset becomes an object holding only its
                        // non-null sides.
                        List insets = (List) screenInfo.insets;
                        if (!insets.isEmpty()) {
                            jsonWriter.name("screen_insets");
                            jsonWriter.beginArray();
                            for (ScreenInset inset : (List<ScreenInset>) insets) {
                                jsonWriter.beginObject();
                                Integer top = inset.top;
                                if (top != null) {
                                    jsonWriter.name("top");
                                    jsonWriter.value(top);
                                }
                                Integer left = inset.left;
                                if (left != null) {
                                    jsonWriter.name("left");
                                    jsonWriter.value(left);
                                }
                                Integer right = inset.right;
                                if (right != null) {
                                    jsonWriter.name("right");
                                    jsonWriter.value(right);
                                }
                                Integer bottom = inset.bottom;
                                if (bottom != null) {
                                    jsonWriter.name("bottom");
                                    jsonWriter.value(bottom);
                                }
                                jsonWriter.endObject();
                            }
                            jsonWriter.endArray();
                        }
                        jsonWriter.endObject();
                    }
                    AppInfo appInfo = (AppInfo) request.appInfo;
                    if (appInfo != null) {
                        jsonWriter.name("app_info");
                        jsonWriter.beginObject();
                        String packageName = appInfo.packageName;
                        if (packageName != null) {
                            jsonWriter.name("package_name");
                            jsonWriter.value(packageName);
                        }
                        String publisherDisplayName = appInfo.publisherDisplayName;
                        if (publisherDisplayName != null) {
                            jsonWriter.name("publisher_display_name");
                            jsonWriter.value(publisherDisplayName);
                        }
                        String appVersion = appInfo.version;
                        if (appVersion != null) {
                            jsonWriter.name("version");
                            jsonWriter.value(appVersion);
                        }
                        jsonWriter.endObject();
                    }
                    SdkInfo sdkInfo = (SdkInfo) request.sdkInfo;
                    if (sdkInfo != null) {
                        jsonWriter.name("sdk_info");
                        jsonWriter.beginObject();
                        String sdkVersion = sdkInfo.version;
                        if (sdkVersion != null) {
                            jsonWriter.name("version");
                            jsonWriter.value(sdkVersion);
                        }
                        jsonWriter.endObject();
                    }
                    // debugParams must be non-null. An empty list leaves out debug_params.
                    List debugParams = (List) request.debugParams;
                    if (!debugParams.isEmpty()) {
                        jsonWriter.name("debug_params");
                        jsonWriter.beginArray();
                        for (DebugParam debugParam : (List<DebugParam>) debugParams) {
                            // Maps ordinals 0–4 to fixed names. A value with any other ordinal
                            // writes nothing, so the array can be shorter than the list.
                            switch (debugParam.ordinal()) {
                                case 0:
                                    jsonWriter.value("DEBUG_PARAM_UNKNOWN");
                                    break;
                                case 1:
                                    jsonWriter.value("ALWAYS_SHOW");
                                    break;
                                case 2:
                                    jsonWriter.value("GEO_OVERRIDE_EEA");
                                    break;
                                case 3:
                                    jsonWriter.value("GEO_OVERRIDE_NON_EEA");
                                    break;
                                case 4:
                                    jsonWriter.value("PREVIEWING_DEBUG_MESSAGES");
                                    break;
                                default:
                                    break;
                            }
                        }
                        jsonWriter.endArray();
                    }
                    jsonWriter.endObject();
                }
                writer.close();
                int responseCode = connection.getResponseCode();
                // Any status other than 200 becomes an IOException carrying the error body, which
                // the catch below wraps as ConsentException code 2.
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    InputStream errorStream = connection.getErrorStream();
                    // The "\\A" delimiter makes the Scanner return the whole stream as one token.
                    // A missing or empty error stream gives an empty body.
                    Scanner errorScanner = errorStream == null ? null : new Scanner(errorStream).useDelimiter("\\A");
                    String errorBody = errorScanner != null && errorScanner.hasNext() ? errorScanner.next() : "";
                    throw new IOException("Http error code - " + responseCode + ".\n" + errorBody);
                }
                // When this header is present, the consent data is parsed from the header's JSON,
                // and the raw response body is stored separately as a string.
                String headerField = connection.getHeaderField("x-ump-using-header");
                if (headerField != null) {
                    ConsentResponse response = ConsentResponse.parse(new JsonReader(new StringReader(headerField)));
                    response.body = new Scanner(connection.getInputStream()).useDelimiter("\\A").next();
                    return response;
                }
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                    // The first line of the body is skipped before parsing.
                    reader.readLine();
                    try (JsonReader jsonReader = new JsonReader(reader)) {
                        return ConsentResponse.parse(jsonReader);
                    }
                }
            }
        } catch (SocketTimeoutException e) {
            // SocketTimeoutException is a subclass of IOException, so this catch must come first
            // to give timeouts code 4 instead of code 2.
            throw new ConsentException(4, "The server timed out.", e);
        } catch (IOException e) {
            throw new ConsentException(2, "Error making request.", e);
        }
    }

    /**
     * Request an async load on a signal
     *
     * @param signal
     *            - the signal data which is used to load the token
     */
    public final void scheduleLoad(pq0 signal) {
        // A null signal does nothing, so no result object or callback is created.
        if (signal == null) {
            return;
        }
        PendingResult future;
        synchronized (this) {
            mh0 provider = null;
            // Provider names are tried in the signal's order. The first candidate that exists and
            // whose b check accepts the stored request and the signal is used.
            Iterator iterator = signal.a.iterator();
            while (iterator.hasNext()) {
                String providerName = (String) iterator.next();
                mh0 candidate = ((v00) this.sectionGroup).a(signal.b, providerName);
                if (candidate != null && candidate.b((vq0) this.locationSection, signal)) {
                    provider = candidate;
                    break;
                }
            }
            // If no provider qualifies, the future is built from wd0 with code 3 instead of a real
            // load.
            if (provider == null) {
                future = kr0.X2(new wd0(3));
            } else {
                PendingResult loadResult = provider.a((vq0) this.locationSection, signal);
                // The load is bounded by signal.R milliseconds, using the ScheduledExecutorService
                // held in dataSource.
                int timeoutMs = signal.R;
                ScheduledExecutorService scheduler = (ScheduledExecutorService) this.dataSource;
                future = kr0.M3(loadResult, timeoutMs, TimeUnit.MILLISECONDS, scheduler);
            }
        }
        ((fj0) this.cityForm).b((vq0) this.locationSection, signal, future, (pt0) this.dateSection);
        // This call and the one before it run outside the synchronized block. The o70 callback,
        // built with this presenter and the signal, runs on the Executor held in owner.
        kr0.Q3(future, new o70(this, signal, 29), (Executor) this.owner);
    }

    public final void reportCsi(LinkedHashMap params, hf_2 extras) {
        // The base URL comes from cityForm. Each parameter is added as an encoded query parameter
        // in the map's order.
        Uri.Builder builder = Uri.parse((String) this.cityForm).buildUpon();
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            builder.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
        }
        String url = builder.build().toString();
        // The it and blat values are appended as raw text after the built URL, so they are not
        // encoded by Uri.Builder.
        if (extras != null) {
            StringBuilder urlBuilder = new StringBuilder(url);
            if (!TextUtils.isEmpty(extras.A)) {
                urlBuilder.append("&it=");
                urlBuilder.append(extras.A);
            }
            if (!TextUtils.isEmpty(extras.B)) {
                urlBuilder.append("&blat=");
                urlBuilder.append(extras.B);
            }
            url = urlBuilder.toString();
        }
        // When the personForm flag is set, the URL is written to a file instead of being sent. The
        // send below is skipped whether or not the file exists.
        if (((AtomicBoolean) this.personForm).get()) {
            File file = (File) this.locationSection;
            if (file != null) {
                FileOutputStream stream = null;
                try {
                    // Opens the file in append mode, so each report adds to the earlier ones
                    // rather than replacing them.
                    stream = new FileOutputStream(file, true);
                    stream.write(url.getBytes());
                    // Byte 10 is a newline, so the file holds one URL per line.
                    stream.write(10);
                } catch (IOException e) {
                    ts.h("CsiReporter: Cannot write to file: sdk_csi_data.txt.", e);
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            ts.h("CsiReporter: Cannot close file: sdk_csi_data.txt.", e);
                        }
                    }
                }
                // Write and close failures are only logged. The method returns without sending in
                // either case.
                return;
            }
            ts.g("CsiReporter: File doesn't exist. Cannot write CSI data to file.");
            return;
        }
        CsiDispatcher dispatcher = ServiceRegistry.instance.csiDispatcher;
        // Otherwise the URL is sent through CsiDispatcher, with the Context from dateSection and
        // the string from dateTimeForm.
        CsiDispatcher.sendRequest((Context) this.dateSection, (String) this.dateTimeForm, url);
    }
}
