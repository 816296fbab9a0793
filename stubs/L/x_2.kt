// Stand-in for the payload of a Play services task that has nothing to run (SwitchRunnable kind 21).
package L

class x_2
