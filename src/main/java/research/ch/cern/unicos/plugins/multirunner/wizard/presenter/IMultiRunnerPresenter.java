package research.ch.cern.unicos.plugins.multirunner.wizard.presenter;

import research.ch.cern.unicos.plugins.multirunner.MultiRunner;
import research.ch.cern.unicos.plugins.multirunner.commons.view.IMultiRunnerView;

/** The Interface IMultiRunnerPresenter. */
public interface IMultiRunnerPresenter {

  /**
   * Initialize the presenter and show the Multi-Runner.
   *
   * @param plugin
   *          the plugin.
   * @return the instance of the initialized view.
   */
  IMultiRunnerView present(MultiRunner plugin);

  /**
   * The user has closed the Multi-Runner with the 'X' button.
   */
  void closeRequested();
}
