package common.api;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * WeakHashMap is not synchronized, so concurrent use of this shared set needs outside locking.
 */
public abstract class WeakRegistry {
  // Set backed by weak keys, so entries vanish once no longer referenced elsewhere.
  public static final Set weakSet = Collections.newSetFromMap(new WeakHashMap());
}
