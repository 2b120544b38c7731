package research.ch.cern.unicos.plugins.multirunner.generation.service.dependency;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import javax.inject.Named;

import research.ch.cern.unicos.plugins.multirunner.commons.domain.IUnicosApplication;
import research.ch.cern.unicos.plugins.multirunner.commons.dto.ProjectGeneralData;
import research.ch.cern.unicos.plugins.multirunner.generation.service.dependency.generator.CietDependencies;
import research.ch.cern.unicos.plugins.multirunner.generation.service.dependency.generator.CpcCommDependencies;
import research.ch.cern.unicos.plugins.multirunner.generation.service.dependency.generator.CpcDependencies;
import research.ch.cern.unicos.plugins.multirunner.generation.service.dependency.generator.IDependencies;
import research.ch.cern.unicos.plugins.multirunner.generation.service.dependency.generator.SurveyDependencies;

/**
 * Finds the wizard of an application's family for a profile.
 */
@Named
public class DependencyCreator {

  private final List<IDependencies> families = Arrays.asList(new CpcDependencies(),
      new CietDependencies(), new SurveyDependencies(), new CpcCommDependencies());

  /**
   * Gets the wizard that runs a profile on an application.
   *
   * @param application the application
   * @param profile the profile, for example "generate"
   * @return the wizard, named after the application's family and with its version, or empty if
   *         no family holds the application's type
   */
  public Optional<WizardDetails> getWizardDetails(IUnicosApplication application, String profile) {
    ProjectGeneralData data = application.convertToProjectData();
    return families.stream()
        .filter(family -> family.getApplicationTypes().contains(data.getType()))
        .findFirst()
        .map(family -> new WizardDetails(family.getName() + "-" + profile, data.getVersion()));
  }
}
