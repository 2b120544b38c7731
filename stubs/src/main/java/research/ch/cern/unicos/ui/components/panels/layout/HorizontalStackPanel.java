// Stand-in for the UNICOS host framework (not the real one).
package research.ch.cern.unicos.ui.components.panels.layout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/** Stand-in for the host framework's horizontal stack panel. */
public class HorizontalStackPanel extends JPanel {
  public HorizontalStackPanel() {
    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
  }
}
