package app.upgrade;

import android.view.View;
import android.widget.CheckBox;

import java.util.HashMap;

import app.calendar.FestivalChannel;

/**
 * A choice of the festival notification dialog: a tap on the check box records its state for the
 * channel; a tap on the label toggles the check box first.
 */
public final class ChoiceClickListener implements View.OnClickListener {
    public final HashMap<FestivalChannel, Boolean> choices;
    public final FestivalChannel channel;
    public final CheckBox checkBox;
    public final boolean toggle;

    /** The check box's own listener. */
    public ChoiceClickListener(HashMap<FestivalChannel, Boolean> choices, FestivalChannel channel,
                               CheckBox checkBox) {
        this.choices = choices;
        this.channel = channel;
        this.checkBox = checkBox;
        this.toggle = false;
    }

    /** The label's listener. */
    public ChoiceClickListener(CheckBox checkBox, HashMap<FestivalChannel, Boolean> choices,
                               FestivalChannel channel) {
        this.choices = choices;
        this.channel = channel;
        this.checkBox = checkBox;
        this.toggle = true;
    }

    @Override
    public void onClick(View view) {
        if (toggle) {
            checkBox.toggle();
        }
        choices.put(channel, checkBox.isChecked());
    }
}
