package com.zenrevo.casttotv.tvcasting.Streaming_TV_Models;

import java.util.List;

/** The children of a carousel post. */
public class EdgeSidecarToChildren {
    /**
     * A JSON array, so the children keep the post's order.
     */
    private List<Edge> edges;

    public List<Edge> getEdges() {
        return edges;
    }
}
