package app.calendar;

public enum ChannelGroup {
    kUndefined("undefined-channel-group", 0),

    /**
     * Upavasa (fasting) channel group.
     */
    kUpavasa("upavasa-channel-group", 1),

    /**
     * Events channel group.
     */
    kEvents("events-channel-group", 2),

    /**
     * Rashiphala channel group.
     */
    kRashiphala("rashiphala-channel-group", 3),

    /**
     * Panchangam channel group.
     */
    kPanchangam("panchangam-channel-group", 4),

    /**
     * Weekly fasting channel group.
     */
    kWeeklyFasting("weekly-fasting-channel-group", 5);

    public final int groupId;
    public final String channelName;

    /**
     * The ids 0 to 5 are stored explicitly, so reordering constants keeps them. A null Integer
     * would throw NullPointerException on unboxing.
     */
    ChannelGroup(String channelName, Integer groupId) {
        this.groupId = groupId;
        this.channelName = channelName;
    }
}
