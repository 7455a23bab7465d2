/*
 * Shows a host activity's file items in a four-column grid in which some item types take one cell
 * and the rest take a full row. Item callbacks come from the host activity in onAttach and must be
 * set before onViewCreated builds the adapter. If the host is not ApplicationFilesActivity, the
 * lateinit field is never set and onViewCreated throws. After the list and its decoration are set
 * up, loading is handed to the ViewModel, and that work is tied to the view's lifecycle.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.app

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.mivovex.android.rocketbrowser.databinding.FragmentRecyclerViewBinding
import com.mivovex.android.rocketbrowser.ui.explorer.EditModeViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.list.FileItemAdapter
import com.mivovex.android.rocketbrowser.ui.explorer.list.FileItemDecoration
import kotlinx.coroutines.launch
import m2.FileItemAdapterCallback
import na.FragmentArgument
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ApplicationFilesFragment : Fragment() {

    companion object {
        /**
         * Worked example: three type-11 items fill cells 0 to 2, so a following full-width item
         * starts a new row.
         */
        private const val SPAN_COUNT = 4
    }

    private lateinit var binding: FragmentRecyclerViewBinding

    private val loadType: Int by FragmentArgument

    private val viewModel by viewModel<ApplicationFilesViewModel>()

    private val editModeViewModel by activityViewModel<EditModeViewModel>()

    private lateinit var adapter: FileItemAdapter

    private lateinit var fileItemAdapterCallback: FileItemAdapterCallback

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Only this host supplies the callback that onViewCreated passes to the adapter.
        if (context is ApplicationFilesActivity) fileItemAdapterCallback = context.fileItemAdapterCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecyclerViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = FileItemAdapter(fileItemAdapterCallback, true)
        binding.recyclerView.adapter = adapter


        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Items of view type 11 take one column, all others fill the whole row
                    if (adapter.getItemViewType(position) == 11) return 1

                    return SPAN_COUNT
                }
            }.apply {
                // Both caches hold only because span size depends solely on view type. If an
                // item's type changes without a normal adapter notification, the cached indexes
                // can be stale.
                isSpanIndexCacheEnabled = true
                isSpanGroupIndexCacheEnabled = true
            }
        }
        binding.recyclerView.addItemDecoration(
            FileItemDecoration(
                requireContext(),
                adapter
            )
        )

        // The coroutine is cancelled in onDestroyView, so loading never outlives the view it
        // fills.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadFiles(
                fragment = this@ApplicationFilesFragment
            )
        }
    }
}
