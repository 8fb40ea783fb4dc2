/*
 * Exposes the id of a bound data set and the output value bound from it.
 */
package by.torretra.report.core.body;

import java.util.UUID;

public interface DataSetConfigurable {

    UUID getDataSetId();

    OutputValue getBindingName();
}
