// Stand-in for Jackson-core's JsonParser.Feature: each feature's default and its bit mask.
package app.serial;

public enum PrimaryFeature {
    AUTO_CLOSE_SOURCE(true),
    ALLOW_COMMENTS(false);

    public final boolean enabledByDefault;
    public final int mask = 1 << ordinal();

    PrimaryFeature(boolean enabledByDefault) {
        this.enabledByDefault = enabledByDefault;
    }
}
