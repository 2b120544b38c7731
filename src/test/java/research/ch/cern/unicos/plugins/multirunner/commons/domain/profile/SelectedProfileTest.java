/*
 * Checks the Maven arguments each SelectedProfile kind produces. GenerationProfile joins the ids
 * into one -P flag, GenericProfile adds nothing, ExpertProfile sets template and overwrite
 * properties, and UpgradeProfile sets the resources version plus a comma-joined subpackage list.
 */
package research.ch.cern.unicos.plugins.multirunner.commons.domain.profile;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static java.util.Collections.singletonList;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import research.ch.cern.unicos.plugins.multirunner.commons.dto.RunProfile;

class SelectedProfileTest {

  @Test
  void generationProfileJoinsTheTickedIdsInOneMavenProfile() {
    // The ids ["a", "b"] become the single argument -Pa,b. An empty id list gives no -P argument
    // at all, while the run profile stays GENERATE.
    assertEquals(singletonList("-Pa,b"), new GenerationProfile(asList("a", "b")).getArguments());
    assertEquals(emptyList(), new GenerationProfile(emptyList()).getArguments());
    assertEquals(RunProfile.GENERATE, new GenerationProfile(emptyList()).getRunProfile());
    assertEquals(emptyList(), new GenericProfile(RunProfile.EXTENDED).getArguments());
  }

  @Test
  void expertProfilePassesTemplateAndOverwrite() {
    // The template path and the overwrite flag each become one -D property, template first.
    assertEquals(asList("-Dexpert.template=/t/template.py", "-Dexpert.overwrite=true"),
        new ExpertProfile("/t/template.py", true).getArguments());
  }

  @Test
  void upgradeProfilePassesVersionAndSubpackagesWhenAny() {
    assertEquals(asList("-Dresources.version=1.1.0", "-Dsubpackages=g:a:1,g:b:2"),
        new UpgradeProfile(asList("g:a:1", "g:b:2"), "1.1.0").getArguments());
    // With no subpackages the -Dsubpackages argument is left out entirely, leaving only the
    // version property.
    assertEquals(singletonList("-Dresources.version=1.1.0"), new UpgradeProfile(emptyList(), "1.1.0").getArguments());
  }
}
