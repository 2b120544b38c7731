// Stand-in for the UNICOS host framework (not the real one).
package research.ch.cern.unicos.ui.components.panels.layout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/** Stand-in for the host framework's vertical stack panel. */
public class VerticalStackPanel extends JPanel {
  public VerticalStackPanel() {
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
  }
}
