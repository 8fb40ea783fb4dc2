package by.torretra.report.core.processing.recording;

import by.torretra.report.api.interfaces.Identifiable;
import by.torretra.report.core.body.DataSetConfigurable;
import by.torretra.report.core.body.ImageCompatible;
import by.torretra.report.core.body.Named;
import by.torretra.report.core.jexl.IJexl;

/**
 * Interface for nodes, from which {@link RecordingField} can be created by {@link RecordingService}
 */
public interface RecordingSuitable extends Named, DataSetConfigurable, IJexl, ImageCompatible, Identifiable {
}
