/*
 * Extends RunPanel for comm by passing a third argument to the base constructor. That argument is
 * a MultiOptionPanel with the check boxes re-winccoa and re-merge, captioned "Reverse:". The class
 * is package-private and is built only by the comm mode panel in this package.
 */
package research.ch.cern.unicos.plugins.multirunner.wizard.view.generation.cpc.comm;

import java.util.Arrays;

import javax.swing.JCheckBox;

import research.ch.cern.unicos.plugins.multirunner.wizard.presenter.IMultiRunnerMainPresenter;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.MainMultiRunnerView;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.generation.MultiOptionPanel;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.generation.RunPanel;

class CpcCommReverseEngineeringPanel extends RunPanel
{

  CpcCommReverseEngineeringPanel(final IMultiRunnerMainPresenter multiRunnerPresenter, final MainMultiRunnerView mainMultiRunnerView)
  {
    super(multiRunnerPresenter,
          mainMultiRunnerView,
          new MultiOptionPanel(Arrays.asList(new JCheckBox("re-winccoa"),
                                             new JCheckBox("re-merge")),
                               "Reverse:"));
  }
}
