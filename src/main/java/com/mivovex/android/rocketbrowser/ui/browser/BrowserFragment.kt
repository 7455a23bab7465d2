/*
 * Shows a browser start page (search bar, three news marquees, a paged shortcut grid, a hot-search
 * child fragment and a feed ad) and, once a URL is loaded, a RocketWebView placed over it inside
 * the coordinator layout. loadUrl creates the WebView on first use and shows the web panel,
 * onPageFinished records the finished URL and its favorite state, and handleBackPress or
 * hideWebPanel returns to the start page. Visibility and the current URL are pushed into flows
 * owned by activity-level view models, so other screens see this tab's state. onAttach must find a
 * BrowserDelegate on the host, and the binding from onCreateView must exist before onViewCreated
 * wires views and loads the argument URL.
 */
package com.mivovex.android.rocketbrowser.ui.browser

import adevents.FeedAdEvents
import adfallback.FeedAdFallbacks
import adlog.AdLogger
import ads.ActivityAdHolder
import ads.AdPool
import ads.AdSdk
import ads.AdShowCallback
import ads.FeedAdDisplay
import ads.FeedAdLoadJob
import android.app.Dialog
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import applog.AppLogger
import argument.ArgumentDelegate
import browserdelegate.BrowserDelegate
import browserdelegate.PageEventListener
import browserdelegate.WebViewCallback
import com.mivovex.android.rocketbrowser.browser.web.RocketWebView
import com.mivovex.android.rocketbrowser.databinding.FragmentBrowserBinding
import com.mivovex.android.rocketbrowser.dialog.ConfirmWithCheckboxDialog
import com.mivovex.android.rocketbrowser.ui.InterstitialAdViewModel
import com.mivovex.android.rocketbrowser.ui.browser.adapter.ShortCutEntryAdapter
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.mivovex.android.rocketbrowser.ui.browser.viewmodel.FavoriteStateViewModel
import com.cshzm.browser.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import component.HostComponent
import favorite.AddFavoriteJob
import favorite.FavoriteStore
import favorite.RemoveFavoriteJob
import feedad.FeedAd
import feedad.FeedAdRenderer
import feedad.FeedAdRequest
import feedcallback.BrowserFeedAdCallbacks
import handlers.ActivityResultHandler
import handlers.BrowserCallback
import handlers.BrowserClickAction
import handlers.BrowserItemAction
import app.browser.jobs.FragmentActivityProvider
import handlers.ShortcutPager
import handlers.StateCollectJob
import jobs.ViewModelInitializer
import hostdelegate.HostDelegate
import hotsearch.HotSearchItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import listener.StateChangeListener
import marquee.MarqueeAdapter
import marquee.MarqueeItemClickListener
import marquee.MarqueeListener
import monitor.StateMonitor
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel
import provider.HostDelegateProvider
import util.Dimens
import util.ToastUtils
import util.ViewUtils

class BrowserFragment :
    Fragment(),
    WebViewCallback,
    PageEventListener,
    HostComponent,
    MarqueeListener,
    MarqueeItemClickListener {

    /**
     * 设置Tab的选中状态
     */
    private fun setTabSelection(
        isHotSelected: Boolean = false,
        isToutiaoSelected: Boolean = false,
        isZhihuSelected: Boolean = false
    ) {
        // The safe calls mean a layout without one of these buttons is skipped instead of
        // crashing.
        binding.root.findViewById<QMUIAlphaTextView>(R.id.btn_hot)?.isSelected = isHotSelected
        binding.root.findViewById<QMUIAlphaTextView>(R.id.btn_toutiao)?.isSelected = isToutiaoSelected
        binding.root.findViewById<QMUIAlphaTextView>(R.id.btn_zhihu)?.isSelected = isZhihuSelected
    }

    /**
     * Resizes the shortcut grid to its row count at 84dp per row, capped at two rows. For example,
     * 3 entries give 3/5+1 = 1 row, while 12 entries give min(3, 2) = 2 rows (168dp).
     */
    private fun updateRecyclerHeight() {
        // 计算所需的行数 (每行5个)
        val itemCount = shortCutEntryAdapter.entryCount
        val numRows = minOf(itemCount / 5 + 1, 2)

        // 获取单个item的高度
        val itemHeight = Dimens.dpToPx(this, 84)

        // 计算总高度
        val totalHeight = numRows * itemHeight

        // 获取recyclerView并设置新高度
        val recyclerView = binding.recyclerView
        val layoutParams = recyclerView.layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        layoutParams.height = totalHeight
        recyclerView.layoutParams = layoutParams
        // The layout manager's row count is kept equal to the height just set, so pages hold whole
        // rows.
        pagerGridLayoutManager?.setRows(numRows)
    }

    /**
     * Read in onViewCreated for the first load, then rewritten by loadUrl and onPageFinished with
     * the page being shown.
     */
    private var mUrl: String by ArgumentDelegate

    /**
     * Null until the first non-blank loadUrl, which creates it and adds it to the coordinator
     * layout.
     */
    private var webView: RocketWebView? = null

    /**
     * Set in onAttach from the host activity; it is handed to the WebView when loadUrl creates it.
     */
    private lateinit var browserDelegate: BrowserDelegate

    /**
     * Passed with currentTitle to AddFavoriteJob when a page is favorited; hideWebPanel clears it.
     */
    var pageIcon: Bitmap? = null

    var bitmapCache: Bitmap? = null

    val browserViewModel: BrowserViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(this, FragmentActivityProvider(this, 0), 0)
    )

    val interstitialAdViewModel: InterstitialAdViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(this, FragmentActivityProvider(this, 1), 1)
    )

    private val favoriteStateViewModel: FavoriteStateViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(this, FragmentActivityProvider(this, 3), 3)
    )

    private val hotSearchV2ViewModel: BrowserViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(this, FragmentActivityProvider(this, 2), 2)
    )

    /**
     * Read from Koin properties while the fragment is built; the !! throws if the property is not
     * defined.
     */
    val hotSearchUrl = getKoin()
        .getProperty<String>("hotSearchUrl")!!

    /**
     * Set true when a back press is consumed by going back in the WebView or by closing the web
     * panel.
     */
    var backHandled = false

    private lateinit var baiduMarqueeAdapter: MarqueeAdapter

    private lateinit var toutiaoMarqueeAdapter: MarqueeAdapter

    private lateinit var weiboMarqueeAdapter: MarqueeAdapter

    /**
     * The start-page title; hideWebPanel restores it, and toggleFavorite saves it as the
     * favorite's title.
     */
    var currentTitle: String? = "首页"

    private var pagerGridLayoutManager: PagerGridLayoutManager? = null

    /**
     * Only item insertions and removals resize the grid; other adapter notifications leave the
     * height unchanged.
     */
    private val autoHeightObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            updateRecyclerHeight()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            updateRecyclerHeight()
        }
    }

    private lateinit var shortCutEntryAdapter: ShortCutEntryAdapter

    private lateinit var binding: FragmentBrowserBinding

    private val connectivityListener = StateChangeListener(this, 3)

    /**
     * Registered while the fragment is being constructed, as AndroidX requires that result
     * launchers be registered before the fragment is created.
     */
    val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this)
    )

    private val scopedHostDelegate: HostDelegate by lazy(HostDelegateProvider(this, true))

    private var editSnackbar: Snackbar? = null

    private val loadingState = MutableStateFlow(emptyList<Any>())

    /**
     * Owned by the view model, so writes here are seen by anything else observing that view model.
     */
    private val webViewVisibleState get() = browserViewModel.webViewVisibleState

    private val historyState = MutableStateFlow(false)

    /**
     * Looks up the activity's view model and casts it on every access, so it needs an attached
     * activity.
     */
    private val copyUrlState get() = (requireActivity().getViewModel<ViewModel>() as BrowserTabViewModel).tabFlow

    private val callbackResult by lazy(BrowserCallback(this, 0))

    private var dialog: Dialog? = null

    private var confirmDialog: ConfirmWithCheckboxDialog? = null

    /**
     * Throws if the host activity does not implement BrowserDelegate, so a wrong host fails at
     * attach time and not at the first page load.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val browserDelegate = context as? BrowserDelegate
        if (browserDelegate == null) {
            throw IllegalStateException("activity must implement BrowserDelegate")
        }
        this.browserDelegate = browserDelegate
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBrowserBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The WebView's delegate and callback are cleared before destroy so that it holds no
     * references back to the activity or this fragment.
     */
    override fun onDestroy() {
        webView?.let {
            it.setBrowserDelegate(null)
            it.setWebViewCallback(null)
            it.destroy()
        }
        // onViewCreated may never have run, so the observer is removed only when the adapter
        // exists.
        if (::shortCutEntryAdapter.isInitialized) {
            shortCutEntryAdapter.unregisterAdapterDataObserver(autoHeightObserver)
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        AppLogger.debug("RocketBrowser", "BrowserFragment onPause")
    }

    override fun onResume() {
        super.onResume()
        AppLogger.debug("RocketBrowser", "BrowserFragment onResume")
    }

    override fun onStart() {
        super.onStart()
        AppLogger.debug("RocketBrowser", "BrowserFragment onStart")
        startMarquees()

        // Sending the current state right after registering lets the listener act without waiting
        // for the next change; onStop removes the same listener.
        with(StateMonitor.getInstance(requireContext())) {
            addListener(connectivityListener)
            connectivityListener.onChanged(currentState)
        }
    }

    override fun onStop() {
        super.onStop()
        AppLogger.debug("RocketBrowser", "BrowserFragment onStop")
        stopMarquees()

        with(StateMonitor.getInstance(requireContext())) {
            removeListener(connectivityListener)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // 设置点击事件
            ViewUtils.onClick(btnSearch, BrowserClickAction(this@BrowserFragment, 22))
            ViewUtils.onClick(textSearch, BrowserClickAction(this@BrowserFragment, 23))
            ViewUtils.onClick(btnAction, BrowserClickAction(this@BrowserFragment, 24))
            ViewUtils.onClick(btnCollect, BrowserClickAction(this@BrowserFragment, 25))

            // 使用适配器
            baiduMarqueeAdapter = MarqueeAdapter(this@BrowserFragment)
            toutiaoMarqueeAdapter = MarqueeAdapter(this@BrowserFragment)
            weiboMarqueeAdapter = MarqueeAdapter(this@BrowserFragment)

            marqueeView1.setAdapter(baiduMarqueeAdapter)
            marqueeView2.setAdapter(toutiaoMarqueeAdapter)
            marqueeView3.setAdapter(weiboMarqueeAdapter)

            // 来源和更多按钮的点击事件
            ViewUtils.onClick(textSource1, BrowserClickAction(this@BrowserFragment, 26))
            ViewUtils.onClick(btnMore1, BrowserClickAction(this@BrowserFragment, 27))
            ViewUtils.onClick(textSource2, BrowserClickAction(this@BrowserFragment, 28))
            ViewUtils.onClick(btnMore2, BrowserClickAction(this@BrowserFragment, 29))
            ViewUtils.onClick(textSource3, BrowserItemAction(this@BrowserFragment, 0))
            ViewUtils.onClick(btnMore3, BrowserClickAction(this@BrowserFragment, 20))
            ViewUtils.onClick(btnScan, BrowserClickAction(this@BrowserFragment, 21))

            shortCutEntryAdapter = ShortCutEntryAdapter(this@BrowserFragment)
            shortCutEntryAdapter.registerAdapterDataObserver(autoHeightObserver)
            recyclerView.adapter = shortCutEntryAdapter
            PagerGridLayoutManager.setDebug(true)
            // A grid of 2 rows by 5 columns, matching the five-per-row count and the two-row cap
            // in updateRecyclerHeight.
            pagerGridLayoutManager = PagerGridLayoutManager(2, 5)
                .apply {
                    isHandlingSlidingConflictsEnabled = true
                }
            dotIndicator.setPager(ShortcutPager(this@BrowserFragment))
            recyclerView.layoutManager = pagerGridLayoutManager

            // Loads the argument URL; a blank one is ignored by loadUrl, which leaves the start
            // page showing.
            loadUrl(mUrl, false)

            viewLifecycleOwner.lifecycleScope.launch(block = StateCollectJob(this@BrowserFragment, null))

            val listener = BrowserItemAction(this@BrowserFragment, 2)
            childFragmentManager.beginTransaction()
                .replace(R.id.hot_search, HotSearchV2Fragment().also {
                    it.helper = BrowserCallback(this@BrowserFragment, 7)
                    it.listener = listener
                })
                .commit()

            val activity = requireActivity()
            val onLoaded = BrowserFeedAdCallbacks.onLoaded
            val onShown = FeedAdEvents.onShown
            val onFailed = FeedAdFallbacks.onFailed
            // The feed ad comes from one of three paths. If the SDK is not initialized, it reports
            // failure at once. If isBlack is true, it takes a pooled ad or starts a load.
            // Otherwise FeedAdDisplay shows it.
            if (!AdSdk.isInitialized()) {
                AdLogger.log("CJAdSdk.AdLoad", "Sdk is not init, just return. ")
                onFailed.invoke()
            } else if (AdSdk.isBlack()) {
                AdLogger.log("CJAdSdk.AdLoad", "load local feed ad , isVip false, isBlack " + AdSdk.isBlack())
                // One holder per activity is kept in the pool and reused on later views.
                val holder = AdPool.holders.getOrPut(activity) { ActivityAdHolder(activity) }
                val request = FeedAdRequest()
                val renderer = FeedAdRenderer(feedAdContainer, activity)
                val callback = AdShowCallback(onShown, holder, onFailed, 1)
                // 优先使用广告池中最近加入的信息流广告
                val pooled = AdPool.ads.lastOrNull { it is FeedAd }
                if (pooled != null) {
                    AdLogger.log("CJAdSdk.AdLoad", "load ad success from adPool. ")
                    val feedAd = pooled as FeedAd
                    onLoaded.invoke(feedAd)
                    renderer.render(feedAd, callback)
                    AdPool.ads.remove(pooled)
                    return
                }
                AdLogger.log("CJAdSdk.AdLoad", "start to load ad . ")
                // Runs in the pool's scope and not in the view lifecycle scope, so the load is not
                // tied to this view.
                AdPool.scope.launch(
                    block = FeedAdLoadJob(activity, request, callback, renderer, null, onFailed, onLoaded)
                )
            } else {
                val display = FeedAdDisplay(onLoaded, onShown, onFailed)
                // FeedAdDisplay needs a measured container, so the call is posted until after
                // layout when the container has not yet been laid out.
                if (feedAdContainer.isLaidOut) {
                    display.invoke(activity, feedAdContainer)
                } else {
                    feedAdContainer.post { display.invoke(activity, feedAdContainer) }
                }
            }
        }
    }

    /**
     * The checks run in order: close shortcut edit mode, then go back in web history, then close
     * the web panel, and only then finish the activity. With no WebView yet, back finishes the
     * activity.
     */
    fun handleBackPress() {
        val b = editSnackbar
        if (b != null && b.isShown) {
            shortCutEntryAdapter.setEditMode(false)
            b.dismiss()
            return
        }
        val w = webView
        if (w != null) {
            if (w.canGoBack()) {
                w.goBack()
                backHandled = true
            } else if (binding.coordinatorLayout.visibility == View.VISIBLE) {
                hideWebPanel()
                backHandled = true
            } else {
                requireActivity().finish()
            }
        } else {
            requireActivity().finish()
        }
    }

    /**
     * The title and icon are reset even when the panel is already hidden; the rest runs only when
     * the panel is actually closing.
     */
    fun hideWebPanel() {
        currentTitle = "首页"
        pageIcon = null

        if (binding.coordinatorLayout.visibility == View.GONE) {
            return
        }

        backHandled = true

        binding.coordinatorLayout.visibility = View.GONE

        webView?.stopLoading()

        webViewVisibleState.value = false
        binding.btnCollect.visibility = View.INVISIBLE

        // Any entry in the back-forward list marks history as present, so the home screen can
        // offer a way back to the page.
        val canGoBack = webView?.let { it.copyBackForwardList().size > 0 } ?: false

        historyState.value = canGoBack
    }

    fun loadUrl(url: String, clearHistory: Boolean) {
        // A blank URL changes nothing, neither the panel nor the stored URL.
        if (url.isBlank()) {
            return
        }

        if (webView == null) {
            webView = RocketWebView(requireContext(), browserViewModel.settings.value).also {
                it.setWebViewCallback(this@BrowserFragment)
            }
            webView!!.setBrowserDelegate(browserDelegate)
            val layoutParams = CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // ScrollingViewBehavior places the WebView below the app bar and ties its scrolling to
            // the bar.
            layoutParams.behavior = AppBarLayout.ScrollingViewBehavior()
            binding.coordinatorLayout.addView(webView, layoutParams)
        }

        mUrl = url
        copyUrlState.value = "复制当前网址" to url

        binding.coordinatorLayout.visibility = View.VISIBLE

        webView!!.setClearHistory(clearHistory)
        webView!!.loadUrl(url)
        // The collect button stays hidden until onPageFinished confirms the page and sets its
        // favorite state.
        binding.btnCollect.visibility = View.INVISIBLE
        webViewVisibleState.value = binding.coordinatorLayout.visibility == View.VISIBLE
        // Records whether the WebView can go forward after the new load starts.
        historyState.value = webView!!.canGoForward()

    }

    /**
     * Searches by launching BrowserActivity with the query under SearchManager.QUERY, rather than
     * loading the query into this fragment's WebView.
     */
    fun startSearch(query: String) {
        val intent = Intent(activity, BrowserActivity::class.java)
        intent.action = "RBSearch"
        intent.putExtra(SearchManager.QUERY, query)
        intent.putExtra("RBOpenUrlInNewTab", false)
        intent.putExtra("RBClearHistory", true)
        intent.putExtra("RBRequestLoadAd", true)
        startActivity(intent)
    }

    fun startMarquees() {
        // 添加安全检查，防止空指针异常
        if (!::binding.isInitialized) return
        // The three marquees flip only between onStart and onStop, driven by those callbacks.
        binding.marqueeView1.startFlipping()
        binding.marqueeView2.startFlipping()
        binding.marqueeView3.startFlipping()
    }

    fun stopMarquees() {
        // 添加安全检查，防止空指针异常
        if (!::binding.isInitialized) return
        binding.marqueeView1.stopFlipping()
        binding.marqueeView2.stopFlipping()
        binding.marqueeView3.stopFlipping()
    }

    fun onItemClick(item: HotSearchItem) {
        startSearch(item.keyword)
    }

    fun reloadPage() {
        webView?.reload()
    }

    /**
     * The button's selected state, set in onPageFinished, decides whether to remove or add the
     * favorite. The toast is shown right away, before the job in the view model's scope finishes.
     */
    fun toggleFavorite() {
        if (binding.btnCollect.isSelected) {
            val viewModel = favoriteStateViewModel
            viewModel.viewModelScope.launch(block = RemoveFavoriteJob(viewModel, null))
            ToastUtils.show(this, "取消收藏")
        } else {
            val viewModel = favoriteStateViewModel
            // A null title is saved as an empty string.
            viewModel.viewModelScope.launch(block = AddFavoriteJob(viewModel, currentTitle ?: "", pageIcon, null))
            ToastUtils.show(this, "收藏成功")
        }
    }

    /**
     * A finished page is the loaded URL, as after loadUrl (a followed link or a step back loads no
     * URL through it), and offers the collect control, selected when the page is a favorite.
     */
    override fun onPageFinished(url: String) {
        // A page that finishes while the panel is hidden, for example after hideWebPanel, changes
        // neither the URL nor the collect button.
        if (binding.coordinatorLayout.visibility != View.VISIBLE) return
        mUrl = url
        if (!isHidden) publishPageState()
        // A page is a favorite only if a stored favorite has exactly the same URL string.
        binding.btnCollect.isSelected = FavoriteStore.all().any { it.url == url }
        binding.btnCollect.visibility = View.VISIBLE
    }

    /** Puts this tab's page state into the activity-wide flows, when it becomes the current tab. */
    fun publishPageState() {
        // The binding check lets this run before the view exists, reporting the web panel as not
        // visible.
        webViewVisibleState.value = ::binding.isInitialized && binding.coordinatorLayout.visibility == View.VISIBLE
        copyUrlState.value = "复制当前网址" to mUrl
    }

    override fun onDismissed() {
    }

    /**
     * Returns the lazily created delegate, so every call gets the same instance.
     */
    override fun getHostDelegate(): HostDelegate {
        return scopedHostDelegate
    }
}
