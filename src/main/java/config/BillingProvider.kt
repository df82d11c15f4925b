package config

/**
 * The customer's (flavor's) billing settings, as Koin hands them to the subscription views;
 * SubscriptionView resolves it before it sets its fonts.
 */
interface BillingProvider
