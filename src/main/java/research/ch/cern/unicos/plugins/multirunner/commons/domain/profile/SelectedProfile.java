package research.ch.cern.unicos.plugins.multirunner.commons.domain.profile;

import java.util.List;

import research.ch.cern.unicos.plugins.multirunner.commons.dto.RunProfile;

/**
 * The profile chosen for a run: its run profile and the Maven arguments it adds.
 */
public interface SelectedProfile {

  /**
   * Gets the run profile.
   *
   * @return the run profile
   */
  RunProfile getRunProfile();

  /**
   * Gets the Maven arguments that the profile adds to the generation command.
   *
   * @return the arguments
   */
  List<String> getArguments();
}
