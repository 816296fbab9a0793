// Stand-in for an AppLovin SDK internal (com.applovin.impl.sg): an object whose flag a posted
// runnable sets. Nothing in the app reads it back.
package com.applovin.impl;

public class sg {
    public boolean flag;

    public static void n(sg target, boolean flag) {
        target.flag = flag;
    }
}
