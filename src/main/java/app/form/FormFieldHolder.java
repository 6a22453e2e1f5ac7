/*
 * Plays two roles, chosen by constructor and mode. As a form field, initViews finds and styles the
 * field's views, showValue copies a DorrotecData value into them, saveInputTo copies the edited
 * value back, and reset restores the default. The ayanamsha travels in the EditText tag and the
 * gender in target, not in any text. In its other role, target is an ArrayMap in mode 0 or an
 * ArraySet otherwise. The single-letter overrides forward to that collection, and n returns one
 * SQL statement per mode.
 */
package app.form;

import app.astro.Ayanamsha;
import app.astro.DorrotecData;
import app.grid.drawables.ThemeDrawables;
import app.base.DbTransactionManager;
import app.fensarel.FormPresenter;
import app.welroro.Gender;
import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;
import androidx.room.RoomDatabase;

import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torbetra.core.R;

import java.util.Objects;

/**
 * Behaviour is chosen by mode, and what target holds depends on both mode and the constructor
 * used. In the form role, mode 0 is the ayanamsha EditText, mode 1 is an EditText saved as the
 * person's name, and any other mode holds a Gender value.
 */
public final class FormFieldHolder extends DbTransactionManager {
    public final int mode;
    public Object target;

    public FormFieldHolder(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Maps an Ayanamsha to a string resource by ordinal. Ordinals 0 and 1 both give the
     * chitrapaksha label, 2 gives bvraman, 3 krishnamurti and 4 tropical, and any higher ordinal
     * gives 0. A null argument throws NullPointerException at ordinal().
     */
    public static int ayanamshaLabel(Ayanamsha ayanamsha) {
        int ordinal = ayanamsha.ordinal();
        return (ordinal == 0 || ordinal == 1) ? R.string.dorrotec_ayanamsha_chitrapaksha : ordinal != 2 ? ordinal != 3 ? ordinal != 4 ? 0 : R.string.dorrotec_ayanamsha_tropical : R.string.dorrotec_ayanamsha_krishnamurti : R.string.dorrotec_ayanamsha_bvraman;
    }

    public final void saveInputTo(DorrotecData dorrotecData) {
        switch (this.mode) {
            case 0:
                // The saved value is the view's tag, not its text, so it is whichever Ayanamsha
                // initViews, showValue or reset stored last.
                dorrotecData.ayanamsha = (Ayanamsha) ((EditText) this.target).getTag();
                return;
            case 1:
                // Trims the text and collapses each whitespace run to one space, e.g. "  Ravi
                // Kumar " becomes "Ravi Kumar".
                dorrotecData.setName(((EditText) this.target).getText().toString().trim().replaceAll("\\s+", " "));
                return;
            default:
                // Within this class only the Gender constructor and showValue assign a Gender to
                // target. This saves the last value either of them set, unless other code changes
                // target in between.
                dorrotecData.gender = (Gender) this.target;
                return;
        }
    }

    public final void initViews() {
        switch (this.mode) {
            case 0:
                // Modes 0 and 1 get their target here, so initViews must run before showValue,
                // saveInputTo or reset. Under the FormPresenter-and-mode constructor, target is
                // null until then and those calls would throw NullPointerException.
                this.target = (EditText) requireRootView().findViewById(R.id.edit_text_ayanamsha);
                ((EditText) this.target).setTag(Ayanamsha.kAyanamshaChitraPaksha);
                StateListDrawable textEditorFocusDrawable = ((ThemeDrawables) this.themeDrawables).getTextEditorFocusDrawable();
                ThemeDrawables themeDrawables = (ThemeDrawables) this.themeDrawables;
                EditText editText = (EditText) this.target;
                themeDrawables.getClass();
                editText.setBackground(textEditorFocusDrawable);
                return;
            case 1:
                this.target = (EditText) requireRootView().findViewById(R.id.edit_text_name);
                setupField((EditText) this.target, false);
                StateListDrawable textEditorFocusDrawable2 = ((ThemeDrawables) this.themeDrawables).getTextEditorFocusDrawable();
                ThemeDrawables themeDrawables2 = (ThemeDrawables) this.themeDrawables;
                EditText editText2 = (EditText) this.target;
                themeDrawables2.getClass();
                editText2.setBackground(textEditorFocusDrawable2);
                return;
            default:
                RadioButton radioButton = (RadioButton) requireRootView().findViewById(R.id.radio_male_option);
                RadioButton radioButton2 = (RadioButton) requireRootView().findViewById(R.id.radio_female_option);
                // Each radio button gets its own drawable because a Drawable holds its own state.
                // One shared instance would show the same pressed or checked state on both
                // buttons.
                StateListDrawable createCheckableStateDrawable = ((ThemeDrawables) this.themeDrawables).createCheckableStateDrawable(R.attr.dorrotecFormRadioButtonBgNormal, R.attr.drawableStrokeColorPressed, R.attr.dorrotecFormRadioButtonBgFocused);
                ((ThemeDrawables) this.themeDrawables).getClass();
                radioButton.setBackground(createCheckableStateDrawable);
                StateListDrawable createCheckableStateDrawable2 = ((ThemeDrawables) this.themeDrawables).createCheckableStateDrawable(R.attr.dorrotecFormRadioButtonBgNormal, R.attr.drawableStrokeColorPressed, R.attr.dorrotecFormRadioButtonBgFocused);
                ((ThemeDrawables) this.themeDrawables).getClass();
                radioButton2.setBackground(createCheckableStateDrawable2);
                return;
        }
    }

    public final void showValue(DorrotecData dorrotecData) {
        switch (this.mode) {
            case 0:
                Ayanamsha ayanamsha = dorrotecData.ayanamsha;
                String label = resolveString(ayanamshaLabel(ayanamsha));
                ((EditText) this.target).setText(label);
                ((EditText) this.target).setTag(ayanamsha);
                return;
            case 1:
                ((EditText) this.target).setText(dorrotecData.name);
                return;
            default:
                // Copying the gender into target here means a later saveInputTo writes the same
                // value back unless target changes in between.
                this.target = dorrotecData.gender;
                RadioGroup radioGroup = (RadioGroup) requireRootView().findViewById(R.id.radiogroup_gender_option);
                ImageView imageView = (ImageView) requireRootView().findViewById(R.id.image_page_heading);
                // Enum constants compare by identity. Any other value, including kNone or null,
                // falls to the last branch, which passes id 0 to check and shows the default
                // person icon.
                if (Gender.kFemale == this.target) {
                    radioGroup.check(R.id.radio_female_option);
                    imageView.setImageResource(R.mipmap.icon_hm_female);
                    return;
                } else if (Gender.kMale == this.target) {
                    radioGroup.check(R.id.radio_male_option);
                    imageView.setImageResource(R.mipmap.icon_hm_male);
                    return;
                } else {
                    radioGroup.check(0);
                    imageView.setImageResource(R.drawable.icon_person_default);
                    return;
                }
        }
    }

    public final void reset() {
        switch (this.mode) {
            // Mode 0 resets both the visible label and the tag. The default branch empties the
            // EditText and moves focus to it.
            case 0:
                String label = resolveString(R.string.dorrotec_ayanamsha_chitrapaksha);
                ((EditText) this.target).setText(label);
                ((EditText) this.target).setTag(Ayanamsha.kAyanamshaChitraPaksha);
                return;
            default:
                ((EditText) this.target).setText("");
                ((EditText) this.target).requestFocus();
                return;
        }
    }

    @Override
    public final void d() {
        switch (this.mode) {
            case 0:
                ((ArrayMap) this.target).clear();
                return;
            default:
                ((ArraySet) this.target).clear();
                return;
        }
    }

    @Override
    public final Object e(int index, int offset) {
        switch (this.mode) {
            case 0:
                // For the map, offset 0 returns the key at index and any other offset returns the
                // value. The set has one element per index, so offset is ignored there.
                return offset == 0 ? ((ArrayMap) this.target).keyAt(index) : ((ArrayMap) this.target).valueAt(index);
            default:
                return ((ArraySet) this.target).valueAt(index);
        }
    }

    @Override
    public final ArrayMap f() {
        switch (this.mode) {
            case 0:
                return (ArrayMap) this.target;
            default:
                throw new UnsupportedOperationException("not a map");
        }
    }

    @Override
    public final int g() {
        switch (this.mode) {
            case 0:
                return ((ArrayMap) this.target).size();
            default:
                return ((ArraySet) this.target).size();
        }
    }

    @Override
    public final int h(Object object) {
        switch (this.mode) {
            case 0:
                return ((ArrayMap) this.target).indexOfKey(object);
            default:
                return ((ArraySet) this.target).indexOf(object);
        }
    }

    @Override
    public final int i(Object object) {
        switch (this.mode) {
            case 0:
                // ArrayMap keeps its value lookup to itself, so the values are walked here.
                ArrayMap values = (ArrayMap) this.target;
                for (int n = 0; n < values.size(); n++) {
                    // Objects.equals lets a null argument match a null value. The scan returns the
                    // first match, so duplicate values report the lowest index, and its cost grows
                    // with map size.
                    if (Objects.equals(values.valueAt(n), object)) {
                        return n;
                    }
                }
                return -1;
            default:
                return ((ArraySet) this.target).indexOf(object);
        }
    }

    @Override
    public final void j(Object object, Object value) {
        switch (this.mode) {
            case 0:
                ((ArrayMap) this.target).put(object, value);
                return;
            default:
                ((ArraySet) this.target).add(object);
                return;
        }
    }

    @Override
    public final void k(int index) {
        switch (this.mode) {
            case 0:
                ((ArrayMap) this.target).removeAt(index);
                return;
            default:
                ((ArraySet) this.target).removeAt(index);
                return;
        }
    }

    @Override
    public final Object l(int index, Object object) {
        switch (this.mode) {
            case 0:
                ArrayMap map = (ArrayMap) this.target;
                // The index is doubled plus one and then halved again, which gives back the same
                // index. For example, index 3 becomes 7, and 7 >> 1 is 3, so setValueAt replaces
                // the value at index 3 and returns the old one.
                int valueIndex = (index << 1) + 1;
                return map.setValueAt(valueIndex >> 1, object);
            default:
                throw new UnsupportedOperationException("not a map");
        }
    }

    @Override
    public final String n() {
        switch (this.mode) {
            case 0:
                // Each statement has ? placeholders the caller must bind: one parameter for mode 0
                // and three for any other mode.
                return "DELETE FROM worktag WHERE work_spec_id=?";
            default:
                return "UPDATE event_image SET last_poll_timestamp = ?  Where event = ?  AND theme = ? ";
        }
    }

    /**
     * Sets up the collection and SQL role. target should be an ArrayMap when mode is 0 and an
     * ArraySet otherwise.
     */
    public FormFieldHolder(Object target, RoomDatabase database, int mode) {
        super(database);
        this.mode = mode;
        this.target = target;
    }

    /**
     * Leaves target null; initViews fills it for modes 0 and 1.
     */
    public FormFieldHolder(FormPresenter formPresenter, int mode) {
        super(formPresenter);
        this.mode = mode;
    }

    /**
     * Fixes mode 2, the gender role, with kNone as the value until showValue replaces it.
     */
    public FormFieldHolder(FormPresenter formPresenter) {
        super(formPresenter);
        this.mode = 2;
        this.target = Gender.kNone;
    }
}
