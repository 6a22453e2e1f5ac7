/*
 * Turns raw daily muhurta slot lines into list items and lays them out in a RecyclerView as a day
 * header, a night header, the slots and a footer, and lets the user turn a reminder on or off for
 * each muhurta code. processRecyclerViewsDataList fills mRecyclerViewItems and marks the running
 * slot. The position methods (getItemCount, getItemViewType, getFooterPosition,
 * getAdjustedPosition) map adapter positions onto that list using the grouping number, which
 * splits day items from night items. Reminders are read from the Room table into
 * mReminderCollection, keyed by muhurta code, and row binding reads that map to tint each alarm
 * icon. Subclasses supply the muhurta code and title, and may override the grouping number, the
 * header and placeholder counts and the add-on label colors.
 */
package com.torbetra.core.views.dainika_muhurta.base.adapter;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.date.DateFormatter;
import app.notes.footer.FooterNotes;
import app.storage.LocationRecord;
import app.support.CompatUtils2;
import color.ColorResolver;

import com.torbetra.core.R;
import com.torbetra.core.views.common.adapter.DpRecyclerViewsAdapter;
import com.torbetra.core.views.common.fragment.DpHolderFragment;
import com.torbetra.core.views.common.recycler_view.DpRecyclerViewTag;
import com.torbetra.core.views.common.recycler_view.dainika_muhurta.DpDainikaMuhurtaFooterView;
import com.torbetra.core.views.common.recycler_view.dainika_muhurta.DpDainikaMuhurtaHeaderView;
import com.torbetra.core.views.common.recycler_view.dainika_muhurta.DpDainikaMuhurtaListItem;
import com.torbetra.core.views.common.recycler_view.dainika_muhurta.DpDainikaMuhurtaListRecyclerView;
import com.torbetra.core.views.common.recycler_view.dainika_muhurta.DpDainikaMuhurtaPlaceholder;
import com.torbetra.core.views.dainika_muhurta.base.fragment.DpDainikaMuhurtaHolder;
import com.torbetra.core.views.dainika_muhurta.utils.DpDainikaMuhurtaUtils;
import com.torbetra.core.views.pancha_pakshi.adapter.DpPanchaPakshiAdapter;
import com.google.android.gms.internal.ads.yw;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import ads.client.ipc.StringUtils;

import device.DeviceUtils;

import lanvomex.LanvomexEventFormatter;
import lanvomex.calendar.LanvomexKey;
import lanvomex.muhurta.MuhurtaType;


import muhurtareminder.MuhurtaReminderManager;

import muhurtareminder.MuhurtaReminderDao;
import muhurtareminder.MuhurtaReminder;



/**
 * Base adapter for daily muhurta pages. Layout positions depend on getRecyclerViewGroupingNumber,
 * which is 0 here, so a subclass that shows both day and night groups must override it with the
 * number of day items.
 */
public abstract class DpDainikaMuhurtaRecyclerViewsAdapter extends DpRecyclerViewsAdapter
{
    /**
     * Reminder storage and scheduling come from the holder fragment; the insert, delete and table
     * query below all go through this manager.
     */
    protected MuhurtaReminderManager mMuhurtaReminderMngr;

    /**
     * Page date as formatted by mDateFormat. It is combined with each slot window to build the
     * reminder's begin moment, so it must match mPageDtCalendar.
     */
    protected String mPageDDMMYYYYDate;

    protected DpDainikaMuhurtaUtils mMuhurtaUtils;

    protected DeviceUtils mDeviceUtils;

    /**
     * Index into mRecyclerViewItems of the running slot, or -1 when no slot is running. Binding
     * compares it with the adjusted position to show the hourglass animation.
     */
    protected int mCurrentMuhurtaIdx;

    /**
     * Reminders for the visible day, keyed by the int value of their muhurta code. A key with no
     * entry means no reminder, and binding tints that icon as disabled.
     */
    protected SparseArray<LocationRecord> mReminderCollection;

    //---------------------------------------------------------------------------------------------
    public DpDainikaMuhurtaRecyclerViewsAdapter(DpHolderFragment fragment)
    {
        // The superclass constructor must run first, because mContext, mDateFormat,
        // mPageDtCalendar and mHolderFragment are read below.
        super(fragment);

        mMuhurtaUtils    = new DpDainikaMuhurtaUtils(mContext);
        mDeviceUtils     = DeviceUtils.getInstance();
        mPendingReminder = null;
        // Starts empty, so every alarm icon shows as disabled until updateReminderCollection fills
        // the map.
        mReminderCollection = new SparseArray<>();

        mPageDDMMYYYYDate    = mDateFormat.format(mPageDtCalendar.getTime());
        mMuhurtaReminderMngr = mHolderFragment.getMuhurtaReminderManager();
    }

    //---------------------------------------------------------------------------------------------
    public void updatePageDateCalendar(GregorianCalendar calendar)
    {
        // The day/month/year string follows, as reminder moments and queries are built from it.
        mPageDtCalendar = calendar;
        // The calendar object is stored as given, not copied, so later edits the caller makes to
        // it change mPageDtCalendar but leave this string stale.
        mPageDDMMYYYYDate = mDateFormat.format(mPageDtCalendar.getTime());
    }

    /**
     * Raw output arrives already filled in mNDKRawOutput, so there is nothing to refresh here.
     */
    @Override
    public void updateNDKRawData() {}

    @Override
    public void processRecyclerViewsDataList()
    {
        // Reset before parsing, so a list with no line hinted as running ends with no current
        // slot.
        mCurrentMuhurtaIdx = -1;

        mRecyclerViewItems.clear();
        mRecyclerViewItems = new ArrayList<>();

        // Each raw line is one slot whose fields are separated by '|'. The field positions are the
        // k...Idx constants of DpDainikaMuhurtaListItem.
        for (int i = 0; i < mNDKRawOutput.size(); i++)
        {
            String[] slotParams = mNDKRawOutput.get(i).split("\\|");

            // Long.decode accepts a 0x-prefixed hex value as well as decimal. A malformed field
            // throws NumberFormatException and stops the whole parse part way through.
            long label = Long.decode(slotParams[DpDainikaMuhurtaListItem.kLabelHexIdx]);

            DpDainikaMuhurtaListItem muhurtaListItem = new DpDainikaMuhurtaListItem();

            // The slot index is the item's own position in the list. Later code uses it both as a
            // list index and as the argument to getMuhurtaCode.
            int currentIdx = mRecyclerViewItems.size();

            muhurtaListItem.setSlotIndex(currentIdx);
            // The cast keeps only the low 32 bits of the decoded label.
            muhurtaListItem.setMuhurtaHexCode((int) label);
            muhurtaListItem.setMuhurtaWindow(slotParams[DpDainikaMuhurtaListItem.kMuhurtaWindowIdx]);

            addRecyclerViewItem(slotParams, muhurtaListItem);
        }
    }

    /**
     * Appends one parsed slot. The critical moment is optional and is read only when the line has
     * at least four fields; the running-hint field is always read, so a shorter line than its
     * index throws ArrayIndexOutOfBoundsException.
     */
    public void addRecyclerViewItem(String[] params, DpDainikaMuhurtaListItem item)
    {
        if (params.length >= 4)
        {
            item.setMuhurtaCriticalMoment(
                params[DpDainikaMuhurtaListItem.kCriticalMomentIdx]
            );
        }

        mRecyclerViewItems.add(item);

        // If several lines carry the hint "1", the last one wins, because each match overwrites
        // mCurrentMuhurtaIdx.
        if (params[DpDainikaMuhurtaListItem.kRunningMuhurtaHintIdx].equals("1"))
        {
            mCurrentMuhurtaIdx = mRecyclerViewItems.size() - 1;
            item.setRunningSlotFlag();
        }
    }

    /**
     * Single-moment items take their name from a string resource, and range items take it from the
     * utils by code. Both the toast and the reminder title use this text.
     */
    private String getMuhurtaLabel(DpDainikaMuhurtaListItem item)
    {
        String label = "";

        if (item.isSingleMoment())
        {
            int rscId = item.getMuhurtaLabelRscId();
            label     = mContext.getString(rscId);
        }
        else
        {
            label = mMuhurtaUtils.getMuhurtaNameString(item);
        }

        return label;
    }

    /**
     * Handles a reminder request left in mPendingReminder. If a reminder already exists for that
     * muhurta code it is deleted, otherwise one is created, and a toast names the muhurta and the
     * action.
     */
    @Override
    public void toggleReminderForRecyclerView()
    {
        if (mPendingReminder == null)
        {
            return;
        }

        int position            = mPendingReminder.mPosition;
        // The pending request is cleared before any work, so a second call does nothing even if
        // enabling fails below.
        mPendingReminder        = null;
        boolean isSuccess       = false;
        MuhurtaType muhurtaCode = getMuhurtaCode(position);
        Long muhurtaKey         = (long) muhurtaCode.value;
        // The lookup uses the code's int value, the same key updateReminderCollection uses when it
        // fills the map.
        LocationRecord reminder = mReminderCollection.get(muhurtaKey.intValue());
        String actionTaken      = "";

        if (reminder == null)
        {
            isSuccess   = enableReminder(muhurtaKey, position, false);
            actionTaken = mContext.getString(R.string.event_reminder_enabled_string);
        }
        else
        {
            // Deleting is always counted as a success, so its toast always shows. Enabling shows
            // this toast only when enableReminder returns true.
            disableReminder(reminder, false);
            actionTaken = mContext.getString(R.string.event_reminder_disabled_string);

            isSuccess = true;
        }

        if (isSuccess)
        {
            // mPendingReminder.mPosition is used directly as an index into mRecyclerViewItems, so
            // it must be a list index, not an adapter position that includes headers.
            Toast.makeText(mContext, StringUtils.concat(this.getMuhurtaLabel(
                (DpDainikaMuhurtaListItem) mRecyclerViewItems.get(position)), " ", actionTaken),
                Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean enableReminder(Long muhurtaCode, int position, boolean silentAction)
    {
        if (this.isNotificationDisabled())
        {
            return false;
        }

        boolean isSuccess = false;

        DpDainikaMuhurtaListItem item        = (DpDainikaMuhurtaListItem) mRecyclerViewItems.get(position);
        String muhurtaWindow                 = item.getMuhurtaWindow();
        // The begin moment is built from the item's window and the page date. It must match the
        // yyyy-MM-dd HH:mm:ss pattern parsed on the next lines, and the same string is stored as
        // eventDate.
        String reminderMuhurtaMoment         = mMuhurtaUtils.getMuhurtaSQLLiteBeginMoment(muhurtaWindow, mPageDDMMYYYYDate);
        SimpleDateFormat sqlDateFormat       = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Date reminderMuhurtaDate             = DateFormatter.parseDate(sqlDateFormat, reminderMuhurtaMoment);
        TimeZone timeZone                    = TimeZone.getDefault();
        // This is the current instant; the time zone does not change a Date. The begin moment,
        // however, is parsed in the formatter's default zone, so both sides are compared as
        // device-local time.
        Date currentSystemDate               = Calendar.getInstance(timeZone).getTime();

        // A muhurta that has already started is rejected, even if its window is still open.
        boolean isCurrentMuhurtaBehind = reminderMuhurtaDate.before(currentSystemDate);

        if (isCurrentMuhurtaBehind)
        {
            String message = mContext.getString(
                R.string.muhurta_reminder_past_muhurta_message
            );

            Toast.makeText(mContext, message,Toast.LENGTH_SHORT).show();

            return false;
        }

        LocationRecord dainikaMuhurtaReminder = new LocationRecord();
        // The title is the muhurta label followed by a space and the subclass title.
        String questionCode   = getMuhurtaLabel(
            (DpDainikaMuhurtaListItem) mRecyclerViewItems.get(position)) + " " +
            getMuhurtaTitle();

        Spanned reminderText = this.processMuhurtaTimeForDisplay(item);

        dainikaMuhurtaReminder.eventCode   = muhurtaCode;
        dainikaMuhurtaReminder.eventDate = reminderMuhurtaMoment;
        dainikaMuhurtaReminder.title = questionCode;
        // The description is the same formatted time window that the row shows, reduced to plain
        // text.
        dainikaMuhurtaReminder.description = reminderText.toString();

        Context reminderContext = mMuhurtaReminderMngr.context;
        // The manager decides whether this reminder can be scheduled. Only on true is the record
        // inserted; on false nothing is stored and the user is told instead.
        isSuccess = MuhurtaReminderManager.canScheduleReminder(reminderContext, dainikaMuhurtaReminder, false);

        if (isSuccess)
        {
            // Save reminder record in database.
            long reminderId = mMuhurtaReminderMngr.insertReminder(dainikaMuhurtaReminder);
            dainikaMuhurtaReminder.reminderId = reminderId;
            // mReminderCollection is not touched here, so the row icon changes only once
            // updateReminderCollection rebuilds the map.
            mMuhurtaReminderMngr.reminderList.addMuhurtaReminder(reminderId,
                dainikaMuhurtaReminder.reminderDateTime);

            // Tell peers that the reminder database has changed.
            if (reminderId > 0L && mMuhurtaReminderMngr.postman != null)
            {
                // Peers are notified only for a positive row id and when a postman exists.
                ArrayList updateMessages = yw.s("muhurta-reminder-db-updated");
                mMuhurtaReminderMngr.postman.deliverPostToPeers(updateMessages);
            }
        }
        else
        {
            Toast.makeText(reminderContext,
                reminderContext.getString(R.string.muhurta_reminder_close_muhurta_message),
                Toast.LENGTH_SHORT).show();
        }

        return isSuccess;
    }

    @Override
    public void updateReminderCollection()
    {
        if (mRecyclerViewItems.isEmpty())
        {
            return;
        }

        DpDainikaMuhurtaListItem item = (DpDainikaMuhurtaListItem) mRecyclerViewItems.get(0);
        String muhurtaWindow          = item.getMuhurtaWindow();

        // Start of the query range. If the utils return null, the NULL bind below makes the
        // comparison match no rows.
        String firstItemMuhurtaMoment =
            mMuhurtaUtils.getMuhurtaSQLLiteBeginMoment(muhurtaWindow, mPageDDMMYYYYDate);

        item          = (DpDainikaMuhurtaListItem) mRecyclerViewItems.get(mRecyclerViewItems.size() - 1);
        muhurtaWindow = item.getMuhurtaWindow();

        // The end of the range is the last item's begin moment, not its end, so a reminder is
        // found only if its moment is no later than that start.
        String lastItemMuhurtaMoment =
            mMuhurtaUtils.getMuhurtaSQLLiteBeginMoment(muhurtaWindow, mPageDDMMYYYYDate);

        SparseArray<LocationRecord> reminderCollection = new SparseArray<>();
        MuhurtaReminderDao reminderDao = mMuhurtaReminderMngr.reminderDao;

        // Reminders whose muhurta moment lies between the first and last list items.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM muhurta_reminder_table Where muhurta_date_time >= ?  AND muhurta_date_time <= ?", 2);

        if (firstItemMuhurtaMoment == null)
        {
            query.bindNull(1);
        }
        else
        {
            query.bindString(1, firstItemMuhurtaMoment);
        }

        if (lastItemMuhurtaMoment == null)
        {
            query.bindNull(2);
        }
        else
        {
            query.bindString(2, lastItemMuhurtaMoment);
        }

        RoomDatabase database = (RoomDatabase) reminderDao.database;
        // Follows Room's pattern for reading in a blocking call: fail fast inside a suspending
        // transaction, then query without cancellation.
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);

        ArrayList<MuhurtaReminder> reminderRecords;
        try
        {
            // getColumnIndexOrThrow fails on a missing column before any row is read.
            int idIdx               = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int muhurtaCodeIdx      = CursorUtil.getColumnIndexOrThrow(cursor, "muhurta_code");
            int titleIdx            = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int descriptionIdx      = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int muhurtaDateTimeIdx  = CursorUtil.getColumnIndexOrThrow(cursor, "muhurta_date_time");
            int reminderDateTimeIdx = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_date_time");

            reminderRecords = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext())
            {
                MuhurtaReminder record = new MuhurtaReminder();

                record.id               = cursor.isNull(idIdx) ? null : Long.valueOf(cursor.getLong(idIdx));
                record.muhurtaCode      = cursor.isNull(muhurtaCodeIdx) ? null :
                    Long.valueOf(cursor.getLong(muhurtaCodeIdx));
                record.title            = cursor.isNull(titleIdx) ? null : cursor.getString(titleIdx);
                record.description      = cursor.isNull(descriptionIdx) ? null :
                    cursor.getString(descriptionIdx);
                record.muhurtaDateTime  = cursor.isNull(muhurtaDateTimeIdx) ? null :
                    cursor.getString(muhurtaDateTimeIdx);
                record.reminderDateTime = cursor.isNull(reminderDateTimeIdx) ? null :
                    cursor.getString(reminderDateTimeIdx);

                reminderRecords.add(record);
            }
        }
        finally
        {
            // The cursor is closed and the pooled query released even if reading a row throws.
            cursor.close();
            query.release();
        }

        // Rows become models keyed by the int value of eventCode. When two rows share a code, the
        // later row replaces the earlier one.
        for (MuhurtaReminder record : reminderRecords)
        {
            LocationRecord reminder = MuhurtaReminderManager.toModel(record);
            reminderCollection.put(reminder.eventCode.intValue(), reminder);
        }

        // The new map replaces the old one in a single assignment, so binding never sees a
        // half-filled map.
        mReminderCollection = reminderCollection;
    }

    @Override
    public void updateReminderIcon(ImageView reminderIcon, LocationRecord reminderRecord)
    {
        int colorId;
        reminderIcon.setVisibility(View.VISIBLE);

        if (reminderRecord != null)
        {
            colorId = R.attr.iconAlarmEnableColor;
        }
        else
        {
            colorId = R.attr.iconAlarmDisableColor;
        }

        int tintColor = mThemeUtils.resolveColorAttr(colorId);
        reminderIcon.setColorFilter(tintColor);
    }

    /**
     * Only the slot just before the footer can be a placeholder, and only when placeholders are
     * counted. With the base count of 0 this always returns false.
     */
    public boolean isPlaceholderPosition(int position)
    {
        int totalPlaceholdersCount = this.getPlaceholderViewsCount();
        int footerPosition         = getFooterPosition();

        if (totalPlaceholdersCount > 0)
        {
            if (position == (footerPosition - 1))
            {
                return true;
            }
        }

        return false;
    }

    public int getTotalHeadersCount()
    {
        // One header each for sunrise Dinamana and sunset Ratrimana.
        return 2;
    }

    public int getPlaceholderViewsCount()
    {
        return 0;
    }

    @Override
    public int getItemCount()
    {
        // With no data yet, 2 × the grouping number empty rows are counted so that both groups
        // keep their shape. In the base class the grouping number is 0, so an empty list gives 2
        // headers + 0 + 1 footer = 3 positions.
        int emptyItemsCount = 2 * getRecyclerViewGroupingNumber();
        int itemsCount      = (!mRecyclerViewItems.isEmpty()) ? mRecyclerViewItems.size() :
            emptyItemsCount;
        // Example: grouping 8 with 16 items gives 0 placeholders + 2 headers + 16 items + 1 footer
        // = 19 positions.
        int headedCount     = getTotalHeadersCount() + itemsCount;

        // One extra position for the footer.
        return (getPlaceholderViewsCount() + headedCount + 1);
    }

    @Override
    public int getItemViewType(int position)
    {
        int totalHeaders   = this.getTotalHeadersCount();
        int footerPosition = getFooterPosition();
        int groupNumber    = this.getRecyclerViewGroupingNumber();
        boolean isLandscape = mHolderFragment.isLandscape();

        // In landscape both headers sit side by side at positions 0 and 1. In portrait the second
        // header follows the day items. With grouping 8 that gives position 0 as day header, 1–8
        // as day items, 9 as night header, 10–17 as night items and 18 as footer.
        int secondHeaderPosition = 1;
        if (!isLandscape)
        {
            secondHeaderPosition = 1 + groupNumber;
        }

        if (position == 0)
        {
            return DpRecyclerViewTag.kFirstHeader.getNumVal();
        }

        if (secondHeaderPosition == position && totalHeaders >= 2)
        {
            return DpRecyclerViewTag.kSecondHeader.getNumVal();
        }

        if (position == footerPosition)
        {
            return DpRecyclerViewTag.kFooter.getNumVal();
        }

        if (isPlaceholderPosition(position))
        {
            return DpRecyclerViewTag.kPlaceholder.getNumVal();
        }

        return DpRecyclerViewTag.kCore.getNumVal();
    }

    /**
     * The day header time comes from the window of the first item, so the list must not be empty.
     */
    public String getDinamanaMoment()
    {
        DpDainikaMuhurtaListItem item = (DpDainikaMuhurtaListItem) mRecyclerViewItems.get(0);
        String dinamanaMoment         = item.getMuhurtaWindow();

        return dinamanaMoment;
    }

    public String getRatrimanaMoment()
    {
        // The first night item sits at the grouping number in the data list, for example index 8
        // when there are 8 day items.
        int ratrimanaIdx              = getRecyclerViewGroupingNumber();
        DpDainikaMuhurtaListItem item = (DpDainikaMuhurtaListItem) mRecyclerViewItems.get(ratrimanaIdx);
        String ratrimanaMoment        = item.getMuhurtaWindow();

        return ratrimanaMoment;
    }

    public String getListHeaderSunSnapshotMoment(boolean isNightItem)
    {
        return (isNightItem) ? getRatrimanaMoment() : getDinamanaMoment();
    }

    /**
     * Equals getItemCount() − 1 for the same data, so the footer is always the last position.
     */
    public int getFooterPosition()
    {
        int realDataCount = mRecyclerViewItems.size();
        int itemsCount    = (realDataCount == 0) ? (2 *
            getRecyclerViewGroupingNumber()) : realDataCount;

        return (getTotalHeadersCount() + itemsCount + getPlaceholderViewsCount());
    }

    public int getRecyclerViewGroupingNumber()
    {
        return 0;
    }

    /**
     * Maps an adapter position to an index in mRecyclerViewItems. In portrait, positions up to the
     * grouping number lose one for the first header and later ones lose both headers; with
     * grouping 8, position 1 maps to 0, 8 to 7 and 10 to 8.
     */
    public int getAdjustedPosition(int position)
    {
        int totalHeaders = this.getTotalHeadersCount();
        int groupNumber  = this.getRecyclerViewGroupingNumber();

        boolean isFirstPortionBound = (position <= groupNumber);

        int adjustedPosition = (isFirstPortionBound) ? (position - 1) :
            (position - totalHeaders);

        if (mHolderFragment.isLandscape())
        {
            // Landscape interleaves the two groups across two columns.
            int sequence = position / 2;
            // Even positions take day items and odd positions take night items. With grouping 8:
            // position 2 gives 1+1−2 = 0, 3 gives 8+3−1−2 = 8, 4 gives 1 and 5 gives 9. This
            // result replaces the portrait value.
            sequence     = (position % 2 == 0) ? (sequence + 1) : (groupNumber + position - sequence);
            adjustedPosition = sequence - totalHeaders;
        }

        return adjustedPosition;
    }

    @Override
    public RecyclerView.ViewHolder getInflatedFirstHeader(ViewGroup container)
    {
        View view = StringUtils.inflate(
            container,
            R.layout.recyclable_dainika_muhurta_header,
            container,
            false
        );

        return new DpDainikaMuhurtaHeaderView(view);
    }

    @Override
    public RecyclerView.ViewHolder getInflatedSecondHeader(ViewGroup container)
    {
        View view = StringUtils.inflate(
            container,
            R.layout.recyclable_dainika_muhurta_header,
            container,
            false
        );

        return new DpDainikaMuhurtaHeaderView(view);
    }

    @Override
    public RecyclerView.ViewHolder getInflatedThirdHeader(ViewGroup container)
    {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder getInflatedRecyclerView(ViewGroup container)
    {
        View view = StringUtils.inflate(
            container,
            R.layout.recyclable_dainika_muhurta_item,
            container,
            false
        );

        return new DpDainikaMuhurtaListRecyclerView(view);
    }

    @Override
    public RecyclerView.ViewHolder getInflatedFooter(ViewGroup container)
    {
        View view = StringUtils.inflate(
            container,
            R.layout.muhurta_listview_footer,
            container,
            false
        );

        return new DpDainikaMuhurtaFooterView(view);
    }

    @Override
    public RecyclerView.ViewHolder getInflatedPlaceholderView(ViewGroup container)
    {
        View view = StringUtils.inflate(
            container,
            R.layout.recyclable_dainika_muhurta_placeholder_item,
            container,
            false
        );

        return new DpDainikaMuhurtaPlaceholder(view);
    }

    @Override
    public void prepareFirstHeaderRecyclerView(RecyclerView.ViewHolder baseHolder, int position)
    {
        DpDainikaMuhurtaHeaderView holder = (DpDainikaMuhurtaHeaderView) baseHolder;
        this.setHeaderRecyclerView(holder, false);

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.mHeaderLayoutHolder.getLayoutParams();

        // Sets a small top margin on the first header; setMargins takes pixels.
        params.setMargins(0, 2, 0, 0);

        // The time is filled in only when data exists, because updateHeaderRecyclerView reads
        // items from the list.
        if (!mRecyclerViewItems.isEmpty())
        {
            this.updateHeaderRecyclerView(holder, false);
        }
    }

    @Override
    public void prepareSecondHeaderRecyclerView(RecyclerView.ViewHolder baseHolder, int position)
    {
        DpDainikaMuhurtaHeaderView holder = (DpDainikaMuhurtaHeaderView) baseHolder;
        this.setHeaderRecyclerView(holder, true);

        // Only in landscape does the second header sit in the top row, so only there does it get
        // the same top margin as the first header.
        if (mHolderFragment.isLandscape())
        {
            RecyclerView.LayoutParams customParams = (RecyclerView.LayoutParams) holder.mHeaderLayoutHolder.getLayoutParams();
            customParams.setMargins(0, 2, 0, 0);
        }

        if (!mRecyclerViewItems.isEmpty())
        {
            this.updateHeaderRecyclerView(holder, true);
        }
    }

    @Override
    public void prepareThirdHeaderRecyclerView(RecyclerView.ViewHolder baseHolder, int position) {}

    /**
     * Sets the static parts of a header: the icons, the title from the holder fragment and, on
     * wide screens, the sunrise or sunset name. updateHeaderRecyclerView later overwrites the
     * right-hand text once data exists.
     */
    public void setHeaderRecyclerView(DpDainikaMuhurtaHeaderView holder, boolean isRatrimanaList)
    {
        int resLeftIcon  = (isRatrimanaList) ? R.mipmap.icon_muhurta_night :
            R.mipmap.icon_muhurta_day;
        int resRightIcon = (isRatrimanaList) ? R.mipmap.icon_sunset :
            R.mipmap.icon_sunrise;
        holder.mHeaderLeftIcon.setImageResource(resLeftIcon);
        holder.mHeaderRightIcon.setImageResource(resRightIcon);

        String title = ((DpDainikaMuhurtaHolder) mHolderFragment).getListHeaderTitle(isRatrimanaList);
        holder.mHeaderLeftTextView.setText(title);

        int sizeOfScreen = mDeviceUtils.getScreenWidth(mContext);
        int dpThreshold  = 480;
        // Only screens wider than 480 get the sunrise or sunset label, both here and in
        // updateHeaderRecyclerView.
        if (sizeOfScreen > dpThreshold)
        {
            int idPropertyName = (isRatrimanaList) ? R.string.app_sunset_title :
                R.string.app_sunrise_title;

            holder.mHeaderRightTextView.setText(mContext.getString(idPropertyName));
        }
    }

    public void updateHeaderRecyclerView(DpDainikaMuhurtaHeaderView holder, boolean isRatrimanaList)
    {
        String snapshotMoment = this.getListHeaderSunSnapshotMoment(isRatrimanaList);

        // Only the part before the first ';' of the window is shown. In the 12-hour setting it is
        // cut to its first five characters, so that part must have at least five.
        String[] momentParts = snapshotMoment.split(";");
        if (mSettings.getLanvomexTimeFormat().equals("12_hour"))
        {
            momentParts[0] = momentParts[0].substring(0, 5);
        }

        String propertyMoment      = momentParts[0];
        String displayPropertyMoment = mLocalizerUtils.localizeNumerals(propertyMoment);

        int sizeOfScreen = mDeviceUtils.getScreenWidth(mContext);
        int dpThreshold  = 480;
        if (sizeOfScreen > dpThreshold)
        {
            int idPropertyName = (isRatrimanaList) ? R.string.app_sunset_title :
                R.string.app_sunrise_title;

            // On wide screens the result reads "<sunrise or sunset title> - <time>".
            displayPropertyMoment = mContext.getString(idPropertyName) + " - " +
                displayPropertyMoment;
        }

        holder.mHeaderRightTextView.setText(displayPropertyMoment);
    }

    public void showEmptyRatrimanaListHeader(DpDainikaMuhurtaHeaderView holder)
    {
        // INVISIBLE, not GONE, so the empty night header keeps its space in the layout.
        holder.mHeaderLeftLayout.setVisibility(View.INVISIBLE);

        holder.mHeaderRightLayout.setVisibility(View.INVISIBLE);

        holder.mHeaderLeftRightDivider.setVisibility(View.INVISIBLE);

        if (mHolderFragment.isLandscape())
        {
            RecyclerView.LayoutParams customParams = (RecyclerView.LayoutParams) holder.mHeaderLayoutHolder.getLayoutParams();
            customParams.setMargins(0, 2, 0, 0);
        }
    }

    @Override
    public void preparePlaceHolderRecyclerView(RecyclerView.ViewHolder baseHolder, int position) {}

    @Override
    public void prepareRecyclerView(RecyclerView.ViewHolder baseHolder, int position)
    {
        DpDainikaMuhurtaListRecyclerView holder = (DpDainikaMuhurtaListRecyclerView) baseHolder;

        int adjustedPosition = getAdjustedPosition(position);

        int cornerRadius  = 2;
        float strokeWidth = 3.0F;

        DpDainikaMuhurtaListItem listItem = (DpDainikaMuhurtaListItem) mRecyclerViewItems.get(
            adjustedPosition
        );

        GradientDrawable labelBgDrawable = mThemeUtils.createRoundedDrawable(
            R.attr.drawableStrokeColorAlternate,
            R.attr.muhurtaItemBackgroundLight,
            cornerRadius,
            strokeWidth
        );

        holder.mItemLabelLayout.setBackground(labelBgDrawable);

        int textColor        = 0;
        int bgColor          = 0;
        int drawableResId    = 0;
        String inflatedLabel = "";

        if (listItem.isSingleMoment())
        {
            // Single-moment items use the add-on color pair, with background at index 0 and text
            // at index 1. The base method returns an empty array, so subclasses that produce
            // single moments must return at least two entries.
            int[] colorsBag = getAddOnMuhurtaLabelColorRscLookup();
            textColor       = ColorResolver.getColor(mContext, colorsBag[1]);
            bgColor         = ColorResolver.getColor(mContext, colorsBag[0]);
        }
        else
        {
            int hexCode    = listItem.getMuhurtaHexCode();
            textColor      = mMuhurtaUtils.getMuhurtaLabelTextColor(hexCode);
            bgColor        = mMuhurtaUtils.getMuhurtaLabelBackgroundColor(hexCode);
            drawableResId  = mMuhurtaUtils.getMuhurtaIconResourceId(listItem);
        }

        inflatedLabel = this.getMuhurtaLabel(listItem);

        holder.mLabelTextView.setText(inflatedLabel);
        holder.mLabelTextView.setTextColor(textColor);
        holder.mItemLabelWrapperLayout.setBackgroundColor(bgColor);

        holder.mLabelIconImgView.setImageResource(drawableResId);

        Spanned timeWindow = this.processMuhurtaTimeForDisplay(listItem);

        MuhurtaType muhurtaCode = this.getMuhurtaCode(listItem.getSlotIndex());

        // For kMuhurtaNone the reminder icon is left as it is, so a recycled holder keeps whatever
        // state it had before.
        if (MuhurtaType.kMuhurtaNone != muhurtaCode)
        {
            LocationRecord reminderRecord = mReminderCollection.get(muhurtaCode.value);
            this.updateReminderIcon(holder.mReminderImgView, reminderRecord);
        }

        holder.mTimeWindowTextView.setText(timeWindow);

        // The hourglass is hidden first so a recycled holder does not keep the animation of
        // another row. It is restarted, looping, only on the running slot.
        holder.mSandboxImgView.setVisibility(View.GONE);

        if (mCurrentMuhurtaIdx == adjustedPosition)
        {
            holder.mSandboxImgView.setVisibility(View.VISIBLE);

            ImageView img = holder.mSandboxImgView;
            img.setBackgroundResource(R.drawable.glass_hour_anim);
            AnimationDrawable animation = (AnimationDrawable) img.getBackground();
            animation.setOneShot(false);
            animation.start();
        }

        updateRowForAlertIcon(holder, listItem.getSlotIndex());
        // The long-press action gets the slot index, which is the list index that
        // toggleReminderForRecyclerView later uses.
        this.setRecyclerViewLongPressAction(
            holder.mRecyclerViewContainer,
            listItem.getSlotIndex()
        );
    }

    public void updateRowForAlertIcon(DpDainikaMuhurtaListRecyclerView holder, int position) {}

    @Override
    public void insertNativeAdsViews()
    {
        if ((this instanceof DpPanchaPakshiAdapter) && !mHolderFragment.isLandscape())
        {
            super.insertNativeAdsViews();
        }
    }

    @Override
    public void prepareRecyclerViewSplash(RecyclerView.ViewHolder baseHolder, int position) {}

    @Override
    public void prepareFooterRecyclerView(RecyclerView.ViewHolder baseHolder, int position)
    {
        DpDainikaMuhurtaFooterView holder     = (DpDainikaMuhurtaFooterView) baseHolder;
        DpDainikaMuhurtaHolder muhurtaHolder  = (DpDainikaMuhurtaHolder) mHolderFragment;
        LanvomexKey dstNoteKey                = muhurtaHolder.getDSTNoteKey();
        // mDSTTextView
        Spanned dstFooterText                 =
            mLocalizerUtils.getFooterText(mContext, dstNoteKey);

        holder.mDSTTextView.setText(dstFooterText);

        // mDayChangeTextView
        String muhurtaDayChangeString =
            mContext.getString(R.string.footer_muhurta_day_change_note);

        // The lagna key gets its own day-change note. The note must contain one format
        // placeholder, which is filled with the footer keyword and then rendered as HTML.
        String dayChangeNote
                    = (LanvomexKey.kKeyLagna == dstNoteKey) ?
            mContext.getString(R.string.footer_udaya_lagna_day_change_note) : muhurtaDayChangeString;

        String keyword = FooterNotes.getKeywordText(mContext, dstNoteKey);

        Spanned spannedDayChangeNote       = CompatUtils2.fromHtml(
            String.format(Locale.US, dayChangeNote, keyword)
        );
        holder.mDayChangeTextView.setText(spannedDayChangeNote);
    }

    public abstract MuhurtaType getMuhurtaCode(int position);

    public abstract String getMuhurtaTitle();

    public int[] getAddOnMuhurtaLabelColorRscLookup()
    {
        return new int[] {};
    }

    /**
     * Formats a slot's window with a fresh formatter for the page date. Single moments go to
     * buildTimeSlot as they are, and ranges go to buildRange with ';' replaced by the formatter's
     * separator token. The rendered HTML is taken from the result at key 114.
     */
    public Spanned processMuhurtaTimeForDisplay(DpDainikaMuhurtaListItem listItem)
    {
        LanvomexEventFormatter timeFormatter =
            new LanvomexEventFormatter(mContext, mPageDtCalendar);

        String muhurtaRaw   = listItem.getMuhurtaWindow();
        String formattedRaw = muhurtaRaw.replace(";", " 0x20bb0011 ");

        // The time suffix is skipped only for these build calls and then turned back on.
        timeFormatter.skipTimeSuffix = true;

        SparseArray<String> formattedArray = (listItem.isSingleMoment()) ?
            timeFormatter.buildTimeSlot(muhurtaRaw) :
            timeFormatter.buildRange(formattedRaw);

        timeFormatter.skipTimeSuffix = false;

        return CompatUtils2.fromHtml(formattedArray.get(114));
    }

    @Override
    public void disableReminder(LocationRecord reminderRecord, boolean silent)
    {
        mMuhurtaReminderMngr.deleteReminder(reminderRecord, silent);
    }

    /**
     * Delegates to toggleReminderForRecyclerView, which does nothing when no request is pending.
     */
    public void checkIfReminderPendingForScheduling()
    {
        this.toggleReminderForRecyclerView();
    }

    //---------------------------------------------------------------------------------------------
    public int getCurrentMuhurtaIndex()
    {
        return mCurrentMuhurtaIdx;
    }

    /**
     * Advances to the next range slot, skipping single-moment items, and sets -1 when the end is
     * passed. With items [range, single, range], index 0 moves to 2, and index 2 moves to 3 and
     * then -1. Starting from -1, it moves to the first range item.
     */
    public void moveCurrentIndexToNextSlot()
    {
        mCurrentMuhurtaIdx++;

        while (
            (mCurrentMuhurtaIdx < mRecyclerViewItems.size())
                &&
            ((DpDainikaMuhurtaListItem) mRecyclerViewItems.get(mCurrentMuhurtaIdx)).isSingleMoment()
        ) {
            mCurrentMuhurtaIdx++;
        }

        if (mRecyclerViewItems.size() == mCurrentMuhurtaIdx)
        {
            mCurrentMuhurtaIdx = -1;
        }
    }
    //---------------------------------------------------------------------------------------------
}
