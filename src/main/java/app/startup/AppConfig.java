/*
 * Reads five ad and app identifiers from the global Koin properties once, as the field
 * initializers run at construction, so Koin must be started first.
 */
package app.startup;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class AppConfig implements KoinComponent {

    public final String appId = GlobalContext.INSTANCE.get().getProperty("appId");

    public final String interstitialAdId = GlobalContext.INSTANCE.get().getProperty("interstitialFullAd");

    public final String splashAdId = GlobalContext.INSTANCE.get().getProperty("splashAd");

    public final String feedAdId = GlobalContext.INSTANCE.get().getProperty("feedAd");

    public final String rewardAdId = GlobalContext.INSTANCE.get().getProperty("rewardAd");

    /**
     * Returns the global container rather than a stored one, so it follows whatever instance is
     * current.
     */
    @Override // org.koin.core.component.KoinComponent
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
