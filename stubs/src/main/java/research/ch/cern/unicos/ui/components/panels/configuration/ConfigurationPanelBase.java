// Stand-in for the UNICOS host framework (not the real one).
package research.ch.cern.unicos.ui.components.panels.configuration;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JButton;
import javax.swing.JPanel;
import research.ch.cern.unicos.ui.dto.ButtonConfig;

/** Stand-in for the host framework's configuration panel: content plus a button bar. */
public abstract class ConfigurationPanelBase extends JPanel {
  private final JPanel buttonBar = new JPanel(new FlowLayout(FlowLayout.RIGHT));
  private final Map<String, JButton> buttons = new LinkedHashMap<>();
  private int extraCount;

  public ConfigurationPanelBase(List<ButtonConfig> buttonConfigs) {
    super(new BorderLayout());
    for (ButtonConfig config : buttonConfigs) {
      JButton button = new JButton(config.getName());
      button.setToolTipText(config.getTooltip());
      button.setEnabled(false);
      buttons.put(config.getName(), button);
      buttonBar.add(button);
    }
    super.add(buttonBar, BorderLayout.SOUTH);
    setupButtonActions();
  }

  protected abstract void setupButtonActions();

  protected JButton getButtonByName(String name) {
    return buttons.get(name);
  }

  protected void addToButtons(Component c) {
    buttonBar.add(c, extraCount++);
  }
}
