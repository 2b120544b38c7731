// Stand-in for the UNICOS host framework (not the real one).
package research.ch.cern.unicos.plugins.interfaces;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** Stand-in for the host framework's plug-in base class: reports the build version. */
public abstract class APlugin {
  private static final String UNKNOWN = "unknown";

  public APlugin() {
  }

  /** Returns the plug-in version from /plugin-version.properties, or "unknown". */
  public String getVersionId() {
    try (InputStream in = APlugin.class.getResourceAsStream("/plugin-version.properties")) {
      if (in == null) {
        return UNKNOWN;
      }
      Properties props = new Properties();
      props.load(in);
      return props.getProperty("version", UNKNOWN);
    } catch (IOException e) {
      return UNKNOWN;
    }
  }
}
