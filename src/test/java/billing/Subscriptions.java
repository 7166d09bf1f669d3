package billing;

/** Test-only switch for the billing stand-in: the one place that sets a subscription. */
public final class Subscriptions {
    public static void set(boolean active) {
        SubscriptionStatus.active = active;
    }
}
