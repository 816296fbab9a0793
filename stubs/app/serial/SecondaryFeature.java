// Stand-in for Jackson-core's JsonGenerator.Feature: each feature's default and its bit mask.
package app.serial;

public enum SecondaryFeature {
    AUTO_CLOSE_TARGET(true),
    FLUSH_PASSED_TO_STREAM(true);

    public final boolean enabledByDefault;
    public final int mask = 1 << ordinal();

    SecondaryFeature(boolean enabledByDefault) {
        this.enabledByDefault = enabledByDefault;
    }
}
