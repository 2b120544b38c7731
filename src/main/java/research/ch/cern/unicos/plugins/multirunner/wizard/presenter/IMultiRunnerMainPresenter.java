package research.ch.cern.unicos.plugins.multirunner.wizard.presenter;

import java.util.List;

import research.ch.cern.unicos.plugins.multirunner.commons.domain.profile.SelectedProfile;
import research.ch.cern.unicos.plugins.multirunner.generation.service.dependency.generator.IDependencies;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.MainMultiRunnerView;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.table.tabs.MultiRunnerTab;

/**
 * The Interface IMultiRunnerMainPresenter.
 */
public interface IMultiRunnerMainPresenter extends IMultiRunnerPresenter {

  /**
   * Load the XML file.
   *
   * @param xmlPath
   *          the path of the XML file.
   */
  void loadData(String xmlPath);

  /**
   * Load the resources into the UI.
   *
   * @param resources
   *          the resources to be loaded.
   */
  void loadResources(IDependencies resources);

  /**
   * Browse for a path.
   *
   * @param currentPath
   *          the current path.
   */
  void browseForPath(String currentPath);

  /**
   * Update buttons.
   */
  void updateButtons();

  /**
   * Run the generation.
   *
   * @param selectedApplicationsPaths
   *          the selected applications paths
   * @param coresNumber
   *          the number of cores
   * @param selectedProfile
   *          the generation profile
   */
  void runGeneration(List<String> selectedApplicationsPaths, int coresNumber,
      SelectedProfile selectedProfile);

  /**
   * Cancel the generation.
   */
  void cancelGeneration();

  /**
   * Browse for the expert template.
   *
   * @param mainMultiRunnerView
   *          the MultiRunnerView where to browse for.
   */
  void browseForExpertTemplate(MainMultiRunnerView mainMultiRunnerView);

  /**
   * Open logs folder.
   */
  void showLogs();

  /**
   * Open home folder.
   */
  void showHome();

  /**
   * Open UNICOS Application Generator Wizard.
   *
   * @param clickedAppPath
   *          the application path.
   */
  void openGenerator(String clickedAppPath);

  /**
   * Open UNICOS Application Reverse Wizard.
   *
   * @param clickedAppPath
   *          the application path.
   */
  void openReverse(String clickedAppPath);

  /**
   * Open UNICOS Application Extended Wizard.
   *
   * @param clickedAppPath
   *          the application path.
   */
  void openExtended(String clickedAppPath);

  /**
   * Update the selected tab.
   *
   * @param selectedTab
   *          the selected tab.
   */
  void updateSelectedTab(MultiRunnerTab selectedTab);
}
