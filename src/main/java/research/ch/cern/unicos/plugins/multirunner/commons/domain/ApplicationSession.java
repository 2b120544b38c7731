/*
 * Keeps the loaded applications and their generation statuses in two maps keyed by the same full
 * path, in load order. loadData rebuilds both maps together, so every loaded path has a status.
 * reloadData and updateProjectStatus only replace existing keys and never add one. Every method is
 * synchronized on the instance, so worker threads and the view see both maps consistently.
 */
package research.ch.cern.unicos.plugins.multirunner.commons.domain;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.inject.Named;

/**
 * The session of the loaded applications, keyed by their full path.
 */
@Named
public class ApplicationSession implements IApplicationSession {

  /**
   * Keyed by getFullPath; LinkedHashMap keeps the order of the list given to loadData.
   */
  private final Map<String, IUnicosApplication> applications = new LinkedHashMap<>();
  /**
   * Holds the same keys as applications.
   */
  private final Map<String, GenerationStatus> statuses = new LinkedHashMap<>();
  /**
   * Null until the first loadData.
   */
  private String loadedFilePath;

  @Override
  public synchronized void loadData(List<IUnicosApplication> newApplications, String newLoadedFilePath) {
    // Both maps are emptied first so nothing from a previous root folder remains.
    applications.clear();
    statuses.clear();
    // If two applications share a full path, the later one wins and the path keeps a single NONE
    // status.
    newApplications.forEach(application -> {
      applications.put(application.getFullPath(), application);
      statuses.put(application.getFullPath(), GenerationStatus.NONE);
    });
    loadedFilePath = newLoadedFilePath;
  }

  @Override
  public synchronized void reloadData(IUnicosApplication application) {
    // replace ignores a path that is not loaded.
    applications.replace(application.getFullPath(), application);
  }

  @Override
  public synchronized void updateProjectStatus(String applicationPath, GenerationStatus status) {
    statuses.replace(applicationPath, status);
  }

  @Override
  public synchronized void setAllSelectedPending() {
    // Every loaded application becomes PENDING, whatever its state, except RUNNING ones; for
    // example SUCCESS becomes PENDING.
    statuses.replaceAll((path, status) -> status == GenerationStatus.RUNNING ? status : GenerationStatus.PENDING);
  }

  @Override
  public synchronized boolean isApplicationsRunning() {
    return statuses.containsValue(GenerationStatus.RUNNING);
  }

  @Override
  public synchronized String getLoadedFilePath() {
    return loadedFilePath;
  }

  @Override
  public synchronized List<IUnicosApplication> getApplicationsByPath(List<String> applicationPaths) {
    // Paths not loaded map to null and are dropped.
    return applicationPaths.stream().map(applications::get).filter(Objects::nonNull).collect(Collectors.toList());
  }
}
