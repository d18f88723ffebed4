/*
 * Mutable width and height pair that prints as Size{width=…, height=…}.
 */
package app.geometry;

import analytics.TextBuilders;

public final class Size2 {
    public float width;
    public float height;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Size{width=");
        sb.append(this.width);
        sb.append(", height=");
        return TextBuilders.appendAndClose(sb, this.height, '}');
    }
}
