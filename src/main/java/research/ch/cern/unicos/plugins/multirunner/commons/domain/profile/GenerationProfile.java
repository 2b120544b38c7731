package research.ch.cern.unicos.plugins.multirunner.commons.domain.profile;

import java.util.Collections;
import java.util.List;

import research.ch.cern.unicos.plugins.multirunner.commons.dto.RunProfile;

/**
 * A generation, or a reverse engineering, with the profiles ticked by the user.
 */
public class GenerationProfile implements SelectedProfile {

  private final List<String> profiles;
  private final RunProfile runProfile;

  public GenerationProfile(List<String> profiles) {
    this(profiles, RunProfile.GENERATE);
  }

  public GenerationProfile(List<String> profiles, RunProfile runProfile) {
    this.profiles = profiles;
    this.runProfile = runProfile;
  }

  @Override
  public RunProfile getRunProfile() {
    return runProfile;
  }

  @Override
  public List<String> getArguments() {
    // The ticked identifiers become Maven profiles: "-Pinstance,logic".
    return profiles.isEmpty() ? Collections.emptyList()
        : Collections.singletonList("-P" + String.join(",", profiles));
  }
}
