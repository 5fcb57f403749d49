/*
 * Resolution states of a Dependency; reset returns it to INCOMPLETE.
 */
package se.evrivik.lib.task;

enum TaskState { INCOMPLETE, COMPLETE, FAILED }
