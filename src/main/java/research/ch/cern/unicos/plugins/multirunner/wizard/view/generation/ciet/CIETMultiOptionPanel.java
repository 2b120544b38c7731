/*
 * Supplies the CIET generate panel: a MultiOptionPanel with the check boxes instance and winccoa
 * under the caption "Generate:".
 */
package research.ch.cern.unicos.plugins.multirunner.wizard.view.generation.ciet;

import java.util.Arrays;

import javax.swing.JCheckBox;

import research.ch.cern.unicos.plugins.multirunner.wizard.view.generation.MultiOptionPanel;

public class CIETMultiOptionPanel extends MultiOptionPanel
{

  /**
   * Protected, so code in this package, such as the CIET mode panel, can create it.
   */
  protected CIETMultiOptionPanel()
  {
    super(Arrays.asList(new JCheckBox("instance"),
                        new JCheckBox("winccoa")),
          "Generate:");
  }

}
