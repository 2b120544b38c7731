package research.ch.cern.unicos.plugins.multirunner.generation.service.dependency.generator;

import java.util.Set;

/**
 * An application family: its application types and its resources package, unicos.NAME:NAME-resources,
 * whose subpackages are the packages of group unicos.NAME.subpackages.
 */
public interface IDependencies {

  /**
   * Gets the family name, the start of its wizards' names.
   *
   * @return the family name
   */
  String getName();

  /**
   * Gets the application types of the family.
   *
   * @return the application types
   */
  Set<String> getApplicationTypes();

  default String getResourcesGroupId() {
    return "unicos." + getName();
  }

  default String getResourcesArtifactId() {
    return getName() + "-resources";
  }

  default String getSubpackagesGroupId() {
    return getResourcesGroupId() + ".subpackages";
  }
}
