package de.miverix.android.common.controller.androidannotations;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * We use this service to instantiate some classes which during build
 * time will be extended by the android annotations framework.
 * The annotated classes should have a way to be instantiated using
 * a Context. This can either be just by providing a constructor with
 * a Context as constructor argument or by providing a static public
 * method with a Context as its only parameter for the corresponding view.
 * 
 */
public class AnnotatedClassInstantiator {
	
	/**
	 * This creates an instance of the given class and tries to
	 * use the constructor with the context as its parameter.
	 * If this fails, we try to use the default empty constructor.
	 */
	public <T> T newInstance(final Class<T> clazz, final Context context) {
		// Any failure here, whether clazz has no Context constructor or that constructor throws,
		// falls back to the no-argument constructor.
		try {
			Constructor<T> constructor = clazz.getDeclaredConstructor(Context.class);
			constructor.setAccessible(true);
			return constructor.newInstance(context);
		} catch (Exception e) {
			try {
				// Only a failure of this fallback reaches the caller, wrapped in
				// IllegalArgumentException. The first exception is dropped.
				return clazz.newInstance();
			} catch (Exception e2) {
				throw new IllegalArgumentException(e2);
			}
		}
	}
	
	/**
	 * This creates an instance using the first static public method with only one
	 * parameter which has to accept a {@link Context} and whose return type
	 * is assignable from the given class.
	 * Returns null if no such method exists.
	 */
	@SuppressWarnings("unchecked")
	public <T> T buildView(final Class<T> clazz, final Context context) {
		try {
			// getMethods lists public methods, including inherited ones. Which match counts as
			// first depends on the order it returns them in.
			for (Method m : clazz.getMethods()) {
				if (!Modifier.isStatic(m.getModifiers()) || !Modifier.isPublic(m.getModifiers())) {
					continue;
				}
				
				Class<?>[] paramClasses = m.getParameterTypes();
				if (paramClasses.length != 1) {
					continue;
				}
				
				// The parameter only has to accept a Context, so a parameter of type Object
				// matches too.
				if (!paramClasses[0].isAssignableFrom(Context.class)) {
					continue;
				}
				
				Class<?> retClass = m.getReturnType();
				// The return type has to be clazz or one of its supertypes, which is why the
				// result is cast to T unchecked.
				if (!retClass.isAssignableFrom(clazz)) {
					continue;
				}
				
				// The receiver is null because only static methods get this far.
				return (T) m.invoke(null, context);
			}
			
			return null;
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

}
