// Stand-ins for Play Integrity's obfuscated j_2 and n_2, and d_2, the manager made from them.
package com.google.android.play.core.integrity

class j_2

class n_2

class d_2(@JvmField val first: j_2, @JvmField val second: n_2)
