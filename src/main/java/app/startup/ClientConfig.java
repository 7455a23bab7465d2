/*
 * Keeps a Context and reads two client identifiers from the global Koin properties once, when the
 * constructor runs.
 */
package app.startup;

import android.content.Context;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class ClientConfig implements KoinComponent {
    public final Context context;

    public final String appClient;

    public final String projectId;

    public ClientConfig(Context context) {
        super();

        this.context = context;
        // Both reads go through the global context, so Koin must be started before construction.
        this.appClient = GlobalContext.INSTANCE.get().getProperty("appClient");
        this.projectId = GlobalContext.INSTANCE.get().getProperty("projectId");
    }

    @Override // org.koin.core.component.KoinComponent
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
