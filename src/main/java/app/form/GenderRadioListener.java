package app.form;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.grid.drawables.ThemeDrawables;
import app.welroro.Gender;

import com.torbetra.core.R;

/**
 * The class to observe and respond to the changes in gender.
 */
public final class GenderRadioListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * The form that owns the gender radio group; its form view is searched for the checked button
     * and its dorrotecGender is updated on every change.
     */
    public final FormFieldHolder host;

    /**
     * The image icon to represent male/female/person.
     */
    public final ImageView genderIcon;

    /**
     * The radio button to select male gender type.
     */
    public final RadioButton maleOption;

    /**
     * The radio button to select female gender type.
     */
    public final RadioButton femaleOption;

    /**
     * The color for the selected state.
     */
    public final int selectedColor;

    /**
     * The color for the unselected state.
     */
    public final int unselectedColor;

    /**
     * The two colors go to setTextColor, so they must be resolved color values, not resource IDs.
     */
    public GenderRadioListener(
            FormFieldHolder host,
            ImageView genderIcon,
            RadioButton maleOption,
            RadioButton femaleOption,
            int selectedColor,
            int unselectedColor
    ) {
        this.host = host;
        this.genderIcon = genderIcon;
        this.maleOption = maleOption;
        this.femaleOption = femaleOption;
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Note down the selected gender.
        RadioButton genderOption = (RadioButton)host.requireRootView().findViewById(checkedId);
        // RadioGroup passes -1 when its selection is cleared, and findViewById then returns null,
        // so the gender falls back to kNone. A found button must carry a Gender tag or the cast
        // throws.
        host.target = (genderOption != null) ? (Gender)genderOption.getTag()
            : Gender.kNone;

        // Resource ID for unselected male/female gender symbol.
        int unselectedMaleSymbolId = ((ThemeDrawables)host.themeDrawables).resolveAttrResourceId(
            R.attr.dorrotecFormGenderMaleUnselectedDrawable
        );
        // Unselected symbols are resolved from theme attributes on every change, so they follow
        // the current theme; the selected symbols are fixed mipmaps.
        int unselectedFemaleSymbolId = ((ThemeDrawables)host.themeDrawables).resolveAttrResourceId(
            R.attr.dorrotecFormGenderFemaleUnselectedDrawable
        );

        final ImageView icon = genderIcon;
        final RadioButton maleRadioButton = maleOption;
        final RadioButton femaleRadioButton = femaleOption;
        final int highlightColor = selectedColor;
        final int dimmedColor = unselectedColor;

        // Select the correct gender icon image and radio button label state.
        if (checkedId == R.id.radio_male_option) {
            icon.setImageResource(R.mipmap.icon_hm_male);
            maleRadioButton.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.icon_hm_male_symbol_selected, 0, 0, 0
            );
            femaleRadioButton.setCompoundDrawablesWithIntrinsicBounds(
                unselectedFemaleSymbolId, 0, 0, 0
            );
            maleRadioButton.setTextColor(highlightColor);
            femaleRadioButton.setTextColor(dimmedColor);
        } else if (checkedId == R.id.radio_female_option) {
            icon.setImageResource(R.mipmap.icon_hm_female);
            femaleRadioButton.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.icon_hm_female_symbol_selected, 0, 0, 0
            );
            maleRadioButton.setCompoundDrawablesWithIntrinsicBounds(
                unselectedMaleSymbolId, 0, 0, 0
            );
            maleRadioButton.setTextColor(dimmedColor);
            femaleRadioButton.setTextColor(highlightColor);
        } else {
            // Any other ID, including -1 from a cleared group, shows the default person icon with
            // both options dimmed.
            icon.setImageResource(R.drawable.icon_person_default);
            maleRadioButton.setCompoundDrawablesWithIntrinsicBounds(
                unselectedMaleSymbolId, 0, 0, 0
            );
            femaleRadioButton.setCompoundDrawablesWithIntrinsicBounds(
                unselectedFemaleSymbolId, 0, 0, 0
            );
            maleRadioButton.setTextColor(dimmedColor);
            femaleRadioButton.setTextColor(dimmedColor);
        }
    }
}
