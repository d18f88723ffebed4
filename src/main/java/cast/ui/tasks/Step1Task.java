/*
 * Sends MediaControl action 1 with no value and keeps no state.
 */
package cast.ui.tasks;

import webcast.MediaControl;

public final class Step1Task
  implements Runnable
{
  @Override
  public final void run()
  {
    MediaControl.sendAction(1);
  }
}
