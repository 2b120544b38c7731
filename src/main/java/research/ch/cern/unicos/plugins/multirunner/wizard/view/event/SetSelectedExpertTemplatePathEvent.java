package research.ch.cern.unicos.plugins.multirunner.wizard.view.event;

import lombok.Getter;

/**
 * Set selected expert template path event
 */
public class SetSelectedExpertTemplatePathEvent {

  @Getter
  private final String path;

  /**
   * RunPanel hands this path to the expert selector, which also saves preferences.
   */
  public SetSelectedExpertTemplatePathEvent(String path) {
    this.path = path;
  }
}
