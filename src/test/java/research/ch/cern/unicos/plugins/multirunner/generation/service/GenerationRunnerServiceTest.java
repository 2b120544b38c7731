/*
 * Runs GenerationRunnerService end to end, with a shell script run in Maven's place. Each run call
 * writes the script into a fresh folder and points the mavenExecutable property at it. It then
 * writes one application per requested type, loads them into the session and starts
 * runGenerationOnProjects, collecting every reported GenerationResult. The script leaves traces,
 * such as dumped arguments, marker files and counters, which the tests inspect after polling until
 * enough results have finished. Results arrive from other threads, so every check waits first.
 * After each test, any run still in progress is cancelled and the original property is put back.
 */
package research.ch.cern.unicos.plugins.multirunner.generation.service;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.jupiter.api.Assertions.*;
import static research.ch.cern.unicos.plugins.multirunner.commons.domain.GenerationStatus.*;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import research.ch.cern.unicos.plugins.multirunner.commons.domain.AppFiles;
import research.ch.cern.unicos.plugins.multirunner.commons.domain.ApplicationSession;
import research.ch.cern.unicos.plugins.multirunner.commons.domain.GenerationStatus;
import research.ch.cern.unicos.plugins.multirunner.commons.domain.IUnicosApplication;
import research.ch.cern.unicos.plugins.multirunner.commons.domain.profile.GenerationProfile;
import research.ch.cern.unicos.plugins.multirunner.commons.domain.profile.GenericProfile;
import research.ch.cern.unicos.plugins.multirunner.commons.domain.profile.SelectedProfile;
import research.ch.cern.unicos.plugins.multirunner.commons.dto.GenerationResult;
import research.ch.cern.unicos.plugins.multirunner.commons.dto.RunProfile;
import research.ch.cern.unicos.plugins.multirunner.commons.service.ApplicationHomeService;
import research.ch.cern.unicos.plugins.multirunner.commons.service.FilesystemService;
import research.ch.cern.unicos.plugins.multirunner.discovery.service.UnicosApplicationDiscoveryService;
import research.ch.cern.unicos.plugins.multirunner.generation.service.dependency.DependencyCreator;

class GenerationRunnerServiceTest {

  /**
   * A plain generate profile with no extra arguments, used by tests that don't check the command
   * line.
   */
  private static final SelectedProfile GENERATE = new GenericProfile(RunProfile.GENERATE);

  @TempDir
  Path dir;
  /**
   * Saved so that restore can put back the value each run overwrites.
   */
  private final String maven = System.getProperty("mavenExecutable");
  private final ApplicationSession session = new ApplicationSession();
  private final GenerationRunnerService service = new GenerationRunnerService(session, new DependencyCreator(),
      new ApplicationHomeService(), new FilesystemService());
  /**
   * The runner's callback adds to this list while the test thread reads it, hence a copy-on-write
   * list.
   */
  private final List<GenerationResult> results = new CopyOnWriteArrayList<>();

  @AfterEach
  void restore() {
    // Stops any process still running before the Maven property is changed back.
    service.cancel();
    System.setProperty("mavenExecutable", maven);
  }

  /** Runs the script (%D = a fresh folder) as Maven on one application per type, in a fresh root. */
  private List<String> run(String script, SelectedProfile profile, int cores, String version, String... types)
      throws IOException {
    results.clear();
    // A new subfolder for each call, so two runs in one test, as in
    // runsOneApplicationAtATimeWithZeroOrOneCore, never share scripts, applications or counter
    // files.
    Path base = Files.createTempDirectory(dir, "run");
    // %D becomes this folder, so the script's traces land in base. The shebang lets the system run
    // the file directly once it is executable.
    Path mvn = Files.write(base.resolve("mvn.sh"), ("#!/bin/sh\n" + script.replace("%D", base.toString())).getBytes());
    assertTrue(mvn.toFile().setExecutable(true));
    System.setProperty("mavenExecutable", mvn.toString());
    for (int i = 0; i < types.length; i++) {
      // Applications go to apps/app0, apps/app1 and so on, two levels below base. That is why
      // tests reach base as path/../..
      AppFiles.write(base.resolve("apps/app" + i), types[i], version);
    }
    List<IUnicosApplication> applications = new UnicosApplicationDiscoveryService()
        .findApplications(base.resolve("apps").toString()).get();
    // The service was built on this session, so the applications are loaded into it before they
    // are run by path.
    session.loadData(applications, base.toString());
    List<String> paths = applications.stream().map(IUnicosApplication::getFullPath).collect(Collectors.toList());
    service.runGenerationOnProjects(paths, results::add, profile, cores);
    return paths;
  }

  private List<GenerationStatus> statuses(String path) {
    return results.stream().filter(r -> r.getApplicationPath().equals(path)).map(GenerationResult::getGenerationStatus)
        .collect(Collectors.toList());
  }

  private void awaitFinished(int count) throws InterruptedException {
    // Counts only SUCCESS and FAILURE, so RUNNING updates don't end the wait. count is how many
    // applications must finish.
    waitFor(() -> results.stream().filter(r -> r.getGenerationStatus() == SUCCESS || r.getGenerationStatus() == FAILURE)
        .count() >= count);
  }

  private static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // Polls every 10 ms and fails the test through assertTrue once 10 seconds have passed without
    // the condition holding.
    long end = System.currentTimeMillis() + 10_000;
    while (!condition.getAsBoolean()) {
      assertTrue(System.currentTimeMillis() < end, "timed out");
      Thread.sleep(10);
    }
  }

  private static String read(Path file) {
    try {
      return new String(Files.readAllBytes(file));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  @Test
  void successReportsRunningThenSuccessAndRunsWizardOfApplicationVersion() throws Exception {
    String path = run("echo \"$@\" > %D/args\n", new GenerationProfile(asList("a", "b")), 1, "1.2.3", "SIEMENS").get(0);
    awaitFinished(1);
    assertEquals(asList(RUNNING, SUCCESS), statuses(path));
    // Expected command line: batch mode, the generate-sources phase, the profile name, the wizard
    // cpc-generate chosen for type SIEMENS, the application's version 1.2.3, and the ticked ids
    // joined into one -P flag last.
    assertEquals("-B generate-sources -Dprofile=generate -Dwizard.name=cpc-generate -Dwizard.version=1.2.3 -Pa,b",
        read(Paths.get(path, "../../args")).trim());
  }

  @Test
  void failureCountsErrorLinesAndKeepsOutputInLog() throws Exception {
    String token = UUID.randomUUID().toString();
    // Four echoed lines, then exit 3. Only the two lines that start with [ERROR] are expected to
    // count; the one with a leading space and the one where [ERROR] follows [INFO] are not. The
    // random token lets the test find this run's log among older ones in the shared home folder.
    run("echo '[ERROR] " + token + "'\necho '[ERROR] b'\necho ' [ERROR] c'\necho '[INFO] [ERROR]'\nexit 3\n", GENERATE, 1,
        "1.0.0", "SIEMENS");
    awaitFinished(1);
    // Index 0 holds the RUNNING update, so index 1 is the final result.
    assertEquals(FAILURE, results.get(1).getGenerationStatus());
    assertEquals(2, results.get(1).getErrorsCount());
    // Logs are expected under the user's home in .multirunner/logs, named after the application
    // folder followed by an underscore.
    try (Stream<Path> logs = Files.list(Paths.get(System.getProperty("user.home"), ".multirunner", "logs"))) {
      assertTrue(logs.anyMatch(log -> log.getFileName().toString().startsWith("app0_") && read(log).contains(token)));
    }
  }

  private int maxRunningAtOnce(int cores) throws Exception {
    // Each process adds a file named after its PID ($$) to r, appends the current file count to
    // counts, sleeps 0.4 s, and then deletes its file. The largest recorded count is the most
    // processes seen at once. Three applications leave room to exceed two.
    run("mkdir -p %D/r; touch %D/r/$$; ls %D/r | wc -l >> %D/counts; sleep 0.4; rm %D/r/$$\n", GENERATE, cores,
        "1.0.0", "SIEMENS", "SIEMENS", "SIEMENS");
    awaitFinished(3);
    Path counts = Paths.get(results.get(0).getApplicationPath(), "../../counts");
    return Files.readAllLines(counts).stream().mapToInt(line -> Integer.parseInt(line.trim())).max().getAsInt();
  }

  @Test
  void runsAsManyApplicationsAtOnceAsCores() throws Exception {
    assertEquals(2, maxRunningAtOnce(2));
  }

  @Test
  void runsOneApplicationAtATimeWithZeroOrOneCore() throws Exception {
    assertEquals(1, maxRunningAtOnce(1));
    // Zero cores is expected to behave like one, neither blocking nor running everything at once.
    assertEquals(1, maxRunningAtOnce(0));
  }

  @Test
  void cancelEndsRunningProcessAndSkipsQueuedApplications() throws Exception {
    // The markers use relative paths, yet the test looks for them inside the application folder,
    // so the process is expected to run there.
    List<String> paths = run("touch started; sleep 0.5; touch finished\n", GENERATE, 1, "1.0.0", "SIEMENS", "SIEMENS");
    waitFor(() -> Files.exists(Paths.get(paths.get(0), "started")));
    service.cancel();
    awaitFinished(1);
    // Waits longer than the script's remaining sleep. A process that had not been ended would have
    // created finished by now, and a second application still in the queue would have started.
    Thread.sleep(700);
    // The cancelled application ends with FAILURE after RUNNING.
    assertEquals(asList(RUNNING, FAILURE), statuses(paths.get(0)));
    assertFalse(Files.exists(Paths.get(paths.get(0), "finished")));
    assertEquals(emptyList(), statuses(paths.get(1)));
    assertFalse(Files.exists(Paths.get(paths.get(1), "started")));
  }

  @Test
  void applicationWithoutFamilyFailsWithoutRunning() throws Exception {
    // Type UNKNOWN has no wizard (see DependencyCreatorTest), so a FAILURE is expected without the
    // script ever running.
    String path = run("touch started\n", GENERATE, 1, "1.0.0", "UNKNOWN").get(0);
    awaitFinished(1);
    assertEquals(FAILURE, results.get(results.size() - 1).getGenerationStatus());
    assertFalse(Files.exists(Paths.get(path, "started")));
  }
}
