// Stand-in for FreeMarker's template exception: prints itself to a stream.
package freemarker.template;

import java.io.PrintStream;

public class TemplateException extends Exception {
    public TemplateException(String message) {
        super(message);
    }

    /** Prints the message and stack trace. */
    public void g(PrintStream out) {
        printStackTrace(out);
    }
}
