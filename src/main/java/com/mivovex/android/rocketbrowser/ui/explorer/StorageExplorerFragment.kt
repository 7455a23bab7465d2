/*
 * Fragment that inflates a recycler-view layout and then starts StorageExplorerCollector for
 * itself in a coroutine.
 */
package com.mivovex.android.rocketbrowser.ui.explorer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.mivovex.android.rocketbrowser.databinding.FragmentRecyclerViewBinding
import kotlinx.coroutines.launch
import m2.StorageExplorerCollector

class StorageExplorerFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View =
            FragmentRecyclerViewBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The coroutine is launched on the view lifecycle owner, so the collector starts only
        // after the view exists. It is cancelled when the view, rather than the fragment, is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(
            block = StorageExplorerCollector(this@StorageExplorerFragment)
        )
    }
}
