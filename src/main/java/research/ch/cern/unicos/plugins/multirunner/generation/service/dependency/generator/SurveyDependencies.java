/*
 * Describes the SURVEY family: name survey, resources unicos.survey:survey-resources as
 * IDependencies builds them, and one application type, SURVEY.
 */
package research.ch.cern.unicos.plugins.multirunner.generation.service.dependency.generator;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The SURVEY application family.
 */
public class SurveyDependencies implements IDependencies {

  @Override
  public String getName() {
    return "survey";
  }

  @Override
  public Set<String> getApplicationTypes() {
    return new HashSet<>(Arrays.asList("SURVEY"));
  }
}
