/*
 * Serializable holder for a LinkedHashMap of entries, which keeps insertion order.
 */
package app.store;

import java.io.Serializable;
import java.util.LinkedHashMap;

public final class SerializableEntryStore implements Serializable
{
    public final LinkedHashMap entries = new LinkedHashMap();
}
