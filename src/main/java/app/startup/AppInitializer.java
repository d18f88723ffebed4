/*
 * Runs component initializers listed in a metadata Bundle. discoverAndInitialize collects each key
 * whose value matches the androidx_startup string and whose class implements Initializer, then
 * doInitialize builds each one after its dependencies. Results are cached in initializedComponents
 * by class, so a component shared by several others is created once. A per-run set of classes
 * still being built detects cycles, and failures surface as StartupException. getInstance hands
 * out one lazily created shared instance.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.ironsource.adqualitysdk.sdk.R;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

public final class AppInitializer
{
    /**
     * Lock for the double-checked creation in getInstance. Because instance is volatile, a thread
     * that sees it non-null also sees its constructed fields.
     */
    public static final Object lock = new Object();
    public static volatile AppInitializer instance;
    public final Context applicationContext;
    /**
     * Maps each initializer class to the object its create returned; a class present here is not
     * created again by this instance.
     */
    public final HashMap initializedComponents;
    /**
     * Holds the classes found by discoverAndInitialize; entries are added and never removed.
     */
    public final HashSet discoveredInitializers;

    public AppInitializer(Context context)
    {
        // Keeps the application context rather than the caller's, so an Activity passed in is not
        // retained.
        Context appContext = context.getApplicationContext();
        this.applicationContext = appContext;
        this.discoveredInitializers = new HashSet();
        this.initializedComponents = new HashMap();
    }

    public final void discoverAndInitialize(Bundle bundle)
    {
        Context context = this.applicationContext;
        int value = R.string.androidx_startup;
        String str = context.getString(value);
        // A null bundle discovers and initializes nothing.
        if (bundle != null)
        {
            try
            {
                // One cycle-tracking set is shared by every top-level doInitialize call in this
                // run.
                HashSet hashSet = new HashSet();
                Iterator iterator = bundle.keySet().iterator();
                for (;;)
                {
                    boolean hasNext = iterator.hasNext();
                    HashSet discovered = this.discoveredInitializers;
                    if (hasNext)
                    {
                        String key = (String)iterator.next();
                        String like = bundle.getString(key, null);
                        // A key is skipped when its value is missing (null) or differs from the
                        // androidx_startup string.
                        if (str.equals(like))
                        {
                            // If a listed class cannot be loaded, discovery aborts with a
                            // StartupException wrapping the ClassNotFoundException. A class that
                            // does not implement Initializer is ignored without error.
                            Class componentClass = Class.forName(key);
                            Class initializerClass = Initializer.class;
                            boolean assignable = initializerClass.isAssignableFrom(componentClass);
                            if (assignable)
                            {
                                Class clazz = (Class)componentClass;
                                discovered.add(clazz);
                            }
                        }
                    } else
                    {
                        // Initialization starts only after every key has been scanned. HashSet
                        // order is unspecified, but doInitialize still builds dependencies before
                        // the components that need them.
                        Iterator iterator2 = discovered.iterator();
                        for (;;)
                        {
                            boolean hasNext2 = iterator2.hasNext();
                            if (hasNext2)
                            {
                                Class clazz = (Class)iterator2.next();
                                this.doInitialize(clazz, hashSet);
                            } else
                            {
                                return;
                            }
                        }
                    }
                }

            }
            catch (ClassNotFoundException e)
            {
                StartupException startupException = new StartupException((Throwable)e);
                throw startupException;
            }
        }

    }

    public static AppInitializer getInstance(Context context)
    {
        // The unlocked check keeps later calls lock-free, and the second check inside the lock
        // stops two threads from both creating an instance. Once the instance exists, the context
        // argument is ignored.
        if (instance == null)
        {
            Object object = lock;
            synchronized (object)
            {
                if (instance == null)
                {
                    AppInitializer initializer = new AppInitializer(context);
                    instance = initializer;
                }
            }
        }
        return instance;
    }

    public final Object doInitialize(Class componentClass, HashSet initializing)
    {
        HashMap initializedComponents = this.initializedComponents;
        boolean tracingEnabled = androidx.tracing.Trace.isEnabled();
        Object result;
        try
        {
            if (tracingEnabled)
            {
                String simpleName = componentClass.getSimpleName();
                String traceSection = simpleName;
                androidx.tracing.Trace.beginSection(traceSection);
            }
            // initializing holds the classes on the current dependency chain. Say A depends on B
            // and B depends on A: doInitialize(A) adds A and recurses into B, B's dependency A is
            // still in initializing, and this line throws. B's catch wraps the error in a
            // StartupException, and A's catch wraps that again.
            boolean contains2 = initializing.contains(componentClass);
            if (contains2)
            {
                String name2 = componentClass.getName();
                String message = "Cannot initialize " + name2 + ". Cycle detected.";
                throw new IllegalStateException(message);
            }
            // A class that was already created is returned from the cache without a new instance.
            boolean contains = initializedComponents.containsKey(componentClass);
            if (!contains)
            {
                initializing.add(componentClass);
                try
                {
                    // A no-argument constructor is required. A missing or failing constructor
                    // becomes a StartupException, and so does any error from dependencies or
                    // create.
                    Constructor constructor = componentClass.getDeclaredConstructor();
                    Object[] emptyArray = new Object[0];
                    Object genericObj = constructor.newInstance(emptyArray);
                    Initializer component = (Initializer)genericObj;
                    List dependencies = component.dependencies();
                    boolean empty = dependencies.isEmpty();
                    if (!empty)
                    {
                        Iterator iterator = dependencies.iterator();
                        for (;;)
                        {
                            boolean hasNext = iterator.hasNext();
                            if (!hasNext)
                            {
                                break;
                            }
                            Class dep = (Class)iterator.next();
                            // Dependencies already created are skipped, and the rest are built
                            // recursively with the same initializing set, so they all exist before
                            // this component's create runs.
                            boolean contains4 = initializedComponents.containsKey(dep);
                            if (!contains4)
                            {
                                this.doInitialize(dep, initializing);
                            }
                        }
                    }
                    Context context = this.applicationContext;
                    result = component.create(context);
                    // The class must leave the chain before caching; otherwise a later component
                    // that also depends on it would hit the cycle check instead of reusing the
                    // cached result.
                    initializing.remove(componentClass);
                    initializedComponents.put(componentClass, result);
                }
                catch (Throwable t)
                {
                    StartupException startupException = new StartupException(t);
                    throw startupException;
                }
            }
            else
            {
                result = initializedComponents.get(componentClass);
            }
        }
        finally
        {
            Trace.endSection();
        }
        return result;
    }
}
