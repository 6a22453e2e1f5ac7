package work.impl;

import java.util.LinkedHashSet;
import java.util.UUID;

import model.RequestSpec;

public final class WorkSpecRecord extends WorkRecord
{
    /**
     * Forwards the id, spec and tags unchanged to WorkRecord and adds no state.
     */
    public WorkSpecRecord(UUID id, RequestSpec state, LinkedHashSet tags)
    {
        super(id, state, tags);
    }
}
