/*
 * Decides once per class how a lifecycle observer's callbacks are delivered: through generated
 * adapter constructors or reflectively. Map a caches the answer for each class. Map b holds the
 * adapter constructors of classes with type 2. c fills both maps, recursing into observer
 * superclasses and interfaces, and a wraps an observer with one of the stored constructors.
 */
package androidx.lifecycle;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class c0_2 {
    public static final HashMap a = new HashMap<>();
    public static final HashMap b = new HashMap<>();

    public static GeneratedAdapter a(Constructor<? extends GeneratedAdapter> constructor, Object neuron) {
        try {
            // All three reflective failures are rethrown unchecked, so callers see a
            // RuntimeException wrapping the cause.
            return constructor.newInstance(neuron);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    public static String b(String className) {
        // Dots become underscores: Outer.Inner gives Outer_Inner_LifecycleAdapter.
        return className.replace(".", "_") + "_LifecycleAdapter";
    }

    // Returns 2 when generated adapter constructors are known for the class, else 1 (reflective callbacks).
    public static int c(Class<?> klass) {
        HashMap callbackCache = c0_2.a;
        Integer cached = (Integer) callbackCache.get(klass);
        if (cached != null) {
            return cached;
        }
        String canonicalName = klass.getCanonicalName();
        int paramInt = 1;
        // Local and anonymous classes have no canonical name and fall through to type 1.
        if (canonicalName != null) {
            List list = null;
            AccessibleObject declaredConstructor;
            try {
                Package classPackage = klass.getPackage();
                String fullName = klass.getCanonicalName();
                String packageName;
                if (classPackage != null) {
                    packageName = classPackage.getName();
                } else {
                    packageName = "";
                }
                // The package and its dot are cut off before naming. For example, class p.Foo.Bar
                // in package p yields p.Foo_Bar_LifecycleAdapter, which is then looked up with a
                // constructor taking the observer class.
                String adapterName = b(!packageName.isEmpty() ? fullName.substring(packageName.length() + 1) : fullName);
                declaredConstructor = Class.forName(!packageName.isEmpty() ? packageName + "." + adapterName : adapterName).getDeclaredConstructor(klass);
                if (!declaredConstructor.isAccessible()) {
                    declaredConstructor.setAccessible(true);
                }
            } catch (ClassNotFoundException classNotFound) {
                // With no adapter class, the type comes from annotations or supertypes below.
                declaredConstructor = null;
            } catch (NoSuchMethodException e) {
                // An adapter class that exists but lacks a constructor taking this class is an
                // error, not a fallback.
                throw new RuntimeException(e);
            }
            HashMap hashMap = c0_2.b;
            if (declaredConstructor != null) {
                hashMap.put(klass, Collections.singletonList(declaredConstructor));
                paramInt = 2;
            } else {
                // The cache scans the methods of each class once (an annotated method makes the
                // whole class use reflective callbacks) and keeps the result.
                boolean hasAnnotatedMethods = ClassesInfoCache.sInstance.hasLifecycleMethods(klass);
                if (!hasAnnotatedMethods) {
                    Class superclass = klass.getSuperclass();
                    if (superclass != null && LifecycleObserver.class.isAssignableFrom(superclass)) {
                        // One reflective supertype forces the whole class onto reflective
                        // callbacks.
                        if (c(superclass) == 1) {
                            callbackCache.put(klass, paramInt);
                            return paramInt;
                        }
                        // A type-2 result means c already stored that supertype's constructor list
                        // in b, so this lookup finds an entry.
                        list = new ArrayList<>((Collection) hashMap.get(superclass));
                    }
                    for (Class iface : klass.getInterfaces()) {
                        if (iface != null && LifecycleObserver.class.isAssignableFrom(iface)) {
                            if (c(iface) == 1) {
                                callbackCache.put(klass, paramInt);
                                return paramInt;
                            }
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            // Interface adapters are appended after the superclass ones, so a
                            // class with both gets all of them in that order.
                            list.addAll((Collection) hashMap.get(iface));
                        }
                    }
                    // With no annotations and no observer supertypes, the list stays null and the
                    // class keeps type 1.
                    if (list != null) {
                        hashMap.put(klass, list);
                        paramInt = 2;
                    }
                }
            }
        }
        callbackCache.put(klass, paramInt);
        return paramInt;
    }
}
