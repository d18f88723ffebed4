/*
 * Fixed-size grid of bytes stored row by row, addressed as (x, y) but held as bits[y][x]. toString
 * prints 0 and 1 cells as digits and any other value as blanks, one text line per row.
 */
package matrix;

import java.lang.reflect.Array;

public final class ByteMatrix {
    public final byte[][] bits;
    public final int height;
    public final int width;

    public ByteMatrix(int width, int height) {
        // Creates height rows of width bytes each, all starting at 0.
        this.bits = (byte[][]) Array.newInstance(Byte.TYPE, height, width);
        this.width = width;
        this.height = height;
    }

    public final byte get(int x, int y) {
        return this.bits[y][x];
    }

    public final void set(int x, int y, int value) {
        this.bits[y][x] = (byte) value;
    }

    public final void setBoolean(int x, int y, boolean value) {
        this.bits[y][x] = (byte) (value ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Reserves two characters per cell plus 2; for a 3 by 2 matrix that is 14, which matches
        // 12 cell characters and 2 newlines.
        StringBuilder sb = new StringBuilder((this.width * 2 * this.height) + 2);
        for (byte[] row : this.bits) {
            for (byte cell : row) {
                if (cell == 0) {
                    sb.append(" 0");
                } else if (cell != 1) {
                    sb.append("  ");
                } else {
                    sb.append(" 1");
                }
            }
            sb.append('\n');
        }
        return sb.toString();
    }
}
