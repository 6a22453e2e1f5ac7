/*
 * Names the recurrence periods, each with a lowercase text label, and maps a label back to its
 * period.
 */
package recurrence;

public enum RecurrencePeriod {
    kUndefined("undefined"),
    kDaily("daily"),
    kWeekly("weekly"),
    kMonthly("monthly"),
    kYearly("yearly");
    
    public final String label;

    private RecurrencePeriod(String label) {
        this.label = label;
    }

    public static RecurrencePeriod fromLabel(String label) {
        // Exact, case-sensitive match; "Daily" or "undefined" yields kUndefined, and a null label
        // throws.
        return label.equals("daily") ? kDaily : label.equals("weekly") ? kWeekly : label.equals("monthly") ? kMonthly : label.equals("yearly") ? kYearly : kUndefined;
    }
}
