package se.evrivik.common.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Helpers for values, lists and strings.
 *
 */
public class StreamUtils
{
    private static final Pattern VARIABLE = Pattern.compile("\\$\\{([A-Za-z0-9_]+)\\}");

    private static final Pattern TAG = Pattern.compile("<[^>]*>");

    private StreamUtils()
    {
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean areEqual(Object a, Object b)
    {
        return a == null ? b == null : a.equals(b);
    }

    /** Brings the target list in line with the source list: items the callback finds the same
     * are kept (and brought up to date by its update), items gone from the source are deactivated and
     * removed, new ones are activated and added; the source's order is taken.
     *
     * @return true if anything changed.
     */
    public static boolean update(List target, List source, SyncCallback callback)
    {
        boolean changed = false;
        List result = new ArrayList(source.size());
        List old = new ArrayList(target);

        for (Object item : source)
        {
            Object match = null;
            for (Iterator i = old.iterator(); i.hasNext(); )
            {
                Object candidate = i.next();
                if (callback.isSameItem(candidate, item))
                {
                    match = candidate;
                    i.remove();
                    break;
                }
            }
            if (match == null)
            {
                callback.activate(item);
                result.add(item);
                changed = true;
            }
            else
            {
                if (callback.update(match, item))
                    changed = true;
                result.add(match);
            }
        }

        for (Object gone : old)
        {
            callback.deactivate(gone);
            changed = true;
        }

        if (!changed && !result.equals(target))
            changed = true;

        target.clear();
        target.addAll(result);
        return changed;
    }

    /** Replaces each ${NAME} in the text by the value of NAME in the map; unknown names stay. */
    public static String replaceVariables(String text, Map values)
    {
        if (text == null)
            return null;
        Matcher m = VARIABLE.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find())
        {
            Object value = values.get(m.group(1));
            m.appendReplacement(sb, Matcher.quoteReplacement(
                value != null ? value.toString() : m.group()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** Splits the text at each separator that the escape character does not precede, removes
     * the escapes and adds the parts to the collection. */
    public static void splitEscaped(Collection out, String text, char escape, char separator)
    {
        StringBuilder part = new StringBuilder();
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (c == escape && i + 1 < text.length())
                part.append(text.charAt(++i));
            else if (c == separator)
            {
                out.add(part.toString());
                part.setLength(0);
            }
            else
                part.append(c);
        }
        if (part.length() > 0 || text.length() > 0)
            out.add(part.toString());
    }

    /** Joins the items with the separator, escaping separators and escapes inside them. */
    public static String joinEscaped(Collection items, char escape, char separator)
    {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (Object item : items)
        {
            if (!first)
                sb.append(separator);
            first = false;
            String s = String.valueOf(item);
            for (int i = 0; i < s.length(); i++)
            {
                char c = s.charAt(i);
                if (c == escape || c == separator)
                    sb.append(escape);
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** The text without its markup tags and with the common entities decoded. */
    public static String stripMarkup(String text)
    {
        if (text == null)
            return null;
        String plain = TAG.matcher(text).replaceAll("");
        plain = plain.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
            .replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
        return plain.trim();
    }
}
