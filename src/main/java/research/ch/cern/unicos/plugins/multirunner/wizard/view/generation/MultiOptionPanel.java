package research.ch.cern.unicos.plugins.multirunner.wizard.view.generation;

import java.awt.event.ItemEvent;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

import research.ch.cern.unicos.ui.components.panels.layout.VerticalStackPanel;

/**
 * The panel which gathers a set of {@link JCheckBox}es and a {@link JRadioButton} to enable and disable the {@link JCheckBox}es.
 */
public class MultiOptionPanel extends BaseGeneratePanel {

  /**
   * All checkboxes are enabled together, and only while the radio button is selected.
   */
  private final List<JCheckBox> checkBoxes;
  private final JRadioButton radioButton;

  /**
   * Creates a new panel.with the checkboxes and the radio button label passed as parameters. Those checkboxes will always be disabled or enabled at the same time.
   * The disabled or enabled depends on whether the radio button is selected or not.
   *
   * @param checkBoxes the {@link JCheckBox}es to show when the radio button
   * @param label      the label of the options to enable or disable.
   */
  public MultiOptionPanel(List<JCheckBox> checkBoxes, String label) {
    radioButton = new JRadioButton(label);
    this.checkBoxes = checkBoxes;
    // Reacts to both selection and deselection of the radio button.
    radioButton.addItemListener(e -> enableCheckboxes(e.getStateChange() == ItemEvent.SELECTED));
    // Starts disabled to match the unselected radio button; the item listener does not fire for
    // this initial state.
    enableCheckboxes(false);
    VerticalStackPanel checkboxesPanel = new VerticalStackPanel();
    checkboxesPanel.setEnabled(false);
    this.checkBoxes.forEach(checkboxesPanel::add);

    add(radioButton);
    add(checkboxesPanel);
  }

  private void enableCheckboxes(boolean newState) {
    checkBoxes.forEach(checkbox -> checkbox.setEnabled(newState));
  }

  /**
   * The techies that have been selected.
   *
   * @return the techies identifiers that have al been selected.
   */
  @Override
  public List<String> getSelectedProfiles() {
    // Profile identifiers are the checkbox labels, for example "re-plc" and "re-merge" when those
    // two are ticked. A ticked box counts even while it is disabled.
    return checkBoxes.stream().filter(AbstractButton::isSelected).map(AbstractButton::getText).collect(Collectors.toList());
  }

  /**
   * Gets the radio button that makes the panel selectable or not.
   *
   * @return the radio button managing the panel.
   */
  public JRadioButton getRadioButton() {
    return radioButton;
  }
}
