/*
 * Gson fills it by field name, with "node" and "attachments" renamed. Which fields are present
 * depends on the kind of node, so the fields a node does not carry stay null.
 */
package com.zenrevo.casttotv.tvcasting.Streaming_TV_Models.Streaming_FBStoryModel;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One edge: a story bucket (its owner, in the owners' list) or one story (its attachments).
 */
public class NodeModel {
    @SerializedName("node")
    private NodeDataModel nodeDataModel;

    public NodeDataModel getNodeDataModel() {
        return nodeDataModel;
    }

    public static class NodeDataModel {
        private String id;
        @SerializedName("attachments")
        private List<MediaModel> attachmentsList;
        /**
         * Both owners stay raw JsonObjects, and readers pull their keys themselves.
         */
        private JsonObject story_bucket_owner;
        private JsonObject owner;

        public String getId() {
            return id;
        }

        public List<MediaModel> getAttachmentsList() {
            return attachmentsList;
        }

        public JsonObject getStory_bucket_owner() {
            return story_bucket_owner;
        }

        public JsonObject getOwner() {
            return owner;
        }
    }
}
