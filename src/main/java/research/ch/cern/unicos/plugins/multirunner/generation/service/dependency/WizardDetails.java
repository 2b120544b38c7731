package research.ch.cern.unicos.plugins.multirunner.generation.service.dependency;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * The wizard that runs a profile on an application: name {@code <family>-<profile>} and version.
 */
@Getter
@AllArgsConstructor
public class WizardDetails {

  private final String name;

  private final String version;

  /**
   * Gets the full name, {@code name-version}, the name of its launcher.
   *
   * @return the full name
   */
  public String getFullName() {
    return name + "-" + version;
  }
}
