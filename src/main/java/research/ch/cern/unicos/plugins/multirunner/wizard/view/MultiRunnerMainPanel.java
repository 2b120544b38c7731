/*
 * Forms the main content of the wizard window: a multi-path root selector, a slider for concurrent
 * executions, one tab per application family, and the Run, Cancel, Logs and Home buttons next to
 * the status panel. User actions go straight to the presenter. Its replies come back as events
 * from MainMultiRunnerView, on which this panel registers as the last constructor step. The root
 * path list is restored from preferences at construction and saved again after every path
 * selection and every button update.
 */
package research.ch.cern.unicos.plugins.multirunner.wizard.view;

import com.google.common.eventbus.Subscribe;

import java.awt.Dimension;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

import research.ch.cern.unicos.plugins.multirunner.MultiRunner;
import research.ch.cern.unicos.plugins.multirunner.wizard.presenter.IMultiRunnerMainPresenter;
import research.ch.cern.unicos.plugins.multirunner.wizard.service.Constants;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.event.SetSelectedPathEvent;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.event.UpdateButtonsEvent;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.event.UpdateSelectedPathEvent;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.table.tabs.CIETMultiRunnerTab;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.table.tabs.CPCMultiRunnerTab;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.table.tabs.CpcCommMultiRunnerTab;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.table.tabs.EmptyTab;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.table.tabs.MultiRunnerTab;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.table.tabs.SurveyMultiRunnerTab;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.util.PreferencesUtils;
import research.ch.cern.unicos.ui.components.panels.configuration.ConfigurationPanelBase;
import research.ch.cern.unicos.ui.components.panels.layout.HorizontalStackPanel;
import research.ch.cern.unicos.ui.components.panels.layout.VerticalStackPanel;
import research.ch.cern.unicos.ui.dto.ButtonConfig;
import research.ch.cern.unicos.ui.utils.UIFactory;
import research.ch.cern.unicos.userreport.UABLogger;

class MultiRunnerMainPanel extends ConfigurationPanelBase {

    /**
     * Keyed by the same titles given to the tabbed pane, so getSelectedTab can map the visible
     * title back to its tab; titles must stay unique.
     */
    private final Map<String, MultiRunnerTab> tabs = new HashMap<>();
    private final IMultiRunnerMainPresenter multiRunnerPresenter;
    private JButton runButton;
    private JButton cancelButton;
    private final JTabbedPane tabbedPane = new JTabbedPane(SwingConstants.BOTTOM);
    private final PathSelector pathSelector;
    private final JSlider cores;

    MultiRunnerMainPanel(IMultiRunnerMainPresenter multiRunnerPresenter, MainMultiRunnerView mainMultiRunnerView) {
        // These labels are the names later passed to getButtonByName, so renaming one here means
        // renaming it there too.
        super(Arrays.asList(
                new ButtonConfig("Run", ""),
                new ButtonConfig("Cancel", ""),
                new ButtonConfig("Logs", "Open application logs"),
                new ButtonConfig("Home", "Open multirunner home directory")));

        VerticalStackPanel verticalStackPanel = new VerticalStackPanel();

        this.multiRunnerPresenter = multiRunnerPresenter;

        GenerationStatusPanel generationStatusPanel = new GenerationStatusPanel(mainMultiRunnerView);
        setPreferredSize(new Dimension(500, 500));

        pathSelector = new PathSelector(multiRunnerPresenter, mainMultiRunnerView);
        pathSelector.setMultiPath(true);
        // The paths are restored under the key shared with the save calls below, scoped to the
        // MultiRunner class.
        pathSelector.setFilePaths(PreferencesUtils.loadPreferences(MultiRunner.class, Constants.LAST_SELECTED_PATH_REGISTRY_KEY));
        pathSelector.updateButtons(new UpdateButtonsEvent(true));
        verticalStackPanel.add(UIFactory.encloseInPanel(pathSelector));

        HorizontalStackPanel concurrentPanel = new HorizontalStackPanel();
        JLabel label = new JLabel("Concurrent executions");
        concurrentPanel.add(label);
        // The slider covers 0 to 16 and starts at 1; its value is passed unchanged to
        // runGeneration, so 0 can be chosen.
        cores = new JSlider(SwingConstants.HORIZONTAL, 0, 16, 1);
        cores.setMajorTickSpacing(1);
        cores.setPaintTicks(true);
        cores.setPaintLabels(true);
        concurrentPanel.add(cores);
        verticalStackPanel.add(concurrentPanel);

        verticalStackPanel.add(tabbedPane);
        addToButtons(generationStatusPanel);
        add(verticalStackPanel);
        // The tabs are added before the change listener is attached, so building them does not
        // call updateSelectedTab on the presenter.
        setupTabs(multiRunnerPresenter, mainMultiRunnerView);
        tabbedPane.addChangeListener(e -> tabChanged());

        // Registering last means events only reach a fully built panel. updateButtons also needs
        // the button fields that setupButtonActions fills.
        mainMultiRunnerView.register(this);
    }

    private void setupTabs(IMultiRunnerMainPresenter multiRunnerPresenter, MainMultiRunnerView mainMultiRunnerView) {
        addTab(new EmptyTab(multiRunnerPresenter, mainMultiRunnerView), "all");
        addTab(new CPCMultiRunnerTab(multiRunnerPresenter, mainMultiRunnerView), "CPC");
        addTab(new CIETMultiRunnerTab(multiRunnerPresenter, mainMultiRunnerView), "CIET");
        addTab(new SurveyMultiRunnerTab(multiRunnerPresenter, mainMultiRunnerView), "Survey");
        addTab(new CpcCommMultiRunnerTab(multiRunnerPresenter, mainMultiRunnerView), "CPC-COMM");
    }

    private void addTab(MultiRunnerTab panel, String label) {
        tabs.put(label, panel);
        tabbedPane.add(label, panel);
    }

    @Override
    protected void setupButtonActions() {
        runButton = getButtonByName("Run");
        cancelButton = getButtonByName("Cancel");

        runButton.addActionListener(e -> runClicked());
        cancelButton.addActionListener(e -> cancelClicked());

        JButton logsButton = getButtonByName("Logs");
        logsButton.addActionListener(e -> showLogsClicked());
        // Logs and Home are never touched by updateButtons, so they remain usable during a run.
        logsButton.setEnabled(true); // always enabled

        JButton homeButton = getButtonByName("Home");
        homeButton.addActionListener(e -> showHome());
        homeButton.setEnabled(true); // always enabled
    }

    private void showHome() {
        multiRunnerPresenter.showHome();
    }

    private void showLogsClicked() {
        multiRunnerPresenter.showLogs();
    }

    private void runClicked() {
        final MultiRunnerTab selectedTab = getSelectedTab();
        // The Run button is disabled and Cancel enabled right away, before any UpdateButtonsEvent
        // arrives, so a second click cannot start another run.
        multiRunnerPresenter.runGeneration(selectedTab.getSelectedApplicationPaths(), cores.getValue(), selectedTab.getSelectedPlugins());
        runButton.setEnabled(false);
        cancelButton.setEnabled(true);
    }

    private void tabChanged() {
        multiRunnerPresenter.updateSelectedTab(getSelectedTab());
    }

    private void cancelClicked() {
        multiRunnerPresenter.cancelGeneration();
        // Only Cancel is disabled; Run stays off until the next UpdateButtonsEvent.
        cancelButton.setEnabled(false);
    }

    private MultiRunnerTab getSelectedTab() {
        // There is always a selected index here because five tabs are added in the constructor.
        final String selectedTab = tabbedPane.getTitleAt(tabbedPane.getSelectedIndex());
        return tabs.get(selectedTab);
    }

    @Subscribe
    public void updateButtons(UpdateButtonsEvent event) {
        // Run is enabled only when nothing is running and the current tab has at least one
        // selected application. For example, nothing running and no selection leaves Run disabled.
        runButton.setEnabled(!event.isApplicationsRunning() && getSelectedTab().getSelectedApplicationPaths().size() > 0);
        cancelButton.setEnabled(event.isApplicationsRunning());

        File selectedFilePath = new File(pathSelector.getSelectedFilePath());
        // An empty selection is skipped, so only a non-empty path that no longer exists on disk is
        // dropped from the list.
        if (!pathSelector.getSelectedFilePath().isEmpty() && !selectedFilePath.exists()) {
            UABLogger.getLogger()
                    .fine("Selected path " + pathSelector.getSelectedFilePath() + " does not exist, therefore will be removed from the respective listing.");
            pathSelector.removeSelectedFilePath();
        }

        // The list is saved after any removal, so a missing path is not restored at the next
        // start.
        PreferencesUtils.savePreferences(MultiRunner.class, Constants.LAST_SELECTED_PATH_REGISTRY_KEY, pathSelector.getFilePaths());
    }

    @Subscribe
    public void pathSelected(UpdateSelectedPathEvent event) {
        // Re-applies the current selection; MainMultiRunnerView.loadData posts this event so that
        // the list gets saved.
        updatePathSelection(pathSelector.getSelectedFilePath());
    }

    @Subscribe
    public void pathSelected(SetSelectedPathEvent setSelectedPathEvent) {
        updatePathSelection(setSelectedPathEvent.getSelectedPath());
    }

    /**
     * Both path events end here, so any selection change is saved at once.
     */
    private void updatePathSelection(String selectedPath) {
        pathSelector.setSelectedFilePath(selectedPath);

        PreferencesUtils.savePreferences(MultiRunner.class, Constants.LAST_SELECTED_PATH_REGISTRY_KEY, pathSelector.getFilePaths());
    }

}
