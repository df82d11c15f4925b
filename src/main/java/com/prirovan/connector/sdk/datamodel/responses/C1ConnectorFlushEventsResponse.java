/*
 * Models the answer to a tracking flush as three status strings and two Actions groups. Each group
 * may hold a CmsSnippet with one or several parameters. No field is assigned inside these classes,
 * so they are filled only by code that sets private fields reflectively, and they are read through
 * getters.
 */
package com.prirovan.connector.sdk.datamodel.responses;

import java.util.List;

import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * Answer to sending tracking events: the state of the tracking stream, the user's status and the
 * actions the tracked page triggers (paywall status, snippet tags).
 */
public class C1ConnectorFlushEventsResponse {

    private String stream_status;
    private String user_status;
    private String status;
    /**
     * action_groups and user_group_actions share the Actions type, so each carries at most one
     * cms_snippet.
     */
    private Actions action_groups;
    private Actions user_group_actions;

    /**
     * Getters return the stored values with no defaults, so unset fields come back null.
     */
    public String getStream_status() {
        return stream_status;
    }

    public String getUser_status() {
        return user_status;
    }

    public String getStatus() {
        return status;
    }

    public Actions getAction_groups() {
        return action_groups;
    }

    public Actions getUser_group_actions() {
        return user_group_actions;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }

    /**
     * The actions the tracked page triggers for the user, by kind.
     */
    public static class Actions {
        private CmsSnippet cms_snippet;

        public CmsSnippet getCms_snippet() {
            return cms_snippet;
        }

        @Override
        public String toString() {
            return ModelPrinter.printCompleteObject(this);
        }
    }

    /**
     * Snippet tags for the page's content: one parameter or a list of them.
     */
    public static class CmsSnippet {
        /**
         * parameter and parameters are independent fields. Either, both or neither may be null, so
         * check each one.
         */
        private String parameter;
        private List<String> parameters;

        public String getParameter() {
            return parameter;
        }

        public List<String> getParameters() {
            return parameters;
        }

        @Override
        public String toString() {
            return ModelPrinter.printCompleteObject(this);
        }
    }
}
