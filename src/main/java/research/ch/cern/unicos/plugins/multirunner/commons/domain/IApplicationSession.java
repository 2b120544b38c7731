package research.ch.cern.unicos.plugins.multirunner.commons.domain;

import java.util.List;

/**
 * The applications loaded in the Multi-Runner and their generation status. Worker threads call it.
 */
public interface IApplicationSession {

  /**
   * Replaces the loaded applications.
   *
   * @param applications the applications found
   * @param loadedFilePath the root path they were found under
   */
  void loadData(List<IUnicosApplication> applications, String loadedFilePath);

  /**
   * Replaces the loaded application that has the same path.
   *
   * @param application the application read again
   */
  void reloadData(IUnicosApplication application);

  /**
   * Updates the status of an application.
   *
   * @param applicationPath the application path
   * @param status the new status
   */
  void updateProjectStatus(String applicationPath, GenerationStatus status);

  /**
   * Marks the loaded applications that are not running as pending.
   */
  void setAllSelectedPending();

  /**
   * Tells whether any application is running.
   *
   * @return true if any application is running
   */
  boolean isApplicationsRunning();

  /**
   * Gets the root path loaded last.
   *
   * @return the loaded root path, null before the first load
   */
  String getLoadedFilePath();

  /**
   * Gets the loaded applications with the given paths, in the order asked; unknown paths are
   * left out.
   *
   * @param applicationPaths the application paths
   * @return the applications
   */
  List<IUnicosApplication> getApplicationsByPath(List<String> applicationPaths);
}
