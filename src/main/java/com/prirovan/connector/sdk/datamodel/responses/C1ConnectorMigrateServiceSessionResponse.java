/*
 * Read-only holder for the token data returned when a service session is migrated: access and
 * refresh tokens, token type, lifetime and two flags. It has no constructor or setters, so the
 * fields keep their defaults (null, false, 0) unless filled by other means.
 */
package com.prirovan.connector.sdk.datamodel.responses;

import com.prirovan.connector.sdk.util.ModelPrinter;

public class C1ConnectorMigrateServiceSessionResponse {
  private String access_token;

  private boolean email_confirmation_required;

  private long expires_in;

  private boolean extend_expired_access_enabled;

  private String refresh_token;

  private String token_type;

  public String getAccessToken() {
    return access_token;
  }

  public Long getExpiresIn() {
    // The primitive is boxed, so this never returns null; an unset lifetime gives 0.
    return expires_in;
  }

  public String getRefreshToken() {
    return refresh_token;
  }

  public String getTokenType() {
    return token_type;
  }

  public boolean isEmailConfirmationRequired() {
    return email_confirmation_required;
  }

  public boolean isExtendExpiredAccessEnabled() {
    return extend_expired_access_enabled;
  }

  @Override
  public String toString() {
    return ModelPrinter.printCompleteObject(this);
  }
}
