/*
 * A pipeline Step holding a kind, a Context and an i_2.
 */
package contextsteps

import android.content.Context
import androidx.appcompat.app.i_2
import pipeline.Step

class ContextStep(@JvmField val kind: Int, @JvmField val context: Context, @JvmField val chain: i_2) : Step
