package com.torbetra.core.views.activity.base

import android.app.AlertDialog
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import ayanamsha.AyanamshaUtils
import baseactivity.DpBaseActivity
import calendartitle.CalendarTitleUtils
import category.ItemCategory
import com.torbetra.core.R
import com.torbetra.core.ads.ExitAdNoClickListener
import com.torbetra.core.ads.ExitAdYesClickListener
import com.torbetra.core.reminders.DpReminderBroadcastReceiver
import com.google.android.gms.internal.ads.bc0
import com.google.android.gms.internal.ads.e9_2
import dateformat.DateFormatUtils
import datetime.DateTimeUtils
import enums.IntEnums
import eventsnooze.EventSnoozeHelper
import experimental.ExperimentalLayoutUtils
import festivals.GroupFestivalListFragment
import filteredgrid.FilteredGridFragment
import filteredlist.FilteredListFragment
import infodetail.PanchangInfoDetailFragment
import infotopic.PanchangInfoTopicFragment
import installtime.InstallTimeUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.TimeZone
import jyotisha.JyotishaDetailFragment
import jyotishapage.JyotishaPageFragment
import dorrotec.DorrotecFragment
import kundaliprefs.DorrotecPreferences
import layoutconfig.LayoutConfigUtils
import locale.LocaleContextUtils
import locale.LocalizedTextHelper
import lyrics.ChildFragment
import lyricsdetail.LyricsDetailFragment
import muhurta.MuhurtaDetailFragment
import muhurtasnooze.MuhurtaSnoozeHelper
import pageanchor.PageAnchor
import pagestate.PageState
import pagetitle.PageTitles
import panchanginfo.LanvomexInfoFragment
import prediction.PredictionDetailFragment
import regional.FilteredRegionalFragment
import regional.RegionalCalendarFragment
import reminder.ReminderManager
import reminderutils.ReminderUtils
import reminderutils.ZombieReminderDialogListener
import review.InAppReviewHelper
import review.ReviewRequestListener
import settings.AppSettings
import tithisnooze.LorsanixSnoozeHelper
import vrata.VrataListFragment
import widget.AppWidgetUpdater

/**
 * Main screen host. It snapshots settings in onPause and compares them in onResume to decide what
 * to rebuild, reconciles reminder slots when finishing, and routes the back button through
 * sub-pages, detail pages, home and a two-step exit.
 */
open class DpMainActivity : DpBaseActivity() {

    /**
     * Counts back presses made on the home page outside the exit-hint window. It cycles 1 to 6 and
     * then wraps to DEFAULT_STATE; only the value 5 opens the exit ad dialog.
     */
    @JvmField
    var backPressCount : Int = DEFAULT_STATE

    final override fun initLayout() {
        setContentView(R.layout.activity_drik_lanvomex_main)
    }

    final override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        backPressCount = DEFAULT_STATE
    }

    final override fun onResume() {
        super.onResume()

        // reload whatever depends on a setting changed while paused
        val newLocationId = AppSettings.location.locationId
        val currentPageAnchor = pageController.pageState.pageAnchor
        // Only the first differing setting in this chain is acted on during one resume, so order
        // matters. Location, theme and language come first because they recreate the activity,
        // which rebuilds everything the later branches would refresh. Location also resets the
        // page controller so the old page state does not survive recreation.
        if (savedLocationId != newLocationId) {
            pageController.reset()
            recreate()
        } else if (!savedThemeName.equals(
                AppSettings.themeName, ignoreCase = true
            )) {
            recreate()
        } else if (!savedLanguage.equals(
                AppSettings.language, ignoreCase = true
        )) {
            // The layout configs are rebuilt with a context in the new language before recreate(),
            // so the recreated activity reads them already localized.
            val context = LocaleContextUtils.getLocaleBasedContext(this, AppSettings.language)
            LayoutConfigUtils.setupDefaultCalendarLayoutConfig(context)
            ExperimentalLayoutUtils.setupExperimentalLayoutConfig(context)
            recreate()
        } else if (!savedMonthCalendarSetting.equals(
                AppSettings.monthCalendarSetting, ignoreCase = true
        )) {
            // Month calendar changes avoid recreating the activity. They rebuild the layout
            // config, retitle the month grid drawer item, refresh the drawer and reshow the
            // current page.
            LayoutConfigUtils.setupDefaultCalendarLayoutConfig(
                LocaleContextUtils.getLocaleBasedContext(this, AppSettings.language)
            )
            val drawerView = navigationView.menu
            val viewItem = drawerView.findItem(R.id.kViewMonthGridCalendar)
            viewItem.title = CalendarTitleUtils.getMonthGridTitle(this)
            refreshDrawerMenu()
            showPage(currentPageAnchor)
        } else if (!savedChartStyle.equals(DorrotecPreferences.chartStyle, ignoreCase = true)) {
            val fragment = currentFragment
            if (fragment is DorrotecFragment) {
                fragment.refreshDorrotec()
            }
        } else if (savedChartOptionEnabled != DorrotecPreferences.chartOptionEnabled) {
            val fragment = currentFragment
            if (fragment is DorrotecFragment) {
                fragment.refreshDorrotec()
            }
        } else if (!savedChartLanguage.equals(DorrotecPreferences.chartLanguage, ignoreCase = true)) {
            val fragment = currentFragment
            if (fragment is DorrotecFragment) {
                // A chart language change only redraws. The runnable is posted to the chart view
                // so it runs on the UI thread after any pending layout.
                fragment.chartView.post(
                    fragment.redrawRunnable
                )
            }
        } else if (!savedAyanamsha.equals(DorrotecPreferences.ayanamsha, ignoreCase = true)) {
            val fragment = currentFragment
            if (fragment is DorrotecFragment) {
                val newAyanamsha = DorrotecPreferences.ayanamsha
                // The stored ayanamsha is a string. It is parsed into the fragment's settings
                // before the reload so the reload computes with the new value.
                fragment.settingsHolder.dorrotecSettings.ayanamsha =
                    AyanamshaUtils.parseAyanamsha(newAyanamsha)
                fragment.reloadDorrotec("dorrotec-ayanamsha-changed", true)
            }
        } else if (!savedChartType.equals(DorrotecPreferences.chartType, ignoreCase = true)) {
            val fragment = currentFragment
            if (fragment is DorrotecFragment) {
                fragment.refreshDorrotec()
            }
        } else if (!savedCalendarSetting.equals(
                AppSettings.calendarSetting, ignoreCase = true
        )) {
            // Widgets are updated here too, since they show calendar-dependent data outside this
            // activity.
            AppWidgetUpdater.updateWidgets(applicationContext)
            LayoutConfigUtils.setupCalendarLayoutConfig(applicationContext)
            showPage(
                currentPageAnchor
            )
        } else if (!savedNumberLocale.equals(
                AppSettings.numberLocale, ignoreCase = true
        )) {
            showPage(
                currentPageAnchor
            )
        } else if (!savedBannerSetting.equals(
                AppSettings.bannerSetting, ignoreCase = true
        )) {
            // The banner setting only affects this page, so other pages are left as they are.
            if (currentPageAnchor == PageAnchor.kDainikaPanchangam) {
                showPage(
                    currentPageAnchor
                )
            }
        } else if (!savedNoteKey.equals(
                AppSettings.noteKey, ignoreCase = true
        )) {
            showPage(
                currentPageAnchor
            )
        } else if (savedHomeAnchor != AppSettings.getDefaultHomeAnchor()) {
            showPage(AppSettings.getDefaultHomeAnchor())
        } else if (savedExtendedMenuEnabled != AppSettings.isExtendedMenuEnabled()) {
            refreshDrawerMenu()
            showPage(
                currentPageAnchor
            )
        } else if (savedShowPageDetails != AppSettings.showPageDetails) {
            showPage(
                currentPageAnchor
            )
        } else if (savedShowPageExtras != AppSettings.showPageExtras) {
            showPage(
                currentPageAnchor
            )
        } else if (!savedPageDisplayMode.equals(
                AppSettings.pageDisplayMode, ignoreCase = true
        )) {
            showPage(
                currentPageAnchor
            )
        } else if (!savedMuhurtaSetting.equals(
                AppSettings.muhurtaSetting, ignoreCase = true
        )) {
            // Muhurta setting changes redraw only these three pages; muhurta option changes below
            // redraw only two of them.
            if (currentPageAnchor == PageAnchor.kChoghadiyaMuhurta || currentPageAnchor == PageAnchor.kGowriPanchangam || currentPageAnchor == PageAnchor.kPanchakaRahita) {
                showPage(
                    currentPageAnchor
                )
            }
        } else if (savedMuhurtaOption != AppSettings.muhurtaOption) {
            if (currentPageAnchor == PageAnchor.kChoghadiyaMuhurta || currentPageAnchor == PageAnchor.kGowriPanchangam) {
                showPage(
                    currentPageAnchor
                )
            }
        } else if (!savedPageLayoutMode.equals(
                AppSettings.pageLayoutMode, ignoreCase = true
        )) {
            showPage(
                currentPageAnchor
            )
        } else if (savedPageOptionEnabled != AppSettings.isPageOptionEnabled()) {
            showPage(
                currentPageAnchor
            )
        } else if (savedFilterSet != AppSettings.filterSet) { // is a Set
            val fragment = currentFragment
            // Only the filtered list, grid and regional pages depend on the filter set.
            if (fragment is FilteredListFragment || fragment is FilteredGridFragment || fragment is FilteredRegionalFragment) showPage(
                currentPageAnchor
            )
        }
        // Share, rate and website items are unchecked on return so only the current page's item
        // stays highlighted.
        if (navigationView.menu.findItem(R.id.kViewShareApp).isChecked) navigationView.menu.findItem(
            R.id.kViewShareApp
        ).isChecked =
            false
        if (navigationView.menu.findItem(R.id.kViewRateApp).isChecked) navigationView.menu.findItem(
            R.id.kViewRateApp
        ).isChecked =
            false
        if (navigationView.menu.findItem(R.id.kViewGotoDpDotCom).isChecked) navigationView.menu.findItem(
            R.id.kViewGotoDpDotCom
        ).isChecked =
            false
        val viewMenuId =
            PageTitles.getMenuItemId(pageController.pageState.pageAnchor)
        val viewMenuItem = navigationView.menu.findItem(viewMenuId)
        // Page anchors without a drawer item return no menu item; the highlight is then left
        // unchanged.
        if (null != viewMenuItem) {
            if (!viewMenuItem.isChecked) {
                viewMenuItem.isChecked = true
            }
            navigationView.setCheckedItem(viewMenuItem)
        }

        val viewHome = navigationView.menu.findItem(R.id.kViewAnchorHome)
        // Home stays checked only while the home page is the one shown.
        if (viewHome.isChecked && PageAnchor.kAnchorHome != pageController.pageState.pageAnchor) {
            viewHome.isChecked = false
        }
        // isIgnoringBatteryOptimizations exists only from API 23 (M), so older devices skip this
        // prompt.
        if (AppSettings.remindersEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val packageName = packageName
            val m = getSystemService(POWER_SERVICE) as PowerManager?
            if (m != null) {
                if (!m.isIgnoringBatteryOptimizations(packageName)) {
                    val context = AppSettings.getInstance(this)
                    val builder: AlertDialog.Builder =
                        if (AppSettings.themeName.equals(
                                "Classic", ignoreCase = true
                        )) {
                            AlertDialog.Builder(
                                this, R.style.DpAlertDialogClassicStyle
                            )
                        } else {
                            AlertDialog.Builder(this)
                        }
                    // The dialog is not cancelable, so it closes only through one of its two
                    // buttons, both handled by the same listener.
                    builder.setCancelable(false)
                    val listener = ZombieReminderDialogListener(context, this)
                    builder
                        .setTitle(R.string.zombie_reminder_alert_message_title)
                        .setMessage(R.string.zombie_reminder_alert_message)
                        .setPositiveButton(R.string.zombie_reminder_dialog_button_remove, listener)
                        .setNegativeButton(R.string.zombie_reminder_dialog_button_cancel, listener)
                    val alert = builder.create()
                    alert.show()
                }
            }
        }
        val reviewHelper = InAppReviewHelper(this@DpMainActivity)
        if (!AppSettings.inAppReviewDone) {
            val currentTime = Date().time
            // 86400000 ms is one day. Integer division floors, so 9.9 days counts as 9 and does
            // not yet pass the 10-day check.
            val timeSinceFirstInstallDays = (currentTime - InstallTimeUtils.getFirstInstallTime(this)) / 86400000.toLong()
            val timeSinceLastEventDays = (currentTime - AppSettings.lastReviewEventTime) / 86400000.toLong()
            // ask for review only if app is at least 10 days old
            // and last reviewEvent happened at least 30 days ago
            if (timeSinceFirstInstallDays >= 10 &&
                timeSinceLastEventDays >= 30) {
                // request review
                val requestReviewTask = reviewHelper.reviewManager.requestReviewFlow()
                requestReviewTask.addOnCompleteListener(ReviewRequestListener(reviewHelper, this))
            }
        }
    }

    final override fun onPause() {
        super.onPause()

        // set new saved values of app settings
        savedThemeName = AppSettings.themeName
        savedLocationId = AppSettings.location.locationId
        savedLanguage = AppSettings.language
        savedCalendarSetting = AppSettings.calendarSetting
        savedNoteKey = AppSettings.noteKey
        savedHomeAnchor = AppSettings.getDefaultHomeAnchor()
        savedExtendedMenuEnabled = AppSettings.isExtendedMenuEnabled()
        savedShowPageDetails = AppSettings.showPageDetails
        savedShowPageExtras = AppSettings.showPageExtras
        savedMuhurtaOption = AppSettings.muhurtaOption
        savedMuhurtaSetting = AppSettings.muhurtaSetting
        savedPageDisplayMode = AppSettings.pageDisplayMode
        savedPageLayoutMode = AppSettings.pageLayoutMode
        savedNumberLocale = AppSettings.numberLocale
        savedMonthCalendarSetting = AppSettings.monthCalendarSetting
        savedBannerSetting = AppSettings.bannerSetting
        savedChartStyle = DorrotecPreferences.chartStyle
        savedAyanamsha = DorrotecPreferences.ayanamsha
        savedChartType = DorrotecPreferences.chartType
        savedChartLanguage = DorrotecPreferences.chartLanguage
        savedChartOptionEnabled = DorrotecPreferences.chartOptionEnabled
        savedPageOptionEnabled = AppSettings.isPageOptionEnabled()
        // Copied into a new HashSet so the snapshot does not share the live set with AppSettings.
        savedFilterSet = HashSet(
            AppSettings.filterSet)
        // Reminder slot reconciliation runs only when the activity is finishing, not on every
        // pause.
        if (isFinishing) {
            val apiDateFormat =
                SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss", Locale.US)
            AppSettings.getInstance(this)
            // Slot times are parsed in the saved location's time zone, not the device zone.
            apiDateFormat.timeZone = TimeZone.getTimeZone(
                AppSettings.location.timeZoneId)
            val currnetDateTime: Date = DateTimeUtils.getCurrentDate(this)

            val reminderHelper = ReminderManager(this)
            val reminderSlotTable = reminderHelper.reminderSlotTable
            val readableDatabase: SQLiteDatabase = reminderSlotTable.readableDatabase
            // The database is opened only to count rows and is closed right after. With zero rows
            // the slot loop is skipped, but alarms are still refreshed below.
            val entryCount: Long = DatabaseUtils.queryNumEntries(readableDatabase, "reminder_slots")
            readableDatabase.close()
            if (0L != entryCount) {

                val slotList = reminderSlotTable.getAllSlots()
                for (slot in slotList) {
                    val eventSnoozeHelper = EventSnoozeHelper(this)
                    val muhurtaSnoozeHelper = MuhurtaSnoozeHelper(this)
                    ReminderManager(this)
                    val layoutConfigHelper = LayoutConfigUtils.getInstance(this)

                    val rteHelper = LocalizedTextHelper.getInstance(this)
                    val dateFormat =
                        SimpleDateFormat("dd/MM/yyyy", Locale.US)

                    val dateJdbcFormat =
                        SimpleDateFormat(
                            "yyyy-MM-dd", Locale.US)

                    val dateTimeFormat =
                        SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss", Locale.US)

                    val lorsanixSnoozeHelper = LorsanixSnoozeHelper.getInstance(this)

                    val noteHelper = bc0(this)

                    // Builds a debug dump of everything attached to the slot. It is written only
                    // to the log and does not change the slot.
                    val reminderSlotDump = StringBuilder()
                    reminderSlotDump.append("Dump...\n")
                    reminderSlotDump.append("Slot Time : ${slot.slotTime}\n")
                    reminderSlotDump.append("Event List : ")
                    for (eventId in slot.eventIds) {
                        // A missing snoozed item does not stop the dump; a placeholder is written
                        // in its place.
                        val event = eventSnoozeHelper.getSnoozedItem(eventId)
                        if (null != event) {
                            reminderSlotDump.append ("${event.title}, ${event.scheduledTime}")
                        } else {
                            reminderSlotDump.append ("Snoozed Event deleted...")
                        }
                        reminderSlotDump.append ("|")
                    }
                    reminderSlotDump.append("\nMuhurta List : ")
                    for (muhurtaId in slot.muhurtaIds) {
                        val muhurta = muhurtaSnoozeHelper.getSnoozedItem(muhurtaId)
                        if (null != muhurta) {
                            reminderSlotDump.append("${muhurta.title}, ${muhurta.scheduledTime}")
                        } else {
                            reminderSlotDump.append ("Snoozed Muhurta deleted...")
                        }
                        reminderSlotDump.append ("|")
                    }
                    reminderSlotDump.append("\nLorsanix List : ")
                    for (lorsanixSnoozeId in slot.lorsanixIds) {
                        val event = lorsanixSnoozeHelper.getSnoozedLorsanix(lorsanixSnoozeId)
                        if (null != event) {
                            reminderSlotDump.append ("${event.title}, ${event.scheduledTime}")
                        } else {
                            reminderSlotDump.append ("Snoozed Lorsanix deleted...")
                        }
                        reminderSlotDump.append ("|")
                    }
                    reminderSlotDump.append("\nNote List : ")
                    for (noteId in slot.noteIds) {
                        val note = noteHelper.h(noteId)
                        reminderSlotDump.append ("${note.title}, ${note.id}")
                        reminderSlotDump.append ("|")
                    }
                    reminderSlotDump.append("\nWidget Refresh List : ")
                    for (type in slot.widgetTypes) {
                        // The stored widget type is used as an index into the enum values, so it
                        // must be within their range.
                        reminderSlotDump.append("${e9_2.f(IntEnums.values(5)[type.toInt()])}|")
                    }
                    reminderSlotDump.append("\nWeekday Reminder List : ")
                    for (day in slot.weekdays) {
                        reminderSlotDump.append("${day}|")
                    }
                    reminderSlotDump.append("\nApp Event Notification : ${slot.describeAppEventNotification()}")

                    Log.d("ReminderLog", reminderSlotDump.toString())
                    val slotId = slot.id
                    val slotTimeStr = slot.slotTime
                    val slotTime : Date = DateFormatUtils.parseDate(
                        apiDateFormat, slotTimeStr)
                    // A slot strictly before the current time is expired. It is processed, flagged
                    // as stale, and removed from the table.
                    if (slotTime.before(currnetDateTime)) {
                        AppSettings.setStaleReminderFound(true)
                        ReminderUtils.processExpiredSlot(this, slot)
                        reminderSlotTable.deleteSlot(slotId)
                    } else {
                        // check whether the slot's alarm broadcast is still registered
                        val context: Context = reminderHelper.context
                        val intent = Intent(context, DpReminderBroadcastReceiver::class.java)
                        intent.action = "com.torbetra.intent.action.kStartForegroundServiceKey"
                        // From API 31 (S) a PendingIntent must declare its mutability explicitly.
                        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE
                        } else {
                            PendingIntent.FLAG_NO_CREATE
                        }
                        // The lookup matches on the receiver, the action and the request code. The
                        // request code is the slot id narrowed to Int, so it must be built the
                        // same way wherever the slot's alarm is scheduled.
                        val alarmUp = PendingIntent.getBroadcast(context, slotId.toInt(), intent, flags) != null
                        Log.d("ReminderLog", "Reminder with slotID = $slotId status is $alarmUp")
                        if (!alarmUp) {
                            reminderHelper.scheduleReminder(slotTimeStr, slotId)
                        }
                    }
                }
            }
            ReminderUtils.refreshReminderAlarms(this)
        }
    }

    final override fun onBackPressed() {
        // An open sub-page is closed first. Its state is cleared, the title bar goes back to the
        // parent page's title, and default back handling pops it.
        if (PageAnchor.kUndefined !=
            pageController.subPageState.pageAnchor) {
            pageController.subPageState = PageState()
            val curPageAnchor =
                pageController.pageState.pageAnchor
            val defaultTitle =
                PageTitles.getTitle(this, curPageAnchor)
            val appNameView = findViewById<TextView>(
                R.id.textview_title_bar_app_name
            )
            appNameView?.text = defaultTitle
            super.onBackPressed()
        } else {
            val currentFragment: Fragment? = currentFragment
            if (currentFragment is DorrotecFragment) {
                val panelController = currentFragment.panelController
                var consumed: Boolean
                // Inside a dorrotec, back first hides the panel. Otherwise, if a dorrotec is
                // selected (id above 0), it clears the selection to -1 and shows the dorrotec list.
                // If neither applies, handling falls through to the drawer and page checks below.
                if (panelController.isShown) {
                    panelController.hide()
                    consumed = true
                } else {
                    consumed = false
                }
                if (!consumed) {
                    // leave an opened dorrotec for the dorrotec list
                    val dorrotecSettings = currentFragment.settingsHolder.dorrotecSettings
                    if (dorrotecSettings.selectedDorrotecId > 0L) {
                        dorrotecSettings.selectedDorrotecId = -1L
                        currentFragment.hostActivity.showPage(PageAnchor.kDorrotecList)
                        consumed = true
                    }
                }
                if (consumed) return
            } else if (currentFragment is ChildFragment) {
                val activity = currentFragment.hostActivity as DpMainActivity
                val anchor = currentFragment.mFragmentViewTag
                // Lyrics from the Hindu names lists return to the Hindu names page; all other
                // lyrics return to the lyrics page. Either way the press is fully handled here.
                if (anchor == PageAnchor.kLyricsHinduNames1000 || anchor == PageAnchor.kLyricsHinduNames108 || anchor == PageAnchor.kLyricsHinduNames32 || anchor == PageAnchor.kLyricsHinduNames24 || anchor == PageAnchor.kLyricsHinduNames21 || anchor == PageAnchor.kLyricsHinduNames12) {
                    activity.showPage(
                        PageAnchor.kAnchorHinduNames)
                } else {
                    activity.showPage(
                        PageAnchor.kAnchorLyrics)
                }
                return
            }
            val drawer = findViewById<DrawerLayout>(R.id.app_drawer_layout)
            // An open drawer is closed instead of navigating.
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawers()
            } else {
                val currentFragment = currentFragment
                if (currentFragment is GroupFestivalListFragment) {
                    // Detail pages go back to their parent page. The ones that reset the page
                    // controller first start the parent fresh; the others keep its state.
                    pageController.reset()
                    showPage(
                        PageAnchor.kAnchorGroupFestivals)
                } else if (currentFragment is VrataListFragment) {
                    pageController.reset()
                    showPage(
                        PageAnchor.kAnchorVrataCollection)
                } else if (currentFragment is MuhurtaDetailFragment) {
                    pageController.reset()
                    showPage(
                        PageAnchor.kDailyMuhurtaPage)
                } else if (currentFragment is LanvomexInfoFragment) {
                    showPage(
                        PageAnchor.kAnchorLanvomexInfo)
                } else if (currentFragment is PanchangInfoDetailFragment) {
                    showPage(
                        PageAnchor.kAnchorLanvomexInfo)
                } else if (currentFragment is PanchangInfoTopicFragment) {
                    showPage(
                        PageAnchor.kAnchorLanvomexInfo)
                } else if (currentFragment is RegionalCalendarFragment) {
                    pageController.reset()
                    showPage(
                        PageAnchor.kAnchorRegionalCalendars)
                } else if (currentFragment is PredictionDetailFragment) {
                    val pageState = pageController.pageState
                    // Clearing the selection (-1) and category means the prediction page opens
                    // with nothing selected.
                    pageState.selection.selectedIndex =
                        -1
                    pageState.selectedCategory =
                        ItemCategory.kUndefined
                    showPage(
                        PageAnchor.kAnchorPrediction)
                } else if (currentFragment is LyricsDetailFragment) {
                    showPage(
                        PageAnchor.kAnchorLyrics)
                } else if (currentFragment is JyotishaDetailFragment) {
                    showPage(
                        PageAnchor.kAnchorJyotisha)
                } else if (currentFragment is JyotishaPageFragment) {
                    pageController.reset()
                    showPage(
                        PageAnchor.kAnchorJyotisha)
                } else if (PageAnchor.kAnchorHome != pageController.pageState.pageAnchor) {
                    pageController.reset()
                    showPage(
                        PageAnchor.kAnchorHome)
                } else if (exitHintShown) {
                    super.onBackPressed()
                } else {
                    // Worked example: from 4 the next press gives 5 and opens the ad dialog
                    // instead of the toast. From 5 it gives 6, and from 6 it wraps to
                    // DEFAULT_STATE.
                    backPressCount = if (backPressCount > 5) DEFAULT_STATE else backPressCount + 1
                    if (5 == backPressCount) {
                        // exit dialog with an ad
                        val exitAdHelper = adsManager.exitAdHelper
                        exitAdHelper.dialog = Dialog(this)
                        exitAdHelper.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        exitAdHelper.dialog.setContentView(R.layout.content_dialog_app_exit_ad_layout)
                        // The dialog is not cancelable, so it closes only through the yes or no
                        // button.
                        exitAdHelper.dialog.setCancelable(false)
                        // A transparent window background lets the rounded drawable set below show
                        // its corners.
                        exitAdHelper.dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        // The ad view may still be attached to an earlier dialog's layout. A view
                        // can have only one parent, so it is detached before being added here.
                        val parent = exitAdHelper.adView.parent as ViewGroup?
                        parent?.removeAllViews()
                        exitAdHelper.adView.visibility = View.VISIBLE
                        val adPlaceholder =
                            exitAdHelper.dialog.findViewById<LinearLayout>(R.id.layout_ad_placeholder)
                        adPlaceholder.removeAllViews()
                        adPlaceholder.addView(exitAdHelper.adView)
                        val dialogLayout =
                            exitAdHelper.dialog.findViewById<ViewGroup>(R.id.relative_layout_dialog_exit_app)
                        val backgroundColor = themeUtils.getAttributeColor(R.attr.contentBackgroundColor)
                        val drawable = GradientDrawable()
                        // Eight values give the x and y radius for each of the four corners, all
                        // 20 px.
                        drawable.cornerRadii = floatArrayOf(
                            20.0f, 20.0f, 20.0f, 20.0f, 20.0f, 20.0f, 20.0f, 20.0f
                        )
                        drawable.setColor(backgroundColor)
                        dialogLayout.background = drawable
                        // In portrait the dialog wraps its height; in landscape it fills the
                        // screen.
                        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                            exitAdHelper.dialog.window!!.setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        } else {
                            exitAdHelper.dialog.window!!.setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        }
                        val yesButton = exitAdHelper.dialog.findViewById<Button>(R.id.textview_yes)
                        yesButton.background = themeUtils.getButtonBackground()
                        yesButton.setOnClickListener(ExitAdYesClickListener(exitAdHelper, 0, this))
                        val noButton = exitAdHelper.dialog.findViewById<Button>(R.id.textview_no)
                        noButton.background = themeUtils.getButtonBackground()
                        noButton.setOnClickListener(ExitAdNoClickListener(exitAdHelper, adPlaceholder, this))
                        exitAdHelper.dialog.show()
                    } else {
                        // Opens a 2-second window in which another back press exits.
                        exitHintShown = true
                        Toast
                            .makeText(
                                this,
                                getString(R.string.exit_app_help_string),
                                Toast.LENGTH_SHORT)
                            .show()
                        // reset after 2 seconds
                        Handler(Looper.getMainLooper())
                            .postDelayed({ exitHintShown = false }, 2000)
                    }
                }
            }
        }
    }

    companion object {
        // Default state
        const val DEFAULT_STATE = 0
    }
}
