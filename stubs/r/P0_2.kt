// Stand-in for an obfuscated marker interface (r.P0_2) that ConsentHolder implements.
package r

interface P0_2
