// Stand-in for the UNICOS host framework (not the real one).
package research.ch.cern.unicos.wizard.components;

import java.awt.Frame;

/** Stand-in for the host framework's wizard component access. */
public final class Component {
  private Component() {
  }

  /** The host's main wizard frame; there is no host wizard here, so this is null. */
  public static Frame getWizardFrame() {
    return null;
  }
}
