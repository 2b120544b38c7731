// Stand-in for the UNICOS host framework (not the real one).
package research.ch.cern.unicos.ui.central;

import javax.swing.JFrame;

/** Stand-in for the host framework's frame that is centred on screen. */
public class CentralizedFrame extends JFrame {
  @Override
  public void pack() {
    super.pack();
    setLocationRelativeTo(null);
  }
}
