package research.ch.cern.unicos.plugins.multirunner.wizard.view.table.tabs;

import java.util.List;
import java.util.Set;

import research.ch.cern.unicos.plugins.multirunner.commons.domain.profile.SelectedProfile;
import research.ch.cern.unicos.plugins.multirunner.wizard.presenter.IMultiRunnerMainPresenter;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.AdditionalOptionsPanel;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.MainMultiRunnerView;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.table.MultiRunnerTablePanel;
import research.ch.cern.unicos.ui.components.panels.layout.VerticalStackPanel;

/**
 * This tab has the responsibility to hold everything related to the deployment of a specific front-end.
 */
public class MultiRunnerTab extends VerticalStackPanel {

  /**
   * This is kept so getSelectedPlugins can query the options panel after construction.
   */
  private final AdditionalOptionsPanel additionalOptionsPanel;

  /**
   * This is kept so getSelectedApplicationPaths can query the table after construction.
   */
  private final MultiRunnerTablePanel tablePanel;

  /**
   * Default constructor.
   *
   * @param multiRunnerPresenter the presenter
   * @param view                 the general main view of the Multi-Runner
   * @param optionsPanel         the additional options panel to be used
   * @param frontendFilter       the front-end filter for the table
   */
  public MultiRunnerTab(final IMultiRunnerMainPresenter multiRunnerPresenter,
                        final MainMultiRunnerView view,
                        final AdditionalOptionsPanel optionsPanel,
                        final Set<String> frontendFilter) {
    // The options panel is added before the table, so in this stack it comes first and the table
    // follows it.
    additionalOptionsPanel = optionsPanel;
    add(additionalOptionsPanel);
    // The table receives the subclass's front-end filter unchanged. An empty set, as EmptyTab
    // passes, is handed on as is.
    tablePanel = new MultiRunnerTablePanel(view, multiRunnerPresenter, frontendFilter);
    add(tablePanel);
  }

  /**
   * Obtains the selected applications.
   *
   * @return the selected applications
   */
  public List<String> getSelectedApplicationPaths() {
    // Selection state lives in the table panel, and this method only passes its answer through.
    return tablePanel.getSelectedApplicationPaths();
  }

  /**
   * Gets the selected plugins by the user, that implement the {@link SelectedProfile}
   *
   * @return the selected plugins by the user
   */
  public SelectedProfile getSelectedPlugins() {
    // Plugin choices come from the options panel, so the profile type depends on which generation
    // mode panel the subclass supplied.
    return additionalOptionsPanel.getSelectedPlugins();
  }
}
