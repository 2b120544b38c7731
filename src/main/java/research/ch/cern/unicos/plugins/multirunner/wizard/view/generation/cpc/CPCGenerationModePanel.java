/*
 * Builds the CPC generation-mode panel from a CPC run panel and a six-option generate panel,
 * placed in a grid-bag layout. All five radio buttons from the two subpanels share one
 * ButtonGroup, so choosing a mode in either subpanel clears the choice in the other.
 */
package research.ch.cern.unicos.plugins.multirunner.wizard.view.generation.cpc;

import java.awt.GridBagLayout;

import javax.swing.ButtonGroup;

import research.ch.cern.unicos.plugins.multirunner.wizard.presenter.IMultiRunnerMainPresenter;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.MainMultiRunnerView;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.generation.BaseGenerationModePanel;

public class CPCGenerationModePanel extends BaseGenerationModePanel
{

  public CPCGenerationModePanel(final IMultiRunnerMainPresenter multiRunnerPresenter, final MainMultiRunnerView mainMultiRunnerView)
  {
    // Creates the subpanels first so the private constructor can reach them as locals; Java allows
    // nothing to run before a this() or super() call.
    this(new CPCRunPanel(multiRunnerPresenter, mainMultiRunnerView),
         new CPCMultiOptionPanel());
  }

  private CPCGenerationModePanel(final CPCRunPanel runPanel, final CPCMultiOptionPanel generatePanel)
  {
    super(runPanel, generatePanel);

    // Overrides whatever layout the base constructor left on the panel.
    setLayout(new GridBagLayout());

    // Four buttons come from the run panel and one from the generate panel, and they are mutually
    // exclusive across both.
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
