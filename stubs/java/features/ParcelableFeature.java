/*
 * Stand-in for the Play services Feature (imported as features.ParcelableFeature): an API
 * feature a call needs, by name and version.
 */
package features;

public final class ParcelableFeature {
    public final String name;
    public final long version;

    public ParcelableFeature(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
