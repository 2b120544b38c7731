/*
 * Builds the run-mode choices: extended config, expert (template selector plus an overwrite
 * checkbox), reverse (a checkbox group) and upgrade (a target-resources combo plus a subpackage
 * dialog). Each mode is stored as a ButtonWithParameters that pairs its radio button with a
 * supplier of its profile. getSpecialSelected returns the profile of the first selected button,
 * built at call time from the current widget state. If no mode is selected the result is empty,
 * and BaseGenerationModePanel then falls back to a plain GenerationProfile. Subscribed handlers
 * take in the chosen expert template path and the loaded resources and subpackages.
 */
package research.ch.cern.unicos.plugins.multirunner.wizard.view.generation;

import com.google.common.eventbus.Subscribe;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import research.ch.cern.unicos.plugins.multirunner.commons.domain.profile.ExpertProfile;
import research.ch.cern.unicos.plugins.multirunner.commons.domain.profile.GenerationProfile;
import research.ch.cern.unicos.plugins.multirunner.commons.domain.profile.GenericProfile;
import research.ch.cern.unicos.plugins.multirunner.commons.domain.profile.SelectedProfile;
import research.ch.cern.unicos.plugins.multirunner.commons.domain.profile.UpgradeProfile;
import research.ch.cern.unicos.plugins.multirunner.commons.dto.RunProfile;
import research.ch.cern.unicos.plugins.multirunner.wizard.dto.ButtonWithParameters;
import research.ch.cern.unicos.plugins.multirunner.wizard.presenter.IMultiRunnerMainPresenter;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.MainMultiRunnerView;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.event.LoadResourcesEvent;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.event.SetSelectedExpertTemplatePathEvent;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.subpackages.SubpackageSelectionDialog;
import research.ch.cern.unicos.ui.components.panels.file.PathSelectionPanelBase;
import research.ch.cern.unicos.ui.components.panels.layout.VerticalStackPanel;

/**
 * The panel which uses the run function.
 */
public class RunPanel extends BaseRunPanel {

  /**
   * The order of insertion decides which profile getSpecialSelected returns when several buttons
   * are selected: extended, expert, reverse, then upgrade, following the constructor's init order.
   */
  private final List<ButtonWithParameters> buttons = new ArrayList<>();
  private MultiOptionPanel reversePanel;
  /**
   * Declared as the base type but always holds the ExpertPathSelector created in
   * initExpertConfigComponent.
   */
  private PathSelectionPanelBase expertPathSelector;
  private final JCheckBox expertPathOverwriteCheckBox = new JCheckBox("Overwrite expert templates in all of the selected projects.");

  private final JRadioButton extendedRadioButton = new JRadioButton("Extended config");
  private final JRadioButton expertRadioButton = new JRadioButton("Expert");
  private final SubpackageSelectionDialog subpackageSelectionDialog = new SubpackageSelectionDialog();
  private final JComboBox<String> targetResources = new JComboBox<>();
  private final JRadioButton upgradeRadioButton = new JRadioButton("Upgrade");
  private final JButton subpackagesButton = new JButton("...");

  /**
   * Creates a new run panel setting the default values.
   *
   * @param mainMultiRunnerView the main UI of the plugin.
   */
  public RunPanel(IMultiRunnerMainPresenter multiRunnerPresenter, MainMultiRunnerView mainMultiRunnerView) {
    // The default reverse options are three checkboxes. Their texts become the profile identifiers
    // returned by MultiOptionPanel.getSelectedProfiles, for example ["re-plc", "re-merge"] when
    // those two are ticked.
    this(multiRunnerPresenter, mainMultiRunnerView, new MultiOptionPanel(Arrays.asList(
        new JCheckBox("re-plc"),
        new JCheckBox("re-winccoa"),
        new JCheckBox("re-merge")
    ), "Reverse:"));
  }

  /**
   * Creates a run panel with the given configuration.
   *
   * @param mainMultiRunnerView the main UI of the plugin.
   * @param reversePanel        the panel with the reverse options. It manages what techies to show or not.
   */
  public RunPanel(IMultiRunnerMainPresenter multiRunnerPresenter, MainMultiRunnerView mainMultiRunnerView, MultiOptionPanel reversePanel) {
    // Registers this panel for its subscribed handlers. The expert selector is registered
    // separately in initExpertConfigComponent.
    mainMultiRunnerView.register(this);
    // These calls fix both the order in which components are added to the layout and the priority
    // order of the buttons list, so reordering them changes both.
    initExpertConfigComponent(multiRunnerPresenter, mainMultiRunnerView);
    initReverseEngineeringComponent(reversePanel);
    initUpgradeComponent(mainMultiRunnerView);
  }

  /**
   * Gets the extended configuration mode radio button.
   *
   * @return the radio button in charge of enabling and disabling the extended configuration mode.
   */
  public JRadioButton getExtendedRadioButton() {
    return extendedRadioButton;
  }

  /**
   * Gets the radio button to enable the reverse engineering mode.
   *
   * @return the radio button to enable the reverse engineering mode.
   */
  public JRadioButton getReverseRadioButton() {
    return reversePanel.getRadioButton();
  }

  /**
   * Gets the expert mode radio button.
   *
   * @return the expert mode radio button.
   */
  public JRadioButton getExpertRadioButton() {
    return expertRadioButton;
  }

  /**
   * Gets the upgrade mode radio button.
   *
   * @return the upgrade configuration mode radio button.
   */
  public JRadioButton getUpgradeRadioButton() {
    return upgradeRadioButton;
  }

  @Override
  public Optional<SelectedProfile> getSpecialSelected() {
    // Suppliers run lazily. For example, with only Upgrade selected, the first three entries are
    // filtered out and a new UpgradeProfile is built from the current subpackages and resource.
    return buttons.stream()
        .filter(radioButtonConfig -> radioButtonConfig.getButton().isSelected())
        .map(radioButtonConfig -> radioButtonConfig.getSelectedProfileSupplier().get())
        .findFirst();
  }

  @Subscribe
  public void setSelectedExpertPath(SetSelectedExpertTemplatePathEvent expertTemplatePathEvent) {
    // Delegates to ExpertPathSelector, which also saves the path list to preferences, so a tab
    // must already have been selected.
    expertPathSelector.setSelectedFilePath(expertTemplatePathEvent.getPath());
  }

  @Subscribe
  public void loadResources(LoadResourcesEvent event) {
    // Clearing before refilling keeps repeated loads from piling up duplicate resource entries.
    targetResources.removeAllItems();

    event.getResources().forEach(targetResources::addItem);
    subpackageSelectionDialog.loadSubpackages(event.getSubpackages());
  }

  protected String getExpertPath() {
    return expertPathSelector.getSelectedFilePath();
  }

  protected boolean isOverwriteTemplates() {
    return expertPathOverwriteCheckBox.isSelected();
  }

  private String getSelectedResources() {
    // null while no resources are loaded: the upgrade then keeps the application's version.
    return (String) targetResources.getSelectedItem();
  }

  private List<String> getSelectedSubpackages() {
    return subpackageSelectionDialog.getSelectedPackagesString();
  }

  private boolean isSubpackagesPresent() {
    return subpackageSelectionDialog.isSubpackagesPresent();
  }

  private void initReverseEngineeringComponent(MultiOptionPanel multiOptionPanel) {
    // The supplier reads the checkbox states only when called and tags the profile with
    // RunProfile.REVERSE.
    buttons.add(new ButtonWithParameters(multiOptionPanel.getRadioButton(),
        () -> new GenerationProfile(multiOptionPanel.getSelectedProfiles(), RunProfile.REVERSE)));
    this.reversePanel = multiOptionPanel;
    add(this.reversePanel);
  }

  private void initExpertConfigComponent(IMultiRunnerMainPresenter multiRunnerPresenter, MainMultiRunnerView mainMultiRunnerView) {
    buttons.add(new ButtonWithParameters(extendedRadioButton, () -> new GenericProfile(RunProfile.EXTENDED)));

    // The path and overwrite flag are read when the profile is requested, not when the button is
    // clicked.
    buttons.add(new ButtonWithParameters(expertRadioButton, () -> new ExpertProfile(getExpertPath(),
        isOverwriteTemplates())));

    // Built with the same expert radio button, so the selector's initial enabled state and later
    // refreshes follow that button.
    expertPathSelector = new ExpertPathSelector(multiRunnerPresenter, mainMultiRunnerView, expertRadioButton);

    // This registration lets the selector receive SetSelectedTabEvent, which it needs before it
    // can save or load its path list.
    mainMultiRunnerView.register(expertPathSelector);

    add(extendedRadioButton);
    add(expertRadioButton);
    // Keeps the selector's enabled state following the expert radio button on every select or
    // deselect.
    expertRadioButton.addItemListener(e -> expertPathSelector.setEnabled(e.getStateChange() == ItemEvent.SELECTED));
    JPanel expertPathSelectorWithCheckBox = new VerticalStackPanel();
    expertPathSelectorWithCheckBox.add(expertPathSelector);
    expertPathSelectorWithCheckBox.add(expertPathOverwriteCheckBox);
    add(expertPathSelectorWithCheckBox);
    expertPathSelector.setFileNameRendering(true);
    expertPathSelector.setAlignmentX(Component.CENTER_ALIGNMENT);
    expertPathOverwriteCheckBox.setAlignmentX(Component.CENTER_ALIGNMENT);
  }

  private void initUpgradeComponent(MainMultiRunnerView mainMultiRunnerView) {
    buttons.add(new ButtonWithParameters(upgradeRadioButton, () -> new UpgradeProfile(getSelectedSubpackages(),
        getSelectedResources())));

    // Both upgrade controls start disabled and are enabled only while Upgrade is selected.
    subpackagesButton.setEnabled(false);
    targetResources.setEnabled(false);
    upgradeRadioButton.addItemListener(e -> {
      boolean isUpgradeSelected = e.getStateChange() == ItemEvent.SELECTED;
      targetResources.setEnabled(isUpgradeSelected);
      subpackagesButton.setEnabled(isUpgradeSelected);
      // Visibility is re-checked on every state change, deselection included, so the "..." button
      // stays hidden whenever the dialog holds no subpackages.
      subpackagesButton.setVisible(isSubpackagesPresent());
    });

    subpackagesButton.addActionListener(e -> subpackageSelectionDialog.displayToUser());
    add(upgradeRadioButton);
    add(targetResources);
    add(subpackagesButton);
  }
}
