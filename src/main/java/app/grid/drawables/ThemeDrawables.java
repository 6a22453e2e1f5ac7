/*
 * Builds theme-dependent colours, HTML-coloured strings and drawables for the UI from the current
 * theme of the wrapped Context. Nearly every instance method goes through resolveColorAttr, which
 * reads an attribute from context.getTheme() each time it is called. applyAppTheme changes that
 * theme from the stored settings, so drawables and colours built before it reflect the previous
 * theme. Higher-level getters are built from a few builders: createRoundedDrawable for bordered
 * shapes, createPressedStateDrawable for colour state lists, and buildStateDrawable or
 * tintDrawable for icons. The static helpers need no instance and act on views, drawables or
 * strings passed in.
 */
package app.grid.drawables;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torbetra.core.R;
import com.torbetra.core.views.grid.fragment.DpGridHolder;
import com.torbetra.core.views.settings.DpSettings;

import java.util.Objects;

import device.DeviceUtils;

public final class ThemeDrawables {

    public final Context context;

    public final DpSettings settings;

    /**
     * settings is the shared singleton, read by applyAppTheme for the theme name and by
     * joinLabelWithText for the language.
     */
    public ThemeDrawables(Context context) {
        this.context = context;
        this.settings = DpSettings.getSingletonInstance(context);
    }

    /**
     * color must be bare hex digits without the '#', because the tag adds it; for example, color
     * "e53935" and text "Due" give <font color="#e53935">Due</font>.
     */
    public static String wrapWithColor(String text, String color) {
        return "<font color=\"#" + color + "\">" + text + "</font>";
    }

    /**
     * A width of 0 with a weight makes the child's width its weighted share of the LinearLayout's
     * free space, and its height matches the parent. The new params replace the child's old ones,
     * so any margins set there are dropped.
     */
    public static void setChildWeight(View view, int resId, float weight) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);

        params.weight = weight;
        view.findViewById(resId).setLayoutParams(params);
    }

    /**
     * getCompoundDrawables returns four slots (start/left, top, end/right, bottom), and unset
     * slots are null, hence the check. The int argument is passed to the filter as the colour
     * value itself.
     */
    public static void tintCompoundDrawables(TextView view, int colorResId) {
        for (Drawable drawable : view.getCompoundDrawables()) {
            if (drawable != null) {
                // mutate gives this drawable its own state, so the filter does not also tint other
                // drawables loaded from the same resource.
                drawable.mutate();
                drawable.setColorFilter(new PorterDuffColorFilter(colorResId, PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /**
     * A StateListDrawable uses the first state set that matches, in the order added. Pressed
     * therefore wins over focused, and a null pressed or focused drawable just leaves that state
     * out.
     */
    public static StateListDrawable buildStateDrawable(Drawable normalDrawable, Drawable pressedDrawable, Drawable focusedDrawable) {
        StateListDrawable stateDrawable = new StateListDrawable();
        if (pressedDrawable != null) {
            stateDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        }

        if (focusedDrawable != null) {
            stateDrawable.addState(new int[]{android.R.attr.state_focused}, focusedDrawable);
        }

        // The empty state set matches every state, so it must be added last as the fallback; added
        // first, it would hide the pressed and focused entries.
        stateDrawable.addState(new int[]{}, normalDrawable);
        return stateDrawable;
    }

    /**
     * drawable must be a BitmapDrawable, or the cast throws ClassCastException. The bitmap is
     * scaled with filtering to a square of widthDp converted to pixels, so a non-square source
     * loses its aspect ratio.
     */
    public static BitmapDrawable scaleBitmapDrawable(int widthDp, Context context, Drawable drawable) {
        int width = DeviceUtils.dpToPx(context, widthDp);
        Bitmap b = ((BitmapDrawable) drawable).getBitmap();
        return new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(b, width, width, true));
    }

    /**
     * Both layers are rounded rectangles with the same 16dp radius. The shadow is the bottom layer
     * and fills the bounds. The button is inset 4px on the right and bottom, so the shadow shows
     * as a 4px band along those two edges.
     */
    public LayerDrawable createButtonShadowDrawable(int attrResId) {
        int radius = DeviceUtils.dpToPx(context, 16);
        int buttonColor = resolveColorAttr(attrResId);
        int buttonShadowColor = resolveColorAttr(R.attr.buttonSignInShadow);

        GradientDrawable buttonDrawable = new GradientDrawable();
        buttonDrawable.setCornerRadius(radius);
        buttonDrawable.setColor(buttonColor);

        GradientDrawable buttonShadowDrawable = new GradientDrawable();
        buttonShadowDrawable.setCornerRadius(radius);
        buttonShadowDrawable.setColor(buttonShadowColor);

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{buttonShadowDrawable, buttonDrawable});
        layerDrawable.setLayerInset(0, 0, 0 , 0 ,0);
        layerDrawable.setLayerInset(1, 0, 0 , 4 ,4);

        return layerDrawable;
    }

    /**
     * setStroke and setCornerRadius take pixels, so strokeSizeDp and cornerRadius are used as
     * pixel values here. Despite their names, strokeColorId and backgroundColorId hold resolved
     * ARGB colours, not resource IDs.
     */
    public GradientDrawable createRoundedDrawable(int strokeColorAttr, int backgroundColorAttr, int strokeSizeDp, float cornerRadius) {
        int strokeColorId = resolveColorAttr(strokeColorAttr);
        int backgroundColorId = resolveColorAttr(backgroundColorAttr);
        GradientDrawable resDrawable = new GradientDrawable();
        resDrawable.setStroke(strokeSizeDp, strokeColorId);
        resDrawable.setCornerRadius(cornerRadius);
        resDrawable.setColor(backgroundColorId);
        return resDrawable;
    }

    public String getColoredString(int stringResId) {
        // Masking with 0xffffff drops the alpha byte before hex conversion; for example,
        // 0xFFE53935 becomes "e53935".
        String color = Integer.toHexString(resolveColorAttr(R.attr.timeJoinerColor) & 0xffffff);
        return wrapWithColor(context.getString(stringResId), color);
    }

    /**
     * The match is on exact, case-sensitive names, and any other value falls back to the Classic
     * style. A null theme name would throw NullPointerException in the string switch.
     */
    public void applyAppTheme() {
        String theme = settings.getAppTheme();
        switch (theme) {
            case "Red":
                context.setTheme(R.style.DpAppTheme_Red);
                break;
            case "Blue":
                context.setTheme(R.style.DpAppTheme_Blue);
                break;
            case "Green":
                context.setTheme(R.style.DpAppTheme_Green);
                break;
            case "Dark":
                context.setTheme(R.style.DpAppTheme_Dark);
                break;
            default:
                context.setTheme(R.style.DpAppTheme_Classic);
        }
    }

    /**
     * The label is coloured with timeJoinerColor. For language "en" (any case) the label comes
     * first, otherwise the text does; for example, label "Time" and text "06:12" give
     * "<font…>Time</font> 06:12" in English and "06:12 <font…>Time</font>" otherwise.
     */
    public String joinLabelWithText(int labelResId, String text) {
        String time = getColoredString(labelResId);
        String language = settings.getAppLanguage();

        if (language.equalsIgnoreCase("en")) {
            return time + " " + text;
        } else {
            return text + " " + time;
        }
    }

    /**
     * The pressed colour is added before the catch-all default so it can match at all.
     */
    public StateListDrawable createPressedStateDrawable(int normalColorAttr, int pressedColorAttr) {
        int normalColor = resolveColorAttr(normalColorAttr);
        int pressedColor = resolveColorAttr(pressedColorAttr);
        StateListDrawable drawable = new StateListDrawable();

        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        drawable.addState(new int[]{}, new ColorDrawable(normalColor));
        return drawable;
    }

    /**
     * Pressed is added before checked, so a checked item that is being pressed shows the pressed
     * colour.
     */
    public StateListDrawable createCheckableStateDrawable(int normalColorAttr, int pressedColorAttr, int checkedColorAttr) {
        int normalColor = resolveColorAttr(normalColorAttr);
        int pressedColor = resolveColorAttr(pressedColorAttr);
        int checkedColor = resolveColorAttr(checkedColorAttr);
        StateListDrawable drawable = new StateListDrawable();

        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        drawable.addState(new int[]{android.R.attr.state_checked}, new ColorDrawable(checkedColor));
        drawable.addState(new int[]{}, new ColorDrawable(normalColor));
        return drawable;
    }

    public StateListDrawable getButtonBackground() {
        return this.createPressedStateDrawable(R.attr.buttonBackground,
                R.attr.buttonBackgroundPressed);
    }

    public StateListDrawable getContentBackground() {
        return this.createPressedStateDrawable(R.attr.contentBackgroundColor,
                R.attr.drawableSolidColorPressed);
    }

    /**
     * Both shapes use ShapeDrawable's default rectangle shape and are filled with their paint
     * colour.
     */
    public LayerDrawable getChartBackground() {

        // background color drawable shape.
        ShapeDrawable backgroundDrawable = new ShapeDrawable();
        int backgroundColor = this.resolveColorAttr(R.attr.dorrotecChartBackgroundColor);
        Paint paintBackground = backgroundDrawable.getPaint();
        paintBackground.setColor(backgroundColor);

        // chart border color drawable shape.
        ShapeDrawable borderDrawable  = new ShapeDrawable();
        int borderColor = this.resolveColorAttr(R.attr.listItemDivider);
        Paint paintBorder = borderDrawable.getPaint();
        paintBorder.setColor(borderColor);

        LayerDrawable layerDrawable = new LayerDrawable(
                new Drawable[]{borderDrawable, backgroundDrawable});

        // the background leaves the border visible as a one pixel line at the bottom.
        layerDrawable.setLayerInset(0, 0, 0 , 0 , 0);
        layerDrawable.setLayerInset(1, 0, 0 , 0 , 1);

        return layerDrawable;
    }

    /**
     * resolveRefs=true follows attribute references through to the final value, and data then
     * holds the ARGB colour. The boolean result of resolveAttribute is not checked, so an
     * attribute the theme lacks yields TypedValue's initial data of 0.
     */
    public int resolveColorAttr(int attrResId) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attrResId, typedValue, true);
        return typedValue.data;
    }

    /**
     * Gives the same result as resolveColorAttr(R.attr.colorPrimary).
     */
    public int getPrimaryColor() {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }

    public int getContentTextColor() {
        return resolveColorAttr(R.attr.contentTextColor);
    }

    public int getPrimaryTextColor() {
        // textColorPrimary is a colour state list in the themes, so resolve it through a TypedArray
        android.content.res.TypedArray values = context.obtainStyledAttributes(new int[] {android.R.attr.textColorPrimary});
        int color = values.getColor(0, 0);
        // The TypedArray goes back to the pool here, so color is read before recycling. An
        // unresolved attribute gives the default 0.
        values.recycle();
        return color;
    }

    /**
     * Works like getColoredString, but takes any colour attribute and literal text instead of a
     * string resource.
     */
    public String formatColoredText(int colorResId, String plainText) {
        int colorId = resolveColorAttr(colorResId);
        String color = Integer.toHexString(colorId & 0xffffff);

        return wrapWithColor(plainText, color);
    }

    public String formatRedText(String text) {
        // Read from a colour resource, not a theme attribute, so the red is the same in every
        // theme.
        int universalRedColor =
                ContextCompat.getColor(context, R.color.theme_universal_red_chart_text_color);
        String color = Integer.toHexString(universalRedColor & 0xffffff);
        return wrapWithColor(text, color);
    }

    public GradientDrawable getDateTimeDrawable() {
        return createRoundedDrawable(R.attr.dateTimeDrawableStrokeColor,
                R.attr.dateTimeDrawableSolidColor, 2, 2);
    }

    public StateListDrawable getNavigationDateBackground() {
        return createPressedStateDrawable(R.attr.navigationDateBackground, R.attr.navigationDateTouch);
    }

    /**
     * Unlike resolveColorAttr, this returns the resource ID that the attribute resolves to, not
     * its data value.
     */
    public int resolveAttrResourceId(int attrResId) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attrResId, typedValue, true);
        return typedValue.resourceId;
    }

    /**
     * requireNonNull throws NullPointerException if the drawable ID does not load. mutate comes
     * before setColorFilter so the tint does not spread to other users of the same resource.
     * colorId is a colour value, and mode sets how it blends, for example SRC_IN recolours the
     * icon's opaque pixels.
     */
    public Drawable tintDrawable(int drawableId, int colorId, PorterDuff.Mode mode) {
        Drawable drawable = ContextCompat.getDrawable(context,drawableId);
        PorterDuffColorFilter filter = new PorterDuffColorFilter(colorId, mode);
        Objects.requireNonNull(drawable);
        drawable = drawable.mutate();
        drawable.setColorFilter(filter);
        return drawable;
    }

    public Drawable getTintedIconDrawable(int drawableId, int colorResId) {
        int colorId = resolveColorAttr(colorResId);
        return tintDrawable(drawableId, colorId, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Two separately tinted copies of one icon, for the normal and pressed states; no focused
     * state is set.
     */
    public StateListDrawable getNavigationIconDrawable(int drawableId) {
        Drawable drawable = getTintedIconDrawable(drawableId, R.attr.navigationIconColor);
        Drawable pressedDrawable = getTintedIconDrawable(drawableId, R.attr.navigationIconColorPressed);

        return buildStateDrawable(drawable, pressedDrawable, null);
    }

    /**
     * Each cell tag selects its own background attribute. kGridCellActive and any tag not listed
     * use contentBackgroundColor, and all cells share gridCellTouchColor when pressed. A null tag
     * throws NullPointerException in the enum switch.
     */
    public StateListDrawable getGridCellBackground(DpGridHolder.DpGridCellTag cellTag) {
        int colorAttr;

        switch (cellTag) {
            case kGridCellRunning:
                colorAttr = R.attr.gridRunningDateBackground;
                break;
            case kGridCellFocused:
                colorAttr = R.attr.gridFocusedDateBackground;
                break;
            case kGridCellInert:
                colorAttr = R.attr.gridInertCellBackground;
                break;
            case kGridCellLeapedMonth:
                colorAttr = R.attr.gridLeapedInertCellBackground;
                break;
            case kGridCellActive:
            default:
                colorAttr = R.attr.contentBackgroundColor;
        }

        return createPressedStateDrawable(colorAttr, R.attr.gridCellTouchColor);
    }

    public StateListDrawable getContentTextDrawable(int drawableId) {
        Drawable drawable = getTintedIconDrawable(drawableId, R.attr.contentTextColor);
        Drawable pressedDrawable = getTintedIconDrawable(drawableId, R.attr.contentBorderColor);

        return buildStateDrawable(drawable, pressedDrawable , null);
    }

    public GradientDrawable getTextEditorNormalDrawable() {
        return createRoundedDrawable(R.attr.drawableStrokeColor,
                R.attr.textEditorBackground, 1, 2);
    }

    /**
     * Compared with getTextEditorNormalDrawable, the border here is 2px rather than 1px. Pressed
     * and focused each get their own border and background colours.
     */
    public StateListDrawable getTextEditorFocusDrawable() {
        GradientDrawable normal = createRoundedDrawable(R.attr.drawableStrokeColor,
                R.attr.textEditorBackground, 2, 2);
        GradientDrawable pressed = createRoundedDrawable(R.attr.buttonBackground,
                R.attr.dorrotecFormEditTextBgPressed, 2, 2);
        GradientDrawable focus = createRoundedDrawable(R.attr.textEditorFocusBorder,
                R.attr.dorrotecFormEditTextBgPressed, 2, 2);
        return buildStateDrawable(normal, pressed, focus);
    }

    /**
     * This is the same as getTextEditorFocusDrawable except for the focused layer, which uses the
     * error border and error background.
     */
    public StateListDrawable getTextEditorErrorDrawable() {
        GradientDrawable normal = createRoundedDrawable(R.attr.drawableStrokeColor,
                R.attr.textEditorBackground, 2, 2);
        GradientDrawable pressed = createRoundedDrawable(R.attr.buttonBackground,
                R.attr.dorrotecFormEditTextBgPressed, 2, 2);
        GradientDrawable focus = createRoundedDrawable(R.attr.textEditorErrorBorder,
                R.attr.textEditorErrorBackground, 2, 2);
        return buildStateDrawable(normal, pressed, focus);
    }

    public StateListDrawable getMatchResultDrawable() {
        GradientDrawable normal = createRoundedDrawable(R.attr.drawableStrokeColorAlternate,
                R.attr.dorrotecMatchResultBackground, 2, 2);
        // With only the fallback entry, every state shows the same drawable.
        return buildStateDrawable(normal, null, null);
    }

    /**
     * The normal state uses the drawable as loaded. The pressed copy uses DST_IN, which keeps the
     * icon's pixels scaled by the alpha of colorTransparent, so pressing changes the icon's
     * opacity, not its colour.
     */
    public StateListDrawable getTransparentIconDrawable(int transparentDrawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, transparentDrawableId);
        Drawable pressedDrawable = tintDrawable(transparentDrawableId, resolveColorAttr(R.attr.colorTransparent), PorterDuff.Mode.DST_IN);

        return buildStateDrawable(drawable, pressedDrawable, null);
    }
}
