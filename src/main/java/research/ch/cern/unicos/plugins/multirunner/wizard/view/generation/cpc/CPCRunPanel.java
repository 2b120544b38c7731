/*
 * Package-private CPC run panel with no behaviour of its own. It forwards the presenter and main
 * view to RunPanel's two-argument constructor and passes no extra options panel.
 */
package research.ch.cern.unicos.plugins.multirunner.wizard.view.generation.cpc;

import research.ch.cern.unicos.plugins.multirunner.wizard.presenter.IMultiRunnerMainPresenter;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.MainMultiRunnerView;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.generation.RunPanel;

class CPCRunPanel extends RunPanel
{

  CPCRunPanel(final IMultiRunnerMainPresenter multiRunnerPresenter, final MainMultiRunnerView mainMultiRunnerView)
  {
    super(multiRunnerPresenter, mainMultiRunnerView);
  }
}
