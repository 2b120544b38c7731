package research.ch.cern.unicos.plugins.multirunner.wizard.view.event;

import java.util.List;

import lombok.Getter;
import research.ch.cern.unicos.resources.Package;

/**
 * Event used to notify the view it can load the resource information into its corresponding elements.
 */
public class LoadResourcesEvent {

  /**
   * Resource names that RunPanel adds, in order, to its target resource combo box.
   */
  @Getter
  private final List<String> resources;

  /**
   * Subpackages that RunPanel passes to its subpackage selection dialog.
   */
  @Getter
  private final List<Package> subpackages;

  public LoadResourcesEvent(
      List<String> resources,
      List<Package> subpackages) {
    this.resources = resources;
    this.subpackages = subpackages;
  }

}
