/*
 * Combines a transformer over ContentBuilder, a supplier of a fixed missing-background message,
 * and a consumer whose cast depends on type. Only the single-argument constructor keeps its type;
 * the other two ignore theirs and fix type to 0 or 3.
 */
package analytics;

import collect.ListUtils;
import collect.ObservableFactory;
import content.ContentBuilder;
import rg.DownloadCallback;
import events.EventDispatch;
import transforms.Transformer;
import lazy.Supplier;
import limit.ListLimiter;
import remote.RemoteConfigValues;
import v4.ConsumerRegistry;

public final class SourceHolder implements ConsumerRegistry.Consumer2, Transformer, Supplier, EventDispatch.EventListener {
  public final int type;

  public SourceHolder(PlayerListener.EventTime callback, final int type) {
    this.type = 0;
  }

  public SourceHolder(DownloadCallback.DownloadCallbackBinding downloadCallbackBinding,
               RemoteConfigValues remoteConfigValues, final int type) {
    this.type = 3;
  }

  public SourceHolder(final int type) {
    this.type = type;
  }

  @Override
  public Object apply(Object r) {
    ContentBuilder contentBuilder = (ContentBuilder) r;
    // prepare runs before config.type is read; the type is then mapped through a ListLimiter of 3
    // and collected into a list.
    contentBuilder.prepare();
    return ListUtils.toList(ObservableFactory.map(contentBuilder.config.type, new ListLimiter(3)));
  }

  @Override
  public Object get() {
    return "BackgroundSource don't found. Set one of: color, gradient";
  }

  @Override
  public void invoke(Object output) {
    switch (type) {
      case 0:
        ((PlayerListener) output).getClass();
        return;
      default:
        DownloadCallback thiz = (DownloadCallback) output;
        return;
    }
  }

}
