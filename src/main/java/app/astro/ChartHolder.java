package app.astro;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Container class for holding a chart and associated entries.
 */
public final class ChartHolder implements Serializable {

    /**
     * Stays null until assigned. Serializing the holder requires chart to be serializable.
     */
    public Graha chart = null;
    /**
     * This is a raw list, so element types are unchecked. Every entry must also be serializable.
     */
    public ArrayList entries = new ArrayList();
}
