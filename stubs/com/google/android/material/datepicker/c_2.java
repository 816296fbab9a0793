// Stand-in for an obfuscated catch-all name; here (SerializableSingleton) Jackson-core's byte
// symbol table info (ByteQuadsCanonicalizer's TableInfo), made with its initial size.
package com.google.android.material.datepicker;

public final class c_2 {
    public final int size;

    public c_2(int size) {
        this.size = size;
    }
}
