/*
 * Stand-in for the Mono runtime's IGCUserPeer, which these machines lack: a Java peer keeps the
 * objects that the runtime hands it alive until the runtime clears them.
 */
package mono.android;

public interface IGCUserPeer {
    void monodroidAddReference(Object obj);

    void monodroidClearReferences();
}
