/*
 * Builds the tab for SURVEY deployments by giving the base tab an options panel that wraps a
 * SURVEY generation mode panel, plus a table filter holding only "SURVEY". Whenever the tab is
 * shown, the presenter is asked to load resources for a new SurveyDependencies.
 */
package research.ch.cern.unicos.plugins.multirunner.wizard.view.table.tabs;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Collections;
import java.util.HashSet;

import research.ch.cern.unicos.plugins.multirunner.generation.service.dependency.generator.SurveyDependencies;
import research.ch.cern.unicos.plugins.multirunner.wizard.presenter.IMultiRunnerMainPresenter;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.AdditionalOptionsPanel;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.MainMultiRunnerView;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.generation.survey.SurveyGenerationModePanel;

/**
 * This tab has the responsibility to hold everything related to the SURVEY deployment.
 */
public class SurveyMultiRunnerTab extends MultiRunnerTab {

  /**
   * Default constructor.
   *
   * @param multiRunnerPresenter the presenter
   * @param mainMultiRunnerView  the main view
   */
  public SurveyMultiRunnerTab(final IMultiRunnerMainPresenter multiRunnerPresenter,
                              final MainMultiRunnerView mainMultiRunnerView) {
    // The base constructor stacks the options panel above a table panel built with this filter,
    // and the generation mode panel shares the presenter and view passed to the tab.
    super(multiRunnerPresenter,
          mainMultiRunnerView,
          new AdditionalOptionsPanel(new SurveyGenerationModePanel(multiRunnerPresenter, mainMultiRunnerView)),
          new HashSet<>(Collections.singletonList("SURVEY")));
    addComponentListener(new ComponentAdapter() {
      @Override
      public void componentShown(final ComponentEvent e) {
        // Called again on every show, each time with a fresh SurveyDependencies instance.
        multiRunnerPresenter.loadResources(new SurveyDependencies());
      }
    });
  }
}
