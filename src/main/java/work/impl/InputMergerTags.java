package work.impl;

import runtime.NullChecks;

public abstract class InputMergerTags
{
    public static final String TAG;

    static
    {
        String tgs = LogUtil.tagWithPrefix("InputMerger");
        // A null tag fails class initialization rather than leaving TAG null.
        NullChecks.checkNotNullExpression(tgs, "tagWithPrefix(\"InputMerger\")");
        TAG = tgs;
    }
}
