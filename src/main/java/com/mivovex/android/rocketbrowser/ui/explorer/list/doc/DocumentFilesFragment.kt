/*
 * Lists document files in a vertical list and acts as its own item listener. Clicking a file opens
 * it, while checking, unchecking or long-clicking an item updates the selection in the
 * activity-scoped EditModeViewModel. Loading starts once the view exists and is cancelled with it.
 */
package com.mivovex.android.rocketbrowser.ui.explorer.list.doc

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivovex.android.rocketbrowser.databinding.FragmentRecyclerViewBinding
import com.mivovex.android.rocketbrowser.ui.explorer.EditModeViewModel
import com.mivovex.android.rocketbrowser.ui.explorer.list.FileItemAdapter
import com.hncj.android.filemanager.repository.FileRepository
import kotlinx.coroutines.launch
import n2.FileItem
import n2.FileItemListener
import n2.ListItem
import na.FragmentArgument
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.Dimens

class DocumentFilesFragment : Fragment(), FileItemListener {

    private lateinit var binding: FragmentRecyclerViewBinding

    private val documentType: FileRepository.DocumentType by FragmentArgument

    private val viewModel by viewModel<DocumentFilesViewModel>()

    /**
     * Scoped to the host activity, so the selection made here is shared with everything else that
     * reads this ViewModel in the same activity.
     */
    val editModeViewModel: EditModeViewModel by activityViewModel()

    private lateinit var adapter: FileItemAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is DocumentFilesActivity) {

        }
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

        adapter = FileItemAdapter(
            this@DocumentFilesFragment,
            true
        )
        binding.recyclerView.adapter = adapter


        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The first item gets 16dp on top and every item 16dp at the bottom, so the gaps between
        // items stay 16dp. For three items, that gives 16dp above the first, between each pair and
        // below the last.
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)

                // getChildAdapterPosition returns -1 for a view that is being removed, so such a
                // view gets only the bottom offset.
                if (position == 0) {
                    outRect.top = Dimens.dpToPx(this@DocumentFilesFragment, 16)
                }
                outRect.bottom = Dimens.dpToPx(this@DocumentFilesFragment, 16)
            }
        })

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadFiles(
                fragment = this@DocumentFilesFragment
            )
        }
    }

    /**
     * Only FileItem is handled, so other ListItem kinds do nothing. Directories are ignored rather
     * than opened.
     */
    override fun onItemClick(data: ListItem) {
        when (data) {
            is FileItem -> {
                if (data.file.isDirectory) return

                // open passes an intent to the lambda, and the fragment starts it from its own
                // context.
                data.file.open(requireContext()) { startActivity(it) }
            }
        }
    }

    override fun onItemCheckedChanged(
        data: ListItem,
        isChecked: Boolean
    ) {
        // Keeps the shared selection in step with each checkbox: checking adds the file and
        // unchecking removes it.
        when (data) {
            is FileItem -> {
                if (isChecked) {
                    editModeViewModel.selectFile(data.file)
                } else {
                    editModeViewModel.unselectFile(data.file)
                }
            }
        }
    }

    override fun onItemLongClick(data: ListItem) {
        when (data) {
            is FileItem -> {
                // A long click only adds to the selection and never removes a file. Removal
                // happens only when the item is unchecked.
                editModeViewModel.selectFile(data.file)
            }
        }
    }
}
