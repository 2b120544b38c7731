/*
 * Builds the tab for CIET deployments by giving the base tab an options panel that wraps a CIET
 * generation mode panel, plus a table filter holding the single front-end name "CIET". A listener
 * then asks the presenter to load CIET resources each time the tab is shown.
 */
package research.ch.cern.unicos.plugins.multirunner.wizard.view.table.tabs;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Collections;
import java.util.HashSet;

import research.ch.cern.unicos.plugins.multirunner.generation.service.dependency.generator.CietDependencies;
import research.ch.cern.unicos.plugins.multirunner.wizard.presenter.IMultiRunnerMainPresenter;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.AdditionalOptionsPanel;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.MainMultiRunnerView;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.generation.ciet.CIETGenerationModePanel;

/**
 * This tab has the responsibility to hold everything related to the CIET deployment.
 */
public class CIETMultiRunnerTab extends MultiRunnerTab {

  /**
   * Default constructor.
   *
   * @param multiRunnerPresenter the presenter
   * @param mainMultiRunnerView  the main view
   */
  public CIETMultiRunnerTab(final IMultiRunnerMainPresenter multiRunnerPresenter,
                            final MainMultiRunnerView mainMultiRunnerView) {
    // The base constructor adds the options panel above the table panel and passes the filter to
    // the table, so both are in place before the show listener is attached.
    super(multiRunnerPresenter,
          mainMultiRunnerView,
          new AdditionalOptionsPanel(new CIETGenerationModePanel(multiRunnerPresenter, mainMultiRunnerView)),
          new HashSet<>(Collections.singletonList("CIET")));
    addComponentListener(new ComponentAdapter() {
      @Override
      public void componentShown(final ComponentEvent e) {
        // A new CietDependencies is created on every show, so nothing is reused between calls.
        multiRunnerPresenter.loadResources(new CietDependencies());
      }
    });
  }
}
