/*
 * Runs the generation of each requested application as a separate Maven process on a fixed thread
 * pool. Each task looks the application up in the session and asks DependencyCreator for its
 * wizard. It then builds the command, writes the process output to a new log in the home logs
 * folder and counts the "[ERROR]" lines. Each application that starts reports twice through the
 * callback, first RUNNING and then its final status. cancel interrupts the pool started last.
 */
package research.ch.cern.unicos.plugins.multirunner.generation.service;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.logging.Level;

import javax.inject.Inject;
import javax.inject.Named;

import research.ch.cern.unicos.plugins.multirunner.commons.domain.GenerationStatus;
import research.ch.cern.unicos.plugins.multirunner.commons.domain.IApplicationSession;
import research.ch.cern.unicos.plugins.multirunner.commons.domain.profile.SelectedProfile;
import research.ch.cern.unicos.plugins.multirunner.commons.domain.profile.UpgradeProfile;
import research.ch.cern.unicos.plugins.multirunner.commons.dto.GenerationResult;
import research.ch.cern.unicos.plugins.multirunner.commons.service.ApplicationHomeService;
import research.ch.cern.unicos.plugins.multirunner.commons.service.FilesystemService;
import research.ch.cern.unicos.plugins.multirunner.generation.service.dependency.DependencyCreator;
import research.ch.cern.unicos.plugins.multirunner.generation.service.dependency.WizardDetails;
import research.ch.cern.unicos.userreport.UABLogger;

/**
 * Runs the Maven generation of the applications, several at once. The Maven executable is the
 * setting mavenExecutable, "mvn" by default.
 */
@Named
public class GenerationRunnerService {

  private static final UABLogger UAB_LOGGER = UABLogger.getLogger();

  private final IApplicationSession applicationSession;
  private final DependencyCreator dependencyCreator;
  private final ApplicationHomeService applicationHomeService;
  private final FilesystemService filesystemService;
  /**
   * Holds only the pool of the latest runGenerationOnProjects call, so cancel acts on that pool
   * alone.
   */
  private ExecutorService executor;

  @Inject
  public GenerationRunnerService(IApplicationSession applicationSession, DependencyCreator dependencyCreator,
      ApplicationHomeService applicationHomeService, FilesystemService filesystemService) {
    this.applicationSession = applicationSession;
    this.dependencyCreator = dependencyCreator;
    this.applicationHomeService = applicationHomeService;
    this.filesystemService = filesystemService;
  }

  /**
   * Starts the generation of the applications and returns at once. Each one reports RUNNING, then
   * SUCCESS or FAILURE.
   *
   * @param applicationPaths the application paths
   * @param callback receives the results
   * @param selectedProfile the profile to run
   * @param cores how many applications run at once (at least one)
   */
  public void runGenerationOnProjects(List<String> applicationPaths, Consumer<GenerationResult> callback,
      SelectedProfile selectedProfile, int cores) {
    // A cores value of zero or less still gives one thread.
    ExecutorService runner = Executors.newFixedThreadPool(Math.max(1, cores));
    executor = runner;
    applicationPaths.forEach(path -> runner.submit(() -> run(path, callback, selectedProfile)));
    // shutdown lets the queued tasks run but accepts no new ones, so the threads end after the
    // last task.
    runner.shutdown();
  }

  /**
   * Cancels the generation: the queued applications don't start and the running ones are ended.
   */
  public void cancel() {
    if (executor != null) {
      // shutdownNow drops the queued tasks, which then never report, and interrupts the running
      // ones. Their waitFor throws, and the process is destroyed.
      executor.shutdownNow();
    }
  }

  private void run(String applicationPath, Consumer<GenerationResult> callback, SelectedProfile selectedProfile) {
    long start = System.currentTimeMillis();
    String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(start));
    // RUNNING is reported before the wizard lookup, with an empty duration and zero errors.
    report(callback, new GenerationResult(applicationPath, GenerationStatus.RUNNING, timestamp, "", 0, selectedProfile));

    // Stays FAILURE when no wizard is found, when an IOException occurs or when the wait is
    // interrupted.
    GenerationStatus status = GenerationStatus.FAILURE;
    int errors = 0;
    // For example, EXPERT gives "expert", which is used both in the wizard name and in -Dprofile.
    String profile = selectedProfile.getRunProfile().getLabel().toLowerCase();
    // Empty when the path is not in the session or no family holds the application's type.
    Optional<WizardDetails> wizardDetails = applicationSession
        .getApplicationsByPath(Collections.singletonList(applicationPath)).stream().findFirst()
        .flatMap(application -> dependencyCreator.getWizardDetails(application, profile));
    if (!wizardDetails.isPresent()) {
      UAB_LOGGER.warning("No suitable wizard found for the application '" + applicationPath + "'");
    } else {
      try {
        // The name starts with the application folder name and the start time, then createTempFile
        // adds a unique part before ".log", so parallel or repeated runs never share a log.
        Path log = Files.createTempFile(filesystemService.createDirectories(applicationHomeService.getLogs()),
            new File(applicationPath).getName() + "_" + new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date(start)) + "_",
            ".log");
        // Standard error is merged into the log, and the process runs in the application folder.
        Process process = new ProcessBuilder(buildCommand(wizardDetails.get(), profile, selectedProfile))
            .directory(new File(applicationPath)).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        try {
          // Only exit code 0 counts as SUCCESS.
          status = process.waitFor() == 0 ? GenerationStatus.SUCCESS : GenerationStatus.FAILURE;
        } catch (InterruptedException e) {
          // cancelled
          process.destroy();
        }
        // The log is read after the process has ended, so errors are counted on failures and
        // cancels too.
        errors = (int) filesystemService.readLines(log).stream().filter(line -> line.startsWith("[ERROR]")).count();
      } catch (IOException e) {
        UAB_LOGGER.log(Level.WARNING, "Unable to run the generation on '" + applicationPath + "': " + e.getMessage(), e);
      }
    }
    // For example, 12345 ms is shown as "12.345 s".
    long duration = System.currentTimeMillis() - start;
    report(callback, new GenerationResult(applicationPath, status, timestamp,
        String.format("%d.%03d s", duration / 1000, duration % 1000), errors, selectedProfile));
  }

  /**
   * For example, wizard "f-generate" at version "1.0.0" with profile "generate" gives: mvn -B
   * generate-sources -Dprofile=generate -Dwizard.name=f-generate -Dwizard.version=1.0.0, followed
   * by the profile's own arguments.
   */
  private List<String> buildCommand(WizardDetails wizardDetails, String profile, SelectedProfile selectedProfile) {
    // An upgrade runs the wizard of the target version, when one is chosen.
    String version = selectedProfile instanceof UpgradeProfile
        && ((UpgradeProfile) selectedProfile).getSelectedResourcesVersion() != null
        ? ((UpgradeProfile) selectedProfile).getSelectedResourcesVersion() : wizardDetails.getVersion();
    List<String> command = new ArrayList<>();
    // The mavenExecutable system property, when set, replaces "mvn".
    command.add(System.getProperty("mavenExecutable", "mvn"));
    // Maven batch mode, so the run never waits for input.
    command.add("-B");
    command.add("generate-sources");
    command.add("-Dprofile=" + profile);
    command.add("-Dwizard.name=" + wizardDetails.getName());
    command.add("-Dwizard.version=" + version);
    command.addAll(selectedProfile.getArguments());
    return command;
  }

  /**
   * The callback runs on the worker thread, and a slow callback delays the reports of the other
   * workers.
   */
  private synchronized void report(Consumer<GenerationResult> callback, GenerationResult result) {
    // One result at a time reaches the presenter and its view.
    callback.accept(result);
  }
}
