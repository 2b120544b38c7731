/*
 * Builds the CIET generation-mode panel from a CIET run panel and a two-option generate panel,
 * then lays both out in a grid-bag layout. The radio buttons of both subpanels are joined into one
 * ButtonGroup, so only one of them can be selected at a time across the whole panel.
 */
package research.ch.cern.unicos.plugins.multirunner.wizard.view.generation.ciet;

import java.awt.GridBagLayout;

import javax.swing.ButtonGroup;

import research.ch.cern.unicos.plugins.multirunner.wizard.presenter.IMultiRunnerMainPresenter;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.MainMultiRunnerView;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.generation.BaseGenerationModePanel;

public class CIETGenerationModePanel extends BaseGenerationModePanel
{

  public CIETGenerationModePanel(final IMultiRunnerMainPresenter multiRunnerPresenter, final MainMultiRunnerView mainMultiRunnerView)
  {
    // Both subpanels are built here so the private constructor receives them as typed parameters,
    // because Java allows no local variables before a this() or super() call.
    this(new CIETRunPanel(multiRunnerPresenter, mainMultiRunnerView),
         new CIETMultiOptionPanel());
  }

  private CIETGenerationModePanel(final CIETRunPanel runPanel, final CIETMultiOptionPanel generatePanel)
  {
    super(runPanel, generatePanel);

    // Replaces whatever layout the panel holds once the base constructor has returned.
    setLayout(new GridBagLayout());

    // Holds five buttons: the run panel's upgrade, extended, reverse and expert buttons plus the
    // generate panel's button. Selecting any one of them deselects the rest.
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
