package research.ch.cern.unicos.plugins.multirunner.commons.service;

import java.awt.Desktop;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.logging.Level;

import javax.inject.Named;

import research.ch.cern.unicos.userreport.UABLogger;

/**
 * The Multi-Runner home, {@code <user.home>/.multirunner}, and the generation logs in its logs folder.
 */
@Named
public class ApplicationHomeService {

  private static final UABLogger UAB_LOGGER = UABLogger.getLogger();

  public Path getHome() {
    return Paths.get(System.getProperty("user.home"), ".multirunner");
  }

  public Path getLogs() {
    return getHome().resolve("logs");
  }

  /**
   * Opens the home folder, creating it if missing.
   */
  public void showHome() {
    show(getHome());
  }

  /**
   * Opens the logs folder, creating it if missing.
   */
  public void showLogs() {
    show(getLogs());
  }

  private void show(Path folder) {
    try {
      Files.createDirectories(folder);
      Desktop.getDesktop().open(folder.toFile());
    } catch (IOException | UnsupportedOperationException e) {
      UAB_LOGGER.log(Level.WARNING, "Unable to open '" + folder + "': " + e.getMessage(), e);
    }
  }
}
