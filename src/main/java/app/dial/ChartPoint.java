/*
 * Holds one text anchor, truncating float coordinates toward zero to ints.
 */
package app.dial;

public final class ChartPoint {
    public int posX;
    public final int posY;

    public ChartPoint(float posX, float posY) {
        this.posX = (int) posX;
        this.posY = (int) posY;
    }
}
