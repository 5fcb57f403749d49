package se.evrivik.lib.mfr.messages;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import se.evrivik.common.util.ItemFilter;

/** Filter for messages.
 *
 */
@SuppressWarnings("unchecked")
public class MsgFilter extends ItemFilter {

    private final MessageSettings settings = MessageSettings.getInstance();

    @Override
    public boolean matches(final Object item) {

        return matchesItem((Message) item);
    }

    /** Check if the specified message should be included in the history list.
     *
     * @param item  The message to check.
     *
     * @return  <b>true</b> if to be included in the history list.
     */
    public boolean matchesItem(final Message item) {

        // With the all-groups setting enabled every message passes and the selected group set is
        // never read.
        if (settings.allGroupsSetting.getValue()) {

            return true;
        }

        // Check if the group is enabled or the message is a broadcast.
        final List<String> itemGroups = item.getGroups();

        // A message with no groups counts as a broadcast and is always kept, whatever groups are
        // selected.
        if (itemGroups.isEmpty()) {

            // Message is not directed at to any group.
            return true;
        }

        // Check if the message if for any of the groups we want to include
        final Set<String> supportedGroups = settings.groupsSetting.getValues();

        // One matching group is enough; the message is kept if any of its groups is selected.
        for (final String groupId : itemGroups) {

            if (supportedGroups.contains(groupId) == true) {

                // In list
                return true;
            }
        }

        // Not in our list
        return false;
    }

    /**
     * Filters a copy, so the caller's list, such as the loader's data, is left unchanged.
     */
    public List filter(final List data) {

        final ArrayList out = new ArrayList(data);
        super.filter(out);
        return out;
    }
}
