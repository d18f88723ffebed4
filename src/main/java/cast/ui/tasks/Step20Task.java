/*
 * Sends MediaControl action 20 with no value and keeps no state.
 */
package cast.ui.tasks;

import webcast.MediaControl;

public final class Step20Task
  implements Runnable
{
  @Override
  public final void run()
  {
    MediaControl.sendAction(20);
  }
}
