/*
 * Describes an expert run: always EXPERT, with the template path and overwrite flag passed as two
 * Maven system properties.
 */
package research.ch.cern.unicos.plugins.multirunner.commons.domain.profile;

import java.util.Arrays;
import java.util.List;

import research.ch.cern.unicos.plugins.multirunner.commons.dto.RunProfile;

/**
 * The expert run, with its template and whether it overwrites the projects' templates.
 */
public class ExpertProfile implements SelectedProfile {

  private final String templatePath;
  private final boolean overwrite;

  public ExpertProfile(String templatePath, boolean overwrite) {
    this.templatePath = templatePath;
    this.overwrite = overwrite;
  }

  @Override
  public RunProfile getRunProfile() {
    return RunProfile.EXPERT;
  }

  @Override
  public List<String> getArguments() {
    // For example, "t.xml" and true give "-Dexpert.template=t.xml" and "-Dexpert.overwrite=true";
    // a null template becomes the text "null".
    return Arrays.asList("-Dexpert.template=" + templatePath, "-Dexpert.overwrite=" + overwrite);
  }
}
