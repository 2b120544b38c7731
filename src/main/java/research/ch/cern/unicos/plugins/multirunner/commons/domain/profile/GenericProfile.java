/*
 * Wraps a run profile that adds no Maven arguments, so the command holds only the common options.
 */
package research.ch.cern.unicos.plugins.multirunner.commons.domain.profile;

import java.util.Collections;
import java.util.List;

import research.ch.cern.unicos.plugins.multirunner.commons.dto.RunProfile;

/**
 * A run profile with no options of its own.
 */
public class GenericProfile implements SelectedProfile {

  private final RunProfile runProfile;

  public GenericProfile(RunProfile runProfile) {
    this.runProfile = runProfile;
  }

  @Override
  public RunProfile getRunProfile() {
    return runProfile;
  }

  @Override
  public List<String> getArguments() {
    // The shared empty list cannot be changed; adding to it throws.
    return Collections.emptyList();
  }
}
