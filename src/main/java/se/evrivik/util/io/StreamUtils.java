package se.evrivik.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stream helpers.
 *
 */
public class StreamUtils
{
    private StreamUtils()
    {
    }

    /** Copies the input to its end into the output, through a buffer of the given size.
     *
     * @return the number of bytes copied.
     */
    public static long copy(InputStream in, OutputStream out, int bufferSize) throws IOException
    {
        byte[] buffer = new byte[bufferSize];
        long total = 0;
        int n;
        while ((n = in.read(buffer)) != -1)
        {
            out.write(buffer, 0, n);
            total += n;
        }
        return total;
    }
}
