/*
 * Describes an upgrade run: always UPGRADE, with an optional target resources version and
 * subpackages passed as Maven properties. The runner also reads the version to choose the wizard
 * version.
 */
package research.ch.cern.unicos.plugins.multirunner.commons.domain.profile;

import java.util.ArrayList;
import java.util.List;

import research.ch.cern.unicos.plugins.multirunner.commons.dto.RunProfile;

/**
 * The upgrade to another resources version, with the subpackages to add.
 */
public class UpgradeProfile implements SelectedProfile {

  /** The subpackages as groupId:artifactId:version. */
  private final List<String> subpackages;
  /**
   * Null when no target version is chosen.
   */
  private final String resourcesVersion;

  public UpgradeProfile(List<String> subpackages, String resourcesVersion) {
    this.subpackages = subpackages;
    this.resourcesVersion = resourcesVersion;
  }

  @Override
  public RunProfile getRunProfile() {
    return RunProfile.UPGRADE;
  }

  public String getSelectedResourcesVersion() {
    return resourcesVersion;
  }

  @Override
  public List<String> getArguments() {
    List<String> arguments = new ArrayList<>();
    // For example, "1.2.0" with subpackages ["g:a:1","g:b:2"] gives "-Dresources.version=1.2.0"
    // and "-Dsubpackages=g:a:1,g:b:2"; a null version and no subpackages give an empty list.
    if (resourcesVersion != null) {
      arguments.add("-Dresources.version=" + resourcesVersion);
    }
    if (!subpackages.isEmpty()) {
      arguments.add("-Dsubpackages=" + String.join(",", subpackages));
    }
    return arguments;
  }
}
