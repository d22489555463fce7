package app.influence.outcome;

import app.push.influence.model.InfluenceChannel;

/**
 * Immutable pair of an influence id and the channel it came through. Nothing checks either field
 * for null.
 */
public class InfluenceData {
    public final String influenceId;
    public final InfluenceChannel channel;

    public InfluenceData(String influenceId, InfluenceChannel channel) {
        this.influenceId = influenceId;
        this.channel = channel;
    }
}
