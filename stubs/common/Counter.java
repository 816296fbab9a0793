// Stand-in for Jackson-core's character-name symbol table info (CharsToNameCanonicalizer's
// TableInfo), made with its initial size; it only counts the names it holds.
package common;

public final class Counter {
    public final int size;
    public int count;

    public Counter(int size) {
        this.size = size;
    }
}
