// Stand-in for the ad SDK's display listener (net.imageloader.tools.st).
package net.imageloader.tools.st;

public interface imbydg {

	/** The ad could not be shown. */
	void isbppl();

	/** The ad is shown. */
	void isbqpl();

	/** The ad is closed. */
	void isbrpl();
}
