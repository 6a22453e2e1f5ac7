/*
 * Wraps an update manager for one activity. The constructor builds or reuses a shared update
 * component, takes its update manager, and at once posts a request for this package's update info,
 * keeping the resulting task in updateTask. Callers such as UpdateStateConsumer read that info and
 * then call either showRestartSnackbar or startUpdate. The snackbar's action button routes through
 * ClickDispatcher mode 0 to post a complete-update call. startUpdate records the type in
 * updateType and launches the flow through the activity's result launcher. updateType is shared
 * state: UpdateStateConsumer checks it is still 0 before it offers a restart.
 */
package app.popup;

import android.content.Context;
import android.content.IntentSender;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.torbetra.core.R;
import com.torbetra.core.views.activity.base.DpActivity;
import com.torbetra.core.views.settings.DpSettings;
import com.google.android.gms.internal.ads.kr0;
import com.google.android.material.snackbar.SnackbarContentLayout;

import app.binding.InstanceProvider;
import app.binding.ServiceBinding;
import app.builders.ComponentBuilder;
import color.ColorResolver;
import app.errors.InstallException;
import app.ads.ViewClickListener;
import app.modules.ContextModule;
import app.ui.bar.MessageBar;
import app.notice.NoticeCallback;
import app.notice.NoticeManager;
import app.notice.NoticeRecord;
import adsession.OmidAdSessionContext;
import errors.ErrorReporter;
import app.result.ResultLauncher;
import app.result.SenderRequest;
import tasks.PendingTask;
import tasks.TaskSource;
import app.update.ServiceCall;
import app.update.UpdateComponentHolder;
import app.update.UpdateInfo;
import app.update.UpdateManager;
import app.update.UpdateOptions;
import app.update.UpdateService;

/**
 * Manages app in-app updates for this Android application.
 */
public final class AppUpdateController {
    /**
     * Application context taken from the activity in the constructor; used to build the shared
     * component and to resolve the action button's text color.
     */
    public final Context context;
    /**
     * Host activity; supplies the root view that the snackbar attaches under and the in-app update
     * result launcher.
     */
    public final DpActivity activity;
    /**
     * Settings singleton; UpdateStateConsumer reads the pending reminder count from it.
     */
    public final DpSettings settings;

    /**
     * Obtained from the shared component's provider; ClickDispatcher mode 0 reuses its context and
     * service to post the complete-update call.
     */
    public final UpdateManager updateManager;
    /**
     * Task for the update-info request posted in the constructor; when no service binding exists
     * it instead holds what is built from an InstallException with code -9.
     */
    public final PendingTask updateTask;
    /**
     * Never assigned in this class; unregisterInstallListener returns early while it is null.
     */
    public InstallStateListener installListener;

    // Update type of the last update flow that was started.
    public int updateType;

    /**
     * Runs the update-info request eagerly, so constructing a controller already posts work to the
     * service binding's handler.
     */
    public AppUpdateController(DpActivity activity) {
        this.activity = activity;
        Context applicationContext = activity.getApplicationContext();
        this.context = applicationContext;
        this.settings = DpSettings.getSingletonInstance(activity);
        // Starts at 0, which is the value UpdateStateConsumer mode 0 requires before it shows the
        // restart snackbar; every startUpdate call overwrites it.
        this.updateType = 0;

        // Create the shared update component once.
        OmidAdSessionContext component;
        // Synchronizing on the holder class makes the null check and the build one atomic step, so
        // concurrent constructors build the component at most once and all read the same instance.
        synchronized (UpdateComponentHolder.class) {
            if (UpdateComponentHolder.component == null) {
                ComponentBuilder builder = new ComponentBuilder(22, 0);
                Context appContext = this.context.getApplicationContext();
                // Falls back to the activity's application context if the second
                // getApplicationContext call returns null.
                builder.contextModule = new ContextModule(appContext != null ? appContext
                        : applicationContext);
                UpdateComponentHolder.component = builder.build();
            }
            component = UpdateComponentHolder.component;
        }
        // The provider's result is cast directly; anything other than an UpdateManager fails here
        // with a ClassCastException.
        this.updateManager = (UpdateManager) ((InstanceProvider) component.updateManagerProvider).get();

        // Request the update info for this package.
        String packageName = updateManager.context.getPackageName();
        UpdateService service = updateManager.service;
        ServiceBinding binding = service.binding;
        PendingTask task;
        // Without a binding the service cannot be reached, so this path logs code -9 and stores
        // the task built from the exception instead of posting anything.
        if (binding == null) {
            Object[] args = {-9};
            UpdateService.logger.error("onError(%d)", args);
            task = kr0.j(new InstallException(-9, 1));
        } else {
            Object[] args = {packageName};
            UpdateService.logger.info("requestUpdateInfo(%s)", args);
            TaskSource source = new TaskSource();
            // The request call is wrapped in a second ServiceCall on the binding and posted to the
            // binding's handler; the caller observes the outcome only through source.task.
            ServiceCall call = new ServiceCall(service, source, packageName, source);
            ServiceCall postedCall = new ServiceCall(binding, source, source, call, 2);
            binding.handler().post(postedCall);
            task = source.task;
        }
        this.updateTask = task;
    }

    /**
     * Shows an indefinite snackbar that offers to restart the app for the downloaded update.
     */
    public final void showRestartSnackbar() {
        // Get the root view of the current screen.
        View container = activity.findViewById(android.R.id.content).getRootView();
        int[] attrs = MessageBar.STYLE_ATTRS;
        CharSequence text = container.getResources().getText(R.string.app_update_downloaded);

        // Walk up to a CoordinatorLayout, else the content FrameLayout, else the outermost FrameLayout.
        ViewGroup parentGroup = null;
        // Stops at the first CoordinatorLayout, or at the FrameLayout whose id is
        // android.R.id.content; any other FrameLayout is remembered and the walk continues, so
        // with neither match parentGroup ends as the last FrameLayout met on the way up.
        do {
            if (container instanceof CoordinatorLayout) {
                parentGroup = (ViewGroup) container;
                break;
            }
            if (container instanceof FrameLayout) {
                if (container.getId() == android.R.id.content) {
                    parentGroup = (ViewGroup) container;
                    break;
                }
                parentGroup = (ViewGroup) container;
            }
            ViewParent parent = container.getParent();
            if (parent instanceof View) {
                container = (View) parent;
            } else {
                container = null;
            }
        } while (container != null);
        // Reached only when the path contained no CoordinatorLayout and no FrameLayout.
        if (parentGroup == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }

        Context popupContext = parentGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(popupContext);
        // When the theme resolves both attributes at indexes 0 and 1, the mtrl snackbar layout is
        // inflated; if either returns -1, the design layout is used instead.
        TypedArray array = popupContext.obtainStyledAttributes(MessageBar.STYLE_ATTRS);
        int noActionFlag = 0;
        int resourceId = array.getResourceId(0, -1);
        int resourceId1 = array.getResourceId(1, -1);
        // Recycled as soon as both ids are read, as TypedArray requires, before inflation uses
        // them.
        array.recycle();
        SnackbarContentLayout layout = (SnackbarContentLayout) inflater.inflate(resourceId != -1 && resourceId1 != -1
                ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include, parentGroup, false);
        MessageBar popup = new MessageBar(popupContext, parentGroup, layout, layout);
        ((SnackbarContentLayout) popup.view.getChildAt(0)).getMessageView().setText(text);
        // timeout stays -2 unless duration differs from -2; because duration is set to -2 on the
        // next line, the branch below is skipped and the notice record receives -2.
        int timeout = -2;
        popup.duration = -2;

        int textColor = ColorResolver.getColor(context, R.color.theme_universal_white_focused_text);
        // Mode 0 makes the action button post a complete-update call through this controller's
        // update manager.
        ClickDispatcher restartListener = new ClickDispatcher(0, this);
        CharSequence actionText = popupContext.getText(R.string.app_update_restart);
        Button actionView = ((SnackbarContentLayout) popup.view.getChildAt(0)).getActionView();
        // An empty action label hides the button and clears its listener; hasAction false would
        // also drop FLAG_CONTENT_CONTROLS from the timeout flags below.
        if (!TextUtils.isEmpty(actionText)) {
            popup.hasAction = true;
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(actionText);
            actionView.setOnClickListener(new ViewClickListener(popup, 16, restartListener));
        } else {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
            popup.hasAction = false;
        }
        ((SnackbarContentLayout) popup.view.getChildAt(0)).getActionView().setTextColor(textColor);

        // Show the snackbar through the manager.
        NoticeManager manager = NoticeManager.getInstance();
        int duration = popup.duration;
        if (duration != -2) {
            int sdkVersion = Build.VERSION.SDK_INT;
            AccessibilityManager accessibilityManager = popup.accessibilityManager;
            // From API 29 the timeout comes from the accessibility manager.
            if (sdkVersion >= Build.VERSION_CODES.Q) {
                timeout = accessibilityManager.getRecommendedTimeoutMillis(duration, (popup.hasAction ? AccessibilityManager.FLAG_CONTENT_CONTROLS : noActionFlag)
                        | AccessibilityManager.FLAG_CONTENT_ICONS | AccessibilityManager.FLAG_CONTENT_TEXT);
            } else if (!popup.hasAction || !accessibilityManager.isTouchExplorationEnabled()) {
                timeout = duration;
            }
        }
        NoticeCallback callback = popup.callback;
        Object lock = manager.lock;
        // Every read and write of current and next happens under the manager's lock.
        synchronized (lock) {
            // If this popup's callback is already current, only its duration changes: its pending
            // handler messages are removed and its timeout is rescheduled.
            if (manager.isCurrent(callback)) {
                NoticeRecord current = manager.current;
                current.duration = timeout;
                manager.handler.removeCallbacksAndMessages(current);
                manager.scheduleTimeout(manager.current);
            } else {
                NoticeRecord next = manager.next;
                // A queued record for the same callback is updated in place rather than replaced,
                // so repeated calls do not queue a second record.
                if (next != null && callback != null && next.callback.get() == callback) {
                    manager.next.duration = timeout;
                } else {
                    manager.next = new NoticeRecord(timeout, callback);
                }
                NoticeRecord current = manager.current;
                // The manager first tries cancel(current, 4) on the showing record; when nothing
                // is showing or cancel returns false, current is cleared and the queued record is
                // shown at once.
                if (current == null || !manager.cancel(current, 4)) {
                    manager.current = null;
                    manager.showNext();
                }
            }
        }
    }

    /**
     * Unregisters the install listener from the update manager, if both are set.
     *
     * @see #updateManager
     */
    public final void unregisterInstallListener() {
        // Returns early when either is null, so calling it before installListener is assigned does
        // nothing.
        if (updateManager == null || installListener == null) {
            return;
        }

        // The registry change runs while holding the manager's own monitor.
        synchronized (updateManager) {
            updateManager.listenerRegistry.unregister(installListener);
        }
    }

    /**
     * Starts the update flow of the given type through the activity's result launcher.
     *
     * @param updateType update type passed to the update options
     */
    public final void startUpdate(UpdateInfo appUpdateInfo,
                                  int updateType) {
        try {
            // Recorded before any check, so updateType changes even when no flow is launched
            // below.
            this.updateType = updateType;
            byte setProperties = (byte) ((byte) (0 | 1) | 2);
            if (setProperties != 3) {
                StringBuilder builder = new StringBuilder();
                if ((setProperties & 1) == 0) {
                    builder.append(" appUpdateType");
                }
                if ((setProperties & 2) == 0) {
                    builder.append(" allowAssetPackDeletion");
                }
                throw new IllegalStateException("Missing required properties:".concat(builder.toString()));
            }
            // Asset-pack deletion is always passed as false.
            UpdateOptions updateOptions = new UpdateOptions(
                    updateType, /* allowAssetPackDeletion= */ false);

            ResultLauncher launcher = activity.getInAppUpdateResultLauncher();
            // Launches only when the info and the launcher exist, the info yields a pending intent
            // for these options, and no flow was launched from this info before. The flag is set
            // before launching, so a second call with the same info does nothing.
            if (appUpdateInfo != null && launcher != null
                    && appUpdateInfo.pendingIntentFor(updateOptions) != null
                    && !appUpdateInfo.updateFlowLaunched) {
                appUpdateInfo.updateFlowLaunched = true;
                IntentSender intentSender = appUpdateInfo.pendingIntentFor(updateOptions).getIntentSender();
                launcher.launch(new SenderRequest(intentSender, null, 0, 0));
            }
        } catch (Exception exception) {
            // Every exception is caught here; report is called without the exception, and nothing
            // is rethrown.
            ErrorReporter.report();
        }
    }

}
