/*
 * Reads a file by path and XORs each byte with key, which undoes XorOutputStream when both use the
 * same key.
 */
package app.lock;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class XorInputStream
    extends FileInputStream
{
    public byte key;


    @Override
    public int read() throws IOException
    {
        int i = super.read();
        // The end-of-stream value -1 passes through unchanged.
        if (i != -1)
        {
            i ^= key;
        }
        return i;
    }

    @Override
    public int read(byte[] buffer, int offset, int byteCount) throws IOException
    {
        int count = super.read(buffer, offset, byteCount);

        // At end of stream count is -1, so end falls below offset and the loop does not run;
        // otherwise only the bytes actually read are changed.
        int end = offset + count;
        for (int i = offset; i < end; i++)
        {
            buffer[i] ^= key;
        }

        return count;
    }


    public XorInputStream(String fileName) throws FileNotFoundException
    {
        super(fileName);
    }
}
