package research.ch.cern.unicos.plugins.multirunner.wizard.view.generation;

import java.util.Optional;

import research.ch.cern.unicos.plugins.multirunner.commons.domain.profile.SelectedProfile;
import research.ch.cern.unicos.ui.components.panels.layout.HorizontalStackPanel;

/**
 * The base run panel which displays the available run modes.
 */
public class BaseRunPanel extends HorizontalStackPanel {

  /**
   * Get the selected profile.
   *
   * @return the selected profile, empty by default.
   */
  public Optional<SelectedProfile> getSpecialSelected() {
    // Empty means no run mode is chosen, so BaseGenerationModePanel falls back to the generate
    // panel's profiles.
    return Optional.empty();
  }
}
