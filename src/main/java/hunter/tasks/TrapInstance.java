package hunter.tasks;

import java.time.Duration;
import java.time.Instant;

import net.runelite.api.GameObject;
import net.runelite.api.coords.WorldPoint;

public class TrapInstance {
    public static final Duration TIMEOUT = Duration.ofMinutes(1);
    private final WorldPoint location;
    private TrapState state = TrapState.OPEN;
    private Instant placedAt = Instant.now();
    private int id;

    public TrapInstance(GameObject trapObj) {
        this.id = trapObj.getId();
        this.location = trapObj.getWorldLocation();
    }

    public TrapState getState() {
        return state;
    }

    public void setState(TrapState state) {
        this.state = state;
    }

    public double getElapsedFraction() {
        var elapsed = Duration.between(placedAt, Instant.now());
        if (elapsed.compareTo(TIMEOUT) < 0) {
            return (double)elapsed.toMillis() / TIMEOUT.toMillis();
        }
        return 1;
    }

    public Instant getPlacedAt() {
        return placedAt;
    }

    public void resetTimer() {
        placedAt = Instant.now();
    }

    public WorldPoint getLocation() {
        return location;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
