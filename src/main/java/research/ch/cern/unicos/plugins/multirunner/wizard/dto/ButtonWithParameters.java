package research.ch.cern.unicos.plugins.multirunner.wizard.dto;

import java.util.function.Supplier;

import javax.swing.JRadioButton;

import research.ch.cern.unicos.plugins.multirunner.commons.domain.profile.SelectedProfile;

/**
 * The wrapper around the JRadioButton. Stores the selected button with the
 * SelectedProfiler supplier.
 */
public class ButtonWithParameters {

  /**
   * The JRadioButton.
   */
  private final JRadioButton button;

  /**
   * The supplier for the selected profile
   */
  private final Supplier<SelectedProfile> selectedProfilerSupplier;

  /**
   * The Constructor.
   *
   * @param button
   *          the associated JRadioButton
   * @param selectedProfilerSupplier
   *          the supplier for the selected profile
   */
  public ButtonWithParameters(final JRadioButton button,
      final Supplier<SelectedProfile> selectedProfilerSupplier) {
    // The supplier is stored without being called, so the profile is read only when a caller
    // invokes get(), reflecting the state at that moment. Neither argument is checked for null.
    this.button = button;
    this.selectedProfilerSupplier = selectedProfilerSupplier;
  }

  /**
   * Gets the button.
   *
   * @return the button
   */
  public JRadioButton getButton() {
    return button;
  }

  /**
   * Gets the supplier for the selected profile.
   *
   * @return the supplier for the selected profile
   */
  public Supplier<SelectedProfile> getSelectedProfilerSupplier() {
    return selectedProfilerSupplier;
  }
}
