// Stand-in for com.ironsource.mediationsdk.logger.IronSourceError (IronSource mediation SDK).
package com.ironsource.mediationsdk.logger;

/**
 * This error carries no code or message, unlike the SDK class.
 */
public class IronSourceError {
}
