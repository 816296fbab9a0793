/*
 * Writer that discards everything in mode 0: close and flush do nothing, and write accepts only
 * empty chunks. Any positive length throws an IOException; for example, len 0 passes but len 3
 * fails. Any other mode makes close, flush and write throw AssertionError.
 */
package app.template;

import java.io.IOException;
import java.io.Writer;

public final class NullWriter extends Writer {

    public final int mode;

    public NullWriter(int mode) {
        this.mode = mode;
    }

    @Override
    public final void close() {
        switch (this.mode) {
            case 0 -> {
            }
            default -> throw new AssertionError();
        }
    }

    @Override
    public final void flush() {
        switch (this.mode) {
            case 0 -> {
            }
            default -> throw new AssertionError();
        }
    }

    @Override
    public final void write(char[] cbuf, int off, int len) throws IOException {
        switch (this.mode) {
            case 0 -> {
                // Negative lengths also pass silently, since only len > 0 is rejected.
                if (len > 0) {
                    throw new IOException("This transform does not allow nested content.");
                }
            }

            default -> throw new AssertionError();
        }
    }

    private void reset() {
    }

    private void release() {
    }
}
