// Stand-in for a Play services measurement internal (a content-backed flag cache): g guards the
// cached value h, d reloads it, i holds the listeners told of a change.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public class E1_2 {
    public final Object g = new Object();
    public volatile Object h;
    public final Runnable d;
    public final List<Object> i = new ArrayList<>();

    public E1_2(Runnable d) {
        this.d = d;
    }
}
