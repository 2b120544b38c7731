/*
 * Package-private run panel for CIET that adds nothing to RunPanel. It calls the two-argument base
 * constructor, unlike the comm and survey run panels, which also pass a reverse-options panel.
 */
package research.ch.cern.unicos.plugins.multirunner.wizard.view.generation.ciet;

import research.ch.cern.unicos.plugins.multirunner.wizard.presenter.IMultiRunnerMainPresenter;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.MainMultiRunnerView;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.generation.RunPanel;

class CIETRunPanel extends RunPanel
{

  CIETRunPanel(final IMultiRunnerMainPresenter multiRunnerPresenter, final MainMultiRunnerView mainMultiRunnerView)
  {
    super(multiRunnerPresenter, mainMultiRunnerView);
  }

}
