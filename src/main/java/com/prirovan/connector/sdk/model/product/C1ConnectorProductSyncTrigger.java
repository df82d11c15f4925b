/*
 * Lists offer-sync triggers; fromString maps "start" and "manual" to them, else null.
 */
package com.prirovan.connector.sdk.model.product;

public enum C1ConnectorProductSyncTrigger
{
	MANUAL,
	START;

	public static C1ConnectorProductSyncTrigger fromString(String string)
	{
		switch (string)
		{
			case "start":
				return START;
			case "manual":
				return MANUAL;
			default:
				return null;
		}
	}
}
