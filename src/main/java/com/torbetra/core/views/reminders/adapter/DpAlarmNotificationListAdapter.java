/*
 * Feeds a list of LocationRecord reminders into a RecyclerView for the alarm screens, one row
 * layout per reminder. Binding fills the title and description directly. It then picks the date
 * text and the icon from the record's reminderRepeatType, where each type number has its own rules
 * for parsing eventDate and resolving eventCode to an image. Each bound row gets an
 * AdapterClickListener carrying its position. The static onListItemClick entry then forwards that
 * position to the hosting DpAlarmActivity, so the adapter's Context must be that activity.
 */
package com.torbetra.core.views.reminders.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetra.core.R;
import com.torbetra.core.views.reminders.DpAlarmActivity;

import app.format.LorsanixEventUtils;

import app.event.EventType;

import app.storage.LocationRecord;

import app.picasso.AppUtils;

import app.date.DateFormatter;

import app.support.CompatUtils;

import app.eventres.LanvomexResources;

import logging.ErrorLogger;

import imageapi.EventImageApiManager;

import listeners.AdapterClickListener;

import java.util.ArrayList;

public class DpAlarmNotificationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held as given, not copied. getItemCount tolerates null, while binding reads entries by
     * position.
     */
    private final ArrayList<LocationRecord> mReminderList;
    /**
     * Used for inflation, formatting and image loading, and also cast to DpAlarmActivity when a
     * row is clicked, so it must be that activity rather than any other Context.
     */
    private final Context mContext;
    private final DateFormatter mDtFormatter;
    private final EventImageApiManager mEventImageAPIMngr;

    public DpAlarmNotificationListAdapter(ArrayList<LocationRecord> reminderList, Context context) {
        mContext = context;
        mReminderList = reminderList;
        mDtFormatter = new DateFormatter(mContext);
        mEventImageAPIMngr = new EventImageApiManager(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType
    ) {
        View alarmListItem;
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        LayoutInflater inflater = LayoutInflater.from(mContext);

        alarmListItem = inflater.inflate(
                R.layout.alarm_notification_list_item, parent, false);

        // viewType is ignored: every row uses this one layout and holder type, which the populate
        // methods cast to.
        return new DpAlarmNotificationViewHolder(alarmListItem);
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder viewHolder,
            int position
    ) {
        // A null entry makes populateReminderData return early, so a recycled row keeps the text
        // and image it last showed.
        populateReminderData(viewHolder, mReminderList.get(position));

        // A fresh listener is attached on every bind so that a recycled row reports its current
        // position rather than the one it was first bound at.
        viewHolder.itemView.setOnClickListener(
                new AdapterClickListener(
                        this, position, 3
                )
        );
    }

    private void populateReminderData(
            RecyclerView.ViewHolder viewHolder,
            LocationRecord reminderObject
    ) {
        if (null == reminderObject) {
            return;
        }

        DpAlarmNotificationViewHolder eventViewHolder;
        eventViewHolder = (DpAlarmNotificationViewHolder) viewHolder;

        TextView reminderTitleView;
        TextView reminderDescrView;

        reminderTitleView = DpAlarmNotificationViewHolder.getAlarmTitleView(eventViewHolder);
        reminderDescrView = DpAlarmNotificationViewHolder.getAlarmDescriptionView(eventViewHolder);

        String reminderTitle = reminderObject.title;
        reminderTitleView.setText(reminderTitle);

        String reminderDescr = reminderObject.description;
        reminderDescrView.setText(reminderDescr);

        populateEventDateView(viewHolder, reminderObject);
        populateReminderImageView(viewHolder, reminderObject);
    }

    private void populateEventDateView(RecyclerView.ViewHolder viewHolder, LocationRecord reminderObject) {

        /* View & property initializations. */
        DpAlarmNotificationViewHolder eventViewHolder;
        eventViewHolder = (DpAlarmNotificationViewHolder) viewHolder;

        TextView eventDateTextView;
        eventDateTextView = DpAlarmNotificationViewHolder.getEventDateView(eventViewHolder);

        /* Compute the event [regional] date text. */
        int reminderRepeatType = reminderObject.reminderRepeatType;
        String reminderRepeatData = reminderObject.eventDate;
        String eventDateText = null;

        String reminderDateTime;
        String reminderDate;

        // eventDate is read differently by type. Types 3 and 5 keep the first whitespace-separated
        // token and convert it from ISO before formatting. Types 2 and 6 convert the whole value.
        // Types 4 and 7 keep the first token but format it without the ISO conversion.
        switch (reminderRepeatType) {

            case 3:
            case 5:

                String[] reminderDtAndTime;
                // For a value like "X Y" the split yields ["X", "Y"], and only "X" is used; a null
                // eventDate throws here.
                reminderDtAndTime = reminderRepeatData.split("\\s+");
                reminderDate = reminderDtAndTime[0];

                reminderDate = mDtFormatter.isoToDisplayDate(reminderDate);
                eventDateText = mDtFormatter.formatDefault(reminderDate);
                break;

            case 2:
            case 6:
                reminderDate = mDtFormatter.isoToDisplayDate(reminderRepeatData);
                eventDateText = mDtFormatter.formatDefault(reminderDate);
                break;

            case 4:
            case 7:

                // No isoToDisplayDate step here, so the stored token must already be in the form
                // formatDefault accepts.
                reminderDateTime = reminderRepeatData;
                reminderDate = reminderDateTime.split("\\s+")[0];
                eventDateText = mDtFormatter.formatDefault(reminderDate);
                break;

            // eventDateText stays null, and setText(null) shows empty text, clearing any date left
            // from a recycled row.
            default:
                /* Other repeat types show no event date. */
                break;
        }

        /* Update the event date text. */
        eventDateTextView.setText(eventDateText);
    }

    private void populateReminderImageView(RecyclerView.ViewHolder viewHolder, LocationRecord reminderObject) {

        /* View & property initializations. */
        DpAlarmNotificationViewHolder eventViewHolder;
        eventViewHolder = (DpAlarmNotificationViewHolder) viewHolder;

        /* Set the contextual event image. */
        ImageView reminderImgView;
        reminderImgView = DpAlarmNotificationViewHolder.getEventIconView(eventViewHolder);

        /* Parse out the image id. */
        int reminderRepeatType = reminderObject.reminderRepeatType;
        // eventCode must be non-null for types 2, 3, 4 and 7, which unbox it. intValue keeps only
        // the low 32 bits.
        Long reminderEventId = reminderObject.eventCode;

        int reminderImgResource;

        // Types 3 and 4 both map eventCode to an icon, but type 3 sets the resource directly while
        // type 4 first converts it to an EventType and loads it through AppUtils.
        if (3 == reminderRepeatType) {

            reminderImgResource = CompatUtils.dashboardIcon(reminderEventId.intValue());
            reminderImgView.setImageResource(reminderImgResource);

        } else if (4 == reminderRepeatType) {

            EventType lorsanixType;
            lorsanixType = EventType.fromValue(reminderEventId.intValue());

            reminderImgResource = LorsanixEventUtils.getLorsanixIconRes(lorsanixType);
            AppUtils.loadImageIntoView(
                    mContext,
                    reminderImgView,
                    reminderImgResource
            );

        } else if (5 == reminderRepeatType) {

            reminderImgView.setImageResource(
                    R.mipmap.icon_note_reminder);

        } else if (2 == reminderRepeatType || 7 == reminderRepeatType) {

            LanvomexResources lanvomexRsc;
            lanvomexRsc = LanvomexResources.getInstance(mContext);

            // The placeholder is assigned first, so a failed lookup still leaves a valid resource
            // to load. The exception is logged and not rethrown.
            reminderImgResource = R.mipmap.event_list_placeholder;

            try {
                // Unlike the other branches, the lookup receives the full Long rather than its int
                // value.
                reminderImgResource = lanvomexRsc.getEventIconId(reminderEventId);
            } catch (Exception e) {
                ErrorLogger.logError(e, e);
            }

            AppUtils.loadImageIntoView(
                    mContext,
                    reminderImgView,
                    reminderImgResource
            );

        } else if (6 == reminderRepeatType) {

            // There is no final else: any other type leaves the image view as it was, which on a
            // recycled row is the previous row's icon.
            reminderImgView.setImageResource(
                    R.mipmap.lorsanix_upavasa);
        }
    }

    /* Entry point used by the shared click listener. */
    public static void onListItemClick(DpAlarmNotificationListAdapter adapter, int position, View recyclerViewItem) {
        // recyclerViewItem is passed through, but the dispatch uses only the position.
        adapter.dispatchRecycleViewItemClick(position, recyclerViewItem);
    }

    /**
     * The cast throws ClassCastException when mContext is not a DpAlarmActivity.
     */
    private void dispatchRecycleViewItemClick(int position, View recyclerViewItem) {
        ((DpAlarmActivity) mContext).
                onRecycleViewItemClick(position);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the RecyclerView never calls onBindViewHolder for it.
        return (null != mReminderList) ? mReminderList.size() : 0;
    }

    /*
     * DpAlarmNotificationViewHolder: The view holder that holds the
     * alarm-reminders in a list-item ready format.
     */
    public static class DpAlarmNotificationViewHolder extends RecyclerView.ViewHolder {

        private final TextView mAlarmTitleView;
        private final TextView mAlarmDescriptionView;
        private final TextView mEventDateView;
        private final ImageView mEventIconView;

        /**
         * Private, yet still reachable from the enclosing adapter, which is where it is created.
         * The four views are looked up once per inflated row and reused on every rebind.
         */
        private DpAlarmNotificationViewHolder(@NonNull View itemView) {

            super(itemView);

            mAlarmTitleView = itemView.findViewById(R.id.textview_alarm_title);
            mAlarmDescriptionView = itemView.findViewById(R.id.textview_alarm_description);
            mEventDateView = itemView.findViewById(R.id.textview_event_date);
            mEventIconView = itemView.findViewById(R.id.imageview_event_icon);
        }

        public static TextView getAlarmDescriptionView(DpAlarmNotificationViewHolder holder) {
            return holder.mAlarmDescriptionView;
        }

        public static TextView getAlarmTitleView(DpAlarmNotificationViewHolder holder) {
            return holder.mAlarmTitleView;
        }

        public static TextView getEventDateView(DpAlarmNotificationViewHolder holder) {
            return holder.mEventDateView;
        }

        public static ImageView getEventIconView(DpAlarmNotificationViewHolder holder) {
            return holder.mEventIconView;
        }
    }
}
