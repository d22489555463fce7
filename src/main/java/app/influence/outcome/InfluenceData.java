/*
 * Immutable pair of an influence id and its OSInfluenceChannel, both fixed at construction and
 * either possibly null.
 */
package app.influence.outcome;

import com.onesignal.influence.domain.OSInfluenceChannel;

public class InfluenceData {
    public final String influenceId;
    public final OSInfluenceChannel channel;

    public InfluenceData(String influenceId, OSInfluenceChannel channel) {
        this.influenceId = influenceId;
        this.channel = channel;
    }
}
