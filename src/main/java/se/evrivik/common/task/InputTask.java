package se.evrivik.common.task;

/**
 * A request that a queue prepares, checks and submits.
 */
public interface InputTask {

    /** A new, empty input. */
    Object createInput();

    /** Checks the input; true if it has a problem and must not be submitted. */
    boolean validateInput(Object input);

    /** Sends the input. */
    boolean submit(Object input);
}
