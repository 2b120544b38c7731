/*
 * Builds the top-level wizard frame around MultiRunnerMainPanel with a preferred size of 1200 by
 * 700. It disables the default close action and hands window-close requests to the presenter's
 * closeRequested, so the frame stays open unless the presenter acts on the request.
 */
package research.ch.cern.unicos.plugins.multirunner.wizard.view;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import research.ch.cern.unicos.plugins.multirunner.wizard.presenter.IMultiRunnerMainPresenter;
import research.ch.cern.unicos.ui.central.CentralizedFrame;

class MultiRunnerMainWindow extends CentralizedFrame {

    MultiRunnerMainWindow(IMultiRunnerMainPresenter multiRunnerPresenter, MainMultiRunnerView mainMultiRunnerView) {
        setTitle("Multi project generator");
        setPreferredSize(new Dimension(1200, 700));
        MultiRunnerMainPanel multiRunnerMainPanel = new MultiRunnerMainPanel(multiRunnerPresenter, mainMultiRunnerView);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                multiRunnerPresenter.closeRequested();
            }
        });
        add(multiRunnerMainPanel);

        // pack sizes the frame from the preferred sizes set here and in the main panel.
        pack();
    }
}
