package research.ch.cern.unicos.plugins.multirunner.commons.view;

/**
 * A Multi-Runner view, as returned by the presenter once it is shown.
 */
public interface IMultiRunnerView {

}
