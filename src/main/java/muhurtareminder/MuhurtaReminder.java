package muhurtareminder;

/**
 * One row of muhurta_reminder_table. id stays null until the insert assigns it.
 */
public final class MuhurtaReminder {
    public Long id = null;
    public Long muhurtaCode = 0L;
    public String title = "";
    public String description = "";
    public String muhurtaDateTime = "";
    public String reminderDateTime = "";
}
