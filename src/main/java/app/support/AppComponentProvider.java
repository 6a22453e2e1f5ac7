/*
 * Supplies a new FormPresenter on every get() call, taking each constructor argument from an
 * injected provider except the main-thread Handler and the background executor, which come from
 * static fields of ConsentThreads. The constructor stores seven providers, and get() resolves them
 * in a fixed order that matches the FormPresenter parameter list. Every provider is asked again on
 * each get(), so whether two presenters share an argument depends on that provider.
 */
package app.support;

import android.app.Application;
import android.os.Handler;

import app.fensarel.FormPresenter;
import shared.EventMenuHost;
import factory.InstanceFactory;
import com.torbetra.core.utils.async.ReminderSlot;

import com.google.android.gms.internal.ads.kr0;

public final class AppComponentProvider implements InstanceFactory {

  public final InstanceProvider applicationProvider;
  public final InstanceProvider settingsProvider;
  public final InstanceProvider clientProvider;
  public final InstanceProvider storageProvider;
  public final InstanceProvider handlerProvider;
  public final InstanceProvider loggerProvider;
  public final InstanceProvider configProvider;

  public AppComponentProvider(DependencyProvider applicationProvider, DependencyProvider settingsProvider,
                              DependencyProvider clientProvider, DependencyProvider storageProvider,
                              DependencyProvider handlerProvider, DependencyProvider loggerProvider,
                              DependencyProvider configProvider) {
    this.applicationProvider = applicationProvider;
    this.settingsProvider = settingsProvider;
    this.clientProvider = clientProvider;
    this.storageProvider = storageProvider;
    this.handlerProvider = handlerProvider;
    this.loggerProvider = loggerProvider;
    this.configProvider = configProvider;
  }

  @Override
  public final FormPresenter get() {
    Application application = (Application)applicationProvider.get();
    ReminderSlot settings = (ReminderSlot)settingsProvider.get();
    // The handler and executor are read from ConsentThreads statics rather than from providers,
    // and each is passed to kr0.y0 before use.
    Handler handler = ConsentThreads.mainHandler;
    kr0.y0(handler);
    BackgroundExecutor executor = ConsentThreads.backgroundExecutor;
    kr0.y0(executor);
    ConsentClient client = (ConsentClient)clientProvider.get();
    ConsentStorage storage = (ConsentStorage)storageProvider.get();
    // These two calls cast to concrete provider types, so handlerProvider must be a
    // ConsentHandlerProvider and loggerProvider a SaveClickListener; any other provider makes
    // get() throw ClassCastException.
    ConsentHandler consentHandler = ((ConsentHandlerProvider)handlerProvider).get();
    EventMenuHost eventMenuHost = ((SaveClickListener)loggerProvider).get();
    ConsentConfig config = (ConsentConfig)configProvider.get();
    return new FormPresenter(application, settings, handler, executor, client, storage,
        consentHandler, eventMenuHost, config);
  }
}
