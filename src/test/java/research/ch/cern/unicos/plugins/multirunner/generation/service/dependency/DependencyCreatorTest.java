/*
 * Checks that getWizardDetails turns an application's type and a profile name into a wizard. The
 * name is the family prefix plus the profile, the version is the application's own, and the full
 * name is name-version. An unknown type gives an empty Optional.
 */
package research.ch.cern.unicos.plugins.multirunner.generation.service.dependency;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.IOException;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import research.ch.cern.unicos.plugins.multirunner.commons.domain.AppFiles;

class DependencyCreatorTest {

  @TempDir
  Path dir;
  private final DependencyCreator creator = new DependencyCreator();

  @Test
  void namesWizardAfterFamilyAndProfileWithApplicationVersion() throws IOException {
    // Type SIEMENS maps to the cpc prefix, giving cpc-generate and version 1.0.0.
    WizardDetails cpc = creator.getWizardDetails(AppFiles.app(dir.resolve("a"), "SIEMENS", "1.0.0"), "generate").get();
    assertEquals(asList("cpc-generate", "1.0.0", "cpc-generate-1.0.0"),
        asList(cpc.getName(), cpc.getVersion(), cpc.getFullName()));
    // Type CPC_COMM maps to the cpc-comm prefix, so the full name is cpc-comm-generate-1.2.0.
    assertEquals("cpc-comm-generate-1.2.0",
        creator.getWizardDetails(AppFiles.app(dir.resolve("b"), "CPC_COMM", "1.2.0"), "generate").get().getFullName());
  }

  @Test
  void unknownTypeHasNoWizard() throws IOException {
    assertFalse(creator.getWizardDetails(AppFiles.app(dir, "UNKNOWN", "1.0.0"), "generate").isPresent());
  }
}
