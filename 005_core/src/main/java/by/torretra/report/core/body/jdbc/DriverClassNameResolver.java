/*
 * Maps a connection URL to a driver class name by searching it for a Vendor prefix. A blank URL,
 * or one matching no prefix, gives an empty Optional.
 */
package by.torretra.report.core.body.jdbc;

import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

public class DriverClassNameResolver {

    public Optional<String> resolveDriverClassName(final String connectionUrl) {
        if (StringUtils.isBlank(connectionUrl)) {
            return Optional.empty();
        }
        String driverClassName = null;
        // Vendors are checked in declaration order, and the first prefix found anywhere in the URL
        // wins.
        for (Vendor vendor : Vendor.values()) {
            if (connectionUrl.contains(vendor.prefix())) {
                driverClassName = vendor.driver();
                break;
            }
        }
        return StringUtils.isNotBlank(driverClassName) ? Optional.of(driverClassName) : Optional.empty();
    }
}
