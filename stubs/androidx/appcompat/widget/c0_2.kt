// Stand-in for AppCompat's obfuscated c0_2: a step that keeps its context and chain.
package androidx.appcompat.widget

import android.content.Context
import androidx.appcompat.app.i_2
import pipeline.Step

class c0_2(@JvmField val context: Context, @JvmField val chain: i_2) : Step
