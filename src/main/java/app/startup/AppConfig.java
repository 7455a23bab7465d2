package app.startup;

import util.FlowUtils;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;

/**
 * Each id is read from Koin properties once, when the object is built, so later property changes
 * are not seen.
 */
public final class AppConfig implements KoinComponent {

    public final String appId = (String) FlowUtils.defaultKoin().getProperty("appId");

    public final String interstitialAdId = (String) FlowUtils.defaultKoin().getProperty("interstitialFullAd");

    public final String splashAdId = (String) FlowUtils.defaultKoin().getProperty("splashAd");

    public final String feedAdId = (String) FlowUtils.defaultKoin().getProperty("feedAd");

    public final String rewardAdId = (String) FlowUtils.defaultKoin().getProperty("rewardAd");

    @Override // org.koin.core.component.KoinComponent
    public final Koin getKoin() {
        return FlowUtils.defaultKoin();
    }
}
