/*
 * Bundles an activity with a note data source built on it, its permission helper, and a slot
 * holding the running calendar upload task.
 */
package app.calendar;

import app.notes.NoteDataSource;
import permissions.PermissionUtils;

import com.torbetra.core.views.activity.base.DpActivity;

public final class ActivityComponents {

    public final DpActivity  activity;
    public final NoteDataSource repository;
    public final PermissionUtils    permissionUtils;
    public  GoogleCalendarUploadTask calendarTask = null;

    public ActivityComponents(DpActivity dpApp) {
        activity = dpApp;
        repository = new NoteDataSource(dpApp);
        permissionUtils = activity.getPermissionUtils();
    }
}
