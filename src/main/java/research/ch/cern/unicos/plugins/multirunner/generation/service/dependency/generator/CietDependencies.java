/*
 * Describes the CIET family for generation: name ciet, from which IDependencies derives
 * unicos.ciet:ciet-resources, and the single application type CIET.
 */
package research.ch.cern.unicos.plugins.multirunner.generation.service.dependency.generator;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The CIET application family.
 */
public class CietDependencies implements IDependencies {

  @Override
  public String getName() {
    return "ciet";
  }

  @Override
  public Set<String> getApplicationTypes() {
    return new HashSet<>(Arrays.asList("CIET"));
  }
}
