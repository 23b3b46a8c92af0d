// Stand-in for the Miidi offer wall SDK's notifier.
package net.miidiwall.SDK;

public interface IAdWallShowAppsNotifier {
	void onShowApps();

	void onDismissApps();
}
