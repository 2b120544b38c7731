/*
 * Read-only view of one GenerationResult for event subscribers. Each getter forwards to the
 * wrapped result at call time and returns its status, application path, timestamp, duration, error
 * count or selected profile unchanged. Timestamp and duration stay as strings, and the error count
 * is a boxed Integer.
 */
package research.ch.cern.unicos.plugins.multirunner.wizard.view.event;

import research.ch.cern.unicos.plugins.multirunner.commons.domain.GenerationStatus;
import research.ch.cern.unicos.plugins.multirunner.commons.domain.profile.SelectedProfile;
import research.ch.cern.unicos.plugins.multirunner.commons.dto.GenerationResult;

/**
 * Update project status event
 */
public class UpdateProjectStatusEvent {

  private final GenerationResult generationResult;

  /**
   * The result is stored as given without a null check, so a null result would make every getter
   * throw NullPointerException.
   */
  public UpdateProjectStatusEvent(GenerationResult generationResult) {
    this.generationResult = generationResult;
  }

  public GenerationStatus getStatus() {
    return generationResult.getGenerationStatus();
  }

  public String getProjectPath() {
    return generationResult.getApplicationPath();
  }

  public String getTimestamp() {
    return generationResult.getTimestamp();
  }

  public String getDuration() {
    return generationResult.getDuration();
  }

  public Integer getErrorsCount() {
    return generationResult.getErrorsCount();
  }

  public SelectedProfile getSelectedProfile() {
    return generationResult.getSelectedProfile();
  }
}
