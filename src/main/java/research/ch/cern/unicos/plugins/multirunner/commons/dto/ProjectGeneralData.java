package research.ch.cern.unicos.plugins.multirunner.commons.dto;

import java.nio.file.Path;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * The data of an application shown in a table row.
 */
@Getter
@AllArgsConstructor
public class ProjectGeneralData {

  private final String projectName;

  private final String applicationName;

  /** The application's resources version. */
  private final String version;

  private final String type;

  private final String model;

  private final Path path;

  private final String specsPath;
}
