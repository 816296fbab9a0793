// Stand-in for Play services' API client owner as the obfuscated code names it: the owner of a
// task (SwitchRunnable's kind 21) that has nothing to run.
package com.google.android.gms.common.api.internal

class k_2
