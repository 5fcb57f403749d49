/*
 * Sorts messages for MessageBox with higher priority first and, on equal priority, later from time
 * first.
 */
package se.evrivik.lib.mfr.messages;

import java.util.Comparator;

class MessageOrder implements Comparator
{
    final MessageBox b;

    MessageOrder(MessageBox b_)
    {
        b = b_;
    }

    @Override
    public int compare(Object msg1_, Object msg2_)
    {
        return compareMessages((Message) msg1_, (Message) msg2_);
    }

    public int compareMessages(Message msg1_, Message msg2_)
    {
        // Reversed subtraction gives descending order: priorities 150 and 50 give -100, so the
        // first message sorts ahead.
        int diff = msg2_.getPriority() - msg1_.getPriority();
        if(diff == 0)
        {
            diff = msg2_.getFromTime().compareTo(msg1_.getFromTime());
        }
        return diff;
    }
}
