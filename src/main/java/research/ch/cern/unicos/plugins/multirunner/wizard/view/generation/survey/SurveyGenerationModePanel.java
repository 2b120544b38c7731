/*
 * Builds the survey generation-mode panel by combining a survey run panel with a four-option
 * generate panel in a grid-bag layout. One ButtonGroup spans the five radio buttons of both
 * subpanels, keeping a single mode selected.
 */
package research.ch.cern.unicos.plugins.multirunner.wizard.view.generation.survey;

import java.awt.GridBagLayout;

import javax.swing.ButtonGroup;

import research.ch.cern.unicos.plugins.multirunner.wizard.presenter.IMultiRunnerMainPresenter;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.MainMultiRunnerView;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.generation.BaseGenerationModePanel;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.generation.RunPanel;

public class SurveyGenerationModePanel extends BaseGenerationModePanel
{

  public SurveyGenerationModePanel(final IMultiRunnerMainPresenter multiRunnerPresenter, final MainMultiRunnerView mainMultiRunnerView)
  {
    // Subpanels are created before delegating, because no statement can precede this() or super().
    this(new SurveyRunPanel(multiRunnerPresenter, mainMultiRunnerView),
         new SurveyMultiOptionPanel());
  }

  /**
   * Takes the base RunPanel type rather than SurveyRunPanel. That works because the four getters
   * it calls are all reached through RunPanel.
   */
  private SurveyGenerationModePanel(final RunPanel runPanel, final SurveyMultiOptionPanel generatePanel)
  {
    super(runPanel, generatePanel);

    // Replaces any layout set by the base constructor.
    setLayout(new GridBagLayout());

    // The run panel's four buttons and the generate panel's one button form the group, so
    // selecting one deselects the others.
    ButtonGroup group = new ButtonGroup();

    group.add(runPanel.getUpgradeRadioButton());
    group.add(runPanel.getExtendedRadioButton());
    group.add(runPanel.getReverseRadioButton());
    group.add(runPanel.getExpertRadioButton());
    group.add(generatePanel.getRadioButton());

    add(runPanel);
    add(generatePanel);
  }

}
