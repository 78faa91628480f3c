package cz.solledor.truck.gui.base

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy

object ProxyViewHelper {

    /**
     * Returns the first generic type argument of [clazz] or one of its superclasses that is a
     * subtype of [superType]; throws NoSuchElementException when there is none.
     */
    fun getGenericType(clazz: Class<*>, superType: Class<*>): Class<*> =
        generateSequence<Class<*>>(clazz) { it.superclass }
            .mapNotNull { it.genericSuperclass as? ParameterizedType }
            .flatMap { it.actualTypeArguments.asSequence() }
            .filterIsInstance<Class<*>>()
            .first { superType.isAssignableFrom(it) }

    /**
     * A view of the interface [viewClass] whose methods do nothing and return null.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> init(viewClass: Class<T>): T =
        Proxy.newProxyInstance(viewClass.classLoader, arrayOf(viewClass)) { _, _, _ -> null } as T
}
