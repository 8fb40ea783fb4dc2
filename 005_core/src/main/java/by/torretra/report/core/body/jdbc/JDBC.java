/*
 * Holds one database connection definition, either a JNDI name or a vendor, URL and credentials,
 * and opens connections from it. receiveConnection tries one source and falls back to the other.
 * testConnection opens a direct driver connection only to read product and driver metadata. Direct
 * connections load the vendor's driver class by name and add the vendor's URL prefix when it is
 * missing. Identity, in equals and hashCode, rests on uniqueId alone.
 */
package by.torretra.report.core.body.jdbc;

import by.torretra.report.api.interfaces.Identifiable;
import by.torretra.report.exception.ReportException;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.util.UUID;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

@JsonAutoDetect
public class JDBC implements Serializable, Identifiable {

    public static final String DEFAULT_JDBC_NAME = "jdbc";
    public static final Vendor DEFAULT_JDBC_VENDOR = Vendor.ORACLE;
    public static final String DEFAULT_JDBC_JNDI_NAME = "java:/RepSystemDS";

    private static final long serialVersionUID = 5607275637855438886L;
    /**
     * Random by default, so two new instances with identical settings are not equal; it is
     * replaced by tempId in mergeDeprecatedFields.
     */
    private UUID uniqueId = UUID.randomUUID();
    private String name = DEFAULT_JDBC_NAME;
    private Vendor vendor = DEFAULT_JDBC_VENDOR;
    private String jndiName = DEFAULT_JDBC_JNDI_NAME;
    private String url;
    private String user;
    private String password;
    @Deprecated
    private UUID tempId;
    @Deprecated
    private String uri;

    /**
     * Sets only the vendor; every other field keeps its default, and url stays null until set.
     */
    public JDBC(@NotNull final Vendor vendor) {
        this.vendor = vendor;
    }

    /**
     * A null vendor fails at once with a ReportException. A null url makes ensureUrlVendorPrefix
     * throw inside the resource clause, and the catch wraps that too. The connection is closed
     * once the four metadata values are copied.
     */
    public ConnectionInfo testConnection() throws ReportException {
        if (vendor != null) {
            try {
                Class.forName(vendor.driver());
            } catch (ClassNotFoundException e) {
                throw new ReportException(e);
            }
            try (Connection con = DriverManager.getConnection(ensureUrlVendorPrefix(), user, password)) {
                DatabaseMetaData metaData = con.getMetaData();
                ConnectionInfo connectionInfo = new ConnectionInfo();
                connectionInfo.setDatabaseProductName(metaData.getDatabaseProductName());
                connectionInfo.setDatabaseProductVersion(metaData.getDatabaseProductVersion());
                connectionInfo.setDriverName(metaData.getDriverName());
                connectionInfo.setDriverVersion(metaData.getDriverVersion());
                return connectionInfo;
            } catch (Exception ex) {
                throw new ReportException(ex);
            }
        } else {
            throw new ReportException("Не задан поставщик");
        }
    }

    /**
     * A null priority takes the JNDI-first branch. If both sources fail, the second source's
     * ReportException propagates and the first one's is dropped.
     */
    public Connection receiveConnection(final ConnectionPriority connectionPriority) throws ReportException {
        if (ConnectionPriority.JDBC.equals(connectionPriority)) {
            try {
                return receiveJdbcConnection();
            } catch (ReportException ex) {
                return receiveJndiConnection();
            }
        } else {
            try {
                return receiveJndiConnection();
            } catch (ReportException ex) {
                return receiveJdbcConnection();
            }
        }
    }

    /**
     * The returned connection is open, and the caller must close it. Any failure, including a null
     * url, a missing driver class or a refused login, is wrapped in ReportException, which lets
     * receiveConnection fall back.
     */
    Connection receiveJdbcConnection() throws ReportException {
        if (vendor != null) {
            try {
                Class.forName(vendor.driver());
                return DriverManager.getConnection(ensureUrlVendorPrefix(), user, password);
            } catch (Exception ex) {
                throw new ReportException(ex);
            }
        } else {
            throw new ReportException("Не задан поставщик");
        }
    }

    private String ensureUrlVendorPrefix() {
        String urlTrim = url.trim();
        return urlTrim.contains(vendor.prefix()) ? urlTrim : vendor.prefix() + urlTrim;
    }

    /**
     * A blank jndiName fails without a lookup. Naming errors, a bound object that is not a
     * DataSource, and connection errors are all wrapped in ReportException.
     */
    Connection receiveJndiConnection() throws ReportException {
        if (StringUtils.isNotBlank(jndiName)) {
            try {
                final DataSource ds = receiveDataSource();
                return ds.getConnection();
            } catch (Exception ex) {
                throw new ReportException(ex);
            }
        } else {
            throw new ReportException("Не указан JNDI Name подключения");
        }
    }

    /**
     * Builds a fresh InitialContext for each lookup and casts the bound object to DataSource.
     */
    DataSource receiveDataSource() throws NamingException {
        final Context ctx = new InitialContext();
        return (DataSource) ctx.lookup(jndiName);
    }

    /**
     * Connection code reads only url and uniqueId, so values stored in uri or tempId take effect
     * only after this call. Replacing uniqueId changes equals and hashCode, so an instance already
     * held in a hash-based collection can no longer be found there.
     */
    @Deprecated
    public void mergeDeprecatedFields() {
        if (StringUtils.isNotBlank(uri)) {
            url = uri;
            uri = null;
        }
        if (tempId != null) {
            uniqueId = tempId;
            tempId = null;
        }
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    public String getName() {
        return name;
    }

    public Vendor getVendor() {
        return vendor;
    }

    public String getJndiName() {
        return jndiName;
    }

    public String getUrl() {
        return url;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    @Deprecated
    public UUID getTempId() {
        return tempId;
    }

    @Deprecated
    public String getUri() {
        return uri;
    }

    public void setUniqueId(final UUID uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setVendor(final Vendor vendor) {
        this.vendor = vendor;
    }

    public void setJndiName(final String jndiName) {
        this.jndiName = jndiName;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public void setUser(final String user) {
        this.user = user;
    }

    public void setPassword(final String password) {
        this.password = password;
    }

    @Deprecated
    public void setTempId(final UUID tempId) {
        this.tempId = tempId;
    }

    @Deprecated
    public void setUri(final String uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        return "JDBC(uniqueId=" + getUniqueId() + ", name=" + getName() + ", vendor=" + getVendor() + ", jndiName=" + getJndiName() + ", url=" + getUrl() + ", user=" + getUser() + ", password=" + getPassword() + ", tempId=" + getTempId() + ", uri=" + getUri() + ")";
    }

    /**
     * Gives an all-defaults instance, which Jackson's default deserialization needs as a
     * no-argument constructor.
     */
    public JDBC() {
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof JDBC)) return false;
        final JDBC other = (JDBC) o;
        // The canEqual check keeps equals symmetric if a subclass overrides canEqual.
        if (!other.canEqual(this)) return false;
        final Object this$uniqueId = this.getUniqueId();
        final Object other$uniqueId = other.getUniqueId();
        if (this$uniqueId == null ? other$uniqueId != null : !this$uniqueId.equals(other$uniqueId)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof JDBC;
    }

    @Override
    public int hashCode() {
        // The result is 59 * 1 + uniqueId.hashCode(), or 59 + 43 when uniqueId is null.
        final int PRIME = 59;
        int result = 1;
        final Object $uniqueId = this.getUniqueId();
        result = result * PRIME + ($uniqueId == null ? 43 : $uniqueId.hashCode());
        return result;
    }
}
