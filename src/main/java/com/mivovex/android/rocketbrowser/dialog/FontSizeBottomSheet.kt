/*
 * Shows the font size sheet layout in a bottom sheet and forwards the seek bar's progress to the
 * caller's callback.
 */
package com.mivovex.android.rocketbrowser.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.SeekBar
import com.mivovex.android.rocketbrowser.databinding.LayoutFontSizeSheetBinding
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

/** The font size sheet: the user's moves of its seek bar go to [callback]. */
class FontSizeBottomSheet(context: Context, callback: (Any?) -> Any) : QMUIBottomSheet(context) {
    val binding = LayoutFontSizeSheetBinding.inflate(LayoutInflater.from(context))

    init {
        addContentView(binding.root)
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user get through, so progress set from code is not echoed
                // back. The callback gets the progress as an Int, and its result is dropped.
                if (fromUser) callback(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }
}
