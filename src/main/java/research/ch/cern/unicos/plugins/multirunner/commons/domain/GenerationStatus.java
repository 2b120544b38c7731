package research.ch.cern.unicos.plugins.multirunner.commons.domain;

/**
 * The generation status of an application.
 */
public enum GenerationStatus {
  NONE, PENDING, RUNNING, SUCCESS, FAILURE
}
