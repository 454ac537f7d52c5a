/*
 * Stand-in for the Mono runtime, which these machines lack. register records, per Java peer class,
 * its managed type name and the method table it registered ("name:signature:handler" lines).
 * invoke is what a bound native does here: it refuses a native that the class did not register,
 * as an unbound native fails, records the call as received by the instance's managed peer, and
 * then does what a managed override's base call does: runs the Java base class's method of the
 * same name non-virtually and returns its result. No managed logic is run.
 */
package mono.android;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Runtime {
    public static final Map<Class<?>, String> managedTypes = new ConcurrentHashMap<>();
    public static final Map<Class<?>, List<String>> methodTables = new ConcurrentHashMap<>();

    private Runtime() {
    }

    public static void register(String managedType, Class<?> type, String methods) {
        managedTypes.put(type, managedType);
        methodTables.put(type, Arrays.asList(methods.split("\n")));
    }

    /** Called for the native nativeName, declared by type, on peer. */
    public static Object invoke(Object peer, Class<?> type, String nativeName, Object... args) {
        Method method = Arrays.stream(type.getDeclaredMethods())
                .filter(m -> m.getName().equals(nativeName)).findFirst().orElseThrow();
        MethodType signature = MethodType.methodType(method.getReturnType(), method.getParameterTypes());
        String entry = nativeName + ":" + signature.toMethodDescriptorString() + ":";
        if (methodTables.getOrDefault(type, List.of()).stream().noneMatch(line -> line.startsWith(entry))) {
            throw new UnsatisfiedLinkError(type.getName() + "." + nativeName + signature.toMethodDescriptorString());
        }
        TypeManager.ManagedPeer managed = TypeManager.peerOf(peer);
        if (managed != null) {
            managed.received.add(nativeName + Arrays.deepToString(args));
        }
        MethodHandle base;
        try {
            base = MethodHandles.privateLookupIn(type, MethodHandles.lookup())
                    .findSpecial(type.getSuperclass(), nativeName.substring(2), signature, type);
        } catch (NoSuchMethodException e) {
            return null; // a listener method such as onDateSet has no base to call
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        try {
            return base.bindTo(peer).invokeWithArguments(args);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
    }
}
