/*
 * Supplies the survey generate panel: instance-sas, instance-interx, winccoa-sas and
 * winccoa-interx check boxes under "Generate:".
 */
package research.ch.cern.unicos.plugins.multirunner.wizard.view.generation.survey;

import java.util.Arrays;

import javax.swing.JCheckBox;

import research.ch.cern.unicos.plugins.multirunner.wizard.view.generation.MultiOptionPanel;

public class SurveyMultiOptionPanel extends MultiOptionPanel
{

  /**
   * Protected, so the survey mode panel in this package can construct it.
   */
  protected SurveyMultiOptionPanel()
  {
    super(Arrays.asList(new JCheckBox("instance-sas"),
                        new JCheckBox("instance-interx"),
                        new JCheckBox("winccoa-sas"),
                        new JCheckBox("winccoa-interx")),
          "Generate:");
  }
}
