package com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.Streaming_FBStoryModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** A Facebook GraphQL connection: its edges, each holding a node. */
public class EdgesModel {
    /**
     * The JSON key is "edges". SerializedName lets the field carry another name.
     */
    @SerializedName("edges")
    private ArrayList<NodeModel> edgeModel;

    public ArrayList<NodeModel> getEdgeModel() {
        return edgeModel;
    }
}
