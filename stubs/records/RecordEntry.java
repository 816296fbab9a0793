// Stand-in for the Facebook SDK's instrument report data (InstrumentData): a report and when it was
// made, or null when unknown.
package records;

public class RecordEntry {
    public final Long timestamp;

    public RecordEntry(Long timestamp) {
        this.timestamp = timestamp;
    }
}
