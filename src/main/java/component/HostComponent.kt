/*
 * Makes a shortcut listener that also gives a HostDelegate.
 */
package component

import hostdelegate.HostDelegate
import k2.ShortCutListener

interface HostComponent : ShortCutListener {
    fun getHostDelegate(): HostDelegate
}
