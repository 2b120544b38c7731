/*
 * Wraps a generation mode panel in a vertical stack and forwards requests for the selected profile
 * to it, so the panel passed to the constructor alone decides what getSelectedPlugins returns.
 */
package research.ch.cern.unicos.plugins.multirunner.wizard.view;

import research.ch.cern.unicos.plugins.multirunner.commons.domain.profile.SelectedProfile;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.generation.BaseGenerationModePanel;
import research.ch.cern.unicos.ui.components.panels.layout.VerticalStackPanel;

/**
 * Additional panel with options
 */
public class AdditionalOptionsPanel extends VerticalStackPanel {
    private final BaseGenerationModePanel generationModePanel;

    public AdditionalOptionsPanel(BaseGenerationModePanel generationModePanel) {
        this.generationModePanel = generationModePanel;

        add(generationModePanel);
    }

    public SelectedProfile getSelectedPlugins() {
        return generationModePanel.getSelectedPlugin();
    }

}
