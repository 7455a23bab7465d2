package hostdelegate

import androidx.fragment.app.Fragment

/** What a fragment offers its host. */
class HostDelegate(val fragment: Fragment)
