package transport.priority;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Set;

import r8.d_2;

/**
 * Maps {@link d_2} priorities to int values, and vice versa.
 */
public abstract class PriorityMapping {

  /**
   * {@code SparseArray} mapping int values to {@link d_2} priorities; the inverse of
   * {@link #valueByPriority}.
   */
  public static final SparseArray priorityByValue = new SparseArray<>();

  /**
   * {@code HashMap} mapping {@link d_2} priorities to their int values.
   */
  public static final HashMap valueByPriority = new HashMap<>();

  static {
    valueByPriority.put(d_2.DEFAULT, 0);
    valueByPriority.put(d_2.VERY_LOW, 1);
    // Values must stay unique; a repeated one would leave only one of its priorities in the
    // inverse array.
    valueByPriority.put(d_2.HIGHEST, 2);

    // Inverse index
    for (d_2 priority : (Set<d_2>) valueByPriority.keySet()) {
      // The key set is unordered, but append still inserts correctly when keys arrive out of
      // order.
      priorityByValue.append((Integer) valueByPriority.get(priority), priority);
    }
  }

  /** Helper method to translate {@link d_2} values by using {@link #valueByPriority}. */
  public static int getValue(d_2 priority) {
    // A priority not put above, or null, yields null here and throws.
    Integer val = (Integer) valueByPriority.get(priority);
    if (val == null) {
      throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }
    return val;
  }

  /**
   * Helper method to translate int values of {@link d_2} by using {@link #priorityByValue}.
   * It is illegal to call this method with unknown priority values that are not in the mapping.
   */
  public static d_2 fromValue(int value) {
    // Absent keys give null, so anything but 0, 1 or 2 throws.
    d_2 priority = (d_2) priorityByValue.get(value);
    if (priority == null) {
      throw new IllegalArgumentException("Unknown Priority for value " + value);
    }
    return priority;
  }
}
