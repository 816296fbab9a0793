// Stand-in for Jackson-core's DefaultPrettyPrinter: only its default root-value separator.
package printer;

import text.EncodedText;

public final class DefaultPrinter {
    public static final EncodedText DEFAULT_SEPARATOR = new EncodedText(" ");

    private DefaultPrinter() {
    }
}
