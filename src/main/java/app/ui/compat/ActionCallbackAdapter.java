/*
 * Adapts one object to many listener interfaces: each constructor fixes an integer kind and stores
 * or builds a target, and most callbacks cast target to the type they need and forward to it. Menu
 * callbacks relay to a Toolbar, ToolbarBar, ActionMenuHandler or CascadingPopup, while lifecycle,
 * dump and touch callbacks relay to an AudienceNetworkActivity. Profile install results are logged
 * and set as the receiver's result code. buildLyricsHtml turns a JSON document into HTML for the
 * lyrics reader activity, picking the layout from its fragment view tag. The only state is kind
 * and target, and they must agree, since a cast that does not fit target throws
 * ClassCastException.
 */
package app.ui.compat;

import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import widget.Toolbar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.viewpager2.widget.ViewPager2;

import accessibility.ViewCommand;
import astro.AstroUtils;
import emoji.TextViewHelper;
import factory.ValueFactory;
import graphics.ItemAttributes;
import app.binding.InstanceProvider;
import app.inputcontent.InputContentInfoWrapper;
import app.notes.footer.FooterNotes;
import app.lyrics.model.LyricsRequest;
import menu.CascadingPopup;
import menu.HoverRunnable;
import menu.MenuCallback;
import menu.MenuItemModel;
import menu.MenuModel;
import menu.PresenterCallback;
import menu.ShowingMenu;
import menu.SubMenuModel;
import profile.InstallResultCallback;
import provider.ValueProvider;
import errors.ErrorReporter;
import state.ItemState;
import state.StateSource;
import ads.client.ipc.StringUtils;
import theme.ThemeColors;
import util.EventMenuHost;
import util.LyricsSections;
import view.PrepareMenuListener;
import view.StateListener;
import app.viewpager.PageAccessibilityDelegate;
import widget.ActionMenuHandler;
import widget.ItemHoverListener;
import widget.StateCallback;

import com.torbetra.core.R;
import com.torbetra.core.views.lyrics.DpLyricsReaderActivity;
import com.torbetra.core.views.settings.DpSettings;
import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.internal.api.AudienceNetworkActivityApi;
import com.google.android.gms.internal.ads.ct;
import com.google.android.gms.internal.ads.n6_2;
import com.google.android.gms.internal.ads.p6_2;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Multi-purpose callback; {@code kind} selects the behaviour and {@code target} holds the object
 * that calls are forwarded to.
 */
public class ActionCallbackAdapter implements MenuCallback, StateCallback, PresenterCallback, ItemHoverListener,
        ItemAttributes, StateListener, InstallResultCallback, ViewCommand, AudienceNetworkActivityApi,
        ValueProvider, ValueFactory, n6_2 {

    /**
     * Fixed at construction. onMenuItemSelected, onPrepareMenu and onTouchEvent switch on it, so
     * it must agree with the runtime type of target or the casts in those methods fail.
     */
    public final int kind;

    /**
     * Each method casts this to the type it expects. A method whose cast does not match the stored
     * object throws ClassCastException, and one called while it is null throws
     * NullPointerException.
     */
    public Object target;

    public ActionCallbackAdapter() {
        // No target is set here, so it stays null until assigned from outside.
        this.kind = 22;
    }

    /**
     * General form: the caller picks the kind and supplies a target of the matching type.
     */
    public ActionCallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public ActionCallbackAdapter(final TextView textView) {
        this.kind = 16;
        // Rejects a null view up front instead of wrapping it in the helper.
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        }
        target = new TextViewHelper(textView);
    }

    public ActionCallbackAdapter(final Uri contentUri, final ClipDescription description,
                                 final Uri linkUri) {
        this.kind = 13;
        // On API 25 (N_MR1) and later an InputContentInfoWrapper is stored; below that an
        // EventMenuHost is built from the same URIs and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            target = new InputContentInfoWrapper(contentUri, description, linkUri);
        } else {
            target = new EventMenuHost(contentUri, description, linkUri, 7, 0);
        }
    }

    public ActionCallbackAdapter(StateSource source) {
        this.kind = 7;
        target = source;
    }

    /**
     * Wraps the gesture listener in a GestureDetector with no handler argument; onTouchEvent feeds
     * it events when kind is 10.
     */
    public ActionCallbackAdapter(final Context context, androidx.recyclerview.widget.a0_2 gesture) {
        this.kind = 10;
        target = new GestureDetector(context, gesture, null);
    }

    /**
     * For a submenu, closes its root menu first with false. Then, for any menu, tells the
     * handler's callback if one is set, passing the original menu rather than the root.
     */
    @Override
    public final void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        boolean isSubMenu = menu instanceof SubMenuModel;
        if (isSubMenu) {
            menu.getRootMenu().close(false);
        }

        PresenterCallback callback = ((ActionMenuHandler) target).callback;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    /**
     * Finds menu in the popup's showing list, takes the entry after it, or null when menu is last,
     * and posts a HoverRunnable for 200 ms later. Example: with three showing menus and menu at
     * index 1, index 2 is passed; with menu at index 2, null is passed. Because menu is the token,
     * onMenuItemActionCollapsed can cancel the post.
     */
    @Override
    public final void onOpenSubMenuDelayed(MenuModel menu, MenuItemModel item) {
        // Cancel all pending callbacks on the handler
        ((CascadingPopup) target).handler.removeCallbacksAndMessages(null);

        // The match is by identity, so an equal but distinct menu object is not found.
        final int size = ((CascadingPopup) target).showingMenus.size();
        int position = -1;
        for (int i = 0; i < size; i++) {
            ShowingMenu itemActionState = (ShowingMenu) ((CascadingPopup) target).showingMenus.get(i);
            if (menu == itemActionState.menu) {
                position = i;
                break;
            }
        }

        if (position == -1) {
            // The menu is not among the showing menus
            return;
        }

        final int nextIndex = position + 1;
        ShowingMenu nextItemActionState = null;
        // This bounds check keeps the last showing menu from reading past the end of the list.
        if (nextIndex < ((CascadingPopup) target).showingMenus.size()) {
            nextItemActionState = (ShowingMenu) ((CascadingPopup) target).showingMenus.get(nextIndex);
        }

        // Run the hover action after a delay, using the menu as the token
        HoverRunnable runnable = new HoverRunnable(this, nextItemActionState, item, menu, 0);
        // postAtTime measures against uptimeMillis, so the deadline is built on that clock and not
        // on wall time.
        final long delayMillis = 200L;
        ((CascadingPopup) target).handler.postAtTime(runnable, menu, SystemClock.uptimeMillis() + delayMillis);
    }

    @Override
    public void onPageStateChanged(int state) {

    }

    /**
     * Moves the delegate's pager back one page with smooth scrolling, for example from item 3 to
     * 2. The position is read from the view argument. Nothing moves while user input is disabled,
     * yet the method still reports the action handled.
     */
    @Override
    public final boolean onPageNavigate(final View view) {
        ViewPager2 viewPager = (ViewPager2) view;
        final int currentItem = (viewPager.getCurrentItem() - 1);
        PageAccessibilityDelegate delegate = (PageAccessibilityDelegate) target;
        ViewPager2 parent = delegate.viewPager;
        if (parent.isUserInputEnabled()) {
            parent.setCurrentItem(currentItem, true);
        }
        return true;
    }

    /**
     * Passes all arguments to the AudienceNetworkActivity target through its static helper.
     */
    @Override
    public final void dump(String str, FileDescriptor fd, PrintWriter pw, String[] args) {
        AudienceNetworkActivity.access$1201((AudienceNetworkActivity) target, str, fd, pw, args);
    }

    /**
     * Kind 1 always reports the item as not handled. Every other kind treats target as a Toolbar
     * and returns true only when its menu builder callback exists and handles the item.
     */
    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        switch (kind) {
            case 1:
                return false;
        }
        Toolbar toolbar = (Toolbar) target;
        MenuCallback menuItemListener = toolbar.mMenuBuilderCallback;
        return menuItemListener != null && menuItemListener.onMenuItemSelected(menu, item);
    }

    /**
     * Maps the result code to a name, logs it, and stores the code as the receiver's result code.
     * Codes 6, 7 and 8 log at error level with results cast to Throwable, so results must be a
     * Throwable or null for them; other codes log at debug level and ignore results. Example: code
     * 7 logs RESULT_IO_EXCEPTION with the throwable, while code 9 has no name and takes the
     * default.
     */
    @Override
    public final void onInstallResult(int code, Object results) {
        String result;
        switch (code) {
            case 1:
                result = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                result = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                result = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                result = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                result = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                result = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                result = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                result = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                result = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                result = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                result = "";
        }
        if (code == 6
                || code == 7
                || code == 8) {
            Log.e("ProfileInstaller", result, (Throwable) results);
        } else {
            Log.d("ProfileInstaller", result);
        }

        ((ProfileInstallReceiver) target).setResultCode(code);
    }

    /**
     * Kind 1 drives the ToolbarBar's window callback. Any other kind notifies a Toolbar's menu
     * providers and then its builder callback.
     */
    @Override
    public final void onPrepareMenu(MenuModel menu) {
        switch (kind) {
            case 1: {
                // While the overflow menu is showing, the panel is reported closed. Otherwise the
                // menu-opened notice is sent only if onPreparePanel accepts the menu.
                if (((ToolbarBar) target).decor.toolbar.isOverflowMenuShowing()) {
                    ((ToolbarBar) target).windowCallback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
                } else if (((ToolbarBar) target).windowCallback.onPreparePanel(0, null, menu)) {
                    ((ToolbarBar) target).windowCallback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
                }
                return;
            }
            default: {
                Toolbar toolbar = (Toolbar) target;
                ActionMenuHandler presenter = toolbar.mMenuView.mPresenter;
                // Providers are skipped while the presenter has an overflow show pending; with no
                // presenter they always run.
                if (presenter == null || !presenter.isOverflowMenuShowPending()) {
                    // The copy-on-write list iterates over a snapshot, so a provider may add or
                    // remove providers during the loop without a ConcurrentModificationException.
                    for (PrepareMenuListener provider
                            : (CopyOnWriteArrayList<PrepareMenuListener>) toolbar.mMenuHostHelper.mMenuProviders) {
                        provider.onPrepareMenu(menu);
                    }
                }

                // The builder callback is told in both cases, after any providers.
                MenuCallback listener = toolbar.mMenuBuilderCallback;
                if (listener != null) {
                    listener.onPrepareMenu(menu);
                }
                return;
            }
        }
    }

    /**
     * Returns false without changes when asked to open the handler's own root menu. Otherwise it
     * records the submenu's item id in openSubMenuId before asking the callback. The cast means
     * any other menu passed here must be a SubMenuModel.
     */
    @Override
    public final boolean onOpenSubMenu(MenuModel subMenu) {
        if (subMenu == ((ActionMenuHandler) target).menu) {
            return false;
        }

        ActionMenuHandler handler = (ActionMenuHandler) target;
        handler.openSubMenuId = ((SubMenuModel) subMenu).item.id;

        final PresenterCallback callback = ((ActionMenuHandler) target).callback;
        return callback != null && callback.onOpenSubMenu(subMenu);
    }

    /**
     * Pairs with onOpenSubMenuDelayed, which posts its runnable with the menu as token.
     */
    @Override
    public final void onMenuItemActionCollapsed(MenuModel menu, MenuItem menuItem) {
        // Drop the pending callbacks posted for this menu
        ((CascadingPopup) target).handler.removeCallbacksAndMessages(menu);

    }

    /**
     * Reads from the argument, not from target, so menuState must be an ItemState.
     */
    @Override
    public final boolean isItemChecked(Object menuState) {
        return ((ItemState) menuState).checked;
    }

    /**
     * Like isItemChecked, this casts the argument to ItemState and ignores target.
     */
    @Override
    public final int getItemId(Object menuState) {
        return ((ItemState) menuState).id;
    }

    /**
     * Builds HTML for the target activity from jsonObject. Ordinals 95 and 97 to 99 render titled
     * lyrics with optional repeat and end paragraphs, 96 renders titled verse sections, and 101 to
     * 106 list names with running counts. Numbered entries are read by string keys "1", "2" and so
     * on up to the object's length; a missing key reads as an empty string, and keys above the
     * length are never read.
     */
    public final StringBuilder buildLyricsHtml(LyricsRequest omLyricsRequest, JSONObject jsonObject) {
        StringBuilder builder;
        // Cases are ordinals of the fragment view tag
        switch (((DpLyricsReaderActivity) target).getFragmentViewTag().ordinal()) {
            case 95: {
                DpLyricsReaderActivity activity = (DpLyricsReaderActivity) target;
                ThemeColors colors = new ThemeColors(activity);
                String title = jsonObject.optString("title");
                JSONObject opener = jsonObject.optJSONObject("lyrics-opener");
                JSONObject repeatPara = jsonObject.optJSONObject("rpt-para");
                JSONObject lyrics = jsonObject.optJSONObject("lyrics");
                JSONObject endPara = jsonObject.optJSONObject("end-para");
                String endTitle = jsonObject.optString("end-title-doha");
                JSONObject endLyrics = jsonObject.optJSONObject("end-lyrics-doha");
                StringBuilder repeatHtml;
                // The repeat block is built once and passed on for use with the lyrics. Example:
                // two entries give <br>, entry 1 colored, <br>, entry 2 colored, <br>, <br>.
                if (repeatPara != null && repeatPara.length() > 0) {
                    repeatHtml = new StringBuilder("<br>");
                    for (int i = 1; i <= repeatPara.length(); i++) {
                        repeatHtml.append(colors.colored(R.attr.lyricsTextColorAlternate,
                                repeatPara.optString(Integer.toString(i))));
                        repeatHtml.append("<br>");
                    }
                    repeatHtml.append("<br>");
                } else {
                    repeatHtml = null;
                }
                builder = new StringBuilder();
                // optString returns an empty string for a missing key, so the heading appears only
                // when a title is present.
                if (!title.isEmpty()) {
                    String coloredTitle = colors.colored(R.attr.lyricsMainTitleColor, title);
                    builder.append("<h2>");
                    builder.append(coloredTitle);
                    builder.append("</h2>");
                }
                builder.append("<font size='9'>");
                // Opener lines are written only if key "1" has text. All keys up to the opener's
                // length are then written uncolored, followed by one extra break.
                if (opener != null && !opener.optString("1").isEmpty()) {
                    for (int i = 1; i <= opener.length(); i++) {
                        builder.append(opener.optString(Integer.toString(i)));
                        builder.append("<br>");
                    }
                    builder.append("<br>");
                }
                // Passes repeatHtml, which is null when there is no repeat paragraph.
                AstroUtils.appendLyrics(lyrics, builder, repeatHtml);
                if (!endTitle.isEmpty()) {
                    String coloredEndTitle = colors.colored(R.attr.lyricsMainTitleColor, endTitle);
                    builder.append("<h3>");
                    builder.append(coloredEndTitle);
                    builder.append("</h3>");
                }
                if (endLyrics != null && endLyrics.length() > 0) {
                    AstroUtils.appendLyrics(endLyrics, builder, null);
                }
                // Unlike the opener, the end paragraph is written whenever the object exists, even
                // with no entries.
                if (endPara != null) {
                    for (int i = 1; i <= endPara.length(); i++) {
                        builder.append(endPara.optString(Integer.toString(i)));
                        builder.append("<br>");
                    }
                }
                builder.append("</font>");
                break;
            }
            // Sections print in a fixed order: doha, soratha and chhanda tops, then chaupai, then
            // the three ends. A section's title is written only when that section has entries, and
            // the top and end parts share one title string.
            case 96: {
                DpLyricsReaderActivity activity = (DpLyricsReaderActivity) target;
                ThemeColors colors = new ThemeColors(activity);
                String title = jsonObject.optString("title");
                String dohaTitle = jsonObject.optString("doha-title");
                String chaupaiTitle = jsonObject.optString("chaupai-title");
                String sorathaTitle = jsonObject.optString("soratha-title");
                String chhandaTitle = jsonObject.optString("chhanda-title");
                JSONObject dohaTop = jsonObject.optJSONObject("doha-lyrics-top");
                JSONObject dohaEnd = jsonObject.optJSONObject("doha-lyrics-end");
                JSONObject chaupai = jsonObject.optJSONObject("chaupai-lyrics");
                JSONObject sorathaTop = jsonObject.optJSONObject("soratha-lyrics-top");
                JSONObject sorathaEnd = jsonObject.optJSONObject("soratha-lyrics-end");
                JSONObject chhandaTop = jsonObject.optJSONObject("chhanda-lyrics-top");
                JSONObject chhandaEnd = jsonObject.optJSONObject("chhanda-lyrics-end");
                builder = new StringBuilder();
                if (!title.isEmpty()) {
                    String coloredTitle = colors.colored(R.attr.lyricsMainTitleColor, title);
                    builder.append("<h2>");
                    builder.append(coloredTitle);
                    builder.append("</h2>");
                }
                if (dohaTop != null && dohaTop.length() != 0) {
                    LyricsSections.appendTitle(colors, builder, dohaTitle);
                    LyricsSections.appendVerses(builder, dohaTop);
                }
                if (sorathaTop != null && sorathaTop.length() != 0) {
                    LyricsSections.appendTitle(colors, builder, sorathaTitle);
                    LyricsSections.appendVerses(builder, sorathaTop);
                }
                if (chhandaTop != null && chhandaTop.length() != 0) {
                    LyricsSections.appendTitle(colors, builder, chhandaTitle);
                    LyricsSections.appendVerses(builder, chhandaTop);
                }
                if (chaupai != null && chaupai.length() != 0) {
                    LyricsSections.appendTitle(colors, builder, chaupaiTitle);
                    // Each chaupai verse joins its halves "1" and "2" with a mark, a
                    // non-breaking-space entity and a closing mark. Keys that do not hold an
                    // object are skipped.
                    for (int i = 1; i <= chaupai.length(); i++) {
                        JSONObject verse = chaupai.optJSONObject(Integer.toString(i));
                        if (verse != null) {
                            builder.append(verse.optString("1"));
                            builder.append("\u0964");
                            builder.append("&#160;");
                            builder.append(verse.optString("2"));
                            builder.append("\u0965");
                            builder.append("<br>");
                        }
                    }
                    builder.append("<br>");
                }
                if (dohaEnd != null && dohaEnd.length() != 0) {
                    LyricsSections.appendTitle(colors, builder, dohaTitle);
                    LyricsSections.appendVerses(builder, dohaEnd);
                }
                if (sorathaEnd != null && sorathaEnd.length() != 0) {
                    LyricsSections.appendTitle(colors, builder, sorathaTitle);
                    LyricsSections.appendVerses(builder, sorathaEnd);
                }
                if (chhandaEnd != null && chhandaEnd.length() != 0) {
                    LyricsSections.appendTitle(colors, builder, chhandaTitle);
                    LyricsSections.appendVerses(builder, chhandaEnd);
                }
                break;
            }
            case 97:
            case 98:
            case 99: {
                DpLyricsReaderActivity activity = (DpLyricsReaderActivity) target;
                FooterNotes.getInstance(activity);
                ThemeColors colors = new ThemeColors(activity);
                JSONObject lyrics = jsonObject.optJSONObject("lyrics");
                JSONObject repeatPara = jsonObject.optJSONObject("rpt-para");
                JSONObject endPara = jsonObject.optJSONObject("end-para");
                builder = new StringBuilder();
                // The title may be an object whose key "0" holds the text, or a plain string. For
                // a string, optJSONObject yields null and requireNonNull throws; the catch reports
                // this and reads the string instead.
                if (jsonObject.has("title")) {
                    String title;
                    try {
                        JSONObject titleObject = jsonObject.optJSONObject("title");
                        Objects.requireNonNull(titleObject);
                        title = titleObject.optString("0");
                    } catch (Exception e) {
                        ErrorReporter.report();
                        title = jsonObject.optString("title");
                    }
                    // The title is wrapped between two marks before it is colored.
                    String coloredTitle = colors.colored(R.attr.lyricsMainTitleColor, "\u0965" + title + "\u0965");
                    builder.append("<h2>");
                    builder.append(coloredTitle);
                    builder.append("</h2>");
                }
                builder.append("<font size='15'>");
                StringBuilder repeatHtml;
                if (repeatPara != null && repeatPara.length() > 0) {
                    repeatHtml = new StringBuilder("<br>");
                    for (int i = 1; i <= repeatPara.length(); i++) {
                        repeatHtml.append(colors.colored(R.attr.lyricsTextColorAlternate,
                                repeatPara.optString(Integer.toString(i))));
                        repeatHtml.append("<br>");
                    }
                    repeatHtml.append("<br>");
                } else {
                    repeatHtml = null;
                }
                if (lyrics != null) {
                    for (int i = 1; i <= lyrics.length(); i++) {
                        JSONObject section = lyrics.optJSONObject(Integer.toString(i));
                        String sectionTitle = section.optString("title");
                        if (!sectionTitle.isEmpty()) {
                            // Before every section title except the first, end-paragraph line "1"
                            // is inserted, but only when the end paragraph has exactly two
                            // entries.
                            if (1 != i && endPara != null && 2 == endPara.length()) {
                                builder.append(endPara.optString("1"));
                                builder.append("<br><br>");
                            }
                            String markedTitle = StringUtils.concat("\u0965", sectionTitle, "\u0965");
                            // Masking with 0xffffff drops the alpha byte, so the hex string
                            // carries only the RGB part of the theme color.
                            builder.append("<font color=\"#"
                                    + Integer.toHexString(colors.resolveColor(R.attr.lyricsMainTitleColor) & 0xffffff)
                                    + "\" size='20'>" + markedTitle + "</font>");
                            builder.append("<br>");
                        }
                        JSONObject stotram = section.optJSONObject("stotram");
                        int length = stotram.length();
                        // Lines are read from key "0" through the key equal to the length, and
                        // empty lines are skipped.
                        for (int line = 0; line <= length; line++) {
                            String text = stotram.optString(Integer.toString(line));
                            if (!text.isEmpty()) {
                                builder.append(text);
                                builder.append("<br>");
                            }
                        }
                        // Each section ends with the repeat block when there is one, else with a
                        // single break.
                        if (repeatHtml != null) {
                            builder.append(repeatHtml);
                        } else {
                            builder.append("<br>");
                        }
                    }
                }
                if (endPara != null) {
                    // With exactly two entries the closing line is entry "2", since entry "1" was
                    // already placed between sections; otherwise it is entry "1".
                    int index = 2 == endPara.length() ? 2 : 1;
                    builder.append("\u0965");
                    builder.append(endPara.optString(Integer.toString(index)));
                    builder.append("\u0965<br>");
                }
                builder.append("</font>");
                break;
            }
            // Writes one name per line. The English name is used when it is present and the
            // request language is "en" in any case; otherwise the Hindi name is used. Example with
            // 250 entries: localized counts 100, 200 and 250 follow entries 100, 200 and 250, in
            // the theme's alternate text color.
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106: {
                Context context = (DpLyricsReaderActivity) target;
                String language = omLyricsRequest.language;
                FooterNotes localizer = FooterNotes.getInstance(context);
                DpSettings.getSingletonInstance(context);
                builder = new StringBuilder();
                for (int i = 1; i <= jsonObject.length(); i++) {
                    JSONObject mantra = jsonObject.optJSONObject(Integer.toString(i));
                    String name = mantra.optString("hindi-name-mantra");
                    String englishName = mantra.optString("eng-name-mantra");
                    if (!englishName.isEmpty() && language.equalsIgnoreCase("en")) {
                        name = englishName;
                    } else if (name.isEmpty()) {
                        name = "";
                    }
                    builder.append(name);
                    // Append the running count after every 100 entries and after the last one
                    if (i % 100 == 0 || i == jsonObject.length()) {
                        String count = localizer.localizeNumerals(Integer.toString(i));
                        TypedValue value = new TypedValue();
                        // resolveRefs is true, so references are followed and value.data holds the
                        // final color.
                        context.getTheme().resolveAttribute(R.attr.lyricsTextColorAlternate, value, true);
                        builder.append("<font color=\"#" + Integer.toHexString(value.data & 0xffffff) + "\">" + count
                                + "</font>");
                    }
                    builder.append("<br>");
                }
                break;
            }
            // Unhandled ordinals give null, so the result is nullable.
            default:
                builder = null;
                break;
        }
        return builder;
    }

    /**
     * Kind 10 feeds the event to the GestureDetector built by the context constructor. Every other
     * kind forwards it to the AudienceNetworkActivity target.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        switch (kind) {
            case 10:
                return ((GestureDetector) target).onTouchEvent(ev);
            default:
                return AudienceNetworkActivity.access$1001((AudienceNetworkActivity) target, ev);
        }
    }

    @Override
    public final void g(p6_2 value) {
        ((ct) target).c(value);
    }

    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public final void onDiagnosticCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * This and the lifecycle methods below forward to the AudienceNetworkActivity target through
     * its static helpers with the same arguments.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        AudienceNetworkActivity.access$1101((AudienceNetworkActivity) target, requestCode, resultCode, intent);
    }

    @Override
    public final void onBackPressed() {
        AudienceNetworkActivity.access$801((AudienceNetworkActivity) target);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        AudienceNetworkActivity.access$901((AudienceNetworkActivity) target, configuration);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        AudienceNetworkActivity.access$001((AudienceNetworkActivity) target, bundle);
    }

    @Override
    public final void onDestroy() {
        AudienceNetworkActivity.access$701((AudienceNetworkActivity) target);
    }

    @Override
    public final void onPause() {
        AudienceNetworkActivity.access$201((AudienceNetworkActivity) target);
    }

    @Override
    public final void onResume() {
        AudienceNetworkActivity.access$301((AudienceNetworkActivity) target);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        AudienceNetworkActivity.access$501((AudienceNetworkActivity) target, bundle);
    }

    @Override
    public final void onStart() {
        AudienceNetworkActivity.access$101((AudienceNetworkActivity) target);
    }

    @Override
    public final void onStop() {
        AudienceNetworkActivity.access$401((AudienceNetworkActivity) target);
    }

    /**
     * The reason argument is not passed on; only the activity is.
     */
    @Override
    public final void finish(int reason) {
        AudienceNetworkActivity.access$601((AudienceNetworkActivity) target);
    }

    /**
     * Resolves the provider held in target to a Context and returns its package name. A null name
     * throws NullPointerException, because this value may not be null.
     */
    @Override
    public final Object get() {
        String name = ((Context) ((InstanceProvider) target).get()).getPackageName();
        if (name == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return name;
        }
    }
}
