// Stand-in for Jackson-core's SerializedString: a string kept with its value.
package text;

public final class EncodedText {
    public final String value;

    public EncodedText(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
