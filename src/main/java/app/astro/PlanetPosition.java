/*
 * Holds one body's computed position as a Serializable value; every field is final except
 * rightAscension.
 */
package app.astro;

import java.io.Serializable;

public final class PlanetPosition implements Serializable {
    public final double declination;
    public final double distance;
    public final double latitude;
    public final double longitude;
    public final double speed;
    public final int sign;
    public final int house;
    /**
     * Not set by the constructor, so it reads 0.0 until a caller assigns it.
     */
    public double rightAscension;

    /**
     * Argument order differs from field order: longitude, latitude, speed, declination, distance,
     * sign, house.
     */
    public PlanetPosition(double longitude, double latitude, double speed, double declination, double distance, int sign, int house) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.speed = speed;
        this.declination = declination;
        this.distance = distance;
        this.sign = sign;
        this.house = house;
    }
}
