/*
 * A multi-path selector for expert templates whose browse button and path combo are enabled only
 * while the expert radio button is selected. Its path list is saved to and loaded from preferences
 * under one key, scoped by the class of the currently selected tab. A SetSelectedTabEvent has to
 * arrive first, because updateButtonsRequested and setSelectedFilePath both read selectedTab to
 * save the list. Before that event, either call throws NullPointerException.
 */
package research.ch.cern.unicos.plugins.multirunner.wizard.view.generation;

import com.google.common.eventbus.Subscribe;

import java.io.File;

import javax.swing.JRadioButton;

import research.ch.cern.unicos.plugins.multirunner.wizard.presenter.IMultiRunnerMainPresenter;
import research.ch.cern.unicos.plugins.multirunner.wizard.service.Constants;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.MainMultiRunnerView;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.event.SetSelectedTabEvent;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.table.tabs.MultiRunnerTab;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.util.PreferencesUtils;
import research.ch.cern.unicos.ui.components.panels.file.PathSelectionPanelBase;
import research.ch.cern.unicos.userreport.UABLogger;

/**
 * The expert mode path selection. It is always enabled when the expert option has been selected.
 */
public class ExpertPathSelector extends PathSelectionPanelBase {

  private IMultiRunnerMainPresenter multiRunnerPresenter;
  private MainMultiRunnerView mainMultiRunnerView;
  private JRadioButton expertRadioButton;
  /**
   * Stays null until the first SetSelectedTabEvent. Only its class is used as the preference
   * scope, so tabs of the same class share one path list.
   */
  private MultiRunnerTab selectedTab;

  /**
   * Create the expert mode path selection panel.
   *
   * @param multiRunnerPresenter The main multi-runner presenter.
   * @param mainMultiRunnerView The main view.
   * @param expertRadioButton The expert mode radio button.
   */
  public ExpertPathSelector(IMultiRunnerMainPresenter multiRunnerPresenter, MainMultiRunnerView mainMultiRunnerView,
      JRadioButton expertRadioButton) {
    this.multiRunnerPresenter = multiRunnerPresenter;
    this.mainMultiRunnerView = mainMultiRunnerView;
    this.expertRadioButton = expertRadioButton;
    setMultiPath(true);
    // Makes the initial enabled state match the radio button, since the radio listener set up in
    // RunPanel fires only on later changes.
    setEnabled(expertRadioButton.isSelected());
  }

  /**
   * Only the browse button and path combo are toggled. super.setEnabled is not called, so the
   * panel's own enabled flag never changes.
   */
  @Override
  public void setEnabled(boolean enabled) {
    super.browseButton.setEnabled(enabled);
    super.fileLocation.setEnabled(enabled);
  }

  @Override
  protected String getFileLocationTooltip() {
    return "";
  }

  @Override
  protected String getBrowseButtonTooltip() {
    return "";
  }

  @Override
  protected String getPathLabel() {
    return "";
  }

  @Override
  protected void browse() {
    multiRunnerPresenter.browseForExpertTemplate(mainMultiRunnerView);
  }

  @Override
  protected void updateButtonsRequested() {
    setEnabled(expertRadioButton.isSelected());
    // An empty selection is skipped before the existence check, because new File("") never exists
    // and would otherwise trigger a removal when nothing is selected.
    File selectedFilePath = new File(getSelectedFilePath());
    if (!getSelectedFilePath().isEmpty() && !selectedFilePath.exists()) {
      UABLogger.getLogger().fine("Selected expert template " + getSelectedFilePath()
          + " does not exist, therefore will be removed from the respective listing.");
      // The missing path is dropped before the save below, so stale entries are not written back
      // to preferences.
      removeSelectedFilePath();
    }

    PreferencesUtils
        .savePreferences(selectedTab.getClass(), Constants.LAST_SELECTED_EXPERT_TEMPLATE_PATH_REGISTRY_KEY, getFilePaths());
  }

  @Override
  public void setSelectedFilePath(String selectedPath) {
    // Every selection change persists the whole current list, which requires a tab to have been
    // selected already.
    super.setSelectedFilePath(selectedPath);

    PreferencesUtils
        .savePreferences(selectedTab.getClass(), Constants.LAST_SELECTED_EXPERT_TEMPLATE_PATH_REGISTRY_KEY, getFilePaths());
  }

  @Subscribe
  public void setSelectedTab(SetSelectedTabEvent setSelectedTabEvent) {
    // Clearing first keeps the previous tab's paths from mixing into the list loaded for the new
    // tab.
    fileLocation.removeAllItems();
    selectedTab = setSelectedTabEvent.getSelectedTab();
    setFilePaths(PreferencesUtils.loadPreferences(selectedTab.getClass(), Constants.LAST_SELECTED_EXPERT_TEMPLATE_PATH_REGISTRY_KEY));
  }
}
