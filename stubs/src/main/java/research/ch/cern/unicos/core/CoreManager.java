// Stand-in for the UNICOS host framework (not the real one).
package research.ch.cern.unicos.core;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.GenericApplicationContext;

/** Stand-in for the host framework's core manager: hands out one empty Spring context. */
public final class CoreManager {
  private static GenericApplicationContext context;

  private CoreManager() {
  }

  /** Returns the shared (lazily created, refreshed, empty) application context. */
  public static synchronized ApplicationContext getCoreBeansFactory() {
    if (context == null) {
      GenericApplicationContext ctx = new GenericApplicationContext();
      ctx.refresh();
      context = ctx;
    }
    return context;
  }
}
