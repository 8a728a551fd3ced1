// Stand-in for the analytics SDK, which no registry here serves.
package sdk.analytics.agent;

public enum CollectionMode {
    AUTO,
    MANUAL
}
