/*
 * Supplies the comm generate panel: a MultiOptionPanel holding the check boxes semantic and
 * winccoa under the caption "Generate:".
 */
package research.ch.cern.unicos.plugins.multirunner.wizard.view.generation.cpc.comm;

import java.util.Arrays;

import javax.swing.JCheckBox;

import research.ch.cern.unicos.plugins.multirunner.wizard.view.generation.MultiOptionPanel;

public class CpcCommCodeGenerationPanel extends MultiOptionPanel
{

  /**
   * Protected constructor, used from this package by the comm mode panel.
   */
  protected CpcCommCodeGenerationPanel()
  {
    super(Arrays.asList(new JCheckBox("semantic"),
                        new JCheckBox("winccoa")),
          "Generate:");
  }

}
