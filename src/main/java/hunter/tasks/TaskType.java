/*
 * The five hunting methods selectable in the config, with BIRDS the default.
 */
package hunter.tasks;

public enum TaskType {
    BIRDS,
    CHINS,
    SALLIES,
    FALCONRY,
    PITFALL
}
