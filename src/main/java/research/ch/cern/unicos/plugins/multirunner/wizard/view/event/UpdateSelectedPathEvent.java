package research.ch.cern.unicos.plugins.multirunner.wizard.view.event;

/**
 * Update selected path event.
 */
public class UpdateSelectedPathEvent {

}
