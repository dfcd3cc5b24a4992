/*
 * Registers the Feign client setup when Feign is on the classpath. It scans the shared client
 * package for Feign interfaces and adds the status-to-exception decoder only when the client
 * exception types are present. It also adds the context-aware listener factory and, when
 * microservice.client.token is set, an interceptor that stamps that token on outgoing requests.
 */
package cn.melralia.microservice.autoconfigure.feign;

import feign.Feign;
import feign.RequestInterceptor;
import feign.RequestTemplate;

import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConditionalOnClass({Feign.class})
@EnableFeignClients(basePackages = {"cn.melralia.microservice.client"})
public class MicroserviceFeignAutoconfiguration {
    
    @Bean
    @ConditionalOnClass(name = "cn.melralia.microservice.exception.client.MicroserviceClientException")
    public MicroserviceFeignErrorDecoder microserviceFeignErrorDecoder(){
        return new MicroserviceFeignErrorDecoder();
    }

    @Bean
    public CustomeEventListenerFactory customeEventListenerFactory(){
        return new CustomeEventListenerFactory();
    }    
    
	@Bean
	@ConfigurationProperties("microservice.client")
	@ConditionalOnProperty(name="microservice.client.token")
	public FeignAuthRequestInterceptor basicAuthRequestInterceptor() {
		return new FeignAuthRequestInterceptor();
	}

	public class FeignAuthRequestInterceptor implements RequestInterceptor {
		private String token;

		public String getToken() {
			return token;
		}

		public void setToken(String token) {
			this.token = token;
		}

		@Override
		public void apply(RequestTemplate template) {
			// Sent as the client-token header on each request template this interceptor is applied
			// to.
			template.header("client-token", token);
		}		
	}    
}
