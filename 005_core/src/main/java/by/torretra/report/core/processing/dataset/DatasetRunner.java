/*
 * Base for all dataset runners: it holds the DataSet and the connection priority and declares the
 * two run methods, one yielding output column descriptions and one a Recording. The nested Builder
 * gathers a dataset, JDBC list, XML parameter and connection priority, either one by one or from a
 * ReportContext. build then picks the concrete runner from the dataset's type. Parameter
 * substitution into the raw query text and the shared error-message format live here for the
 * subclasses.
 */
package by.torretra.report.core.processing.dataset;

import by.torretra.report.api.xml.XMLParam;
import by.torretra.report.api.xml.XMLParamMap;
import by.torretra.report.core.body.DataSet;
import by.torretra.report.core.body.OutputValue;
import by.torretra.report.core.body.jdbc.ConnectionPriority;
import by.torretra.report.core.body.jdbc.JDBC;
import by.torretra.report.core.processing.document.ReportContext;
import by.torretra.report.core.recording.Recording;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.regex.Matcher;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DatasetRunner {

    /*используется в дочерних классах*/
    protected final DataSet dataSet;

    /**
     * приоритетный способ получения соединения
     */
    private ConnectionPriority connectionPriority = ConnectionPriority.JNDI;

    protected DatasetRunner(DataSet dataSet) {
        this.dataSet = dataSet;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * get output values of current query <br>
     * <b>NOTE: </b> <i>fixed params always empty!</i>
     */
    public final List<OutputValue> runAndGetOutputValues() throws DatasetRunException {
        // Delegates with an immutable empty map, which passes DatabaseDatasetRunner's blank-value
        // check and makes SqlDatasetRunner send the query text unchanged.
        return runAndGetOutputValues(Collections.emptyMap());
    }

    /**
     * get output values of current query with all exists params
     */
    public abstract List<OutputValue> runAndGetOutputValues(@NotNull Map<String, ?> params) throws DatasetRunException;

    /**
     * get recording of current query <br>
     * <b>NOTE: </b> <i>fixed params always empty!</i>
     */
    public final Recording runAndGetRecording() throws DatasetRunException {
        return runAndGetRecording(Collections.emptyMap());
    }

    /**
     * get recording of current query with all exists params
     */
    @NotNull
    public abstract Recording runAndGetRecording(@NotNull Map<String, ?> params) throws DatasetRunException;

    /**
     * аналог {@link String#format(String, Object...)} в формате:
     * <p>
     * "{имя класса} is not valid: {reason}"
     */
    protected final String formatMessage(String message) {
        // Example: called from SqlDatasetRunner with "Can not get connection", this yields
        // "SqlDatasetRunner is not valid: Can not get connection", since getClass gives the
        // runtime subclass.
        return String.format("%s is not valid: %s", getClass().getSimpleName(), message);
    }

    /**
     * заменить все входные параметры в запросе на фактические значения
     */
    protected String replaceAllParams(Map<String, ?> params) {
        String query = dataSet.getQuery();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // Keys are applied in the map's iteration order, each treated as a regular expression
            // and replaced wherever it matches. quoteReplacement keeps $ and \ in the value
            // literal, and a null value throws NullPointerException on toString.
            query = query.replaceAll(entry.getKey(), Matcher.quoteReplacement(entry.getValue().toString()));
        }
        return query;
    }

    public ConnectionPriority getConnectionPriority() {
        return connectionPriority;
    }

    public static class Builder {

        private static final Logger log = LoggerFactory.getLogger(Builder.class);

        private UUID datasetId;
        private DataSet dataSet;
        private List<JDBC> jdbcList;
        private XMLParam xmlParam;

        private ConnectionPriority connectionPriority;

        public Builder dataSetId(UUID datasetId) {
            this.datasetId = datasetId;
            return this;
        }

        public Builder dataSet(DataSet dataSet) {
            this.dataSet = dataSet;
            return this;
        }

        public Builder jdbcList(List<JDBC> jdbcList) {
            this.jdbcList = jdbcList;
            return this;
        }

        public Builder xmlParam(XMLParam xmlParam) {
            this.xmlParam = xmlParam;
            return this;
        }

        public Builder connectionPriority(ConnectionPriority connectionPriority) {
            this.connectionPriority = connectionPriority;
            return this;
        }

        /**
         * Must be called after dataSetId, because initDataSet looks the dataset up by the id
         * already set. A null context changes nothing.
         */
        public Builder reportContext(ReportContext context) {
            if (context == null) {
                return this;
            }

            initDataSet(context);

            if (dataSet != null) {
                initXMLParam(context, dataSet);
            }

            // Overwrites any jdbcList or connectionPriority set before this call, so set those
            // afterwards to make them win. A null priority from the context leaves the default
            // JNDI in place at build.
            this.jdbcList = context.getBody().getSetting().getJdbcList();
            this.connectionPriority = context.getConnectionPriority();

            return this;
        }

        private void initDataSet(@NotNull ReportContext context) {
            /*пытаемся получить dataSet по его Id*/
            Optional<DataSet> optionalDataSet = context.receiveDataSet(datasetId);
            // If the context has no dataset for the id, a dataset given earlier through dataSet is
            // kept.
            optionalDataSet.ifPresent(set -> dataSet = set);
        }

        private void initXMLParam(@NotNull ReportContext context, @NotNull DataSet dataSet) {
            XMLParamMap xmlMap = context.getXmlMap();
            if (xmlMap != null) {
                // Looks up the parameter by the dataset's name first, then under the key XML, and
                // falls back to an empty XMLParam, so this path never leaves xmlParam null.
                xmlParam = xmlMap.getData().get(dataSet.getName());
                if (xmlParam == null) {
                    xmlParam = xmlMap.getData().get("XML");
                }
            }

            if (xmlParam == null) {
                xmlParam = new XMLParam();
            }
        }

        /**
         * Requires a dataset, and its type alone decides the runner class. Only the SQL and
         * stored-procedure runners receive the JDBC list, and only the XML runner receives the XML
         * parameter.
         */
        public DatasetRunner build() throws DatasetBuildException {
            if (dataSet == null) {
                throw new DatasetBuildException("Can not create dataset runner instance. DataSet dataSet is null");
            }
            DatasetRunner datasetRunner;
            switch (dataSet.getType()) {
                case IN_PARAM -> datasetRunner = new InParamDatasetRunner(dataSet);
                case XML -> datasetRunner = new XmlDatasetRunner(dataSet, xmlParam);
                case SQL -> datasetRunner = new SqlDatasetRunner(dataSet, jdbcList);
                case STORED_PROCEDURE -> datasetRunner = new StoredProcedureDatasetRunner(dataSet, jdbcList);
                case REST_FULL -> datasetRunner = new RestDatasetRunner(dataSet);
                default -> throw new DatasetBuildException("Can not create dataset runner instance. Unknown dataset " +
                        "type: " + dataSet.getType());
            }

            // Writes straight into the new runner's private field, which the nested class can
            // reach. A null value keeps JNDI.
            if (connectionPriority != null) {
                datasetRunner.connectionPriority = connectionPriority;
            }

            return datasetRunner;
        }
    }
}
