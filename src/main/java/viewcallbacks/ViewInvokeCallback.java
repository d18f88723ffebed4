/*
 * A single-method callback whose kind picks the action: kind 0 flags an I/O error on an
 * IoErrorHolder target, and any other kind passes the target view and the argument to Xn.a.
 */
package viewcallbacks;

import android.view.View;

import b60.h0_2;

import com.inmobi.media.Xn;
import com.inmobi.media.xi_2;

import q60.l_2;

public final class ViewInvokeCallback implements l_2 {
  public final int kind;
  public final Object target;

  public ViewInvokeCallback(Object obj, int i) {
    this.kind = i;
    this.target = obj;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (kind) {
      case 0: {
        // An I/O failure is only recorded on the holder.
        IoErrorHolder holder = (IoErrorHolder) target;
        holder.hasIoError = true;
        return h0_2.a;
      }
      // Every kind other than 0 lands here, so for those kinds the target must be a View.
      default:
        return Xn.a((View) target, (xi_2) obj);
    }
  }
}
