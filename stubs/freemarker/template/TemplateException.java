// Stand-in for FreeMarker's template exception: prints itself to a stream or a writer.
package freemarker.template;

import java.io.PrintStream;
import java.io.PrintWriter;

public class TemplateException extends Exception {
    public TemplateException(String message) {
        super(message);
    }

    /** Prints the message and stack trace. */
    public void g(PrintStream out) {
        printStackTrace(out);
    }

    /** The same, to a writer. */
    public void h(PrintWriter out) {
        printStackTrace(out);
    }
}
