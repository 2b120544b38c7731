package research.ch.cern.unicos.plugins.multirunner.wizard.view.event;

import lombok.Getter;

/**
  * Creating event to notify the progress panel that it should create generation status display data based on the given size.
*/
public class SetupGenerationStatusDisplayEvent {

  @Getter
  private final int size;

  /**
   * The number of status entries to create. No range check is made here.
   */
  public SetupGenerationStatusDisplayEvent(int size) {
    this.size = size;
  }

}
