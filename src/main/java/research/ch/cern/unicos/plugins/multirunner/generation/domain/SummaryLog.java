package research.ch.cern.unicos.plugins.multirunner.generation.domain;

import java.io.IOException;
import java.nio.file.Paths;

import research.ch.cern.unicos.plugins.multirunner.commons.dto.GenerationResult;
import research.ch.cern.unicos.plugins.multirunner.commons.service.FilesystemService;
import research.ch.cern.unicos.userreport.UABLogger;

/**
 * The summary of the generations run on the applications of a root folder, one line per result,
 * in the file multirunner-summary.log of that folder.
 */
public class SummaryLog {

  /** The name of the summary file. */
  public static final String FILE_NAME = "multirunner-summary.log";

  private static final UABLogger UAB_LOGGER = UABLogger.getLogger();

  private final FilesystemService filesystemService;

  public SummaryLog(FilesystemService filesystemService) {
    this.filesystemService = filesystemService;
  }

  /**
   * Appends a result to the summary file of the loaded root folder.
   *
   * @param result the generation result
   * @param latestLogFile the newest log of the generation, or null
   * @param loadedFilePath the loaded root folder
   */
  public void addLogEntry(GenerationResult result, String latestLogFile, String loadedFilePath) {
    String line = String.join(" | ", result.getTimestamp(), result.getApplicationPath(),
        result.getGenerationStatus().toString(), result.getDuration(), result.getErrorsCount().toString(),
        latestLogFile == null ? "" : latestLogFile);
    try {
      filesystemService.appendLine(Paths.get(loadedFilePath, FILE_NAME), line);
    } catch (IOException e) {
      UAB_LOGGER.warning("Unable to write the summary in '" + loadedFilePath + "': " + e.getMessage());
    }
  }
}
