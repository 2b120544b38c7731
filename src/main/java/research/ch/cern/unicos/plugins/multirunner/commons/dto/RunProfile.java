package research.ch.cern.unicos.plugins.multirunner.commons.dto;

/**
 * The run profiles of a generation. The lower-cased label names the wizard's profile.
 */
public enum RunProfile {
  GENERATE("Generate"), REVERSE("Reverse"), EXTENDED("Extended"), EXPERT("Expert"), UPGRADE("Upgrade");

  private final String label;

  RunProfile(String label) {
    this.label = label;
  }

  public String getLabel() {
    return label;
  }
}
