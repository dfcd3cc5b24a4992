/*
 * Extends the Redis cache manager so that each cache it hands out is wrapped in a JDK dynamic
 * proxy. The proxy's handler routes the five core Cache operations through the metrics decorator
 * and forwards everything else straight to the real cache. Callers see the same results and
 * exceptions as they would from the unwrapped cache, while get, put, putIfAbsent, evict and clear
 * pass through the timed methods. One decorator instance is shared by all proxies of a manager.
 */
package cn.melralia.microservice.autoconfigure.cache;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.cache.Cache;
import org.springframework.data.redis.cache.RedisCacheManager;
import org.springframework.data.redis.cache.RedisCacheWriter;

public class MetricsRedisCacheManager extends RedisCacheManager {

    private static final Log LOGGER = LogFactory.getLog(MetricsRedisCacheInvocationHandler.class);

    private MetricsRedisCacheDecorater metricsRedisCacheDecorater;

    public MetricsRedisCacheManager(RedisCacheWriter cacheWriter,
                                    org.springframework.data.redis.cache.RedisCacheConfiguration defaultCacheConfiguration,
                                    Map<String, org.springframework.data.redis.cache.RedisCacheConfiguration> initialCacheConfigurations,
                                    boolean allowInFlightCacheCreation, MetricsRedisCacheDecorater metricsRedisCacheDecorater) {
        super(cacheWriter, defaultCacheConfiguration, initialCacheConfigurations, allowInFlightCacheCreation);
        this.metricsRedisCacheDecorater = metricsRedisCacheDecorater;
    }

    /**
     * The manager calls this for each cache it adds. The proxy implements only Cache, so code that
     * casts a returned cache to RedisCache will fail on the cast.
     */
    protected Cache decorateCache(Cache cache) {
        return (Cache) Proxy.newProxyInstance(cache.getClass().getClassLoader(), new Class[]{Cache.class}, new MetricsRedisCacheInvocationHandler(cache));
    }

    /**
     * A non-static inner class so it can reach the enclosing manager's decorator; each handler
     * holds exactly one target cache.
     */
    private class MetricsRedisCacheInvocationHandler implements InvocationHandler {

        private Cache cache;

        private MetricsRedisCacheInvocationHandler(Cache cache) {
            this.cache = cache;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

            String methodName = method.getName();
            try {
                // Dispatch is by method name only, so every get overload (key alone, key with
                // type, key with loader) shares the decorator's get timer.
                switch (methodName) {
                    case "get":
                        return metricsRedisCacheDecorater.get(cache, method, args);
                    case "put":
                        return metricsRedisCacheDecorater.put(cache, method, args);
                    case "putIfAbsent":
                        return metricsRedisCacheDecorater.putIfAbsent(cache, method, args);
                    case "evict":
                        return metricsRedisCacheDecorater.evict(cache, method, args);
                    case "clear":
                        return metricsRedisCacheDecorater.clear(cache, method, args);
                    default:
                        // getName and getNativeCache forward without a warning. Any other unrouted
                        // name, including toString, hashCode and equals, which the proxy also
                        // sends here, logs a warning on every call before forwarding.
                        if (!methodName.equals("getName") && !methodName.equals("getNativeCache")) {
                            LOGGER.warn("no handler for cache method '" + methodName + "'");
                        }
                        return method.invoke(cache, args);
                }
            } catch (InvocationTargetException e) {
                // Hand the cache's own exception on, not the reflective wrapper.
                throw e.getTargetException();
            }

        }

    }

}
