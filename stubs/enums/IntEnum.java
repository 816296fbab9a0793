// Stand-in for the ordinal helpers that Kotlin/D8 emit for an int-backed enum (Jackson-core's
// JsonFactory.Feature here): values(n) lists the constants 1..n, ordinal(c) gives c's ordinal.
package enums;

public final class IntEnum {
    private IntEnum() {
    }

    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int ordinal(int constant) {
        if (constant == 0) {
            throw null;
        }
        return constant - 1;
    }
}
