package research.ch.cern.unicos.plugins.multirunner.commons.dto;

import lombok.AllArgsConstructor;
import lombok.Getter;
import research.ch.cern.unicos.plugins.multirunner.commons.domain.GenerationStatus;
import research.ch.cern.unicos.plugins.multirunner.commons.domain.profile.SelectedProfile;

/**
 * The result, or the progress, of the generation of one application.
 */
@Getter
@AllArgsConstructor
public class GenerationResult {

  private final String applicationPath;

  private final GenerationStatus generationStatus;

  /** When the generation started. */
  private final String timestamp;

  private final String duration;

  /** The number of [ERROR] lines of its output. */
  private final Integer errorsCount;

  private final SelectedProfile selectedProfile;
}
