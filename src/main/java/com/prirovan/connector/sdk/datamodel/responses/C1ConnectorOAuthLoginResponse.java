/*
 * Pairs a User with a Session from an identity-provider sign-in. Both fields are filled only
 * reflectively, since the class has no constructor arguments or setters, and they stay null until
 * then.
 */
package com.prirovan.connector.sdk.datamodel.responses;

import com.prirovan.connector.sdk.datamodel.Session;
import com.prirovan.connector.sdk.datamodel.User;
import com.prirovan.connector.sdk.util.ModelPrinter;

/**
 * Answer to a sign-in with an identity provider: the user and the global session made for it.
 */
public class C1ConnectorOAuthLoginResponse {

    private User user;
    private Session session;

    public User getUser() {
        return user;
    }

    public Session getSession() {
        return session;
    }

    @Override
    public String toString() {
        return ModelPrinter.printCompleteObject(this);
    }
}
