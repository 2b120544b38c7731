/*
 * Connects the Multi-Runner window to the services behind it. The constructor creates the view and
 * passes this presenter to it. present then shows the view, loads the CPC resources and checks
 * JAVA_HOME. loadData discovers the applications under a path, shows them and stores them in the
 * session. runGeneration marks the selected projects as pending and passes their paths to the
 * generation runner, which reports each result back through updateProjectStatus. That callback
 * writes the summary log, updates the view and the session, and for finished runs rediscovers the
 * application to refresh its details. closeRequested depends on present having stored the plugin.
 */
package research.ch.cern.unicos.plugins.multirunner.wizard.presenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.prefs.Preferences;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Named;

import research.ch.cern.unicos.plugins.multirunner.MultiRunner;
import research.ch.cern.unicos.plugins.multirunner.commons.domain.GenerationStatus;
import research.ch.cern.unicos.plugins.multirunner.commons.domain.IApplicationSession;
import research.ch.cern.unicos.plugins.multirunner.commons.domain.IUnicosApplication;
import research.ch.cern.unicos.plugins.multirunner.commons.domain.profile.SelectedProfile;
import research.ch.cern.unicos.plugins.multirunner.commons.dto.GenerationResult;
import research.ch.cern.unicos.plugins.multirunner.commons.dto.ProjectGeneralData;
import research.ch.cern.unicos.plugins.multirunner.commons.service.ApplicationHomeService;
import research.ch.cern.unicos.plugins.multirunner.commons.service.FilesystemService;
import research.ch.cern.unicos.plugins.multirunner.commons.view.IMultiRunnerView;
import research.ch.cern.unicos.plugins.multirunner.discovery.service.UnicosApplicationDiscoveryService;
import research.ch.cern.unicos.plugins.multirunner.generation.domain.SummaryLog;
import research.ch.cern.unicos.plugins.multirunner.generation.service.GenerationRunnerService;
import research.ch.cern.unicos.plugins.multirunner.generation.service.UABResourcesService;
import research.ch.cern.unicos.plugins.multirunner.generation.service.dependency.generator.CpcDependencies;
import research.ch.cern.unicos.plugins.multirunner.generation.service.dependency.generator.IDependencies;
import research.ch.cern.unicos.plugins.multirunner.wizard.service.Constants;
import research.ch.cern.unicos.plugins.multirunner.wizard.service.ExternalWizardsService;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.MainMultiRunnerView;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.MainMultiRunnerViewFactory;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.table.tabs.MultiRunnerTab;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.table.util.LatestLogFileFinder;
import research.ch.cern.unicos.userreport.UABLogger;
import research.ch.cern.unicos.userreport.UserReportGenerator;

/** The MultiRunnerPresenter. */
@Named
public class MultiRunnerPresenter implements IMultiRunnerMainPresenter {

  /** The UAB logger. */
  private static final UABLogger UAB_LOGGER = UABLogger.getLogger();

  /** The multi runner view. */
  private final MainMultiRunnerView multiRunnerView;

  /** The UNICOS application discovery service. */
  private final UnicosApplicationDiscoveryService discoveryService;

  /** The generation runner service. */
  private final GenerationRunnerService generationRunnerService;

  /** The UAB resources service. */
  private final UABResourcesService uabResourcesService;

  /** The application home service. */
  private final ApplicationHomeService applicationHomeService;

  /** The application session. */
  private final IApplicationSession applicationSession;

  /** The external wizards service. */
  private final ExternalWizardsService externalWizardsService;

  /** The latest log file finder. */
  private final LatestLogFileFinder latestLogFileFinder;

  /** The summary log. */
  private final SummaryLog summaryLog;

  /** The plugin instance. */
  private MultiRunner plugin;

  /**
   * Instantiates a new multi runner presenter.
   *
   * @param applicationSession the application session
   * @param discoveryService the UNICOS application discovery service
   * @param generationRunnerService the generation runner service
   * @param uabResourcesService the UAB resources service
   * @param filesystemService the file system service
   * @param applicationHomeService the application home service
   * @param externalWizardsService the external wizard service
   * @param latestLogFileFinder the latest log file finder
   * @param mainMultiRunnerViewFactory the main multi runner view factory
   */
  @Inject
  public MultiRunnerPresenter(IApplicationSession applicationSession,
      UnicosApplicationDiscoveryService discoveryService,
      GenerationRunnerService generationRunnerService,
      UABResourcesService uabResourcesService,
      FilesystemService filesystemService,
      ApplicationHomeService applicationHomeService,
      ExternalWizardsService externalWizardsService,
      LatestLogFileFinder latestLogFileFinder,
      MainMultiRunnerViewFactory mainMultiRunnerViewFactory) {
    this.applicationSession = applicationSession;
    this.generationRunnerService = generationRunnerService;
    this.discoveryService = discoveryService;
    // The summary log is not injected. It is built here from the filesystem service and is used
    // only by updateProjectStatus.
    this.summaryLog = new SummaryLog(filesystemService);
    this.uabResourcesService = uabResourcesService;
    this.applicationHomeService = applicationHomeService;
    this.externalWizardsService = externalWizardsService;
    this.latestLogFileFinder = latestLogFileFinder;
    // The view is created after every other field is assigned, so the factory already sees a fully
    // set presenter when it receives this.
    this.multiRunnerView = mainMultiRunnerViewFactory.getInstance(this);
  }

  /* (non-Javadoc)
   * @see research.ch.cern.unicos.plugins.multirunner.wizard.presenter
   * .IMultiRunnerMainPresenter#present(research.ch.cern.unicos.plugins
   * .multirunner.MultiRunner) */
  @Override
  public IMultiRunnerView present(MultiRunner plugin) {
    // The plugin is kept so that closeRequested can call shutdown on it. Closing before present
    // runs would use a null plugin.
    this.plugin = plugin;

    // The same title, for example "Multirunner " followed by the plugin's version id, is used for
    // the main window and for the user report frame.
    String title = "Multirunner " + plugin.getVersionId();
    multiRunnerView.setTitle(title);
    UserReportGenerator.getInstance().setFrameTitle(title);

    multiRunnerView.show();
    // Resources are loaded only after the view is shown, and always from a new CpcDependencies.
    loadResources(new CpcDependencies());

    // A bad JAVA_HOME is only logged as severe. The view is still returned and stays usable.
    checkJavaHomeVariableConfiguration();

    return multiRunnerView;
  }

  /* (non-Javadoc)
   * @see research.ch.cern.unicos.plugins.multirunner.wizard.presenter
   * .IMultiRunnerMainPresenter#closeRequested() */
  @Override
  public void closeRequested() {
    // If the user does not confirm, nothing happens and the window stays open. Otherwise the
    // window is hidden and shutdown closes the Spring context and exits the JVM.
    if (multiRunnerView.confirmClosing()) {
      multiRunnerView.hide();
      plugin.shutdown();
    }
  }

  /* (non-Javadoc)
   * @see research.ch.cern.unicos.plugins.multirunner.wizard.presenter
   * .IMultiRunnerMainPresenter#loadData(java.lang.String) */
  @Override
  public void loadData(String selectedFilePath) {
    // An invalid path gives an empty list, so the view and the session both receive empty data
    // rather than an error.
    List<IUnicosApplication> applications = findApplications(selectedFilePath);
    List<ProjectGeneralData> data = applications.stream()
        .map(IUnicosApplication::convertToProjectData)
        .collect(Collectors.toList());
    multiRunnerView.loadData(data);

    // The session keeps the selected path. Later, browseForExpertTemplate and the summary log read
    // it back through getLoadedFilePath.
    applicationSession.loadData(applications, selectedFilePath);
  }

  /**
   * Update the application details.
   *
   * @param selectedProjectPath the selected project path
   */
  private void updateApplicationDetails(String selectedProjectPath) {
    // The path is read from user preferences under MultiRunner's package node, not from the
    // session. If the key was never stored, the empty default is passed to discovery, which yields
    // an empty list and a logged warning.
    Preferences prefs = Preferences.userNodeForPackage(MultiRunner.class);
    String selectedFilePath =
        prefs.get(Constants.LAST_SELECTED_PATH_REGISTRY_KEY, "");

    // Every application under the path is rediscovered to refresh a single project, so the cost
    // grows with the number of applications found.
    List<IUnicosApplication> applications = findApplications(selectedFilePath);
    // The match is an exact string comparison against the path in the result. If discovery yields
    // "C:\apps\a" but the result carries "C:/apps/a", nothing matches and no details are
    // refreshed.
    Optional<IUnicosApplication> unicosApplication =
        applications.stream().filter(
            a -> a.getApplicationPath().toString().equals(selectedProjectPath))
            .findFirst();

    // When no application matches, the view and the session are left unchanged and no message is
    // logged.
    if (unicosApplication.isPresent()) {
      multiRunnerView.updateProjectDetails(unicosApplication.get());
      applicationSession.reloadData(unicosApplication.get());
    }
  }

  /**
   * Find the applications.
   *
   * @param selectedFilePath the selected file path
   * @return the list of the applications
   */
  private List<IUnicosApplication> findApplications(String selectedFilePath) {
    // An empty Optional means discovery could not use the path. It is turned into an empty list
    // below so that callers never handle an Optional.
    Optional<List<IUnicosApplication>> applications =
        discoveryService.findApplications(selectedFilePath);

    if (applications.isPresent()) {
      return applications.get();
    }

    UAB_LOGGER.warning("Path '" + selectedFilePath + "' in invalid!");
    // A new, modifiable empty list is returned. Callers stream over it safely when there are no
    // results.
    return new ArrayList<>();
  }

  /* (non-Javadoc)
   * @see research.ch.cern.unicos.plugins.multirunner.wizard.presenter
   * .IMultiRunnerMainPresenter#loadResources(research.ch.cern.unicos
   * .plugins.multirunner.generation.service.dependency.generator
   * .IDependencies) */
  @Override
  public void loadResources(IDependencies resources) {
    // The same dependencies object is queried twice, once for the resources list and once for the
    // subpackages list, and both results go to the view in one call.
    multiRunnerView.loadResources(
        uabResourcesService.getListOfResources(resources),
        uabResourcesService.getListOfSubpackages(resources));
  }

  /* (non-Javadoc)
   * @see research.ch.cern.unicos.plugins.multirunner.wizard.presenter
   * .IMultiRunnerMainPresenter#browseForPath(java.lang.String) */
  @Override
  public void browseForPath(String currentPath) {
    // The session's running flag is passed along with the path.
    multiRunnerView.browseForPath(currentPath, applicationSession.isApplicationsRunning());
  }

  /* (non-Javadoc)
   * @see research.ch.cern.unicos.plugins.multirunner.wizard.presenter
   * .IMultiRunnerMainPresenter#updateButtons() */
  @Override
  public void updateButtons() {
    // Button state follows only the session's running flag. Both updateProjectStatus and
    // cancelGeneration call this after the session changes.
    multiRunnerView.updateButtons(applicationSession.isApplicationsRunning());
  }

  /* (non-Javadoc)
   * @see research.ch.cern.unicos.plugins.multirunner.wizard.presenter
   * .IMultiRunnerMainPresenter#runGeneration(java.util.List, int,
   * research.ch.cern.unicos.plugins.multirunner.commons.domain.profile
   * .SelectedProfile) */
  @Override
  public void runGeneration(List<String> selectedApplicationsPaths,
      int coresNumber, SelectedProfile selectedProfile) {
    // The session marks the selection as pending before the view does, so both show the same state
    // before any result arrives.
    applicationSession.setAllSelectedPending();
    // The status display is set up with the number of selected paths. For example, three selected
    // applications give a count of 3.
    multiRunnerView
        .setupGenerationStatusDisplay(selectedApplicationsPaths.size());
    multiRunnerView.setSelectedPending();

    // Each per-project result comes back through updateProjectStatus. The number of cores and the
    // profile are passed through unchanged.
    generationRunnerService.runGenerationOnProjects(selectedApplicationsPaths,
        this::updateProjectStatus, selectedProfile, coresNumber);
  }

  /* (non-Javadoc)
   * @see research.ch.cern.unicos.plugins.multirunner.wizard.presenter
   * .IMultiRunnerMainPresenter#cancelGeneration() */
  @Override
  public void cancelGeneration() {
    // The buttons are refreshed right after cancelling so that their state follows the session's
    // running flag.
    generationRunnerService.cancel();
    updateButtons();
  }

  /* (non-Javadoc)
   * @see research.ch.cern.unicos.plugins.multirunner.wizard.presenter
   * .IMultiRunnerMainPresenter#browseForExpertTemplate(research.ch.cern
   * .unicos.plugins.multirunner.wizard.view.MainMultiRunnerView) */
  @Override
  public void browseForExpertTemplate(
      MainMultiRunnerView mainMultiRunnerView) {
    // The view passed as an argument is used, not the multiRunnerView field. The starting location
    // is the path last loaded into the session.
    mainMultiRunnerView
        .browseForExpertTemplate(applicationSession.getLoadedFilePath());
  }

  /* (non-Javadoc)
   * @see research.ch.cern.unicos.plugins.multirunner.wizard.presenter
   * .IMultiRunnerMainPresenter#showLogs() */
  @Override
  public void showLogs() {
    applicationHomeService.showLogs();
  }

  /* (non-Javadoc)
   * @see research.ch.cern.unicos.plugins.multirunner.wizard.presenter
   * .IMultiRunnerMainPresenter#showHome() */
  @Override
  public void showHome() {
    applicationHomeService.showHome();
  }

  /* (non-Javadoc)
   * @see research.ch.cern.unicos.plugins.multirunner.wizard.presenter
   * .IMultiRunnerMainPresenter#openGenerator(java.lang.String) */
  @Override
  public void openGenerator(String clickedAppPath) {
    // The three open methods differ only in the mode string they pass to the same service call:
    // "generate", "reverse" or "extended".
    externalWizardsService.openGenerator(clickedAppPath, "generate");
  }

  /* (non-Javadoc)
   * @see research.ch.cern.unicos.plugins.multirunner.wizard.presenter
   * .IMultiRunnerMainPresenter#openReverse(java.lang.String) */
  @Override
  public void openReverse(String clickedAppPath) {
    externalWizardsService.openGenerator(clickedAppPath, "reverse");
  }

  /* (non-Javadoc)
   * @see research.ch.cern.unicos.plugins.multirunner.wizard.presenter
   * .IMultiRunnerMainPresenter#openExtended(java.lang.String) */
  @Override
  public void openExtended(String clickedAppPath) {
    externalWizardsService.openGenerator(clickedAppPath, "extended");
  }

  /* (non-Javadoc)
   * @see research.ch.cern.unicos.plugins.multirunner.wizard.presenter
   * .IMultiRunnerMainPresenter#updateSelectedTab(
   * research.ch.cern.unicos.plugins.multirunner.wizard.
   * view.table.tabs.MultiRunnerTab) */
  @Override
  public void updateSelectedTab(MultiRunnerTab selectedTab) {
    multiRunnerView.updateSelectedTab(selectedTab);
  }

  /**
   * Update the project status.
   *
   * @param generationResult the generation result
   */
  private void updateProjectStatus(GenerationResult generationResult) {
    // Each result is logged together with the newest log file for its application and profile, and
    // with the path currently loaded in the session.
    summaryLog.addLogEntry(generationResult,
        latestLogFileFinder.findLatestLogFile(
            generationResult.getApplicationPath(),
            generationResult.getSelectedProfile()),
        applicationSession.getLoadedFilePath());
    multiRunnerView.updateProjectStatus(generationResult);
    // The session is updated before updateButtons runs, so the running flag already reflects this
    // result.
    applicationSession.updateProjectStatus(
        generationResult.getApplicationPath(),
        generationResult.getGenerationStatus());
    updateButtons();

    // Only SUCCESS and FAILURE refresh the project details and write a log line. Any other status
    // only updates the log, the view, the session and the buttons.
    if (generationResult.getGenerationStatus()
        .equals(GenerationStatus.SUCCESS)) {
      updateApplicationDetails(generationResult.getApplicationPath());
      UAB_LOGGER.fine(String.format(
          "Maven runner on '%s' completed successfully in %s",
          generationResult.getApplicationPath(),
          generationResult.getDuration()));
    } else if (generationResult.getGenerationStatus()
        .equals(GenerationStatus.FAILURE)) {
      updateApplicationDetails(generationResult.getApplicationPath());
      // The error count is formatted with %d, and " errors" is appended after formatting.
      UAB_LOGGER.severe(String.format("Maven runner on '%s' failed with in %d",
          generationResult.getApplicationPath(),
          generationResult.getErrorsCount()) + " errors");
    }
  }

  /**
   * Gets the latest log file finder.
   *
   * @return the latest log file finder
   */
  public LatestLogFileFinder getLatestLogFileFinder() {
    return latestLogFileFinder;
  }

  /**
   * Check the JAVA_HOME variable configuration.
   */
  private void checkJavaHomeVariableConfiguration() {
    // A missing variable is reported as severe, but nothing else stops.
    if (System.getenv("JAVA_HOME") == null) {
      UAB_LOGGER.severe(
          "JAVA_HOME variable must be set in order for application to function correctly!");
    } else {
      File javaHomeDirectory = new File(System.getenv("JAVA_HOME"));

      // Because of short-circuit evaluation, list() is reached only for a directory. For example,
      // a JAVA_HOME that points to a file fails the first test, and an empty directory fails the
      // second.
      if (!javaHomeDirectory.isDirectory()
          || javaHomeDirectory.list().length <= 0) {
        UAB_LOGGER.severe(
            "JAVA_HOME variable must point to a valid Java installation directory for application to function correctly!");
      }
    }
  }
}
