/*
 * Spring component that builds a new MainMultiRunnerView for the given presenter on every call, so
 * no instance is shared between calls.
 */
package research.ch.cern.unicos.plugins.multirunner.wizard.view;

import org.springframework.stereotype.Component;

import research.ch.cern.unicos.plugins.multirunner.wizard.presenter.IMultiRunnerMainPresenter;

@Component
public class MainMultiRunnerViewFactory {

    public MainMultiRunnerView getInstance(IMultiRunnerMainPresenter iMultiRunnerMainPresenter) {
        return new MainMultiRunnerView(iMultiRunnerMainPresenter);
    }

}
