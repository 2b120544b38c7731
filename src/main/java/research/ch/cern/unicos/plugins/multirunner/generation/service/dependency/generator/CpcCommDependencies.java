/*
 * Describes the CPC COMM family: name cpc-comm, giving resources
 * unicos.cpc-comm:cpc-comm-resources through IDependencies, and one application type, CPC_COMM.
 */
package research.ch.cern.unicos.plugins.multirunner.generation.service.dependency.generator;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The CPC COMM application family.
 */
public class CpcCommDependencies implements IDependencies {

  @Override
  public String getName() {
    return "cpc-comm";
  }

  @Override
  public Set<String> getApplicationTypes() {
    return new HashSet<>(Arrays.asList("CPC_COMM"));
  }
}
