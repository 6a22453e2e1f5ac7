/*
 * Concrete WorkRequest that hands its id, WorkSpec and tag set unchanged to the WorkRequest
 * constructor.
 */
package work.impl;

import java.util.LinkedHashSet;
import java.util.UUID;

import androidx.work.impl.model.WorkSpec;

public final class WorkSpecRecord extends androidx.work.WorkRequest
{
    public WorkSpecRecord(UUID id, WorkSpec state, LinkedHashSet tags)
    {
        super(id, state, tags);
    }
}
