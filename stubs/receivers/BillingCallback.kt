// Stand-in for Play Billing's user-choice billing listener, handed to the billing broadcast
// manager (ComponentHolder kind 3); no billing service here, so nothing calls it.
package receivers

interface BillingCallback
