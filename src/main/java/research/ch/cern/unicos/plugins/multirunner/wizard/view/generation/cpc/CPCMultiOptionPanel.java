/*
 * Supplies the CPC generate panel: six check boxes, semantic, instance, logic, winccoa, touchpanel
 * and project, under "Generate:". They are passed to MultiOptionPanel as a list in that order. The
 * class and its constructor are package-private.
 */
package research.ch.cern.unicos.plugins.multirunner.wizard.view.generation.cpc;

import java.util.Arrays;

import javax.swing.JCheckBox;

import research.ch.cern.unicos.plugins.multirunner.wizard.view.generation.MultiOptionPanel;

class CPCMultiOptionPanel extends MultiOptionPanel
{

  CPCMultiOptionPanel()
  {
    super(Arrays.asList(new JCheckBox("semantic"),
                        new JCheckBox("instance"),
                        new JCheckBox("logic"),
                        new JCheckBox("winccoa"),
                        new JCheckBox("touchpanel"),
                        new JCheckBox("project")),
          "Generate:");
  }
}
