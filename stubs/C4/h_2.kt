// Stand-in for a pooled part (C4.h_2) that d2.i_2 instances are made with.
package C4

class h_2
