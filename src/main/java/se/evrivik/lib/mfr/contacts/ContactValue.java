/*
 * Pairs the value used to act on a contact method with optional text for display. Contact fills
 * the two parts independently and falls back to the value when no display text is set.
 */
package se.evrivik.lib.mfr.contacts;

/**
 * Value and optional display text of a contact method.
 */
class ContactValue
{
    private String value;

    private String displayText;

    public ContactValue()
    {
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public String getDisplayText()
    {
        return displayText;
    }

    public void setDisplayText(String displayText)
    {
        this.displayText = displayText;
    }
}
