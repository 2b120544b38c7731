// Stand-in for the UNICOS host framework (not the real one).
package research.ch.cern.unicos.ui.components.panels.file;

import javax.swing.JButton;

/** Stand-in for the host framework's path selection panel with one extra action button. */
public abstract class FileSelectionOneButtonPanelBase extends PathSelectionPanelBase {
  private final JButton button;

  public FileSelectionOneButtonPanelBase(String buttonLabel, String buttonTooltip) {
    button = new JButton(buttonLabel);
    button.setToolTipText(buttonTooltip);
    button.addActionListener(e -> buttonClicked());
    add(button);
  }

  protected abstract void buttonClicked();

  public JButton getButton() {
    return button;
  }
}
