// Stand-in for an AppLovin SDK internal (com.applovin.impl.q1_2 and its a_2): a view state whose
// flag a posted runnable sets. Nothing in the app reads it back.
package com.applovin.impl;

public class q1_2 {
    public static class a_2 {
        public boolean flag;

        public static void d(a_2 target, boolean flag) {
            target.flag = flag;
        }
    }
}
