package app.prediction2;

/**
 * Every field starts non-null: type -1, empty strings, zero timestamps.
 */
public final class PredictionText {
    public int predictionType = -1;

    public String language = "";

    public String date = "";

    public String rashi = "";

    public String text = "";

    public Long lastPollTimestamp = 0L;

    public Long updateTimestamp = 0L;
}
