/*
 * Builds a placeholder tab with no front-end-specific behaviour: it registers no show listener, so
 * no resources are loaded when it appears.
 */
package research.ch.cern.unicos.plugins.multirunner.wizard.view.table.tabs;

import java.util.Collections;

import research.ch.cern.unicos.plugins.multirunner.wizard.presenter.IMultiRunnerMainPresenter;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.AdditionalOptionsPanel;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.MainMultiRunnerView;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.generation.BaseGeneratePanel;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.generation.BaseGenerationModePanel;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.generation.BaseRunPanel;

/**
 * This tab has the responsibility to hold everything empty.
 */
public class EmptyTab extends MultiRunnerTab {

  /**
   * Constructor of the class.
   *
   * @param multiRunnerPresenter the presenter
   * @param view                 the view
   */
  public EmptyTab(final IMultiRunnerMainPresenter multiRunnerPresenter, final MainMultiRunnerView view) {
    // The generation mode panel is built from bare run and generate panels that get neither the
    // presenter nor the view. The table filter is an immutable empty set rather than a HashSet.
    super(multiRunnerPresenter,
          view,
          new AdditionalOptionsPanel(new BaseGenerationModePanel(new BaseRunPanel(), new BaseGeneratePanel())),
          Collections.emptySet());
  }
}
