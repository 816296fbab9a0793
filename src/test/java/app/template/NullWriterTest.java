/*
 * A NullWriter built with 0 accepts an empty write and a flush but throws IOException for text.
 * One built with 1 fails an assertion even on an empty write.
 */
package app.template;

import static org.junit.Assert.assertThrows;

import java.io.IOException;

import org.junit.Test;

public class NullWriterTest {

    @Test
    public void acceptsOnlyEmptyContent() throws IOException {
        NullWriter writer = new NullWriter(0);
        writer.write("");
        writer.flush();
        assertThrows(IOException.class, () -> writer.write("text"));
        assertThrows(AssertionError.class, () -> new NullWriter(1).write(""));
    }
}
