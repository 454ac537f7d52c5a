/*
 * Stand-in for the Mono runtime's TypeManager, which these machines lack. Activate records the
 * managed peer that the runtime would create for a Java instance: its type name, the managed
 * parameter type list and the arguments. Runtime.invoke adds each native call that reaches it.
 */
package mono.android;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class TypeManager {
    private static final Map<Object, ManagedPeer> peers = Collections.synchronizedMap(new WeakHashMap<>());

    private TypeManager() {
    }

    public static void Activate(String typeName, String parameterTypes, Object instance, Object[] arguments) {
        peers.put(instance, new ManagedPeer(typeName, parameterTypes, arguments));
    }

    /** The managed peer activated for the instance, or null when none was. */
    public static ManagedPeer peerOf(Object instance) {
        return peers.get(instance);
    }

    public static final class ManagedPeer {
        public final String typeName;
        public final String parameterTypes;
        public final Object[] arguments;
        /** Each native call received, as its name followed by its arguments, e.g. "n_onStart[]". */
        public final List<String> received = Collections.synchronizedList(new ArrayList<>());

        ManagedPeer(String typeName, String parameterTypes, Object[] arguments) {
            this.typeName = typeName;
            this.parameterTypes = parameterTypes;
            this.arguments = arguments;
        }

        @Override
        public String toString() {
            return typeName + " (" + parameterTypes + ") " + Arrays.deepToString(arguments);
        }
    }
}
