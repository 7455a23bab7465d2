/*
 * Dispatches browser-setting callbacks by mode. It also builds the bottom sheets, whose callbacks
 * are new handlers of this same class: the font size sheet reports back through mode 1 and the UA
 * sheet through mode 3. Mode 0 closes the activity, and any mode outside 0 to 4 toggles the switch
 * view.
 */
package app.browser.handlers

import android.view.LayoutInflater
import callbacks.NoopCallback
import com.mivovex.android.rocketbrowser.databinding.LayoutBottomSheetCancelBinding
import com.mivovex.android.rocketbrowser.dialog.FontSizeBottomSheet
import com.mivovex.android.rocketbrowser.ui.setting.BrowserSettingActivity
import com.cshzm.browser.R
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import app.privacy.ClickListener
import app.privacy.DismissListener
import app.privacy.SelectListener
import kotlinx.coroutines.runBlocking
import sheet.ListSheetBuilder
import sheet.ListSheetItem
import theme.ThemeUtils
import useragent.UaOption
import util.ToastUtils
import util.ViewUtils

class BrowserSettingClickHandler(
    private val activity: BrowserSettingActivity,
    private val mode: Int,
) : (Any?) -> Any {

    override operator fun invoke(arg: Any?): Any {
        when (mode) {
            0 ->
                activity.finish()

            // font size picked in the font size sheet
            1 -> {
                // arg must be a Number; toInt truncates, so a Float of 120.7 is saved as 120.
                val progress = (arg as Number).toInt()
                activity.viewModel.saveFontSize(progress)
            }

            2 -> {
                val fontSizeBottomSheet = FontSizeBottomSheet(
                    activity,
                    BrowserSettingClickHandler(activity, 1),
                )
                // runBlocking blocks the calling thread until the stored size is read, so the seek
                // bar opens at the saved value, or at 100 when none is stored.
                val progress = (runBlocking {
                    ReadFontSizeJob(activity.viewModel).run()
                } as Number).toInt()
                fontSizeBottomSheet.binding.seekBar.progress = progress
                fontSizeBottomSheet.show()
            }

            // UA chosen in the sheet; null when nothing was picked
            3 -> {
                (arg as UaOption?)?.let { ua ->
                    activity.viewModel.setUa(ua.id)
                    ToastUtils.show(activity, "UA已切换到【${ua.label}】")
                }
            }

            // user agent sheet, with the current UA checked
            4 -> {
                // Also blocks the calling thread until the first value of the settings data flow
                // arrives, and that value must be a list of UA options.
                val states = runBlocking {
                    ReadSettingsFlowJob(activity.viewModel).run()
                } as List<UaOption>
                val selClick = BrowserSettingClickHandler(activity, 3)
                val noCall = NoopCallback.instance
                // Gives -1 when no option is marked selected, and the first match wins when
                // several are.
                val checkedIndex = states.indexOfFirst { it.selected }
                val cancelBinding = LayoutBottomSheetCancelBinding.bind(
                    LayoutInflater.from(activity)
                        .inflate(R.layout.layout_bottom_sheet_cancel, null, false),
                )
                val builder = ListSheetBuilder(activity, true)
                builder.checkable = true
                builder.skinManager = ThemeUtils.skinManager(activity)
                builder.checkedIndex = checkedIndex
                builder.title = activity.resources.getText(R.string.text_ua_setting)
                builder.showTitle = true
                for (ua in states) {
                    // Items keep the order of states, and the same list is handed to
                    // SelectListener below.
                    builder.items.add(ListSheetItem(ua.id.toString(), ua.label))
                }
                builder.showItems = true
                builder.addFooterView(cancelBinding.root)
                builder.onItemClickListener = SelectListener(selClick, states, 0)
                builder.onDismissListener = DismissListener(noCall, 0)
                val uaSheet: QMUIBottomSheet = builder.build()
                val btnCancel: QMUIRoundButton = cancelBinding.btnCancel
                // The cancel button's ClickListener holds the built sheet, so build() has to run
                // before this line.
                ViewUtils.onClick(btnCancel, ClickListener(uaSheet, 5))
                uaSheet.show()
            }

            else ->
                activity.binding.switchView
                    .toggle()
        }
        return Unit
    }
}
