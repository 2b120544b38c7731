package research.ch.cern.unicos.plugins.multirunner.wizard.view.table.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Comparator;
import java.util.Optional;
import java.util.logging.Level;
import java.util.stream.Stream;

import javax.inject.Inject;
import javax.inject.Named;

import research.ch.cern.unicos.plugins.multirunner.commons.domain.IApplicationSession;
import research.ch.cern.unicos.plugins.multirunner.commons.domain.IUnicosApplication;
import research.ch.cern.unicos.plugins.multirunner.commons.domain.profile.SelectedProfile;
import research.ch.cern.unicos.plugins.multirunner.commons.domain.profile.UpgradeProfile;
import research.ch.cern.unicos.plugins.multirunner.generation.service.dependency.DependencyCreator;
import research.ch.cern.unicos.plugins.multirunner.generation.service.dependency.WizardDetails;
import research.ch.cern.unicos.userreport.UABLogger;

/**
 * The {@link LatestLogFileFinder} has the responsibility to find the latest log file contained within the target's
 * log folder path.
 */
@Named
public class LatestLogFileFinder {

  private static final UABLogger UAB_LOGGER = UABLogger.getLogger();

  private final IApplicationSession applicationSession;

  private final DependencyCreator dependencyCreator;

  /**
   * The default constructor.
   *
   * @param applicationSession the application session
   * @param dependencyCreator  the dependency creator
   */
  @Inject
  private LatestLogFileFinder(final IApplicationSession applicationSession,
                              final DependencyCreator dependencyCreator) {
    this.applicationSession = applicationSession;
    this.dependencyCreator = dependencyCreator;
  }

  /**
   * Finds the most recently modified HTML log file in the target folder of the project.
   *
   * @param projectPath     the project path
   * @param selectedProfile the selected profile by the user
   * @return the latest log file path or {@code null} if not found
   */
  public String findLatestLogFile(final String projectPath, final SelectedProfile selectedProfile) {
    // This stays null unless a matching .html file is found. A missing wizard, an I/O error or an
    // empty folder all return null.
    String targetLogFilesPath = null;
    // The run profile label is lower-cased before the wizard lookup, so "Generate" and "generate"
    // resolve the same way.
    Optional<WizardDetails> wizardDetails = getWizardDetails(projectPath,
      selectedProfile.getRunProfile().getLabel().toLowerCase());

    if (wizardDetails.isPresent()) {
      // The folder name is built as target_<name>_<version>. For example, projectPath "/p", name
      // "cpc" and version "1.2" give "/p/target_cpc_1.2" where the separator is "/". An upgrade
      // profile's version takes precedence. The wizard's own version is read only when there is no
      // upgrade version.
      String targetPath = projectPath + File.separator + "target_"
                          + wizardDetails.get().getName() + "_"
                          + getUpgradeVersion(selectedProfile).orElseGet(wizardDetails.get()::getVersion);
      try (Stream<Path> targetFiles = Files.list(Paths.get(targetPath))) {
        // Only direct children of the target folder are scanned, and subfolders are not searched.
        // The match on ".html" is case-sensitive, so files ending in ".HTML" are skipped. The
        // newest file is chosen by File.lastModified, which reports 0 when the time cannot be
        // read. The listing is closed once the newest file is found.
        targetLogFilesPath = targetFiles
                                  .filter(f -> f.getFileName().toString().endsWith(".html"))
                                  .max(Comparator.comparingLong(f -> f.toFile().lastModified()))
                                  .map(Path::toString).orElse(null);
      } catch (IOException e) {
        // Errors such as a missing target folder are logged at INFO and not rethrown, and the
        // caller receives null.
        UAB_LOGGER.log(Level.INFO,
                       "An error occurred while searching for the latest log file: ",
                       e.getMessage());
      }
    } else {
      UAB_LOGGER.log(Level.INFO, "Unable to find the latest log file. The wizard details are not defined.");
    }

    return targetLogFilesPath;
  }

  private Optional<String> getUpgradeVersion(final SelectedProfile selectedProfile) {
    // Only an UpgradeProfile with a target supplies its own resources version. Any other profile
    // falls back to the wizard version.
    if (selectedProfile instanceof UpgradeProfile) {
      return Optional.ofNullable(((UpgradeProfile) selectedProfile).getSelectedResourcesVersion());
    } else {
      return Optional.empty();
    }
  }

  private Optional<WizardDetails> getWizardDetails(final String projectPath, final String profile) {
    // A single path is looked up, and only the first application returned is used.
    IUnicosApplication application = applicationSession
      .getApplicationsByPath(Collections.singletonList(projectPath))
      .get(0);

    return dependencyCreator.getWizardDetails(application, profile);
  }
}
