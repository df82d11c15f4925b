/*
 * Wraps a list of ActionGroup entries, each holding a single action string. The class assigns
 * nothing itself, so values arrive only through reflective filling.
 */
package com.prirovan.connector.sdk.datamodel.responses;

import com.prirovan.connector.sdk.util.ModelPrinter;

import java.util.List;

/**
 * The user group actions whose rules the user or device currently matches.
 */
public class C1ConnectorMatchingUserGroupsResponse {

    private List<ActionGroup> action_groups;

    public List<ActionGroup> getAction_groups() {
        return action_groups;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }

    /**
     * One matched action, for example "country_header:ch".
     */
    public static class ActionGroup {

        /**
         * Kept as one raw string; splitting it into parts, as in the example, is left to callers.
         */
        private String action;

        public String getAction() {
            return action;
        }

        @Override
        public String toString() {
            return ModelPrinter.printCompleteObject(this);
        }
    }
}
