/*
 * Adapts @EventListener methods so that a listener ignores a ContextClosedEvent raised by any
 * other application context, such as one passed up from a child context. Spring's listener-method
 * processor asks its EventListenerFactory beans in order. This factory ranks just ahead of the
 * stock default and wraps each method in the adapter below, giving it the context the factory was
 * handed. All other events reach the listener unchanged.
 */
package cn.melralia.microservice.autoconfigure.feign;

import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ApplicationListenerMethodAdapter;
import org.springframework.context.event.ContextClosedEvent;
import org.springframework.context.event.DefaultEventListenerFactory;
import org.springframework.core.Ordered;

public class CustomeEventListenerFactory extends DefaultEventListenerFactory implements ApplicationContextAware {
    private ApplicationContext applicationContext;
    
    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
        // One step above LOWEST_PRECEDENCE, the default factory's order, so this factory is
        // consulted first and claims every method, since DefaultEventListenerFactory supports all
        // of them.
        this.setOrder(Ordered.LOWEST_PRECEDENCE - 1);
    }
    
    @Override
    public ApplicationListener<?> createApplicationListener(String beanName, Class<?> type, Method method) {
        return new CustomeApplicationListenerMethodAdapter(beanName, type, method, applicationContext);
    }
    
    public static class CustomeApplicationListenerMethodAdapter extends ApplicationListenerMethodAdapter {
        private static final Logger log = LoggerFactory.getLogger(CustomeApplicationListenerMethodAdapter.class);
        
        private ApplicationContext applicationContext;
        
        public CustomeApplicationListenerMethodAdapter(String beanName, Class<?> targetClass, Method method,
            ApplicationContext applicationContext) {
            super(beanName, targetClass, method);
            this.applicationContext = applicationContext;
        }
        
        @Override
        public void processEvent(ApplicationEvent event) {
            // A ContextClosedEvent carries the closing context as its source, so this identity
            // check drops closes of any other context; events of other types go straight to the
            // normal invocation below.
            if (event instanceof ContextClosedEvent && event.getSource() != applicationContext) {
                log.warn(
                    "this ContextClosedEvent is not belongs to the current ApplicationContext, so not  process.");
                return;
            }
            super.processEvent(event);
        }
        
    }
}
