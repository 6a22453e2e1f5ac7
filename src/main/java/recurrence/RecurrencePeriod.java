package recurrence;

public enum RecurrencePeriod {
    kUndefined("undefined"),
    kDaily("daily"),
    kWeekly("weekly"),
    kMonthly("monthly"),
    kYearly("yearly");
    
    public final String label;

    private RecurrencePeriod(String str) {
        this.label = str;
    }

    /**
     * Matching is exact and case-sensitive. Any unknown label, including "undefined", gives
     * kUndefined. A null label throws NullPointerException.
     */
    public static RecurrencePeriod fromLabel(String str) {
        return str.equals("daily") ? kDaily : str.equals("weekly") ? kWeekly : str.equals("monthly") ? kMonthly : str.equals("yearly") ? kYearly : kUndefined;
    }
}
