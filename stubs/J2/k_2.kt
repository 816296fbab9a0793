// Stand-in for a pooled part (J2.k_2) that d2.i_2 instances are made with.
package J2

class k_2
