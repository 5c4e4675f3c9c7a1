/*
 * Injects the service's fields from a lazily built service component before the StandOutWindow
 * lifecycle starts.
 */
package kr.co.braterex.twice.ui.live.service;

import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of the @AndroidEntryPoint service LiveService, as Hilt's processor would generate it; no Hilt
 * processor runs in this build.
 */
public abstract class Hilt_LiveService extends kr.co.braterex.twice.ui.window.StandOutWindow implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    // Runs before super.onCreate, so the injected fields are already set while StandOutWindow's
    // onCreate runs.
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // A volatile field plus a second check under the lock, so concurrent callers share one
    // ServiceComponentManager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // Set before injecting, so a repeated call injects nothing.
    if (!injected) {
      injected = true;
      ((LiveService_GeneratedInjector) this.generatedComponent()).injectLiveService(UnsafeCasts.<LiveService>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    // inject goes through here too, so the component is obtained from the same single manager that
    // componentManager hands out.
    return this.componentManager().generatedComponent();
  }
}
