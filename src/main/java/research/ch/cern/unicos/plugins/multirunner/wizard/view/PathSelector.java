/*
 * A project-path picker: the Browse action asks the presenter to browse starting from the current
 * path, and the Load button asks the presenter to load data from the selected path. The
 * constructor registers the panel with the main view so that its subscribed method can receive
 * UpdateButtonsEvent. That handler sets whether Load is enabled, and it goes only by whether a
 * path is present. The event's own flag is never read.
 */
package research.ch.cern.unicos.plugins.multirunner.wizard.view;

import com.google.common.eventbus.Subscribe;

import org.apache.commons.lang.StringUtils;

import research.ch.cern.unicos.plugins.multirunner.wizard.presenter.IMultiRunnerMainPresenter;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.event.UpdateButtonsEvent;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.util.MaxLenghtLimitedPathListCellRendrer;
import research.ch.cern.unicos.ui.components.panels.file.FileSelectionOneButtonPanelBase;

class PathSelector extends FileSelectionOneButtonPanelBase {

  private static final int SCROLLBAR_ROW_NUMBER_THRESHOLD = 10;

  private final IMultiRunnerMainPresenter multiRunnerPresenter;

  PathSelector(IMultiRunnerMainPresenter multiRunnerPresenter, MainMultiRunnerView mainMultiRunnerView) {
    super("Load", "Load projects in path.");
    this.multiRunnerPresenter = multiRunnerPresenter;
    // This registration is what lets updateButtons below receive events that are posted through
    // the main view.
    mainMultiRunnerView.register(this);

    // defining maximum row count to show a scrollpane in case the user did a lot of browsing/loading.
    fileLocation.setMaximumRowCount(SCROLLBAR_ROW_NUMBER_THRESHOLD);
    fileLocation.setRenderer(new MaxLenghtLimitedPathListCellRendrer());
  }

  @Override
  protected void browse() {
    multiRunnerPresenter.browseForPath(getSelectedFilePath());
  }

  @Override
  protected String getPathLabel() {
    return "File:";
  }

  @Override
  protected String getFileLocationTooltip() {
    return "";
  }

  @Override
  protected String getBrowseButtonLabel() {
    return "Browse";
  }

  @Override
  protected String getBrowseButtonTooltip() {
    return "";
  }

  @Override
  protected void buttonClicked() {
    multiRunnerPresenter.loadData(getSelectedFilePath());
  }

  @Override
  protected void updateButtonsRequested() {
    multiRunnerPresenter.updateButtons();
  }

  @Subscribe
  public void updateButtons(UpdateButtonsEvent updateButtonsEvent) {
    // StringUtils.isNotBlank rejects null, empty and whitespace-only text, so a path of "  "
    // leaves Load disabled.
    getButton().setEnabled(StringUtils.isNotBlank(getSelectedFilePath()));
  }
}
