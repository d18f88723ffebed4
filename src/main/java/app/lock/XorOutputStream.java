/*
 * Wraps an output stream and XORs each written byte with key before passing it on.
 */
package app.lock;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class XorOutputStream
    extends FilterOutputStream
{
    public byte key;


    @Override
    public void write(int oneByte) throws IOException
    {
        oneByte ^= key;
        out.write(oneByte);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException
    {
        byte[] data = buffer;

        int length = data.length;

        // A single sign test: the OR is negative if offset, count, the space left after the range,
        // or offset + count (after int overflow) is negative. Example: length 10, offset 8, count
        // 4 gives 10 - 12 = -2 and throws.
        if ((offset | count | length - (offset + count) | offset + count) < 0)
        {
            throw new IndexOutOfBoundsException();
        }

        for (int i = 0; i < count; i++)
        {
            data[offset + i] ^= key;
        }

        // Sends the range in one bulk write to the wrapped stream, not through a per-byte loop.
        out.write(data, offset, count);
    }


    public XorOutputStream(OutputStream fos)
    {
        super(fos);
    }
}
