/*
 * Immutable pair of serializable values with value-based equals and hashCode, so two pairs with
 * equal components can stand in for one another as map keys or set members.
 */
package app.eventlinks;

import java.io.Serializable;

/**
 * Holds two serializable objects.
 */
public final class SerializablePair {
  public final Object first;
  public final Object second;

  public SerializablePair(final Serializable first, final Serializable second) {
    this.first = first;
    this.second = second;
  }

  /**
   * Requires the exact class rather than instanceof; components are compared with equals, and a
   * null component equals only another null.
   */
  @Override
  public final boolean equals(final Object o) {
    if (o == null) return false;
    if (o.getClass() != SerializablePair.class) return false;
    final SerializablePair that = (SerializablePair) o;
    return (this.first == null ? that.first == null : this.first.equals(that.first))
        && (this.second == null ? that.second == null : this.second.equals(that.second));
  }

  /**
   * A null component hashes as 0. For example, hashes 2 and 3 give 2 + 31 × 3 = 95, while the
   * swapped pair gives 3 + 62 = 65, so order matters.
   */
  @Override
  public final int hashCode() {
    final int firstHash = first != null ? first.hashCode() : 0;
    final int secondHash = second != null ? second.hashCode() : 0;
    return firstHash + (31 * secondHash);
  }
}
