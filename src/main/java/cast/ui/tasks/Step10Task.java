/*
 * Sends MediaControl action 10 with no value and keeps no state.
 */
package cast.ui.tasks;

import webcast.MediaControl;

public final class Step10Task
  implements Runnable
{
  @Override
  public final void run()
  {
    MediaControl.sendAction(10);
  }
}
