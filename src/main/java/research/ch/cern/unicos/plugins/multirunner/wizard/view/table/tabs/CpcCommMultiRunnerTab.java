/*
 * Builds the tab for CPC COMM deployments by giving the base tab an options panel that wraps a CPC
 * COMM generation mode panel, plus a table filter holding only "CPC_COMM". A component listener
 * asks the presenter to load CPC COMM resources each time the tab becomes shown.
 */
package research.ch.cern.unicos.plugins.multirunner.wizard.view.table.tabs;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Collections;
import java.util.HashSet;

import research.ch.cern.unicos.plugins.multirunner.generation.service.dependency.generator.CpcCommDependencies;
import research.ch.cern.unicos.plugins.multirunner.wizard.presenter.IMultiRunnerMainPresenter;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.AdditionalOptionsPanel;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.MainMultiRunnerView;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.generation.cpc.comm.CpcCommGenerationModePanel;

/**
 * This tab has the responsibility to hold everything related to the CPC COMM PLC deployment.
 */
public class CpcCommMultiRunnerTab extends MultiRunnerTab {

  /**
   * Default constructor.
   *
   * @param multiRunnerPresenter the main presenter
   * @param mainMultiRunnerView  the main view
   */
  public CpcCommMultiRunnerTab(final IMultiRunnerMainPresenter multiRunnerPresenter,
                               final MainMultiRunnerView mainMultiRunnerView) {
    // The single name is copied from an immutable list into a HashSet, so the table panel receives
    // a mutable set. The options panel is added above the table.
    super(multiRunnerPresenter,
          mainMultiRunnerView,
          new AdditionalOptionsPanel(new CpcCommGenerationModePanel(multiRunnerPresenter, mainMultiRunnerView)),
          new HashSet<>(Collections.singletonList("CPC_COMM")));
    addComponentListener(new ComponentAdapter() {
      @Override
      public void componentShown(final ComponentEvent e) {
        // Runs on every show, not only the first, with a newly built CpcCommDependencies each
        // time.
        multiRunnerPresenter.loadResources(new CpcCommDependencies());
      }
    });
  }
}
