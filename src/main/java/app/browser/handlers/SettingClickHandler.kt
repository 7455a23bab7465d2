/*
 * Turns setting-screen callbacks into actions on a SettingActivity, with the constructor's kind
 * choosing each branch. The generic invoke casts its argument according to kind and passes it to
 * the View overload, to selectOption or to onUaSelected. Each of those then uses the same kind to
 * pick a view model or a screen.
 */
package app.browser.handlers

import android.content.Intent
import android.view.View
import useragent.UaOption
import app.privacy.AgreementUrls
import app.web.BrowserLauncher
import com.mivovex.android.rocketbrowser.ui.setting.AboutUsActivity
import com.mivovex.android.rocketbrowser.ui.setting.FeedbackActivity
import com.mivovex.android.rocketbrowser.ui.setting.SettingActivity
import util.ToastUtils

class SettingClickHandler(private val activity: SettingActivity, private val kind: Int) : (Any?) -> Unit {
    // Routes the callback argument to the handler that belongs to this kind
    override fun invoke(arg: Any?) {
        when (kind) {
            // A null or non-numeric argument throws here, and kind 18 falls through to the
            // settings view model in selectOption.
            3, 18 -> selectOption((arg as Number).toInt())
            // The cast to View? makes this call resolve to the View overload below, not back into
            // this method.
            10, 13, 14, 15, 16 -> invoke(arg as View?)
            else -> onUaSelected(arg as UaOption?)
        }
    }

    operator fun invoke(v: View?){
        when(kind){
            10->activity.finish()
            13->
                BrowserLauncher.openWebPage(activity,AgreementUrls.userAgreementUrl(),"用户协议")
            14->
                BrowserLauncher.openWebPage(activity,AgreementUrls.privacyPolicyUrl(),"隐私政策")
            15-> activity.startActivity(Intent(activity, AboutUsActivity::class.java))
            16->activity.startActivity(Intent(activity, FeedbackActivity::class.java))
            else->activity.startActivity(Intent(activity, AboutUsActivity::class.java))
        }
    }
    fun selectOption(select:Int){
        when(kind){
            3->activity.browserViewModel.value.updateOption(select)
            else->activity.settingViewModel.value.updateOption(select)
        }
    }

    /**
     * A null option does nothing and shows no toast; kind 12 updates the browser view model and
     * any other kind updates the settings one.
     */
    fun onUaSelected(ua:UaOption?){
        when(kind){
            12->{
                ua?.let {
                    activity.browserViewModel.value.setUa(it.id)
                    ToastUtils.show(activity, "UA已切换到【${it.label}】")
                }
            }
            else->{
                ua?.let {
                    activity.settingViewModel.value.setUa(it.id)
                    ToastUtils.show(activity, "UA已切换到【${it.label}】")
                }
            }
        }
    }
}
