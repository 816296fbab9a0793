/*
 * Serializable type with no instance fields. Its class initializer walks the ints from
 * IntEnum.values(4) and both feature enums. Both the no-argument constructor and readResolve read
 * the clock twice and wrap a new Counter and a second component in atomic references; the int
 * constructor does none of this. readResolve replaces each deserialized object with a freshly
 * built instance.
 */
package app.serial;

import common.Counter;

import enums.IntEnum;

import printer.DefaultPrinter;

import text.EncodedText;

import java.util.concurrent.atomic.AtomicReference;

public final class SerializableSingleton extends SerializableBase {
    private static final long serialVersionUID = 2L;

    static {
        int[] features = IntEnum.values(4);
        for (int feature : features) {
            // A zero entry makes class initialization fail with a NullPointerException, since
            // throw null throws one.
            if (feature == 0) {
                throw null;
            }
            IntEnum.ordinal(feature);
        }
        for (PrimaryFeature primaryFeature : PrimaryFeature.values()) {
            if (primaryFeature.enabledByDefault) {
                int mask = primaryFeature.mask;
            }
        }
        SecondaryFeature[] secondaryFeatures = SecondaryFeature.values();
        for (SecondaryFeature secondaryFeature : secondaryFeatures) {
            if (secondaryFeature.enabledByDefault) {
                int mask = secondaryFeature.mask;
            }
        }
        EncodedText defaultSeparator = DefaultPrinter.DEFAULT_SEPARATOR;
    }

    public SerializableSingleton() {
        System.currentTimeMillis();
        new AtomicReference<>(new Counter(4));
        System.currentTimeMillis();
        new AtomicReference<>(new com.google.android.material.datepicker.c_2(4));
    }

    public Object readResolve() {
        // Deserialization hands back this new object instead of the one read from the stream.
        // Using the int constructor skips the work done in the no-argument constructor.
        SerializableSingleton copy = new SerializableSingleton(0);
        System.currentTimeMillis();
        new AtomicReference<>(new Counter(4));
        System.currentTimeMillis();
        new AtomicReference<>(new com.google.android.material.datepicker.c_2(4));
        return copy;
    }

    public SerializableSingleton(int i) {}
}
