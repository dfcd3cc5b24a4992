/*
 * Forwards each Cache operation reflectively to the given cache and returns its result, so the
 * @Timed annotations can record every get, put, putIfAbsent, evict and clear under one timer name
 * with the listed percentiles. The timers are recorded only when calls reach these methods through
 * a Spring AOP proxy that has TimedAspect applied; on a plain instance the methods just forward.
 */
package cn.melralia.microservice.autoconfigure.cache;

import io.micrometer.core.annotation.Timed;

import java.lang.reflect.Method;

import org.springframework.cache.Cache;

public class MetricsRedisCacheDecorater {

    @Timed(value = "spring_cache_redis_call", percentiles = {0.5, 0.7, 0.9, 0.95, 0.99})
    public Object get(Cache cache, Method method, Object[] args) throws Throwable {
        // Exceptions thrown by the cache arrive wrapped in InvocationTargetException, and the
        // calling invocation handler unwraps them.
        return method.invoke(cache, args);
    }

    @Timed(value = "spring_cache_redis_call", percentiles = {0.5, 0.7, 0.9, 0.95, 0.99})
    public Object put(Cache cache, Method method, Object[] args) throws Throwable {
        return method.invoke(cache, args);
    }

    @Timed(value = "spring_cache_redis_call", percentiles = {0.5, 0.7, 0.9, 0.95, 0.99})
    public Object putIfAbsent(Cache cache, Method method, Object[] args) throws Throwable {
        return method.invoke(cache, args);
    }

    @Timed(value = "spring_cache_redis_call", percentiles = {0.5, 0.7, 0.9, 0.95, 0.99})
    public Object evict(Cache cache, Method method, Object[] args) throws Throwable {
        return method.invoke(cache, args);
    }

    @Timed(value = "spring_cache_redis_call", percentiles = {0.5, 0.7, 0.9, 0.95, 0.99})
    public Object clear(Cache cache, Method method, Object[] args) throws Throwable {
        return method.invoke(cache, args);
    }

}
