package se.evrivik.common.text;

import java.nio.charset.Charset;

/** Text to bytes.
 *
 */
public class ByteUtils
{
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private ByteUtils()
    {
    }

    /** The UTF-8 bytes of the text. */
    public static byte[] toBytes(String text)
    {
        return text.getBytes(UTF_8);
    }
}
