// Stand-in for the Facebook SDK's CrashShieldHandler: once a class has thrown through handle(),
// isDisabled() reports it as disabled.
package guard;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class CrashGuard {
    private static final Set<Class<?>> disabled = Collections.synchronizedSet(new HashSet<>());

    private CrashGuard() {
    }

    public static boolean isDisabled(Class<?> owner) {
        return disabled.contains(owner);
    }

    public static void handle(Class<?> owner, Throwable th) {
        disabled.add(owner);
    }
}
