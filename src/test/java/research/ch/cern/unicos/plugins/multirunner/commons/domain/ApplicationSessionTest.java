/*
 * Checks ApplicationSession using two applications, a and b, written as SIEMENS 1.0.0 into a fresh
 * JUnit temp folder before each test. The tests cover status tracking across
 * setAllSelectedPending, looking up applications by path, and reloading one application in place.
 * JUnit creates a new instance for each test method, so each test also gets its own session.
 */
package research.ch.cern.unicos.plugins.multirunner.commons.domain;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ApplicationSessionTest {

  @TempDir
  Path dir;
  private final ApplicationSession session = new ApplicationSession();
  private UnicosApplication a;
  private UnicosApplication b;

  @BeforeEach
  void load() throws IOException {
    a = AppFiles.app(dir.resolve("a"), "SIEMENS", "1.0.0");
    b = AppFiles.app(dir.resolve("b"), "SIEMENS", "1.0.0");
    // Both applications have the same type and version, so the tests tell them apart only by their
    // full paths.
    session.loadData(asList(a, b), dir.toString());
  }

  @Test
  void setAllSelectedPendingKeepsOnlyRunningApplicationsRunning() {
    session.updateProjectStatus(a.getFullPath(), GenerationStatus.RUNNING);
    session.updateProjectStatus(b.getFullPath(), GenerationStatus.SUCCESS);
    // Before this call, a is RUNNING and b is SUCCESS; the test expects a to stay RUNNING
    // afterwards, so the session still reports running work.
    session.setAllSelectedPending();
    assertTrue(session.isApplicationsRunning());
    // Once a, the only running application, finishes, nothing is left running.
    session.updateProjectStatus(a.getFullPath(), GenerationStatus.SUCCESS);
    assertFalse(session.isApplicationsRunning());
  }

  @Test
  void getApplicationsByPathKeepsAskedOrderAndLeavesOutUnknownPaths() {
    // The unknown path sits between the two real ones. The expected [b, a] shows it is dropped
    // while the requested order is kept.
    assertEquals(asList(b, a), session.getApplicationsByPath(asList(b.getFullPath(), "/unknown", a.getFullPath())));
  }

  @Test
  void reloadDataReplacesApplicationWithSamePath() throws IOException {
    // Same folder a but version 2.0.0, so reread has the same full path as a. assertSame then
    // proves the session now holds the new instance rather than the old one.
    UnicosApplication reread = AppFiles.app(dir.resolve("a"), "SIEMENS", "2.0.0");
    session.reloadData(reread);
    assertSame(reread, session.getApplicationsByPath(singletonList(a.getFullPath())).get(0));
  }
}
