// Stand-in for the UNICOS host framework (not the real one).
package research.ch.cern.unicos.userreport;

import java.util.logging.LogManager;
import java.util.logging.Logger;

/** Stand-in for the host framework's logger: one shared logger printing to the console. */
public class UABLogger extends Logger {
  private static final UABLogger INSTANCE = create();

  protected UABLogger(String name) {
    super(name, null);
  }

  private static UABLogger create() {
    UABLogger logger = new UABLogger("UAB");
    LogManager.getLogManager().addLogger(logger);
    return logger;
  }

  /** Returns the shared logger. */
  public static UABLogger getLogger() {
    return INSTANCE;
  }
}
