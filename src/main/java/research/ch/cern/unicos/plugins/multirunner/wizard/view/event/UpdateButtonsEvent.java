/*
 * Carries a single applicationsRunning flag to subscribers that refresh button states, read
 * through a Lombok-generated getter.
 */
package research.ch.cern.unicos.plugins.multirunner.wizard.view.event;

import lombok.Getter;

/**
 * Update buttons event.
 */
public class UpdateButtonsEvent {

  @Getter
  private final boolean applicationsRunning;

  public UpdateButtonsEvent(boolean applicationsRunning) {
    this.applicationsRunning = applicationsRunning;
  }
}
