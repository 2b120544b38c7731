package research.ch.cern.unicos.plugins.multirunner.wizard.view.event;

import java.util.List;

import lombok.Getter;
import research.ch.cern.unicos.plugins.multirunner.commons.dto.ProjectGeneralData;

/**
 * Event used to set the project tree data from the loaded tree path in the view.
 */
public class LoadTreeDataEvent {

  @Getter
  private final List<ProjectGeneralData> projectGeneralData;

  /**
   * The list is stored as passed in, so later changes made by the sender are visible to
   * subscribers.
   */
  public LoadTreeDataEvent(
      List<ProjectGeneralData> projectGeneralData) {
    this.projectGeneralData = projectGeneralData;
  }

}
