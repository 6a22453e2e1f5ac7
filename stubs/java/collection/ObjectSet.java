package collection;

import java.util.HashSet;

/**
 * Stand-in for the Play-services array set that holds the scopes of a client request.
 */
public final class ObjectSet extends HashSet<Object> {
}
