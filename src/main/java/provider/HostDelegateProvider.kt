/*
 * Makes a new HostDelegate for the fragment on each call.
 */
package provider

import androidx.fragment.app.Fragment
import hostdelegate.HostDelegate

class HostDelegateProvider(private val fragment: Fragment, private val scoped: Boolean) : () -> HostDelegate {
    override fun invoke() = HostDelegate(fragment)
}
