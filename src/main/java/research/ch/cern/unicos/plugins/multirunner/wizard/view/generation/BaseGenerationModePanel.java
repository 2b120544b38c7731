package research.ch.cern.unicos.plugins.multirunner.wizard.view.generation;

import javax.swing.JPanel;

import research.ch.cern.unicos.plugins.multirunner.commons.domain.profile.GenerationProfile;
import research.ch.cern.unicos.plugins.multirunner.commons.domain.profile.SelectedProfile;

/**
 * The base generation mode panel which displays the available modes.
 */
public class BaseGenerationModePanel extends JPanel {

  /**
   * Both panels are only queried, never added to this panel, so laying them out is left to the
   * caller.
   */
  private final BaseRunPanel runPanel;
  /**
   * getSelectedPlugin uses orElse, so the generate panel is queried and a GenerationProfile is
   * built even when a run mode wins.
   */
  private final BaseGeneratePanel generatePanel;

  /**
   * Creates a new modes panel from a {@link BaseRunPanel} and a {@link BaseGeneratePanel}.
   *
   * @param runPanel      the panel that holds the run configuration modes.
   * @param generatePanel the panel that holds the generation plugins.
   */
  public BaseGenerationModePanel(BaseRunPanel runPanel, BaseGeneratePanel generatePanel) {
    this.runPanel = runPanel;
    this.generatePanel = generatePanel;
  }

  /**
   * Get the selected profile.
   *
   * @return the selected profile.
   */
  public SelectedProfile getSelectedPlugin() {
    // Use the selected run mode if there is one, otherwise the profiles selected in the generate panel.
    return runPanel.getSpecialSelected()
        .orElse(new GenerationProfile(generatePanel.getSelectedProfiles()));
  }
}
