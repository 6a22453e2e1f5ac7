package dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.TooltipCompat;
import androidx.fragment.app.FragmentActivity;

import app.eventlinks.DrikLinkUtilsKt;
import androidx.core.text.HtmlCompat;
import app.ui.common.ItemState;
import app.ui.compat.ProgressDialog;

import java.util.Map;

/**
 * Message and progress dialogs, and the clickable event text of the muhurta pages.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Shows a message with an OK button: the state's name is the title (none when empty) and its
     * description the message. When the state is selected, OK also closes the activity, for
     * screens that have nothing left to show.
     */
    public static void showDialog(final Activity activity, final ItemState state) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(state.description)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    if (state.selected) {
                        activity.finish();
                    }
                });
        if (!TextUtils.isEmpty(state.name)) {
            builder.setTitle(state.name);
        }
        builder.show();
    }

    /**
     * A progress dialog, not yet shown, with the state's description as its message and its
     * anchorView, when set, as the progress view.
     */
    public static ProgressDialog createProgressDialog(Activity activity, ItemState state) {
        return new ProgressDialog(activity, state.description, state.anchorView);
    }

    /**
     * In landscape, lets the dialog use most of the screen: 90% of its width and height.
     */
    public static void adjustLandscapeDialog(Activity activity, Dialog dialog) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout((int) (metrics.widthPixels * 0.9f), (int) (metrics.heightPixels * 0.9f));
        }
    }

    /**
     * Sets the tooltip the view shows on a long click.
     */
    public static void showTooltipText(View view, CharSequence text) {
        TooltipCompat.setTooltipText(view, text);
    }

    /**
     * The HTML text with its links made clickable. A link whose target is an event code opens the
     * muhurta page of that event for the given date (dd/MM/yyyy); any other target opens as a
     * web page.
     */
    public static SpannableStringBuilder buildClickableHtml(final Context context, String html,
                                                           final String dateDDMMYYYY) {
        Spanned spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        for (URLSpan urlSpan : text.getSpans(0, text.length(), URLSpan.class)) {
            final String target = urlSpan.getURL();
            int start = text.getSpanStart(urlSpan);
            int end = text.getSpanEnd(urlSpan);
            int flags = text.getSpanFlags(urlSpan);
            text.removeSpan(urlSpan);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Integer eventCode = decodeEventCode(target);
                    if (eventCode != null && context instanceof FragmentActivity) {
                        DrikLinkUtilsKt.openEventMuhurta(
                                (FragmentActivity) context, eventCode, dateDDMMYYYY);
                    } else {
                        DrikLinkUtilsKt.openInCustomTab(context, target);
                    }
                }
            }, start, end, flags);
        }
        return text;
    }

    private static Integer decodeEventCode(String target) {
        try {
            return Integer.decode(target.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Sets a muhurta text on its view, with its links clickable. The map holds the "textview", its
     * "text", the "date-ddmmyyyy" of the page, and a "search-split-token" (a regular expression)
     * whose every match in the text is replaced by the "replace-token".
     */
    public static void applyTextFormatting(Context context, Map<String, Object> format) {
        TextView textView = (TextView) format.get("textview");
        String text = (String) format.get("text");
        String searchToken = (String) format.get("search-split-token");
        String replaceToken = (String) format.get("replace-token");
        String date = (String) format.get("date-ddmmyyyy");
        String formatted = TextUtils.join(replaceToken, text.split(searchToken, -1));
        textView.setText(buildClickableHtml(context, formatted, date));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
