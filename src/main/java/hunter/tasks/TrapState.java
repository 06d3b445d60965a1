/*
 * Trap states; per the tests, a freshly laid snare reads OPEN and a changing net trap reads
 * TRANSITION.
 */
package hunter.tasks;

public enum TrapState {
    OPEN,
    FULL,
    TRANSITION,
    EMPTY
}
