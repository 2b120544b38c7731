package research.ch.cern.unicos.plugins.multirunner.wizard.view.generation;

import java.util.Collections;
import java.util.List;

import research.ch.cern.unicos.ui.components.panels.layout.HorizontalStackPanel;

/**
 * The base generation panel which holds the selectable generation profiles.
 */
public class BaseGeneratePanel extends HorizontalStackPanel {

  /**
   * Returns the selected profile identifiers.
   *
   * @return an empty list by default. Must be overwritten.
   */
  public List<String> getSelectedProfiles() {
    // Subclasses such as MultiOptionPanel override this. The base panel contributes no profiles,
    // so the fallback generation profile gets an empty list.
    return Collections.emptyList();
  }
}
