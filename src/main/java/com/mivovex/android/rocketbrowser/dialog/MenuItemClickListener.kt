/*
 * Handles a click on a normal item in the browser menu bottom sheet by branching on the item's
 * resource id. The listener must be the BrowserActivity, which supplies the context, the view
 * model, the tab manager and the permission-dialog slot that the branches use. Navigation items
 * start another screen and dismiss the menu. Setting items build a picker (list sheet, custom
 * dialog, checkbox sheet or font dialog), hand it a callback that receives the choice, show it,
 * then dismiss the menu. Several ids have empty branches that leave the menu open, and a null
 * listener makes every click a no-op.
 */
package com.mivovex.android.rocketbrowser.dialog

import actions.ConfirmSelectAction
import android.Manifest
import android.content.Intent
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.NoopCallback
import com.mivovex.android.rocketbrowser.databinding.LayoutBottomSheetConfirmBinding
import com.mivovex.android.rocketbrowser.databinding.LayoutMenuFontSizeBinding
import com.mivovex.android.rocketbrowser.ui.browser.BrowserActivity
import com.mivovex.android.rocketbrowser.ui.favorites.FavoritesActivity
import com.mivovex.android.rocketbrowser.ui.setting.SettingActivity
import com.cshzm.browser.R
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog
import jobs.ModeJob
import jobs.PermissionResultHandler
import jobs.SettingJob
import menu.BindingItemAction
import app.privacy.CheckboxListBuilder
import app.privacy.ClickListener
import menu.DarkModeConfirm
import app.privacy.DismissClickListener
import menu.FontSizeListener
import menu.FontStepAction
import app.privacy.MenuItemData
import menu.MenuItemListener
import useragent.UaOption
import app.privacy.EngineItemClickListener
import f7.FavoritesLauncher
import kotlinx.coroutines.runBlocking
import permission.ExplanationDialog
import permission.PermissionBuilder
import queries.FontSizeQuery
import queries.ImageModeQuery
import queries.UaListQuery
import sheet.ListSheetBuilder
import sheet.ListSheetItem
import theme.ThemeUtils
import util.ToastUtils
import util.ViewUtils

/** 浏览器菜单普通项点击 */
class MenuItemClickListener(
    private val listener: MenuItemListener?,
    private val bottomSheet: MenuBottomSheet,
    private val menuItem: MenuItemData,
    private val viewHolder: MenuAdapter.MenuItemNormalViewHolder,
) :
    (View) -> Unit {
    /**
     * The clicked view is never read; only menuItem.id decides the action.
     */
    override fun invoke(it: View) {
        listener?.let { listener ->
            viewHolder.bindingAdapterPosition
            // The `as` cast throws ClassCastException if the listener is not a BrowserActivity.
            val activity = listener as BrowserActivity
            // The `when` has no else branch, so an id not listed here does nothing and leaves the
            // sheet open.
            when (menuItem.id) {
                R.id.menu_id_favorites -> {
                    activity.startActivity(Intent(activity, FavoritesActivity::class.java))
                    bottomSheet.dismiss()
                }

                R.id.menu_id_history -> {
                    // History opens through FavoritesLauncher, unlike favorites, which starts
                    // FavoritesActivity with a plain Intent.
                    FavoritesLauncher.start(1, activity)
                    bottomSheet.dismiss()
                }

                R.id.menu_id_set -> {
                    activity.startActivity(Intent(activity, SettingActivity::class.java))
                    bottomSheet.dismiss()
                }

                // These ids are matched but do nothing, and the sheet is not dismissed.
                R.id.menu_id_download, R.id.menu_id_book, R.id.menu_id_video -> {
                }

                R.id.menu_id_explorer -> {
                    // The menu is dismissed first, before the explanation dialog and the
                    // permission request start.
                    bottomSheet.dismiss()

                    // On API 33 (Tiramisu) and above, storage access uses the granular
                    // READ_MEDIA_* permissions; older versions ask for WRITE_EXTERNAL_STORAGE.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // The explanation dialog is shown and also kept in
                        // activity.permissionDialog, so the activity holds a reference to it.
                        ExplanationDialog.create(
                            activity,
                            "媒体文件权限", "获取读写权限是为了实现文件管理等功能"
                        ).also { dialog -> activity.permissionDialog = dialog }.show()
                        // Both branches build the request the same way and differ only in the
                        // permission set and the numeric arguments passed to the reason callback
                        // and the result handler.
                        val permissionRequest = PermissionBuilder(activity, 27)
                            .permissions(
                                Manifest.permission.READ_MEDIA_AUDIO,
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VIDEO,
                            )
                        permissionRequest.reasonCallback = androidx.compose.ui.graphics.colorspace.HttpLogAndReasonCallback(12)
                        permissionRequest.request(PermissionResultHandler(activity, 1))
                    } else {
                        ExplanationDialog.create(
                            activity,
                            "文件读写权限", "获取读写权限是为了实现文件管理等功能"
                        ).also { dialog -> activity.permissionDialog = dialog }.show()
                        val permissionRequest = PermissionBuilder(activity, 27)
                            .permissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            )
                        permissionRequest.reasonCallback = androidx.compose.ui.graphics.colorspace.HttpLogAndReasonCallback(13)
                        permissionRequest.request(PermissionResultHandler(activity, 2))
                    }
                }

                R.id.menu_id_refresh -> {
                    // With no current tab nothing reloads.
                    activity.tabManager().currentTab()?.apply {
                        reloadPage()
                    }
                    // The menu closes even when there is no tab to reload.
                    bottomSheet.dismiss()
                }

                R.id.menu_id_exit -> {
                    // Exit finishes the activity directly, without a separate dismiss of the
                    // sheet.
                    activity.finish()
                }

                R.id.menu_id_dark_mode -> {
                    // The stored dark mode becomes checkedIndex, so it must match the item order
                    // added below: 0 is default, 1 is force dark, 2 is follow system; for example,
                    // 1 preselects the force-dark row.
                    val current = activity.viewModel().darkMode()
                    val confirmCallback = ModeJob(activity, 0)
                    // The confirm/cancel footer is inflated without a parent and attached to the
                    // sheet through addFooterView.
                    val binding = LayoutBottomSheetConfirmBinding.bind(
                        LayoutInflater.from(activity)
                            .inflate(R.layout.layout_bottom_sheet_confirm, null, false)
                    )
                    val builder = ListSheetBuilder(activity, true)
                    builder.checkedIndex = current
                    builder.skinManager = ThemeUtils.skinManager(activity)
                    builder.title = activity.resources.getText(R.string.title_dark_mode)
                    builder.allowDrag = true
                    val defaultItem = ListSheetItem(null, activity.resources.getText(R.string.dark_mode_default))
                    defaultItem.iconAttr = R.attr.app_skin_icon_dark_mode_off
                    builder.items.add(defaultItem)
                    val forceDarkItem = ListSheetItem(null, activity.resources.getText(R.string.dark_mode_force_dark))
                    forceDarkItem.iconAttr = R.attr.app_skin_icon_dark_mode_on
                    builder.items.add(forceDarkItem)
                    val followSystemItem = ListSheetItem(null, activity.resources.getText(R.string.dark_mode_follow_system))
                    followSystemItem.iconAttr = R.attr.app_skin_icon_dark_mode_auto
                    builder.items.add(followSystemItem)
                    builder.gravityCenter = true
                    builder.addFooterView(binding.root)
                    // A row click only goes to BindingItemAction with the footer binding; the mode
                    // is applied later, from btnSure.
                    builder.onItemClickListener = BindingItemAction(binding, 1)
                    // The sheet is built before its buttons are wired, because both button
                    // handlers need the sheet instance.
                    val sheet = builder.build()
                    ViewUtils.onClick(binding.btnCancel, ClickListener(sheet, 0))
                    // The confirm handler receives the footer binding, the ModeJob callback and
                    // the sheet.
                    ViewUtils.onClick(binding.btnSure, DarkModeConfirm(binding, confirmCallback, sheet, 0))
                    sheet.show()
                    // The menu sheet is dismissed only after the dark-mode sheet is shown.
                    bottomSheet.dismiss()
                }

                R.id.menu_id_no_image -> {
                    // The image-mode query runs through runBlocking, which blocks the click thread
                    // until it returns. Its result is read as a Number, so any integer type
                    // compares correctly against 0.
                    val model = activity.viewModel()
                    // 无图模式未开启时弹出选择框，否则直接关闭
                    if ((runBlocking(block = ImageModeQuery(model, null)) as Number).toInt() == 0) {
                        val callback = SettingJob(activity, 11)
                        val cancel = NoopCallback.noImageCancel
                        // The layout is shared with the UA dialog below; this branch uses the
                        // confirm/cancel button row instead of the single cancel view.
                        val dialog = CustomDialog(activity)
                        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_search_engine, null)
                        // Each findViewById may return null, so every view is null-checked or used
                        // with ?. below.
                        val titleView = view.findViewById<TextView>(R.id.must_title_tv)
                        val recyclerView = view.findViewById<RecyclerView>(R.id.must_recycler_view)
                        view.findViewById<View>(R.id.must_cancel_any)
                        val buttonsView = view.findViewById<View>(R.id.must_re_any)
                        val cancelView = view.findViewById<View>(R.id.must_cancel_re_any)
                        val confirmView = view.findViewById<View>(R.id.must_confirm_re_any)
                        titleView?.text = "开启无图模式"
                        buttonsView?.visibility = View.VISIBLE
                        val adapter = SearchEngineDialogAdapter()
                        if (recyclerView != null) {
                            recyclerView.layoutManager = LinearLayoutManager(activity)
                            recyclerView.adapter = adapter
                        }
                        // The two options carry the ids 1 and 2; this list is the only content of
                        // the adapter.
                        adapter.setList(
                            listOf(
                                UaOption(1, activity.resources.getString(R.string.image_mode_auto)),
                                UaOption(2, activity.resources.getString(R.string.image_mode_block)),
                            )
                        )
                        // A row click is handled through the adapter only; nothing is applied
                        // until confirm, when ConfirmSelectAction gets the adapter, the dialog and
                        // the SettingJob callback.
                        adapter.setOnItemClickListener(androidx.constraintlayout.core.state.ItemClickLambda(adapter, 4))
                        if (confirmView != null) {
                            ViewUtils.onClick(confirmView, ConfirmSelectAction(4, adapter, dialog, callback))
                        }
                        if (cancelView != null) {
                            // Cancel dismisses the dialog and passes the no-image cancel callback
                            // to DismissClickListener.
                            ViewUtils.onClick(cancelView, DismissClickListener(dialog, cancel, 1))
                        }
                        // The back key cancels the dialog, but a touch outside it does not.
                        dialog.setCancelable(true)
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.setContentView(view)
                        // The dialog is skipped while the activity is finishing, since it could
                        // not attach to a closing window.
                        if (!activity.isFinishing) {
                            dialog.show()
                        }
                    } else {
                        // When the mode is already on, it is switched off directly by writing 0
                        // and shown with a toast, without any dialog.
                        activity.viewModel().updateImageMode(0)
                        ToastUtils.show(activity, "已关闭无图模式")
                    }
                    // The menu is dismissed on both paths, whether the dialog opened or the mode
                    // was switched off.
                    bottomSheet.dismiss()
                }

                R.id.menu_id_translate -> {
                }

                R.id.menu_id_clear_cache -> {
                    // Five labelled entries are added, each paired with its own action id, and
                    // ModeJob is set as the builder's listener.
                    CheckboxListBuilder(activity).apply {
                        title = activity.resources.getString(R.string.menu_item_clear_cache)
                        addItem(activity.resources.getString(R.string.text_clear_history), R.id.action_clear_history)
                        addItem(activity.resources.getString(R.string.text_clear_storage), R.id.action_clear_storage)
                        addItem(activity.resources.getString(R.string.text_clear_cookie), R.id.action_clear_cookie)
                        addItem(activity.resources.getString(R.string.text_clear_form), R.id.action_clear_form)
                        addItem(activity.resources.getString(R.string.text_clear_geo), R.id.action_clear_geo_permission)
                        this.listener = ModeJob(activity, 2)
                    }.also { builder ->
                        CheckboxBottomSheet(builder.context, builder).show()
                    }
                    bottomSheet.dismiss()
                }

                R.id.menu_id_ua_setting -> {
                    val model = activity.viewModel()
                    @Suppress("UNCHECKED_CAST")
                    val uaList = runBlocking(block = UaListQuery(model, null)) as List<UaOption>
                    val callback = SettingJob(activity, 14)
                    val cancel = NoopCallback.uaCancel
                    val dialog = CustomDialog(activity)
                    val view = LayoutInflater.from(activity).inflate(R.layout.dialog_search_engine, null)
                    val titleView = view.findViewById<TextView>(R.id.must_title_tv)
                    val recyclerView = view.findViewById<RecyclerView>(R.id.must_recycler_view)
                    // Unlike the image-mode dialog, only the single cancel view is shown; there is
                    // no confirm button.
                    val cancelView = view.findViewById<View>(R.id.must_cancel_any)
                    view.findViewById<View>(R.id.must_re_any)
                    view.findViewById<View>(R.id.must_cancel_re_any)
                    view.findViewById<View>(R.id.must_confirm_re_any)
                    titleView?.text = "UA设置"
                    cancelView?.visibility = View.VISIBLE
                    val adapter = SearchEngineDialogAdapter()
                    if (recyclerView != null) {
                        // UA options are laid out in a two-column grid.
                        recyclerView.layoutManager = GridLayoutManager(activity, 2)
                        recyclerView.adapter = adapter
                    }
                    adapter.setList(uaList)
                    // A row click completes the choice: EngineItemClickListener gets the adapter,
                    // the dialog and the SettingJob callback.
                    adapter.setOnItemClickListener(EngineItemClickListener(adapter, dialog, callback, 0))
                    if (cancelView != null) {
                        ViewUtils.onClick(cancelView, DismissClickListener(dialog, cancel, 4))
                    }
                    dialog.setCancelable(true)
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setContentView(view)
                    if (!activity.isFinishing) {
                        dialog.show()
                    }
                    // The menu closes even when the dialog was not shown because the activity is
                    // finishing.
                    bottomSheet.dismiss()
                }

                R.id.menu_id_page_find -> {
                }

                R.id.menu_id_color_pick -> {
                }

                R.id.menu_id_screenshot -> {
                }

                R.id.menu_id_save_page -> {
                }

                R.id.menu_id_font -> {
                    // Seekbar changes reach this callback through FontSizeListener.
                    val fontSizeCallback = SettingJob(activity, 7)
                    //ui字体大小
                    val selected: Int = (runBlocking(block = FontSizeQuery(activity.viewModel(), null)) as Number).toInt()
                    // The stored font size is read with a blocking query and becomes the starting
                    // seekbar position.
                    QMUIBaseDialog(activity, R.style.MessageDialogStyle).also {
                        it.setSkinManager(ThemeUtils.skinManager(activity))
                        LayoutMenuFontSizeBinding.inflate(LayoutInflater.from(activity)).also { binding ->
                            it.setContentView(binding.root)
                            // Both step buttons act on the same binding; the numeric argument is
                            // all that separates the two FontStepAction instances.
                            ViewUtils.onClick(binding.btnFontDecrease, FontStepAction(binding, 0))
                            ViewUtils.onClick(binding.btnFontIncrease, FontStepAction(binding, 1))
                            val rangeListener = FontSizeListener(fontSizeCallback, 0)
                            binding.seekbar.setOnRangeChangedListener(rangeListener)
                            // The range listener is registered before the stored value is applied
                            // as the initial progress.
                            binding.seekbar.setProgress(selected.toFloat())
                        }
                    }.apply {
                        // The window can be null; when present, the dialog spans the full width,
                        // wraps its height, sits centered and gets a transparent window
                        // background.
                        window?.let {
                            val layoutParams = it.getAttributes()
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            layoutParams.gravity = Gravity.CENTER;
                            it.setBackgroundDrawableResource(R.color.transparent)
                            it.setAttributes(layoutParams)
                        }
                        // Unlike the other dialogs here, a touch outside this one cancels it.
                        setCanceledOnTouchOutside(true)
                    }.show()
                    bottomSheet.dismiss()
                }

                R.id.menu_id_report -> {
                }

                R.id.menu_id_windows -> {
                    // The tab switcher is opened, then the menu is dismissed.
                    activity.showTabs()
                    bottomSheet.dismiss()
                }
            }
        }
    }
}
