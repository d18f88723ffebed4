package ads.bridge;

import transform.ResultCallback2;

import com.applovin.impl.j5_2;
import com.applovin.impl.sdk.ad.b_2;

import java.util.Map;

// Forwards each callback to the wrapped object; its type depends on which interface is used.
public final class DelegatingCallback implements com.mbridge.msdk.config.component.info.provider.listener.a_2, ResultCallback2 {
   
   public final Object target;
   
   public DelegatingCallback(Object target) {
      this.target = target;
   }
   
   @Override
   public void a(Map map) {
      com.mbridge.msdk.config.component.info.provider.a_2.a((com.mbridge.msdk.config.component.info.provider.a_2) this.target, map);
   }
   
   @Override
   public Object apply(Object input) {
      return b_2.x((b_2) this.target, (j5_2) input);
   }
}
