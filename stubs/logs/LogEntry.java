// Stand-in for a Facebook SDK internal log record: when it was made, or null when unknown.
package logs;

public class LogEntry {
    public final Long timestamp;

    public LogEntry(Long timestamp) {
        this.timestamp = timestamp;
    }
}
