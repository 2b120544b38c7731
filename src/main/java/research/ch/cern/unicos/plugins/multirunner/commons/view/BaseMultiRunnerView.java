package research.ch.cern.unicos.plugins.multirunner.commons.view;

import com.google.common.eventbus.EventBus;

/**
 * Base of the Multi-Runner views: the panels register on the view's event bus and the view posts
 * its events there. Events are delivered in the posting thread, worker threads included.
 */
public class BaseMultiRunnerView {

  private final EventBus eventBus = new EventBus();

  /**
   * Registers the object's {@code @Subscribe} methods.
   *
   * @param subscriber the object to register
   */
  public void register(Object subscriber) {
    eventBus.register(subscriber);
  }

  /**
   * Posts an event to every registered subscriber.
   *
   * @param event the event
   */
  public void post(Object event) {
    eventBus.post(event);
  }
}
