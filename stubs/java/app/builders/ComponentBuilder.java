/*
 * Stand-in for the Play Core in-app update component builder (imported as
 * app.builders.ComponentBuilder): builds the component whose provider gives the update manager.
 */
package app.builders;

import adsession.OmidAdSessionContext;
import app.binding.InstanceProvider;
import app.modules.ContextModule;
import app.update.UpdateManager;

public final class ComponentBuilder {
    public final int kind;
    public ContextModule contextModule;

    public ComponentBuilder(int kind, int unused) {
        this.kind = kind;
    }

    public OmidAdSessionContext build() {
        OmidAdSessionContext component = new OmidAdSessionContext();
        component.updateManagerProvider = new InstanceProvider(new UpdateManager(contextModule.context));
        return component;
    }
}
