/*
 * Builds the tab for CPC deployments by giving the base tab an options panel that wraps a CPC
 * generation mode panel, plus a table filter of three front-end names. Each time the tab is shown,
 * the presenter is asked to load resources for a fresh CpcDependencies.
 */
package research.ch.cern.unicos.plugins.multirunner.wizard.view.table.tabs;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Arrays;
import java.util.HashSet;

import research.ch.cern.unicos.plugins.multirunner.generation.service.dependency.generator.CpcDependencies;
import research.ch.cern.unicos.plugins.multirunner.wizard.presenter.IMultiRunnerMainPresenter;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.AdditionalOptionsPanel;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.MainMultiRunnerView;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.generation.cpc.CPCGenerationModePanel;

/**
 * This tab has the responsibility to hold everything related to the CPC deployment.
 */
public class CPCMultiRunnerTab extends MultiRunnerTab {

  /**
   * Default constructor.
   *
   * @param multiRunnerPresenter the presenter
   * @param view                 the main view of the Multi-Runner
   */
  public CPCMultiRunnerTab(final IMultiRunnerMainPresenter multiRunnerPresenter, final MainMultiRunnerView view) {
    // Unlike the single-name tabs, this filter groups SIEMENS, SCHNEIDER and TIA in one table. The
    // generation mode panel and the table share the same presenter and view.
    super(multiRunnerPresenter,
          view,
          new AdditionalOptionsPanel(new CPCGenerationModePanel(multiRunnerPresenter, view)),
          new HashSet<>(Arrays.asList("SIEMENS", "SCHNEIDER", "TIA")));
    addComponentListener(new ComponentAdapter() {
      @Override
      public void componentShown(final ComponentEvent e) {
        multiRunnerPresenter.loadResources(new CpcDependencies());
      }
    });
  }
}
