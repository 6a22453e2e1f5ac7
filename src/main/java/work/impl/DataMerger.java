package work.impl;

import java.util.ArrayList;

/**
 * Merges multiple inputs into a single set of inputs.
 */
public abstract class DataMerger
{
    /**
     * Each subclass decides how the entries in the list combine into one WorkData.
     */
    public abstract androidx.work.Data merge(ArrayList arrayList);
}
