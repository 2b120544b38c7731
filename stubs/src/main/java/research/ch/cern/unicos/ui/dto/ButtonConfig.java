// Stand-in for the UNICOS host framework (not the real one).
package research.ch.cern.unicos.ui.dto;

/** Stand-in for the host framework's button description. */
public class ButtonConfig {
  private final String name;
  private final String tooltip;

  public ButtonConfig(String name, String tooltip) {
    this.name = name;
    this.tooltip = tooltip;
  }

  public String getName() {
    return name;
  }

  public String getTooltip() {
    return tooltip;
  }
}
