package research.ch.cern.unicos.plugins.multirunner.generation.service;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.inject.Named;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import research.ch.cern.unicos.plugins.multirunner.commons.util.VersionComparator;
import research.ch.cern.unicos.plugins.multirunner.generation.service.dependency.generator.IDependencies;
import research.ch.cern.unicos.resources.Package;
import research.ch.cern.unicos.userreport.UABLogger;

/**
 * Reads the packages installed in the UAB installation, from the registry file that the setting
 * registryLocation names: {@code <registry><package groupId=".." artifactId=".." version=".."/></registry>}.
 */
@Named
public class UABResourcesService {

  private static final UABLogger UAB_LOGGER = UABLogger.getLogger();

  /**
   * Gets the versions installed of the family's resources package.
   *
   * @param dependencies the application family
   * @return the versions, newest first
   */
  public List<String> getListOfResources(IDependencies dependencies) {
    return readRegistry(p -> p.getGroupId().equals(dependencies.getResourcesGroupId())
        && p.getArtifactId().equals(dependencies.getResourcesArtifactId())).stream()
        .map(Package::getVersion)
        .sorted(new VersionComparator().reversed())
        .collect(Collectors.toList());
  }

  /**
   * Gets the subpackages installed for the family.
   *
   * @param dependencies the application family
   * @return the subpackages
   */
  public List<Package> getListOfSubpackages(IDependencies dependencies) {
    return readRegistry(p -> p.getGroupId().equals(dependencies.getSubpackagesGroupId()));
  }

  private List<Package> readRegistry(Predicate<Package> filter) {
    List<Package> packages = new ArrayList<>();
    String registryLocation = System.getProperty("registryLocation");
    if (registryLocation == null || !new File(registryLocation).isFile()) {
      UAB_LOGGER.warning("The UAB registry '" + registryLocation + "' is missing: no resources are available.");
      return packages;
    }
    try {
      NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
          .parse(new File(registryLocation)).getElementsByTagName("package");
      for (int i = 0; i < nodes.getLength(); i++) {
        Element node = (Element) nodes.item(i);
        Package installed = new Package(node.getAttribute("groupId"), node.getAttribute("artifactId"),
            node.getAttribute("version"));
        if (filter.test(installed)) {
          packages.add(installed);
        }
      }
    } catch (Exception e) {
      UAB_LOGGER.warning("Unable to read the UAB registry '" + registryLocation + "': " + e.getMessage());
    }
    return packages;
  }
}
