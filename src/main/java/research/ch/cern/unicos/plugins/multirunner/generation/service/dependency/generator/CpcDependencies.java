/*
 * Describes the cpc family, which covers three application types: SIEMENS, SCHNEIDER and TIA. Its
 * resources package is unicos.cpc:cpc-resources.
 */
package research.ch.cern.unicos.plugins.multirunner.generation.service.dependency.generator;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The CPC application family.
 */
public class CpcDependencies implements IDependencies {

  @Override
  public String getName() {
    return "cpc";
  }

  @Override
  public Set<String> getApplicationTypes() {
    return new HashSet<>(Arrays.asList("SIEMENS", "SCHNEIDER", "TIA"));
  }
}
