// Stand-in for FreeMarker's freemarker.log.Logger factory: hands out the JDK logger of a category.
package logging;

import java.util.logging.Logger;

public final class LogFactory {
    private LogFactory() {
    }

    public static Logger getLogger(String category) {
        return Logger.getLogger(category);
    }
}
