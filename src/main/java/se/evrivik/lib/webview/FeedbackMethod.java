package se.evrivik.lib.webview;

/**
 * Enum for possible ways to send user feedback.
 */
public enum FeedbackMethod {
    /** No feedback. */
    NONE,

    /** Feedback by e-mail. */
    EMAIL,

    /** Feedback by phone. */
    PHONE,

    /** Send feedback through mail. */
    MAIL;

    /**
     * Return the key for this feedback method.
     *
     * @return The key.
     */
    public String getKey() {
        // Every key equals the constant's name(). The default branch returns null only for a
        // constant added without a case.
        switch (this) {
        case NONE:
            return "NONE";
        case EMAIL:
            return "EMAIL";
        case PHONE:
            return "PHONE";
        case MAIL:
            return "MAIL";
        default:
            return null;
        }
    }

    /**
     * Parse a feedback method, ignoring case.
     *
     * @param name A string value.
     *
     * @return A FeedbackMethod instance.
     *
     * @throws IllegalArgumentException If the name matches no feedback method.
     */
    public static FeedbackMethod parse(String name) {
        // Matching ignores case, so "mail" parses to MAIL. A null name matches nothing and ends in
        // the exception below.
        for (FeedbackMethod method : FeedbackMethod.values()) {
            if (method.name().equalsIgnoreCase(name)) {
                return method;
            }
        }

        throw new IllegalArgumentException("Unknown feedback method: " + name);
    }
}
