// AppCompat's AppCompatActivity under the obfuscated name the decompiled code uses (ActionLambda).
package k

typealias h_2 = androidx.appcompat.app.AppCompatActivity
