/*
 * Registers a cache decorator bean and a cache manager that is built with it, but only when a
 * RedisConnectionFactory bean exists. The ordering puts this after Boot's Redis setup, so the
 * connection factory is already defined, and before Boot's cache setup, so this manager is defined
 * first.
 */
package cn.melralia.microservice.autoconfigure.cache;

import java.util.Collections;

import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.cache.CacheAutoConfiguration;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.data.redis.RedisAutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.cache.RedisCacheConfiguration;
import org.springframework.data.redis.cache.RedisCacheWriter;
import org.springframework.data.redis.connection.RedisConnectionFactory;

/**
 * Replaces Boot's Redis cache manager with one whose caches are timed. The decorater is a bean so
 * that TimedAspect proxies its @Timed methods.
 */
@Configuration
@ConditionalOnBean(RedisConnectionFactory.class)
@AutoConfigureAfter(RedisAutoConfiguration.class)
@AutoConfigureBefore(CacheAutoConfiguration.class)
public class MetricsRedisCacheAutoConfiguration {

    @Bean
    public MetricsRedisCacheDecorater metricsRedisCacheDecorater() {
        return new MetricsRedisCacheDecorater();
    }

    /**
     * The decorator arrives as a parameter, so the manager gets the container's bean, which
     * TimedAspect has proxied, rather than a plain new instance.
     */
    @Bean
    public MetricsRedisCacheManager cacheManager(RedisConnectionFactory redisConnectionFactory,
                                                 MetricsRedisCacheDecorater metricsRedisCacheDecorater) {
        // Uses a non-locking writer and the default cache configuration, whose keys are the cache
        // name, '::' and the key (for example example::abc). The empty map presets no caches.
        return new MetricsRedisCacheManager(RedisCacheWriter.nonLockingRedisCacheWriter(redisConnectionFactory),
                RedisCacheConfiguration.defaultCacheConfig(), Collections.emptyMap(), true, metricsRedisCacheDecorater);
    }

}
