/*
 * Turns off Spring Security for the UI and external API paths when the JVM system property
 * reporting.subsystem.run.mode equals "development". GET, POST, PUT and DELETE requests to those
 * paths then skip the security filter chain entirely. In any other mode, or with the property
 * unset, nothing is ignored.
 */
package by.torretra.report.security.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.core.annotation.Order;
import org.springframework.http.HttpMethod;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.builders.WebSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;

@Order
@Configuration
public class DevelopmentSecurityConfig extends WebSecurityConfigurerAdapter {

  @Override
  public void configure(WebSecurity web) throws Exception {
    final String[] antPattern = new String[]{"/ui/api/**", "/ext/api/**"};
    if ("development".equals(System.getProperty("reporting.subsystem.run.mode"))) {
      web.ignoring()
          .antMatchers(HttpMethod.GET, antPattern)
          .antMatchers(HttpMethod.POST, antPattern)
          .antMatchers(HttpMethod.PUT, antPattern)
          .antMatchers(HttpMethod.DELETE, antPattern);
    }
  }

  /**
   * The empty body replaces the adapter's default HTTP rules, so this class adds no HTTP security
   * rules of its own.
   */
  @Override
  protected void configure(HttpSecurity http) throws Exception {
  }
}
