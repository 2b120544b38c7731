/*
 * Builds the comm generation-mode panel by pairing a reverse-engineering run panel with a
 * two-option code-generation panel. Both are added to a grid-bag layout. The five radio buttons
 * taken from the two subpanels are put into a single ButtonGroup, so one selection at most is
 * active across both panels.
 */
package research.ch.cern.unicos.plugins.multirunner.wizard.view.generation.cpc.comm;

import java.awt.GridBagLayout;

import javax.swing.ButtonGroup;

import research.ch.cern.unicos.plugins.multirunner.wizard.presenter.IMultiRunnerMainPresenter;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.MainMultiRunnerView;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.generation.BaseGenerationModePanel;

public class CpcCommGenerationModePanel extends BaseGenerationModePanel
{

  public CpcCommGenerationModePanel(final IMultiRunnerMainPresenter multiRunnerPresenter, final MainMultiRunnerView mainMultiRunnerView)
  {
    // The public constructor creates the subpanels and delegates. This gives the private
    // constructor typed references it can wire before and after super(), where no locals may be
    // declared.
    this(new CpcCommReverseEngineeringPanel(multiRunnerPresenter, mainMultiRunnerView),
         new CpcCommCodeGenerationPanel());
  }

  private CpcCommGenerationModePanel(final CpcCommReverseEngineeringPanel runPanel, final CpcCommCodeGenerationPanel generatePanel)
  {
    super(runPanel, generatePanel);

    // Set after super() so it replaces any layout the base class chose.
    setLayout(new GridBagLayout());

    // Upgrade, extended, reverse and expert come from the run panel, and the fifth button from the
    // generate panel.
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
