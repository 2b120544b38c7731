package research.ch.cern.unicos.plugins.multirunner.wizard.view.event;

/**
  * Creating event to notify the progress panel that it should reset the generation result status.
*/
public class ResetGenerationResultStatusEvent {

}
