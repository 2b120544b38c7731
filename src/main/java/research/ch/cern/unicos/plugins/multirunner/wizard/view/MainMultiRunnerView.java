/*
 * Gives the presenter a single object for driving the wizard window. Most methods turn a request
 * into an event and post it to the panels that registered themselves on this view. The others act
 * directly on the frame or open a blocking dialog. The constructor builds the frame, and the
 * frame's panels register during that build, so they already receive events posted once
 * construction returns.
 */
package research.ch.cern.unicos.plugins.multirunner.wizard.view;

import java.util.List;
import java.util.Optional;

import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import research.ch.cern.unicos.plugins.multirunner.commons.domain.IUnicosApplication;
import research.ch.cern.unicos.plugins.multirunner.commons.dto.GenerationResult;
import research.ch.cern.unicos.plugins.multirunner.commons.dto.ProjectGeneralData;
import research.ch.cern.unicos.plugins.multirunner.commons.view.BaseMultiRunnerView;
import research.ch.cern.unicos.plugins.multirunner.commons.view.IMultiRunnerView;
import research.ch.cern.unicos.plugins.multirunner.wizard.presenter.IMultiRunnerMainPresenter;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.event.LoadResourcesEvent;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.event.LoadTreeDataEvent;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.event.ResetGenerationResultStatusEvent;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.event.SetSelectedExpertTemplatePathEvent;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.event.SetSelectedPathEvent;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.event.SetSelectedTabEvent;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.event.SetupGenerationStatusDisplayEvent;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.event.UpdateButtonsEvent;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.event.UpdateProjectDetailsEvent;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.event.UpdateProjectStatusEvent;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.event.UpdateSelectedPathEvent;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.table.tabs.MultiRunnerTab;
import research.ch.cern.unicos.ui.dialogs.DirChooserDialog;
import research.ch.cern.unicos.ui.dialogs.FileChooserDialog;

public class MainMultiRunnerView extends BaseMultiRunnerView implements IMultiRunnerView {

    private final MultiRunnerMainWindow multiRunnerMainWindow;
    /**
     * Both dialogs are created once and reused for every browse request.
     */
    private final DirChooserDialog dirChooserDialog = new DirChooserDialog();
    private final FileChooserDialog fileChooserDialog = new FileChooserDialog();

    public MainMultiRunnerView(IMultiRunnerMainPresenter multiRunnerPresenter) {
        // The frame is given this view so that its panels can subscribe before any event is
        // posted.
        this.multiRunnerMainWindow = new MultiRunnerMainWindow(multiRunnerPresenter, this);
    }

    public void show() {
        multiRunnerMainWindow.setVisible(true);
    }

    public void hide() {
        multiRunnerMainWindow.setVisible(false);
    }


    /**
     * Order matters here. MultiRunnerMainPanel first re-applies its current path and saves the
     * list. The tree data follows, and then the status display is reset to the project count. For
     * example, three projects give "Finished 0/3" and a bar maximum of 3.
     */
    public void loadData(List<ProjectGeneralData> projectGeneralData) {
        post(new UpdateSelectedPathEvent());
        post(new LoadTreeDataEvent(projectGeneralData));
        setupGenerationStatusDisplay(projectGeneralData.size());
    }

    public void updateButtons(boolean applicationsRunning) {
        post(new UpdateButtonsEvent(applicationsRunning));
    }

    public void browseForPath(String currentPath, boolean applicationsRunning) {
        // The dialog blocks until the user chooses, and the chosen value is posted without further
        // checks.
        final String selectedPath = dirChooserDialog.getPath(currentPath, "", "Select root path");
        post(new SetSelectedPathEvent(selectedPath));
        // Buttons are then recomputed for the session's running state. That update also drops a
        // selected path that no longer exists and saves the path list.
        post(new UpdateButtonsEvent(applicationsRunning));
    }

    /**
     * GenerationStatusPanel counts every result whose status is not RUNNING, so posting the same
     * finished result twice counts it twice.
     */
    public void updateProjectStatus(GenerationResult generationResult) {
        post(new UpdateProjectStatusEvent(generationResult));
    }

    public void updateProjectDetails(IUnicosApplication unicosApplication) {
        post(new UpdateProjectDetailsEvent(unicosApplication));
    }

    public void setupGenerationStatusDisplay(int size) {
        post(new SetupGenerationStatusDisplayEvent(size));
    }

    public void setSelectedPending() {
        post(new ResetGenerationResultStatusEvent());
    }

    public void loadResources(List<String> listOfResources,
            List<research.ch.cern.unicos.resources.Package> listOfSubpackages) {
        post(new LoadResourcesEvent(listOfResources, listOfSubpackages));
    }

    public void browseForExpertTemplate(String selectedFilePath) {
        // A null path becomes an empty string, so the dialog always gets a starting path; it
        // serves as both the start path and the preselected file.
        String currentPath = Optional.ofNullable(selectedFilePath).orElse("");
        final String path = fileChooserDialog.getPath(
                currentPath,
                currentPath,
                "Select expert template path",
                new FileNameExtensionFilter("Expert template", "py")
        );

        post(new SetSelectedExpertTemplatePathEvent(path));
    }

    public void updateSelectedTab(MultiRunnerTab multiRunnerTab) {
        post(new SetSelectedTabEvent(multiRunnerTab));
    }

    public void setTitle(String title) {
        multiRunnerMainWindow.setTitle(title);
    }

    /**
     * Returns true only for Yes; No or closing the dialog returns false. MultiRunnerMainWindow
     * routes window-close requests to the presenter rather than closing by itself.
     */
    public boolean confirmClosing() {
        return JOptionPane.showConfirmDialog(multiRunnerMainWindow, "Exit wizard?", "Exit", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

}
