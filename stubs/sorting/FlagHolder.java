// Stand-in for a library holder of a flag that a content change sets.
package sorting;

import java.util.concurrent.atomic.AtomicBoolean;

public class FlagHolder {
    public final AtomicBoolean value = new AtomicBoolean();
}
