// Stand-in for the UNICOS host framework (not the real one).
package research.ch.cern.unicos.ui.utils;

import java.awt.BorderLayout;
import java.awt.Component;
import javax.swing.JPanel;

/** Stand-in for the host framework's UI factory. */
public final class UIFactory {
  private UIFactory() {
  }

  /** Wraps the component in a BorderLayout panel, in the centre. */
  public static JPanel encloseInPanel(Component c) {
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(c, BorderLayout.CENTER);
    return panel;
  }
}
