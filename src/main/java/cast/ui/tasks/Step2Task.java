/*
 * Sends MediaControl action 2 with no value and keeps no state.
 */
package cast.ui.tasks;

import webcast.MediaControl;

public final class Step2Task
  implements Runnable
{
  @Override
  public final void run()
  {
    MediaControl.sendAction(2);
  }
}
