// Stand-in for the Facebook SDK's instrument report handler; it is only named here as the owner
// that CrashGuard watches.
package handlers;

public final class RecordHandler {
    private RecordHandler() {
    }
}
