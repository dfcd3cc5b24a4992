/*
 * Runs the example app on its configured port against a live Redis. It checks that cached values
 * land in Redis, that get and put calls are timed, that the timer is exposed over HTTP, and that a
 * failing loader's exception reaches the caller.
 */
package cn.melralia.microservice.autoconfigure.cache;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.catchThrowable;

import cn.melralia.microservice.example.ExampleApplication;

import io.micrometer.core.instrument.MeterRegistry;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.SpringBootTest.WebEnvironment;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.cache.Cache;
import org.springframework.cache.CacheManager;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.test.context.junit4.SpringRunner;

@RunWith(SpringRunner.class)
@SpringBootTest(classes = ExampleApplication.class, webEnvironment = WebEnvironment.DEFINED_PORT)
public class MetricsRedisCacheAutoConfigurationTest {

    @Autowired
    private TestRestTemplate restTemplate;

    @Autowired
    private StringRedisTemplate redisTemplate;

    @Autowired
    private MeterRegistry meterRegistry;

    @Autowired
    private CacheManager cacheManager;

    @Test
    public void cachedValueIsStoredInRedisAndItsCallsAreTimed() {
        // A random key makes the first request a miss, even if Redis still holds entries from
        // earlier runs.
        String key = UUID.randomUUID().toString();
        String first = restTemplate.getForObject("/cached/" + key, String.class);

        // The second call for the same key must return the first answer, which is what a cache hit
        // gives.
        assertThat(restTemplate.getForObject("/cached/" + key, String.class)).isEqualTo(first);
        // The Redis key is the cache name, '::' and the key, which is the prefix of the default
        // cache configuration; the cache here is named example.
        assertThat(redisTemplate.hasKey("example::" + key)).isTrue();
        // The first request does a get that misses and then a put, and the second does a get that
        // hits, so there are at least two gets and one put. The bounds use greater-or-equal
        // because the registry is shared by the whole context.
        assertThat(meterRegistry.get("spring_cache_redis_call").tag("method", "get").timer().count()).isGreaterThanOrEqualTo(2);
        assertThat(meterRegistry.get("spring_cache_redis_call").tag("method", "put").timer().count()).isGreaterThanOrEqualTo(1);
        // exposed by the shared defaults of MicroservicePropertyAutoconfiguration.properties
        assertThat(restTemplate.getForEntity("/actuator/metrics/spring_cache_redis_call", String.class)
                .getStatusCodeValue()).isEqualTo(200);
    }

    @Test
    public void failingValueLoaderReachesTheCallerUnwrapped() {
        // The loader throws, so get(key, loader) has no value to store and must report the
        // failure.
        Throwable thrown = catchThrowable(() -> cacheManager.getCache("example").get(UUID.randomUUID().toString(), () -> {
            throw new IllegalStateException("loader failed");
        }));

        // The outer type shows that nothing wraps Spring's ValueRetrievalException, and the root
        // cause is the loader's own exception.
        assertThat(thrown).isInstanceOf(Cache.ValueRetrievalException.class).hasRootCauseInstanceOf(IllegalStateException.class);
    }
}
