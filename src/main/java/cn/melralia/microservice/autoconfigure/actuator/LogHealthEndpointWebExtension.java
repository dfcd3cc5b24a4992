/*
 * Wraps the health endpoint's web extension so each health read is answered by the wrapped
 * delegate. When the HTTP status the delegate chose is 300 or higher, the Health body is logged as
 * a warning. Both getHealth overloads follow this path and return the delegate's response
 * unchanged.
 */
package cn.melralia.microservice.autoconfigure.actuator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.boot.actuate.endpoint.SecurityContext;
import org.springframework.boot.actuate.endpoint.annotation.ReadOperation;
import org.springframework.boot.actuate.endpoint.web.WebEndpointResponse;
import org.springframework.boot.actuate.endpoint.web.annotation.EndpointWebExtension;
import org.springframework.boot.actuate.health.Health;
import org.springframework.boot.actuate.health.HealthEndpoint;
import org.springframework.boot.actuate.health.HealthEndpointWebExtension;
import org.springframework.boot.actuate.health.ShowDetails;

@EndpointWebExtension(endpoint = HealthEndpoint.class)
public class LogHealthEndpointWebExtension extends HealthEndpointWebExtension {

    private static final Log LOGGER = LogFactory.getLog(LogHealthEndpointWebExtension.class);

    private HealthEndpointWebExtension delegate;


    public LogHealthEndpointWebExtension(HealthEndpointWebExtension delegate) {
        // The superclass gets nulls because both overridden reads go to the delegate, so the
        // parent's own state is not used by them.
        super(null, null);
        this.delegate = delegate;
    }

    @ReadOperation
    @Override
    public WebEndpointResponse<Health> getHealth(SecurityContext securityContext) {
        WebEndpointResponse<Health> health = delegate.getHealth(securityContext);
        // Any non-2xx status counts: a 503 response logs a warning, while a 200 stays silent.
        if (health.getStatus() >= 300) {
            LOGGER.warn("health check failed: " + health.getBody());
        }
        return health;
    }

    @Override
    public WebEndpointResponse<Health> getHealth(SecurityContext securityContext, ShowDetails showDetails) {
        // Works like the single-argument read, but passes the caller's ShowDetails choice on to
        // the delegate.
        WebEndpointResponse<Health> health = delegate.getHealth(securityContext, showDetails);
        if (health.getStatus() >= 300) {
            LOGGER.warn("health check failed: " + health.getBody());
        }
        return health;
    }
}
