/*
 * Resolves its real adapter lazily on the first read. It finds the skip-past factory in the Gson
 * factory list and asks only the factories after it to create an adapter for the type. The result
 * is cached in the volatile delegate, so later reads reuse it. Two threads reading first at the
 * same time may each resolve one, and the last write wins.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class LazyTypeAdapter extends TypeAdapter {
   public final TypeToken typeToken;
   public final Gson context;
   public final Excluder excluder;
   public volatile TypeAdapter delegate;
   public final boolean nullable;

   public LazyTypeAdapter(Excluder excluder, boolean nullable, Gson context, TypeToken typeToken) {
      this.excluder = excluder;
      this.nullable = nullable;
      this.context = context;
      this.typeToken = typeToken;
   }

   @Override
   public final Object read(JsonReader reader) throws JsonReadException {
      // When nullable is set, the JSON value is consumed and discarded without resolving any
      // adapter.
      if (this.nullable) {
         reader.skipValue();
         return null;
      } else {
         TypeAdapter adapter = this.delegate;
         if (adapter == null) {
            Gson context = this.context;
            Object skipPast = this.excluder;
            TypeToken typeToken = this.typeToken;
            JsonAdapterRegistry registry = (JsonAdapterRegistry) context.registry;
            ConcurrentHashMap typeAdapterMap = registry.typeAdapters;
            // A factory registered through @JsonAdapter on the raw type is skipped like the registry itself
            if (skipPast != JsonAdapterRegistry.NULL_MARKER) {
               Class rawType = typeToken.rawType;
               TypeAdapterFactory cached = (TypeAdapterFactory) typeAdapterMap.get(rawType);
               if (cached != null) {
                  // The factory cached for the raw type is the skip-past one, so the search
                  // instead starts after the registry's own place in the list.
                  if (cached == skipPast) {
                     skipPast = registry;
                  }
               } else {
                  JsonAdapter annotation = (JsonAdapter) rawType.getAnnotation(JsonAdapter.class);
                  if (annotation != null) {
                     Class adapterClass = annotation.value();
                     if (TypeAdapterFactory.class.isAssignableFrom(adapterClass)) {
                        TypeAdapterFactory created = (TypeAdapterFactory) registry.constructors.constructorFor(new TypeToken<>(adapterClass), true).construct();
                        // putIfAbsent lets a concurrent caller's factory win, so the comparison
                        // uses whichever instance the map actually holds.
                        TypeAdapterFactory existing = (TypeAdapterFactory) typeAdapterMap.putIfAbsent(rawType, created);
                        if ((existing != null ? existing : created) == skipPast) {
                           skipPast = registry;
                        }
                     }
                  }
               }
            } else {
               // The null marker means there is no factory to skip, so the search starts after the
               // registry.
               skipPast = registry;
            }

            Iterator factories = ((List) context.factories).iterator();

            // Stays 0 until the marker is met; only factories after it are asked for an adapter,
            // and a null from one moves on to the next.
            int skipPastFound = 0;
            while (true) {
               if (factories.hasNext()) {
                  TypeAdapterFactory factory = (TypeAdapterFactory) factories.next();
                  if (skipPastFound == 0) {
                     if (factory == skipPast) {
                        skipPastFound = 1;
                     }
                     continue;
                  }

                  if ((adapter = factory.create(context, typeToken)) == null) {
                     continue;
                  }
               } else if (skipPastFound != 0) {
                  Checks.failWithValue(typeToken, "GSON cannot serialize or deserialize ");
                  return null;
               } else {
                  // The marker never appeared in the list, so the lookup falls back to a normal
                  // getAdapter for the type.
                  adapter = context.getAdapter(typeToken);
               }

               this.delegate = adapter;
               break;
            }
         }

         return adapter.read(reader);
      }
   }
}
