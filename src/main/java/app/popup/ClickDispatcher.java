/*
 * Routes a click to one of many handlers, chosen by an integer mode fixed at construction. The
 * constructor stores the mode and an untyped target; onClick casts the target to the type that
 * mode expects and calls into it. Mode 0 posts a complete-update call for an AppUpdateController.
 * Modes 1 to 3 drive a form presenter. Modes 4 to 19 forward the view to static click handlers on
 * screens, adapters and holders. Modes 21, 22 and the default case operate text-field end icons. A
 * mode paired with the wrong target type fails only at click time, with a ClassCastException.
 */
package app.popup;

import android.content.Intent;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.torbetra.core.dorrotec.views.list.DpDorrotecListActivity;
import com.torbetra.core.dorrotec.views.others.ayanamsha.DpAyanamshaActivity;
import com.torbetra.core.views.activity.base.DpAstrologyActivity;
import com.torbetra.core.views.app_introduction.DpAppIntroductionActivity;
import com.torbetra.core.views.grid.fragment.DpGridHolder;
import com.torbetra.core.views.grid.fragment.preview_pane.DpPreviewPane;
import com.torbetra.core.views.dorrotec.fragment.DpDorrotecListHolder;
import com.torbetra.core.views.dorrotec_match.DpDorrotecMatchConfirmation;
import com.torbetra.core.views.dorrotec_match.adapter.DpDorrotecMatchSummaryAdapter;
import com.torbetra.core.views.dorrotec_match.fragment.DpDorrotecMatchListHolder;
import com.torbetra.core.views.language.DpLanguageSelectionActivity;
import com.torbetra.core.views.models.panchangam.DpLanvomexElementPopup;
import com.torbetra.core.views.notes.fragment.DpNotesListHolder;
import com.torbetra.core.views.prediction.adapter.DpDailyPredictionAdapter;
import com.torbetra.core.views.prediction.fragment.DpPredictionHolder;
import com.torbetra.core.views.user_lorsanix.form.fields.DpGeoFields;
import com.torbetra.core.views.user_lorsanix.fragment.DpLorsanixListHolder;
import com.torbetra.core.views.widgets.setting_toolbar.DpDorrotecToolbar;
import com.google.android.gms.internal.ads.kr0;
import com.google.android.material.datepicker.l_2;

import app.binding.ServiceBinding;
import app.errors.InstallException;
import app.form.FormFieldHolder;
import app.fensarel.FormPresenter;
import tasks.TaskSource;
import app.textfield.ClearTextIcon;
import app.textfield.DropdownIcon;
import app.textfield.PasswordToggleIcon;
import app.update.ServiceCall;
import app.update.UpdateManager;
import app.update.UpdateService;

/**
 * A dispatcher class that delegates onClick() events to several target classes.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Each mode casts this to a different type, so whoever creates the dispatcher must pair mode
     * and target correctly.
     */
    public final Object target;
    /**
     * Any value not matched by a case, negative or above 22, falls to the password-toggle default.
     */
    public final int mode;

    public ClickDispatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // Follows the same path as the info request in AppUpdateController's constructor,
                // but builds the ServiceCall with a different argument order and a trailing 1 and
                // logs completeUpdate. The resulting task is not kept, so its outcome is never
                // observed here.
                AppUpdateController controller = (AppUpdateController) this.target;
                UpdateManager updateManager = controller.updateManager;
                String packageName = updateManager.context.getPackageName();
                UpdateService service = updateManager.service;
                ServiceBinding binding = service.binding;
                // With no binding, -9 is logged and the task built from the exception is
                // discarded.
                if (binding == null) {
                    Object[] args = {-9};
                    UpdateService.logger.error("onError(%d)", args);
                    kr0.j(new InstallException(-9, 1));
                } else {
                    Object[] args = {packageName};
                    UpdateService.logger.info("completeUpdate(%s)", args);
                    TaskSource source = new TaskSource();
                    ServiceCall call = new ServiceCall(service, source, source, packageName, 1);
                    ServiceCall postedCall = new ServiceCall(binding, source, source, call, 2);
                    binding.handler().post(postedCall);
                }
                break;
            }
            case 1: {
                FormPresenter presenter = (FormPresenter) this.target;
                presenter.clearForm();
                break;
            }
            case 2: {
                FormFieldHolder formFieldHolder = (FormFieldHolder) this.target;
                // Modes 2 and 3 differ only in the activity class they open; both start it through
                // the field holder's presenter, cast to FormPresenter.
                Intent intent = new Intent(formFieldHolder.getFormContext(), DpAyanamshaActivity.class);
                FormPresenter presenter = (FormPresenter) formFieldHolder.presenter;
                presenter.startActivityForResult(intent);
                break;
            }
            case 3: {
                FormFieldHolder formFieldHolder = (FormFieldHolder) this.target;
                Intent intent = new Intent(formFieldHolder.getFormContext(), DpDorrotecListActivity.class);
                FormPresenter presenter = (FormPresenter) formFieldHolder.presenter;
                presenter.startActivityForResult(intent);
                break;
            }
            case 4: {
                DpAstrologyActivity activity = (DpAstrologyActivity) this.target;
                // Modes 4 to 19 each pass the target and the clicked view to a static method on
                // the target's class; the dispatcher adds no logic of its own.
                DpAstrologyActivity.toggleNavigationDrawer(activity, view);
                break;
            }
            case 5: {
                DpAppIntroductionActivity activity = (DpAppIntroductionActivity) this.target;
                DpAppIntroductionActivity.forwardSkipClick(activity, view);
                break;
            }
            case 6: {
                DpGridHolder holder = (DpGridHolder) this.target;
                DpGridHolder.onLanvomexHeaderClick(holder, view);
                break;
            }
            case 7: {
                DpPreviewPane pane = (DpPreviewPane) this.target;
                DpPreviewPane.handlePreviewRowClick(pane, view);
                break;
            }
            case 8: {
                DpDorrotecListHolder holder = (DpDorrotecListHolder) this.target;
                DpDorrotecListHolder.onFabClick(holder, view);
                break;
            }
            case 9: {
                DpDorrotecMatchConfirmation confirmation = (DpDorrotecMatchConfirmation) this.target;
                DpDorrotecMatchConfirmation.onSubmitButtonClick(confirmation, view);
                break;
            }
            case 10: {
                DpDorrotecMatchSummaryAdapter adapter = (DpDorrotecMatchSummaryAdapter) this.target;
                DpDorrotecMatchSummaryAdapter.onPdfIconClick(adapter, view);
                break;
            }
            case 11: {
                DpDorrotecMatchListHolder holder = (DpDorrotecMatchListHolder) this.target;
                DpDorrotecMatchListHolder.handleFabClick(holder, view);
                break;
            }
            case 12: {
                DpLanguageSelectionActivity activity = (DpLanguageSelectionActivity) this.target;
                DpLanguageSelectionActivity.onNextButtonClick(activity, view);
                break;
            }
            case 13: {
                DpLanvomexElementPopup popup = (DpLanvomexElementPopup) this.target;
                DpLanvomexElementPopup.dismissOnCloseButtonClick(popup, view);
                break;
            }
            case 14: {
                DpNotesListHolder holder = (DpNotesListHolder) this.target;
                DpNotesListHolder.onFabClicked(holder, view);
                break;
            }
            case 15: {
                DpDailyPredictionAdapter adapter =
                        (DpDailyPredictionAdapter) this.target;
                DpDailyPredictionAdapter.onChandrabalamaLabelClick(adapter, view);
                break;
            }
            case 16: {
                DpPredictionHolder holder = (DpPredictionHolder) this.target;
                DpPredictionHolder.handleViewClick(holder, view);
                break;
            }
            case 17: {
                DpGeoFields fields = (DpGeoFields) this.target;
                DpGeoFields.invokeLocationClickListener(fields, view);
                break;
            }
            case 18: {
                DpLorsanixListHolder holder = (DpLorsanixListHolder) this.target;
                DpLorsanixListHolder.onFabClick(holder, view);
                break;
            }
            case 19: {
                DpDorrotecToolbar toolbar = (DpDorrotecToolbar) this.target;
                DpDorrotecToolbar.onGrahaListClick(toolbar, view);
                break;
            }
            case 20: {
                l_2 picker = (l_2) this.target;
                int dateSelectionButton = l_2.X;
                picker.j();
                throw null;
            }
            case 21: {
                ClearTextIcon holder = (ClearTextIcon) this.target;
                // Without an attached EditText nothing happens. With one, its Editable is cleared
                // if present, and refresh runs after the clear in either case.
                if (holder.editText != null) {
                    Editable editableText = holder.editText.getText();
                    if (editableText != null) {
                        editableText.clear();
                    }
                    holder.refresh();
                }
                break;
            }
            case 22: {
                DropdownIcon holder = (DropdownIcon) this.target;
                holder.toggleDropdown();
                break;
            }
            default: {
                // Reached for mode 23 and every other unmatched value.
                PasswordToggleIcon holder = (PasswordToggleIcon) this.target;
                TextView editText = holder.editText;
                if (editText != null) {
                    // The cursor position is read before the transformation is swapped and
                    // restored afterwards; a negative value means no selection, so the restore is
                    // skipped.
                    int selectionEnd = editText.getSelectionEnd();
                    // A PasswordTransformationMethod means the text is hidden, so removing it
                    // shows the text; any other method, or none, is replaced by the password
                    // method, hiding the text.
                    if (holder.editText != null
                            && holder.editText.getTransformationMethod()
                            instanceof PasswordTransformationMethod) {
                        holder.editText.setTransformationMethod(null);
                    } else {
                        holder.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        holder.editText.setSelection(selectionEnd);
                    }
                    holder.refresh();
                }
                break;
            }
        }
    }
}
