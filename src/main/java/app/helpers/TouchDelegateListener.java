/*
 * Forwards every touch to Wh.a, whose boolean result tells the view whether the event was
 * consumed.
 */
package app.helpers;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.Wh;

public final class TouchDelegateListener implements View.OnTouchListener
{
  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent)
  {
    return Wh.a(view, motionEvent);
  }
}
