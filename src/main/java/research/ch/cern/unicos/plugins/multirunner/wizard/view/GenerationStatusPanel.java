/*
 * Shows the progress of a generation run from events delivered on MainMultiRunnerView's bus. A
 * setup event gives the number of projects and resets the counts. Each later status event counts
 * one project as finished or failed. The labels, bar value and final bar colour are all recomputed
 * from those counts in updateValue.
 */
package research.ch.cern.unicos.plugins.multirunner.wizard.view;

import com.google.common.eventbus.Subscribe;

import java.awt.Color;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

import research.ch.cern.unicos.plugins.multirunner.commons.domain.GenerationStatus;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.event.SetupGenerationStatusDisplayEvent;
import research.ch.cern.unicos.plugins.multirunner.wizard.view.event.UpdateProjectStatusEvent;
import research.ch.cern.unicos.ui.components.panels.layout.HorizontalStackPanel;
import research.ch.cern.unicos.ui.components.panels.layout.VerticalStackPanel;

class GenerationStatusPanel extends HorizontalStackPanel {

    private final JLabel finishedLabel = new JLabel("Generation not started");
    private final JLabel failedLabel = new JLabel("");
    private final JProgressBar progressBar = new JProgressBar();
    /**
     * Set only by setupDisplay; it stays 0 until the first setup event.
     */
    private int all = 0;
    private final AtomicInteger finished = new AtomicInteger(0);
    private final AtomicInteger failed = new AtomicInteger(0);

    GenerationStatusPanel(MainMultiRunnerView mainMultiRunnerView) {
        mainMultiRunnerView.register(this);

        VerticalStackPanel verticalStackPanel = new VerticalStackPanel();
        verticalStackPanel.add(finishedLabel);
        verticalStackPanel.add(failedLabel);
        add(verticalStackPanel);
        add(progressBar);
        progressBar.setStringPainted(true);
        progressBar.setForeground(Color.blue);
    }

    /**
     * Before any setup, all is 0, so this returns true; updateValue guards against that with its
     * all != 0 check.
     */
    private boolean isFinished() {
        return finished.get() >= all;
    }

    private void updateValue() {
        finishedLabel.setText("Finished " + finished + "/" + all);
        failedLabel.setText("Failed " + failed + "/" + all);
        progressBar.setValue(finished.get());
        // The final colour is chosen from the failure count. With all = 4, four failures give red,
        // one to three give orange, and none give green.
        if (isFinished() && all != 0) {
            if (failed.get() >= all) {
                progressBar.setForeground(Color.red);
            } else if (failed.get() > 0) {
                progressBar.setForeground(Color.orange);
            } else {
                progressBar.setForeground(new Color(77, 164, 27));
            }
        }
        repaint();
    }

    @Subscribe
    public void updateStatus(UpdateProjectStatusEvent event) {
        // A FAILURE turns the bar orange at once and counts as both failed and finished. A RUNNING
        // status changes nothing. Any other status counts as finished only.
        if (event.getStatus().equals(GenerationStatus.FAILURE)) {
            progressBar.setForeground(Color.orange);
            failed.incrementAndGet();
        }
        if (!event.getStatus().equals(GenerationStatus.RUNNING)) {
            finished.incrementAndGet();
            updateValue();
        }
    }

    @Subscribe
    public void setupDisplay(SetupGenerationStatusDisplayEvent event ) {
        // The counters and colour are reset so that a new run starts from blue and 0 of size.
        all = event.getSize();
        finished.set(0);
        failed.set(0);
        progressBar.setValue(0);
        progressBar.setMaximum(all);
        progressBar.setForeground(Color.blue);
        updateValue();
    }


}
