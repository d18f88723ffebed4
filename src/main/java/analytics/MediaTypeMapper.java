/*
 * Maps media type codes 1 to 3 to display names, and to indices equal to the code, and also offers
 * a consumer that only casts to ActionTarget.
 */
package analytics;

import app.ads5.ActionTarget;
import v4.ConsumerRegistry;

public final class MediaTypeMapper implements ConsumerRegistry.Consumer2 {
  public static String mediaTypeName(int type) {
    switch (type) {
      case 1:
        return "Video";
      case 2:
        return "Audio";
      case 3:
        return "Image";
      default:
        // Any code outside 1 to 3 throws NullPointerException, because throw null raises one.
        throw null;
    }
  }

  public static int mediaTypeIndex(int type) {
    switch (type) {
      case 1:
        return 1;
      case 2:
        return 2;
      case 3:
        return 3;
      default:
        throw null;
    }
  }

  @Override
  public void invoke(Object output) {
    ActionTarget target = (ActionTarget) output;
  }
}
