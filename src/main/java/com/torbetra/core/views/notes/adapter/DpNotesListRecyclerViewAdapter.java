/*
 * Binds NoteEntry rows into the notes list and routes taps on the card and on the delete, edit and
 * upload icons. Listeners capture the row position at bind time. Each handler rereads the note
 * from mRecyclerViewItems when clicked, then checks network and sign-in before acting. Delete goes
 * through a confirmation dialog and then queues the note on the holder's data manager. Card and
 * edit taps launch DpNoteEditor through the holder's launcher, and upload asks the manager to
 * upload the note. The holder fragment must be a DpNotesListHolder hosted by a DpActivity, because
 * the handlers cast to both types.
 */
package com.torbetra.core.views.notes.adapter;

import ads.client.ipc.StringUtils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.common.adapter.DpListAdapter;
import com.torbetra.core.views.common.fragment.DpHolderFragment;
import com.torbetra.core.views.common.recycler_view.DpRecyclerView;
import com.torbetra.core.views.common.recycler_view.note_list.DpNoteListRecyclerView;
import com.torbetra.core.views.notes.DpNoteEditor;
import com.torbetra.core.views.notes.fragment.DpNotesListHolder;

import app.notes.NoteEntry;
import app.date.DateFormatter;

import app.support.CompatUtils;

import java.util.Calendar;
import java.util.HashMap;

public class DpNotesListRecyclerViewAdapter extends DpListAdapter 
{
    public DpNotesListRecyclerViewAdapter(DpHolderFragment listHolder)
    {
        super (listHolder);
    }

    /**
     * Nothing is removed from mRecyclerViewItems here. The note is handed to the holder's data
     * manager as a queued command.
     */
    private void deleteNoteFromSQLite(int position)
    {
        DpNotesListHolder listHolder = (DpNotesListHolder)mHolderFragment;
        NoteEntry note = (NoteEntry) mRecyclerViewItems.get(position);

        listHolder.getListItemDBManager().queueCommand(note);
    }

    /**
     * Checks run in this order. A cloud note while offline gets the no-internet dialog. A note
     * with a non-zero cloudId while not signed in on the cloud gets a toast. Everything else,
     * including local notes with cloudId 0, gets the confirmation dialog. A negative cloudId skips
     * the first test but still meets the second, so it is blocked when signed out.
     */
    private void handleClickOnDeleteIcon(int position)
    {
        NoteEntry note = (NoteEntry) mRecyclerViewItems.get(position);
        DpActivity dpActivity = (DpActivity) mHolderFragment.requireActivity();

        // A positive cloudId marks a note as synced to the cloud (the synced icon uses the
        // same test). The network is checked first, so an offline, signed-out user sees the
        // no-internet dialog rather than a sign-in toast.
        if (note.cloudId > 0 && ! CompatUtils.isNetworkAvailable(mContext))
        {
            DpNotesListHolder listHolder = (DpNotesListHolder)mHolderFragment;
            listHolder.showNoInternetDialogForCloudOperations();
        }
        else if (! dpActivity.isSignedInOnCloud() && 
                 0L != note.cloudId)
        {
            // Signed in on the device but not on the cloud asks for reauthorization. Otherwise the
            // user is told that deleting a cloud note needs sign-in.
            if (dpActivity.isSignedInOnDevice())
                Toast.makeText(mContext,
                               R.string.auth_drik_reauthorization_message, 
                               Toast.LENGTH_LONG).show();
            else
                Toast.makeText(mContext,
                               R.string.cloud_note_delete_needs_authorization_message, 
                               Toast.LENGTH_LONG).show();
        }
        else
        {
            /**
             * Show dialog confirmation before Deleting the list item.
             */

            AlertDialog.Builder deleteConfirmDialogBuilder;

            // The theme name is compared ignoring case. Only "Classic" gets the dedicated dialog
            // style, and every other theme uses the default builder.
            if (mSettings.getAppTheme().equalsIgnoreCase("Classic"))
                deleteConfirmDialogBuilder = new AlertDialog.Builder(dpActivity,
                                                                     R.style.DpAlertDialogClassicStyle);
            else
                deleteConfirmDialogBuilder = new AlertDialog.Builder(dpActivity);

            // OK passes along the position captured when the dialog was built. Cancel only
            // dismisses.
            deleteConfirmDialogBuilder.setTitle(R.string.string_lanvomex_delete_note_title)
                                           .setMessage(R.string.string_lanvomex_delete_note_message)
                                           .setPositiveButton(android.R.string.ok,
                                                              (dialog, which) -> onDeleteDialogConfirmed(position, dialog, which))
                                           .setNegativeButton(android.R.string.cancel, 
                                                              (dialog, which) -> onDeleteDialogCancelled(dialog, which))
                                           .setIcon(android.R.drawable.ic_dialog_alert)
                                           .show();
        }
    }

    /**
     * Uses the same network and sign-in gating as delete, with an edit-specific message. When
     * allowed, the whole note travels to the editor as an intent extra. The result returns through
     * the holder's launcher.
     */
    private void handleClickOnEditIcon(int position)
    {
        NoteEntry note = (NoteEntry) mRecyclerViewItems.get(position);
        DpActivity dpActivity = (DpActivity) mHolderFragment.requireActivity();

        if (note.cloudId > 0 && ! CompatUtils.isNetworkAvailable(mContext))
        {
            DpNotesListHolder listHolder = (DpNotesListHolder)mHolderFragment;
            listHolder.showNoInternetDialogForCloudOperations();
        }
        else if (! dpActivity.isSignedInOnCloud() && 
                 0L != note.cloudId)
        {
            if (dpActivity.isSignedInOnDevice())
                Toast.makeText(mContext,
                               R.string.auth_drik_reauthorization_message, 
                               Toast.LENGTH_LONG).show();
            else
                Toast.makeText(mContext,
                               R.string.cloud_note_edit_needs_authorization_message, 
                               Toast.LENGTH_LONG).show();
        }
        else
        {
            Intent intent = new Intent(mContext, DpNoteEditor.class);
            intent.putExtra("kSerializedListItemKey", note);
            mHolderFragment.getListItemsFormLauncher().launch(intent);
        }
    }

    /**
     * Tapping the card behaves exactly like tapping the edit icon.
     */
    private void handleClickOnNoteCardview(int position)
    {
        this.handleClickOnEditIcon(position);
    }

    private void handleClickOnUploadIcon(int position)
    {
        // Checks the network first, then cloud sign-in, then device sign-in. Only a cloud sign-in
        // lets the upload go ahead.
        DpActivity dpActivity = (DpActivity) mHolderFragment.requireActivity();

        // There is no cloudId test here because the upload listener is only set on notes whose
        // cloudId is not positive.
        if (! CompatUtils.isNetworkAvailable(mContext))
        {
            DpNotesListHolder listHolder = (DpNotesListHolder)mHolderFragment;
            listHolder.showNoInternetDialogForCloudOperations();
        }
        else if (dpActivity.isSignedInOnCloud())
        {
            // The note is looked up only once the upload is known to proceed.
            NoteEntry note = (NoteEntry) mRecyclerViewItems.get(position);
            DpNotesListHolder listHolder = (DpNotesListHolder)mHolderFragment;
            listHolder.getListItemDBManager().uploadItemIfOnline(note);
        }
        else if (dpActivity.isSignedInOnDevice())
            Toast.makeText(mContext,
                           R.string.auth_drik_reauthorization_message, 
                           Toast.LENGTH_LONG).show();
        else
            Toast.makeText(mContext,
                           R.string.cloud_note_upload_needs_authorization_message, 
                           Toast.LENGTH_LONG).show();
    }

    /**
     * The note is queued before the dialog is dismissed. The button id argument is not used.
     */
    private void onDeleteDialogConfirmed(int listItemPosition,
                                         DialogInterface dialog, int i)
    {
        this.deleteNoteFromSQLite(listItemPosition);
        dialog.dismiss();
    }

    /**
     * Static because it uses no adapter state. It only closes the dialog.
     */
    public static void onDeleteDialogCancelled(DialogInterface dialog, int i)
    {
        dialog.dismiss();
    }

    /**
     * These four wrappers fit the click-listener lambdas and ignore the view argument.
     */
    private void onNoteCardviewClicked(int position, View view)
    {
        this.handleClickOnNoteCardview(position);
    }

    private void onDeleteIconClicked(int position, View view)
    {
        this.handleClickOnDeleteIcon(position);
    }

    private void onEditIconClicked(int position, View view)
    {
        this.handleClickOnEditIcon(position);
    }

    private void onUploadIconClicked(int position, View view)
    {
        this.handleClickOnUploadIcon(position);
    }

    /**
     * The placeholder and the real holder use the same layout and view-holder type. The
     * placeholder is told apart only by prepareRecyclerViewSplash hiding its card.
     */
    @Override
    public RecyclerView.ViewHolder getInflatedPlaceholderView(ViewGroup parent)
    {
        View listItemView = StringUtils.inflate(parent,R.layout.notes_list_item,
                                        parent,false);
        return new DpNoteListRecyclerView(listItemView);
    }

    @Override
    public RecyclerView.ViewHolder getInflatedRecyclerView(ViewGroup parent)
    {
        View listItemView = StringUtils.inflate(parent,R.layout.notes_list_item,
                                        parent,false);
        return new DpNoteListRecyclerView(listItemView);
    }

    /**
     * Fills the title, description, reminder icon and date-time line from the note at this
     * position. Click handling is wired separately in setListItemActionViews.
     */
    @Override
    public void populateListItemRecyclerView(DpRecyclerView recyclerView,
                                             int position)
    {
        NoteEntry note = (NoteEntry) mRecyclerViewItems.get(position);
        DpNoteListRecyclerView noteListRecyclerView = (DpNoteListRecyclerView) recyclerView;
        noteListRecyclerView.mTitleView.setText(note.title);
        String description = note.description;

        // The description must be non-null. An empty one hides both the text and its divider, so a
        // divider never shows without text.
        if (! description.isEmpty())
        {
            noteListRecyclerView.mDescriptionView.setVisibility(View.VISIBLE);
            noteListRecyclerView.mDescriptionDividerView.setVisibility(View.VISIBLE);
            noteListRecyclerView.mDescriptionView.setText(description);
        }
        else
        {
            noteListRecyclerView.mDescriptionView.setVisibility(View.GONE);
            noteListRecyclerView.mDescriptionDividerView.setVisibility(View.GONE);
        }

        /* Show the alarm icon on notes with a reminder. */
        if (note.reminder)
        {
            // The alarm icon comes from a theme-aware drawable, so it follows the content text
            // colors.
            StateListDrawable state = mThemeUtils.getContentTextDrawable(R.mipmap.icon_alarm);

            noteListRecyclerView.mAlarmIconImageView.setImageDrawable(state);
            noteListRecyclerView.mAlarmIconImageView.setVisibility(View.VISIBLE);
        }
        else
            noteListRecyclerView.mAlarmIconImageView.setVisibility(View.INVISIBLE);

        /* Create dateTimeString */
        String dateTimeString;
        int d = note.day;
        int m = note.month;
        int y = note.year;
        HashMap<String, Object> params = new HashMap<>();
        params.put("short-weekday", true);
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so the note's 1-based month is shifted down. For
        // example, month 3 (March) becomes 2. The hour and minute stay at the current time because
        // only the date is set.
        calendar.set(y, m - 1, d);
        // The date is first turned into a plain string, then formatted with the short weekday
        // option.
        dateTimeString = mDtFormatter.formatDateWithOptions(DateFormatter.formatDate(calendar), params);
        int h = note.hour;
        int minutes = note.minute;
        // Time is shown in 12-hour form, built from the note's hour and minute.
        String timeStr = mDtFormatter.formatTime12Hour(mContext, h, minutes);
        // The result is "<date> <at> <time>", where the middle word comes from the string_at
        // resource, joined by single spaces.
        StringBuilder stringBuilder = new StringBuilder(dateTimeString);
        stringBuilder.append(" ").append(mContext.getString(R.string.string_at));
        stringBuilder.append(" ").append(timeStr);
        dateTimeString = stringBuilder.toString();
        noteListRecyclerView.mDateTimeView.setText(dateTimeString);
    }

    /**
     * A placeholder row shows nothing, because its card is hidden until real data is bound.
     */
    @Override
    public void prepareRecyclerViewSplash(RecyclerView.ViewHolder recyclerView,
                                          int position)
    {
        DpNoteListRecyclerView noteListRecyclerView = (DpNoteListRecyclerView) recyclerView;
        noteListRecyclerView.mCardView.setVisibility(View.GONE);
    }

    @Override
    public void setListItemActionViews(DpRecyclerView recyclerView,
                                       int position)
    {
        DpNoteListRecyclerView noteListRecyclerView = (DpNoteListRecyclerView) recyclerView;
        // The card is made visible again, undoing the hidden state a recycled placeholder may
        // carry.
        noteListRecyclerView.mCardView.setVisibility(View.VISIBLE);

        noteListRecyclerView.mCardView.setOnClickListener(
            view -> onNoteCardviewClicked(position, view));

        StateListDrawable state;

        state = mThemeUtils.getContentTextDrawable(R.drawable.icon_delete);
        noteListRecyclerView.mDeleteNoteImageView.setImageDrawable(state);
        noteListRecyclerView.mDeleteNoteImageView.setOnClickListener(
            view -> onDeleteIconClicked(position, view));

        state = mThemeUtils.getContentTextDrawable(R.drawable.icon_edit);
        noteListRecyclerView.mEditNoteImageView.setImageDrawable(state);
        noteListRecyclerView.mEditNoteImageView.setOnClickListener(
            view -> onEditIconClicked(position, view));

        NoteEntry note = (NoteEntry) mRecyclerViewItems.get(position);

        // The calendar icon only marks notes that have a calendar event id, and it gets no
        // listener.
        if (note.googleCalEventId > 0)
            noteListRecyclerView.mUploadGoogleCalendarImageView.setVisibility(View.VISIBLE);
        else
            noteListRecyclerView.mUploadGoogleCalendarImageView.setVisibility(View.GONE);

        // Synced notes get a static icon, and the listener is cleared. Otherwise a recycled view
        // could keep an upload listener from an earlier bind.
        if (note.cloudId > 0)
        {
            noteListRecyclerView.mUploadDownloadNoteImageView.setImageResource(R.drawable.icon_cloud_synced);
            noteListRecyclerView.mUploadDownloadNoteImageView.setOnClickListener(null);
        }
        else
        {
            state = mThemeUtils.getContentTextDrawable(R.drawable.icon_cloud_upload);
            noteListRecyclerView.mUploadDownloadNoteImageView.setImageDrawable(state);
            // Only notes whose cloudId is not positive get an upload listener, which
            // handleClickOnUploadIcon relies on.
            noteListRecyclerView.mUploadDownloadNoteImageView.setOnClickListener(
                    view -> onUploadIconClicked(position, view));
        }
    }
}
