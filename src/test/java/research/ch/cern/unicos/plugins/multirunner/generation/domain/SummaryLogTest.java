/*
 * Checks that SummaryLog.addLogEntry appends one pipe-separated line per GenerationResult to
 * multirunner-summary.log. The file is written inside the folder given as the third argument, and
 * lines appear in call order.
 */
package research.ch.cern.unicos.plugins.multirunner.generation.domain;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import research.ch.cern.unicos.plugins.multirunner.commons.domain.GenerationStatus;
import research.ch.cern.unicos.plugins.multirunner.commons.dto.GenerationResult;
import research.ch.cern.unicos.plugins.multirunner.commons.service.FilesystemService;

class SummaryLogTest {

  @Test
  void appendsOneLinePerResultToSummaryOfLoadedFolder(@TempDir Path dir) throws IOException {
    SummaryLog log = new SummaryLog(new FilesystemService());
    log.addLogEntry(new GenerationResult("/apps/a", GenerationStatus.SUCCESS, "2024-01-02 03:04:05", "1.500 s", 0, null),
        "/logs/a.log", dir.toString());
    log.addLogEntry(new GenerationResult("/apps/b", GenerationStatus.FAILURE, "2024-01-02 03:04:07", "0.200 s", 3, null),
        "/logs/b.log", dir.toString());
    // Field order on each line: timestamp, application path, status, duration, error count, then
    // the log path passed as the second argument. The final GenerationResult argument, null here,
    // adds no field.
    assertEquals(asList("2024-01-02 03:04:05 | /apps/a | SUCCESS | 1.500 s | 0 | /logs/a.log",
        "2024-01-02 03:04:07 | /apps/b | FAILURE | 0.200 s | 3 | /logs/b.log"),
        Files.readAllLines(dir.resolve("multirunner-summary.log")));
  }
}
