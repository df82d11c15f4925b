/*
 * Marker type that groups score models under LayoutComponent.
 */
package app.flow.jobs;

public interface ScoreModelBase extends LayoutComponent {}
