package research.ch.cern.unicos.plugins.multirunner.discovery.service;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.inject.Named;

import org.apache.commons.lang.StringUtils;

import research.ch.cern.unicos.plugins.multirunner.commons.domain.IUnicosApplication;
import research.ch.cern.unicos.plugins.multirunner.commons.domain.UnicosApplication;
import research.ch.cern.unicos.userreport.UABLogger;

/**
 * Finds the UNICOS applications under a root folder.
 */
@Named
public class UnicosApplicationDiscoveryService {

  private static final UABLogger UAB_LOGGER = UABLogger.getLogger();

  /**
   * Finds every UnicosApplication.xml below the path, at any depth, sorted by path.
   *
   * @param rootPath the root folder
   * @return the applications, or empty if the path is blank or not a folder
   */
  public Optional<List<IUnicosApplication>> findApplications(String rootPath) {
    if (StringUtils.isBlank(rootPath) || !Files.isDirectory(Paths.get(rootPath))) {
      return Optional.empty();
    }
    List<Path> files;
    try (Stream<Path> paths = Files.walk(Paths.get(rootPath).toAbsolutePath().normalize())) {
      files = paths.filter(p -> p.getFileName().toString().equals(UnicosApplication.FILE_NAME))
          .sorted().collect(Collectors.toList());
    } catch (IOException | UncheckedIOException e) {
      UAB_LOGGER.warning("Unable to search '" + rootPath + "': " + e.getMessage());
      return Optional.empty();
    }
    List<IUnicosApplication> applications = new ArrayList<>();
    for (Path file : files) {
      try {
        applications.add(new UnicosApplication(file));
      } catch (IOException e) {
        UAB_LOGGER.warning("Skipping application file " + e.getMessage());
      }
    }
    return Optional.of(applications);
  }
}
