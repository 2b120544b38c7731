/*
 * Survey run panel that extends RunPanel with a reverse-options panel passed as the third
 * base-constructor argument. Unlike the CPC and CIET run panels, it is public.
 */
package research.ch.cern.unicos.plugins.multirunner.wizard.view.generation.survey;

import java.util.Arrays;

import javax.swing.JCheckBox;

import research.ch.cern.unicos.plugins.multirunner.wizard.presenter.IMultiRunnerMainPresenter;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.MainMultiRunnerView;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.generation.MultiOptionPanel;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.generation.RunPanel;

public class SurveyRunPanel extends RunPanel
{

  public SurveyRunPanel(final IMultiRunnerMainPresenter multiRunnerPresenter, final MainMultiRunnerView mainMultiRunnerView)
  {
    // Six check boxes captioned "Reverse:", listed in pairs: re-fesa, re-winccoa and re-merge,
    // each with an -sas and an -interx variant. They are passed to MultiOptionPanel in that order,
    // and this constructor does nothing beyond that call.
    super(multiRunnerPresenter,
          mainMultiRunnerView,
          new MultiOptionPanel(Arrays.asList(new JCheckBox("re-fesa-sas"),
                                             new JCheckBox("re-fesa-interx"),
                                             new JCheckBox("re-winccoa-sas"),
                                             new JCheckBox("re-winccoa-interx"),
                                             new JCheckBox("re-merge-sas"),
                                             new JCheckBox("re-merge-interx")),
                               "Reverse:"));
  }

}
