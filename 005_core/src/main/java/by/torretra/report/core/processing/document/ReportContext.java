/*
 * Per-report state shared by the document handler and the services it creates. The input
 * XMLParamMap and the journal id are fixed at construction. The body and JEXL start null and are
 * filled in later by the handler's merge step. The receive lookups go to the body, so they return
 * empty until a body is set.
 */
package by.torretra.report.core.processing.document;

import by.torretra.report.api.xml.XMLParamMap;
import by.torretra.report.core.body.Body;
import by.torretra.report.core.body.DataSet;
import by.torretra.report.core.body.InParam;
import by.torretra.report.core.body.jdbc.ConnectionPriority;
import by.torretra.report.core.body.jdbc.JDBC;
import by.torretra.report.core.jexl.JEXL;

import java.util.Optional;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public class ReportContext {

    private final XMLParamMap xmlMap;
    private final UUID journalId;

    private Body body;
    private JEXL jexl;
    /**
     * JNDI is used unless setConnectionPriority replaces it.
     */
    private ConnectionPriority connectionPriority = ConnectionPriority.JNDI;

    public ReportContext(
            @NotNull final XMLParamMap xmlMap,
            @NotNull final UUID journalId
    ) {
        this.xmlMap = xmlMap;
        this.journalId = journalId;
    }

    /**
     * Before setBody is called, every receive lookup returns empty instead of failing.
     */
    public Optional<DataSet> receiveDataSet(UUID dataSetId) {
        return body != null ? body.obtainDataSet(dataSetId) : Optional.empty();
    }

    public Optional<InParam> receiveInParam(UUID inParamId) {
        return body != null ? body.obtainInParam(inParamId) : Optional.empty();
    }

    public Optional<JDBC> receiveJdbc(UUID jdbcId) {
        return body != null ? body.obtainJDBC(jdbcId) : Optional.empty();
    }

    public XMLParamMap getXmlMap() {
        return xmlMap;
    }

    public UUID getJournalId() {
        return journalId;
    }

    public Body getBody() {
        return body;
    }

    public JEXL getJexl() {
        return jexl;
    }

    public ConnectionPriority getConnectionPriority() {
        return connectionPriority;
    }

    /**
     * DocumentHandler calls this with the merged body before creating the JEXL, and variables and
     * tables are processed only after that.
     */
    public void setBody(final Body body) {
        this.body = body;
    }

    public void setJexl(final JEXL jexl) {
        this.jexl = jexl;
    }

    public void setConnectionPriority(final ConnectionPriority connectionPriority) {
        this.connectionPriority = connectionPriority;
    }
}
