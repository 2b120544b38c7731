package research.ch.cern.unicos.plugins.multirunner.wizard.dto;

import java.util.function.Supplier;

import javax.swing.JRadioButton;

import research.ch.cern.unicos.plugins.multirunner.commons.domain.profile.SelectedProfile;

/**
 * The wrapper around the JRadioButton. Stores the selected button with the
 * SelectedProfile supplier.
 */
public class ButtonWithParameters {

  /**
   * The JRadioButton.
   */
  private final JRadioButton button;

  /**
   * The supplier for the selected profile
   */
  private final Supplier<SelectedProfile> selectedProfileSupplier;

  /**
   * The Constructor.
   *
   * @param button
   *          the associated JRadioButton
   * @param selectedProfileSupplier
   *          the supplier for the selected profile
   */
  public ButtonWithParameters(final JRadioButton button,
      final Supplier<SelectedProfile> selectedProfileSupplier) {
    // The supplier is stored without being called, so the profile is read only when a caller
    // invokes get(), reflecting the state at that moment. Neither argument is checked for null.
    this.button = button;
    this.selectedProfileSupplier = selectedProfileSupplier;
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
  public Supplier<SelectedProfile> getSelectedProfileSupplier() {
    return selectedProfileSupplier;
  }
}
