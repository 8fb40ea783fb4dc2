/*
 * Basic-auth entry point whose challenge names the Report Service realm.
 */
package by.torretra.security.springclient.config;

import org.springframework.security.web.authentication.www.BasicAuthenticationEntryPoint;
import org.springframework.stereotype.Component;

@Component
public class BasicAuthEntryPoint extends BasicAuthenticationEntryPoint {

    @Override
    public void afterPropertiesSet() {
        // Must come before the super call, which rejects an empty realm name.
        setRealmName("Report Service");
        super.afterPropertiesSet();
    }
}
