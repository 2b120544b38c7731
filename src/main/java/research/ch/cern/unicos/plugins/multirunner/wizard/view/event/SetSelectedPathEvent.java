/*
 * Immutable carrier of one selected path string, read through a Lombok-generated getSelectedPath
 * getter.
 */
package research.ch.cern.unicos.plugins.multirunner.wizard.view.event;

import lombok.Getter;

/**
 * Set selected path event.
 */
public class SetSelectedPathEvent {

  @Getter
  private final String selectedPath;

  public SetSelectedPathEvent(String selectedPath) {
    this.selectedPath = selectedPath;
  }
}
