/*
 * Wraps one application and works out its values on each call. getProjectPath returns its full
 * path, and getVersion goes through convertToProjectData. No values are stored here, so each read
 * reflects the application at that moment.
 */
package research.ch.cern.unicos.plugins.multirunner.wizard.view.event;

import research.ch.cern.unicos.plugins.multirunner.commons.domain.IUnicosApplication;

/**
 * Update textfields of project details.
 */
public class UpdateProjectDetailsEvent {

  private final IUnicosApplication unicosApplication;

  public UpdateProjectDetailsEvent(IUnicosApplication unicosApplication) {
    this.unicosApplication = unicosApplication;
  }

  public String getProjectPath() {
    return unicosApplication.getFullPath();
  }

  public String getVersion() {
    return unicosApplication.convertToProjectData().getVersion();
  }
}
