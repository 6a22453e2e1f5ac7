package app.model;

/**
 * Exposes a range through boxed Long lower and upper bound getters.
 */
public interface Interval {
	Long getLower();
	Long getUpper();
}
