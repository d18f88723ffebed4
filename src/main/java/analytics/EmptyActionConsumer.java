/*
 * Consumer that only casts its argument to ActionTarget, so any other type throws
 * ClassCastException.
 */
package analytics;

import app.ads5.ActionTarget;
import v4.ConsumerRegistry;

public final class EmptyActionConsumer implements ConsumerRegistry.Consumer2 {

  @Override
  public void invoke(Object output) {
    ActionTarget target = (ActionTarget) output;
  }
}
