/*
 * Checks UABResourcesService against the registry named by the registryLocation system property.
 * The first two tests rely on the registry set for the test run, which, judging by the assertions,
 * holds two CPC resource versions, one CPC_COMM version and two CPC subpackages. A registry file
 * that is missing gives empty lists instead of an error.
 */
package research.ch.cern.unicos.plugins.multirunner.generation.service;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static java.util.Collections.singletonList;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import research.ch.cern.unicos.plugins.multirunner.generation.service.dependency.generator.CietDependencies;
import research.ch.cern.unicos.plugins.multirunner.generation.service.dependency.generator.CpcCommDependencies;
import research.ch.cern.unicos.plugins.multirunner.generation.service.dependency.generator.CpcDependencies;

class UABResourcesServiceTest {

  private final UABResourcesService service = new UABResourcesService();

  @Test
  void listsResourceVersionsOfFamilyNewestFirst() {
    // Versions are expected newest first: 1.1.0 before 1.0.0.
    assertEquals(asList("1.1.0", "1.0.0"), service.getListOfResources(new CpcDependencies()));
    assertEquals(singletonList("1.0.0"), service.getListOfResources(new CpcCommDependencies()));
  }

  @Test
  void listsSubpackagesOfFamilyGroup() {
    // Each subpackage is mapped to group:artifact:version and the results are sorted, so the check
    // does not depend on the order the service returns them in.
    assertEquals(asList("unicos.cpc.subpackages:cpc-alarms:1.1.0", "unicos.cpc.subpackages:cpc-interlocks:1.1.0"),
        service.getListOfSubpackages(new CpcDependencies()).stream()
            .map(p -> p.getGroupId() + ":" + p.getArtifactId() + ":" + p.getVersion()).sorted()
            .collect(Collectors.toList()));
    // The CIET family has no subpackages in the registry.
    assertEquals(emptyList(), service.getListOfSubpackages(new CietDependencies()));
  }

  @Test
  void missingRegistryGivesEmptyLists(@TempDir Path dir) {
    String registry = System.getProperty("registryLocation");
    // Points at a file that does not exist in the temp folder.
    System.setProperty("registryLocation", dir.resolve("missing.xml").toString());
    try {
      assertEquals(emptyList(), service.getListOfResources(new CpcDependencies()));
      assertEquals(emptyList(), service.getListOfSubpackages(new CpcDependencies()));
    } finally {
      // Restored in finally, so a failed assertion does not leave later tests reading the missing
      // file.
      System.setProperty("registryLocation", registry);
    }
  }
}
