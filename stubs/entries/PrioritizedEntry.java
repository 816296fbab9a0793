// Stand-in for a Facebook SDK internal entry that sorts priority entries first, then by position.
package entries;

public class PrioritizedEntry {
    private final boolean priority;
    private final Position position;

    public PrioritizedEntry(boolean priority, int index) {
        this.priority = priority;
        this.position = new Position(index);
    }

    public boolean isPriority() {
        return priority;
    }

    public Position getPosition() {
        return position;
    }

    public static final class Position {
        private final int index;

        public Position(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }
}
