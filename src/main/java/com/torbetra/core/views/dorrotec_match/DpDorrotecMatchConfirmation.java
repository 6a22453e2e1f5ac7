/*
 * Shows two people's records, received as serialized ReminderState extras, as cards in one holder
 * layout, drawn with DpDorrotecViewUtils. Either person can be edited in DpDorrotecFormActivity.
 * mEditingDorrotecTag, set when an edit icon is clicked, decides which person the returned record
 * replaces, and the other person's ayanamsha is then changed to match. On submit or back, the two
 * records are combined with label-provider data into a DorrotecMatch, either loaded by pair id
 * from FensaRelRepository or newly built, and returned as the result with request code 4.
 */
package com.torbetra.core.views.dorrotec_match;

import app.astro.Ayanamsha;
import app.astro.DorrotecData;
import app.astro.DorrotecMatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torbetra.core.R;
import com.torbetra.core.dorrotec.views.form.DpDorrotecFormActivity;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.dorrotec.utils.DpDorrotecViewUtils;

import java.util.ArrayList;

import app.date.DateFormatter;

import app.reminder.state.ReminderState;

import app.support.CompatUtils2;

import app.fensarel.FensaRelRepository;

import app.dorrotec.labels.DorrotecLabelProvider;

import app.notes.footer.FooterNotes;

public class DpDorrotecMatchConfirmation extends DpActivity {
    /**
     * Copied from the retryCount of the record being edited; 1 means the first person and any
     * other value the second. It is read both when the result comes back and during the ayanamsha
     * check.
     */
    private int mEditingDorrotecTag;

    /**
     * Both records are changed in place when an edit returns, so the submit and back results carry
     * the edited data.
     */
    private ReminderState mDataPersonOne;
    private ReminderState mDataPersonTwo;

    private LayoutInflater mLayoutInflater;
    private DorrotecLabelProvider mDorrotecMatchUtils;
    protected DpDorrotecViewUtils mDorrotecViewUtils;
    protected DateFormatter mDtFormatter;
    protected FooterNotes mLocalizerUtils;

    /**
     * 0 means no stored pair, so a new DorrotecMatch is built.
     */
    private long mDorrotecPairId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dorrotec_match_confirmation);
        loadBannerAd();
        updateToolbarTitle(getString(R.string.title_dorrotec_match_form));

        // The inflater, formatters and view utils are created before setPersonDetails runs,
        // because drawing the cards needs them.
        mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDtFormatter = new DateFormatter(getApplicationContext());
        mLocalizerUtils = FooterNotes.getInstance(getApplicationContext());
        mDorrotecViewUtils = new DpDorrotecViewUtils(this);

        mDataPersonOne = (ReminderState) CompatUtils2
                .getSerializableExtra(getIntent(), "kFirstDorrotecFormDataKey", ReminderState.class);
        mDataPersonTwo = (ReminderState) CompatUtils2
                .getSerializableExtra(getIntent(), "kSecondDorrotecFormDataKey", ReminderState.class);
        // Without this extra the id defaults to 0, which makes getDorrotecPairWithCompatibility
        // build a fresh pair.
        mDorrotecPairId = getIntent().getLongExtra("kListItemLocalIdKey", 0);

        mDorrotecMatchUtils = new DorrotecLabelProvider(getApplicationContext());
        // addView appends, so the first person's card is added before the second's; the two view
        // ids let later results find each card again.
        setPersonDetails(mDataPersonOne, R.id.kDorrotecMatchFirstPerson);
        setPersonDetails(mDataPersonTwo, R.id.kDorrotecMatchSecondPerson);
        handleSubmitButtonClick();
    }

    /**
     * Inflates a new card on each call and tags it with viewId; data.event must not be null, since
     * its fields are read while drawing.
     */
    public void setPersonDetails(ReminderState data, int viewId) {
        final DorrotecData dorrotecData = data.event;
        final LinearLayout listHolder =
                (LinearLayout) findViewById(R.id.layout_dorrotec_cards_holder);
        final LinearLayout dorrotecLayout = (LinearLayout)
                mLayoutInflater.inflate(R.layout.dorrotec_list_item, null);
        // The card is found again through this id when an edit result arrives, so the two ids
        // passed in onCreate must differ.
        dorrotecLayout.setId(viewId);

        // Data
        preparePersonalizedInfoLayouts(dorrotecLayout, dorrotecData);

        // Hide download/upload icon and delete button in this activity.
        ImageView downloadUploadIconImageView =
                (ImageView) dorrotecLayout.findViewById(R.id.imageview_upload_download_dorrotec);
        downloadUploadIconImageView.setVisibility(View.GONE);

        ImageView deleteButton = (ImageView) dorrotecLayout.findViewById(R.id.imageview_delete_dorrotec);
        deleteButton.setVisibility(View.GONE);

        // Edit icon
        ImageView editIcon = (ImageView) dorrotecLayout.findViewById(R.id.imageview_edit_dorrotec);
        Drawable d = mThemeUtils.getNavigationIconDrawable(R.drawable.icon_edit);
        editIcon.setImageDrawable(d);
        // The lambda captures the ReminderState object itself, whose event is replaced in place
        // after an edit, so later clicks pass the current record.
        editIcon.setOnClickListener(view -> handleClickOnEditIcon(data));
        listHolder.addView(dorrotecLayout);
    }

    /**
     * Orientation is read on each redraw, so a card refreshed after an edit follows the current
     * orientation.
     */
    private void preparePersonalizedInfoLayouts(View root, DorrotecData data) {
        final Configuration configuration = getResources().getConfiguration();
        boolean landscape = Configuration.ORIENTATION_LANDSCAPE == configuration.orientation;
        LinearLayout personDetailsView =
                (LinearLayout) root.findViewById(R.id.layout_person_details);
        // Only the nested person-details layout is passed, so the util's view lookups stay inside
        // this card even though both cards share the same child ids.
        mDorrotecViewUtils.preparePersonalizedInfoLayouts(personDetailsView, data, landscape);
    }

    /**
     * Handler over submit button in the layout.
     */
    public void handleSubmitButtonClick() {
        RelativeLayout submitButtonLayout =
                (RelativeLayout) findViewById(R.id.layout_submit_button_container);
        // Builds a background that uses the alternate button colour and switches to the pressed
        // variant while touched.
        StateListDrawable layoutDrawable =
                mThemeUtils.createPressedStateDrawable(R.attr.buttonBackgroundAlternate,
                        R.attr.buttonBackgroundPressedAlternate);
        submitButtonLayout.setBackground(layoutDrawable);
        submitButtonLayout.setOnClickListener(view -> {
            Intent dataIntent = new Intent();
            dataIntent.putExtra("kRequestCode", 4);
            // Unlike the back path, submit sets matched to true before returning the pair.
            DorrotecMatch dorrotecPair = getDorrotecPairWithCompatibility();
            dorrotecPair.matched = true;
            dataIntent.putExtra("kSerializedListItemKey", dorrotecPair);
            setResult(Activity.RESULT_OK, dataIntent);
            finish();
        });
    }

    /**
     * getJyotishaData must return at least two entries, each beginning with a base-10 integer: the
     * first entry is split on "|" and the second on ";". A leading field that is not an integer
     * makes Integer.parseInt throw NumberFormatException. The jyotisha list is stored as the
     * pair's items.
     */
    private DorrotecMatch getDorrotecPairWithCompatibility() {
        final DorrotecData personOne = mDataPersonOne.event;
        final DorrotecData personTwo = mDataPersonTwo.event;
        final ArrayList<String> jyotishaData =
                mDorrotecMatchUtils.getJyotishaData(personOne, personTwo);
        String[] firstParts = jyotishaData.get(0).split("\\|");
        String[] secondParts = jyotishaData.get(1).split(";");
        int firstIndex = Integer.parseInt(firstParts[0], 10);
        int secondIndex = Integer.parseInt(secondParts[0], 10);

        final FensaRelRepository repository = new FensaRelRepository(this);
        DorrotecMatch dorrotecPair;
        // Id 0 always builds a new pair; any other id is looked up, and a null result from the
        // repository also falls back to a new pair.
        if (0 == mDorrotecPairId) {
            dorrotecPair = new DorrotecMatch();
        } else {
            dorrotecPair = repository.findItemById(mDorrotecPairId);
        }
        if (null == dorrotecPair) {
            dorrotecPair = new DorrotecMatch();
        }
        // Keys 1 and 2 are overwritten with the current records, so a stored pair picks up any
        // edits made on this screen.
        dorrotecPair.persons.put(1, mDataPersonOne.event);
        dorrotecPair.persons.put(2, mDataPersonTwo.event);
        // The pair keeps the points in firstIndex and the alliance code in secondIndex, as the match
        // list and the matched_dorrotec_table columns read them.
        dorrotecPair.firstIndex = secondIndex;
        dorrotecPair.secondIndex = firstIndex;
        dorrotecPair.items = jyotishaData;
        return dorrotecPair;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible; the prominent-option titles are updated
        // first.
        getMenuInflater().inflate(R.menu.drik_lanvomex_prominent_options, menu);
        updateMenuProminentOptionsTitle(menu);
        return true;
    }

    /**
     * Initiates update of the user's dorrotec data using the {@code DpDorrotecFormActivity} interface.
     *
     * @param data Dorrotec data.
     */
    private void handleClickOnEditIcon(ReminderState data) {
        Intent dorrotecFormLaunchIntent = new Intent(this, DpDorrotecFormActivity.class);

        // A record whose retryCount is 1 is sent under the first-person key; any other value uses
        // the second-person key.
        int kDataKey = 1;
        int offlineSatisfiedTime = data.retryCount;
        mEditingDorrotecTag = offlineSatisfiedTime;
        String dorrotecKey = "kSecondDorrotecFormDataKey";
        if(kDataKey == offlineSatisfiedTime) {
            dorrotecKey = "kFirstDorrotecFormDataKey";
        }
        Bundle extraData = new Bundle();
        extraData.putSerializable(dorrotecKey, data);
        // The context extra tells the form it is editing a record for a match.
        extraData.putString("kDorrotecFormContextKey", "kEditMatchFormContextKey");

        dorrotecFormLaunchIntent.putExtras(extraData);
        mActivityResultLauncher.launch(dorrotecFormLaunchIntent);
    }

    @Override
    public void performActionOnActivityResult(int requestCode, Intent result) {
        // Only request code 1 is handled; any other result is ignored, and so is a null record.
        if(1 != requestCode) {
            return;
        }
        DorrotecData editedDorrotec = (DorrotecData) CompatUtils2.getSerializableExtra(result,
                "kSerializedListItemKey", DorrotecData.class);
        if(null != editedDorrotec) {
            LinearLayout dorrotecLayout;
            if(1 == mEditingDorrotecTag) {
                mDataPersonOne.event = editedDorrotec;
                dorrotecLayout = (LinearLayout) findViewById(R.id.kDorrotecMatchFirstPerson);
            } else {
                mDataPersonTwo.event = editedDorrotec;
                dorrotecLayout = (LinearLayout) findViewById(R.id.kDorrotecMatchSecondPerson);
            }
            // The check runs before the edited card is redrawn, so both cards show the same
            // ayanamsha once the result has been handled.
            performAyanamshaConsistencyCheck(editedDorrotec);
            preparePersonalizedInfoLayouts(dorrotecLayout, editedDorrotec);
        }
    }

    /**
     * Copies the edited record's ayanamsha onto the other person's record in place and redraws
     * only that card, and only if the two values differ.
     */
    public void performAyanamshaConsistencyCheck(DorrotecData editedDorrotec) {
        DorrotecData otherDorrotec;
        LinearLayout otherDorrotecLayout;

        int dorrotecTag = 1;
        Ayanamsha currentAyanamsha = editedDorrotec.ayanamsha;
        if(dorrotecTag == mEditingDorrotecTag) {
            otherDorrotec = mDataPersonTwo.event;
            otherDorrotecLayout = (LinearLayout) findViewById(R.id.kDorrotecMatchSecondPerson);
        } else {
            otherDorrotec = mDataPersonOne.event;
            otherDorrotecLayout = (LinearLayout) findViewById(R.id.kDorrotecMatchFirstPerson);
        }

        if (currentAyanamsha != otherDorrotec.ayanamsha) {
            otherDorrotec.ayanamsha = currentAyanamsha;
            preparePersonalizedInfoLayouts(otherDorrotecLayout, otherDorrotec);
        }
    }

    @Override
    public void onBackPressed() {
        Intent dataIntent = new Intent();
        // Uses the same request code and key as the submit button, so the caller reads both
        // results the same way. It is set before super.onBackPressed, which may finish the screen.
        dataIntent.putExtra("kRequestCode", 4);
        // matched is not set here, so the pair keeps the value it had when it was loaded or
        // created.
        dataIntent.putExtra("kSerializedListItemKey", getDorrotecPairWithCompatibility());
        setResult(Activity.RESULT_OK, dataIntent);
        super.onBackPressed();
        finish();
    }

    /** ClickDispatcher kind 9: the submit button, whose own click listener does the work. */
    public static void onSubmitButtonClick(DpDorrotecMatchConfirmation confirmation, View view) {
        // callOnClick runs the listener set in handleSubmitButtonClick; if no listener is attached
        // yet, nothing happens.
        confirmation.findViewById(R.id.layout_submit_button_container).callOnClick();
    }

    /** ViewClickListener kind 10: a person's edit icon. */
    public static void onEditIconClick(DpDorrotecMatchConfirmation confirmation, ReminderState data, View view) {
        confirmation.handleClickOnEditIcon(data);
    }
}
